/*
 * Shows the member's shopping cart grouped by shop, keeps selection flags on the response beans,
 * and turns the current selection into order, collect or delete requests sent through the
 * presenter. initView registers with EventBus and asks the presenter for the list.
 * getShoppingCartListSuccess stores the list, then refreshes the adapter and the totals.
 * ShopCartEvent posts arriving over EventBus are handled by clickResponse, which changes the
 * shared beans and then calls dataRefresh or countTotalMoney. Each button press in onClick first
 * gathers the checked items from shopCartList and then acts on them, and the presenter's answers
 * return through the ShopCartView callbacks.
 */
package com.telverio.yueh.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.adapter.ShopCartAdapter;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.bean.CollectionCartRequest;
import com.telverio.yueh.bean.ConfirmOrderRequest;
import com.telverio.yueh.bean.DeleteCartRequest;
import com.telverio.yueh.dragger.componet.DaggerShopCartComponent;
import com.telverio.yueh.dragger.module.ShopCartModule;
import com.telverio.yueh.dragger.present.ShopCartPresent;
import com.telverio.yueh.dragger.view.ShopCartView;
import com.telverio.yueh.event.CommonEvent;
import com.telverio.yueh.event.ShopCartEvent;
import com.telverio.yueh.response.ConfirmOrderResponse;
import com.telverio.yueh.response.GoodsCollectResponse;
import com.telverio.yueh.response.ShoppingCartResponse;
import com.telverio.yueh.util.ListUtils;
import com.telverio.yueh.util.MyUtil;
import com.telverio.yueh.util.StringUtils;
import com.telverio.yueh.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopCartActivity extends BaseActivity<ShopCartPresent> implements ShopCartView, View.OnClickListener {


    private ListView actShopCartListview;
    private LinearLayout actShopCartLlEdit;
    private LinearLayout actShopCartLlQuanxuan;
    private CheckBox actShopCartCbIsqx;
    private TextView actShopCartTvAddCollection;
    private TextView actShopCartTvDeleteCart;
    private LinearLayout actShopCartLlSubimit;
    private TextView actShopCartTvTotalPrice;
    private TextView actShopCartTvGoSettlement;
    private LinearLayout mLlNoData;
    private TextView mTopRight;
    private TextView layoutNoShopCardTvRushBuy;
    /**
     * Assigned on every response, and null before the first one.
     */
    private List<ShoppingCartResponse> shopCartList;
    /**
     * Holds the same bean objects as the last response, so selection flags set through
     * shopCartList show here too. Only the list itself is separate.
     */
    private List<ShoppingCartResponse> finalShopCartList = new ArrayList<>();
    /**
     * Receives the whole shop list on each refresh through updateData; it is also the context
     * owner of the rows.
     */
    private ShopCartAdapter shoppingCarAdapter;
    //true 时为结算状态，false 时为编辑状态
    boolean isEdit = true;


    /**
     * All seven clickable views share the single onClick below, which dispatches on the view id.
     */
    @Override
    protected void findView() {
        actShopCartListview = findViewById(R.id.act_shop_cart_listview);
        actShopCartLlEdit = findViewById(R.id.act_shop_cart_ll_edit);
        actShopCartLlQuanxuan = findViewById(R.id.act_shop_cart_ll_quanxuan);
        actShopCartCbIsqx = findViewById(R.id.act_shop_cart_cb_isqx);
        actShopCartTvAddCollection = findViewById(R.id.act_shop_cart_tv_add_collection);
        actShopCartTvDeleteCart = findViewById(R.id.act_shop_cart_tv_delete_cart);
        actShopCartLlSubimit = findViewById(R.id.act_shop_cart_ll_subimit);
        actShopCartTvTotalPrice = findViewById(R.id.act_shop_cart_tv_total_price);
        actShopCartTvGoSettlement = findViewById(R.id.act_shop_cart_tv_go_settlement);
        mLlNoData = findViewById(R.id.ll_no_data);
        mTopRight = findViewById(R.id.top_right);
        layoutNoShopCardTvRushBuy = findViewById(R.id.layout_no_shop_card_tv_rush_buy);

        actShopCartLlQuanxuan.setOnClickListener(this);
        actShopCartTvAddCollection.setOnClickListener(this);
        actShopCartTvGoSettlement.setOnClickListener(this);
        actShopCartTvDeleteCart.setOnClickListener(this);
        actShopCartCbIsqx.setOnClickListener(this);
        mTopRight.setOnClickListener(this);
        layoutNoShopCardTvRushBuy.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; clickResponse receives ShopCartEvent posts only
        // while this registration holds.
        EventBus.getDefault().register(this);

        setTitleText("购物车");
        mTopRight.setText(getResString(R.string.edit));
        mTopRight.setVisibility(View.VISIBLE);
        getShoppingCartList();
        shoppingCarAdapter = new ShopCartAdapter(this);
        actShopCartListview.setAdapter(shoppingCarAdapter);
        actShopCartListview.setNestedScrollingEnabled(false);
    }

    private void getShoppingCartList() {
        mPresenter.getShoppingCartList();
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_shop_cart;
    }

    @Override
    public void initInjector() {
        // Builds the shop-cart component with this activity as the view for ShopCartModule and
        // injects mPresenter; this has to happen before any call on mPresenter.
        DaggerShopCartComponent.builder().appComponent(getAppComponent())
                .shopCartModule(new ShopCartModule(this))
                .build().inject(this);
    }


    @Override
    public void getShoppingCartListSuccess(List<ShoppingCartResponse> list) {
        dismissLoadingDialog();
        // list must not be null, since size() is called on it directly. An empty list shows the
        // no-data layout and empties shopCartList and the adapter.
        if (list.size() > 0) {
            finalShopCartList.clear();
            finalShopCartList.addAll(list);
            // Each load resets the screen to settlement mode: it hides the edit bar, shows the
            // submit bar and resets the top-right label.
            isEdit = true;
            mTopRight.setText(getResString(R.string.edit));
            mTopRight.setVisibility(View.VISIBLE);
            actShopCartLlEdit.setVisibility(View.GONE);
            actShopCartLlSubimit.setVisibility(View.VISIBLE);
            shopCartList = list;
            shoppingCarAdapter.updateData(list);
            mLlNoData.setVisibility(View.GONE);
        } else {
            finalShopCartList.clear();
            shopCartList = list;
            mLlNoData.setVisibility(View.VISIBLE);
            mTopRight.setText(getResString(R.string.edit));
            mTopRight.setVisibility(View.VISIBLE);
            isEdit = true;
            actShopCartLlEdit.setVisibility(View.GONE);
            actShopCartLlSubimit.setVisibility(View.VISIBLE);
        }

        // Runs in both branches, so the total and the settlement count always match the new list;
        // an empty cart gives a count of 0.
        dataRefresh();
    }

    @Override
    public void confirmOrderSuccess(ConfirmOrderResponse response) {
        dismissLoadingDialog();
        // The whole response travels as a Serializable extra under key_order_info_bean; any
        // failure while building the bundle or starting the screen is only logged.
        try {
            Bundle bundle = new Bundle();

            bundle.putSerializable("key_order_info_bean", response);

            startActivity(ConfirmOrderActivity.class, bundle);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    @Override
    public void goodsCollectSuccess(GoodsCollectResponse response) {
        dismissLoadingDialog();
        try {
            //0取消  1收藏

            if (response.getCode() == 1) {
                ToastUtil.showToast("收藏成功");
            } else {
                ToastUtil.showToast("取消成功");
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    @Override
    public void deleteCartSuccess(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
        // Reloads from the server instead of removing rows locally, so the rows and their
        // selection flags become whatever the next response holds.
        getShoppingCartList();
    }

    @Override
    public void deleteCartFailed(String errorMsg) {
        dismissLoadingDialog();
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void onClick(View v) {
        // Collects every item flagged "1" across all shops before dispatching, so each button acts
        // on the current selection. A failure partway through is logged, and checkedItems keeps whatever
        // was gathered up to that point.
        List<ShoppingCartResponse.DataBean> checkedItems = new ArrayList<>();
        try {
            if (!ListUtils.isEmpty(shopCartList)) {
                for (int i = 0; i < shopCartList.size(); i++) {
                    ShoppingCartResponse shopCartResponse = shopCartList.get(i);
                    if (shopCartResponse != null && !ListUtils.isEmpty(shopCartResponse.getData())) {
                        List<ShoppingCartResponse.DataBean> data = shopCartResponse.getData();
                        if (data != null) {
                            for (int j = 0; j < data.size(); j++) {
                                ShoppingCartResponse.DataBean dataBean = data.get(j);
                                if ("1".equals(dataBean.getIs_checked())) {
                                    checkedItems.add(dataBean);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }


        switch (v.getId()) {
            case R.id.act_shop_cart_tv_go_settlement:
                //去结算

                if (ListUtils.isEmpty(checkedItems)) {
                    ToastUtil.showToast("您没选择商品");

                } else {
                    // These three lists run in parallel: index k of good_id, price and num all
                    // describe the same checked item.
                    List<Integer> good_id = new ArrayList<>();
                    List<String> price = new ArrayList<>();
                    List<Integer> num = new ArrayList<>();

                    String shop_id = "";

                    try {
                        for (ShoppingCartResponse.DataBean dataBean : checkedItems) {
                            if (dataBean != null) {
                                good_id.add(dataBean.getId());
                                price.add(dataBean.getPrice());
                                num.add(dataBean.getNum());
                                // shop_id is overwritten on each pass, so the request carries the
                                // shop of the last checked item; for example, checked items from
                                // shop 7 and then shop 9 send "9".
                                shop_id = dataBean.getShop_id() + "";
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.e(e.toString());
                    }

                    // confirmOrderSuccess dismisses this dialog.
                    showLoadingDialog();
                    ConfirmOrderRequest request = new ConfirmOrderRequest();
                    request.setType("order");
                    // member_id is read from the default SPUtils store; the settlement, collect
                    // and delete requests all take it from there.
                    request.setMember_id(SPUtils.getInstance().getString("member_id"));
                    request.setShop_id(shop_id);
                    request.setGoods_id(good_id);
                    request.setPrice(price);
                    request.setNum(num);

                    mPresenter.confirmOrder(request);
                }
                break;
            case R.id.act_shop_cart_cb_isqx:
            case R.id.act_shop_cart_ll_quanxuan:
                try {
                    // A row click flips the checkbox by hand, then pushes the new state to every
                    // shop and item. A tap on the checkbox itself has already flipped it.
                    boolean cardChecked = actShopCartCbIsqx.isChecked();
                    if (v.getId() == R.id.act_shop_cart_ll_quanxuan) {
                        actShopCartCbIsqx.setChecked(!cardChecked);
                    }
                    LogUtils.e("全选 ===  " + actShopCartCbIsqx.isChecked());
                    // Select-all sets each shop flag as the int 1 or 0 and each item flag as the
                    // string "1" or "0". Only the string item flag is read by the totals and by
                    // the checked-item scan.
                    for (int i = 0; i < shopCartList.size(); i++) {
                        ShoppingCartResponse shopCartResponse = shopCartList.get(i);
                        List<ShoppingCartResponse.DataBean> data = shopCartResponse.getData();
                        if (actShopCartCbIsqx.isChecked()) {
                            shopCartResponse.setIs_checked(1);
                        } else {
                            shopCartResponse.setIs_checked(0);
                        }

                        for (int j = 0; j < data.size(); j++) {
                            if (actShopCartCbIsqx.isChecked()) {
                                data.get(j).setIs_checked("1");
                            } else {
                                data.get(j).setIs_checked("0");
                            }
                        }
                    }
                    dataRefresh();
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }

                break;
            case R.id.act_shop_cart_tv_add_collection:
                if (ListUtils.isEmpty(checkedItems)) {
                    ToastUtil.showToast("当前没有选择要收藏的商品");
                    return;
                }

                // Collect sends the item ids with status "1"; goodsCollectSuccess picks its toast
                // from the response code.
                List<Integer> good_id = new ArrayList<>();
                for (int i = 0; i < checkedItems.size(); i++) {
                    good_id.add(checkedItems.get(i).getId());
                }

                CollectionCartRequest request = new CollectionCartRequest();
                request.setMember_id(SPUtils.getInstance().getString("member_id"));
                request.setType("goods");
                request.setStatus("1");
                request.setCollect_id(good_id);
                mPresenter.collectionCart(request);

                break;
            case R.id.act_shop_cart_tv_delete_cart:
                if (ListUtils.isEmpty(checkedItems)) {
                    ToastUtil.showToast("当前没有选择要删除的商品");
                    return;
                }

                // Delete identifies items by their sid, not by the id that settlement and collect
                // send.
                List<String> sid = new ArrayList<>();
                for (int i = 0; i < checkedItems.size(); i++) {
                    sid.add(checkedItems.get(i).getSid());
                }

                DeleteCartRequest deleteCartRequest = new DeleteCartRequest();
                deleteCartRequest.setMember_id(SPUtils.getInstance().getString("member_id"));
                deleteCartRequest.setType("cart");
                deleteCartRequest.setSid(sid);
                // deleteCartSuccess reloads the list; deleteCartFailed only shows the error toast.
                mPresenter.deleteCart(deleteCartRequest);
                break;
            case R.id.layout_no_shop_card_tv_rush_buy:
                EventBus.getDefault().post(new CommonEvent("cart_to_main"));
                startKillActivity(MainActivity.class);
                break;
            case R.id.top_right:
                // Toggles between the two modes. Going back to settlement mode (isEdit true)
                // restores the adapter, clears every flag and recounts; entering edit mode only
                // swaps the bottom bars and keeps the current selection.
                isEdit = !isEdit;
                if (isEdit) {
                    mTopRight.setText("编辑");
                    actShopCartLlEdit.setVisibility(View.GONE);
                    actShopCartLlSubimit.setVisibility(View.VISIBLE);

                    shoppingCarAdapter.updateData(finalShopCartList);
                    // goodsAllCancel ends with dataRefresh, which passes shopCartList to the
                    // adapter again, so that list is the one shown after this block.
                    goodsAllCancel();
                    countTotalMoney();
                } else {
                    mTopRight.setText("取消");
                    actShopCartLlEdit.setVisibility(View.VISIBLE);
                    actShopCartLlSubimit.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * With no threadMode given, EventBus runs this handler on the thread that posted the event.
     */
    @Subscribe
    public void clickResponse(ShopCartEvent event) {
        LogUtils.e("------  ------  ------  购物车事件响应类型 == " + event.type);
        if (event == null) return;
        switch (event.type) {
            case ShopCartEvent.TYPE_INPUT_CART:
                //设置商品数量
                for (int i = 0; i < shopCartList.size(); i++) {
                    if (event.shop_id == shopCartList.get(i).getShop_id()) {
                        shopCartList.get(i).getData().get(event.cartPosition).setNum(event.goodsNum);
                    }
                }
                countTotalMoney();
                break;
            case ShopCartEvent.TYPE_SHOP_CHECK:
                try {
                    if (!ListUtils.isEmpty(shopCartList)) {
                        for (int i = 0; i < shopCartList.size(); i++) {
                            // In settlement mode (isEdit true), checking a shop first clears every
                            // shop and item, so only one shop is selected at a time. In edit mode,
                            // other shops keep their selections.
                            if (isEdit) {
                                //不是编辑模式,其他单品全部标记为失，编辑模式不处理数据状态
                                ShoppingCartResponse shopCartResponse = shopCartList.get(i);
                                shopCartResponse.setIs_checked(0);
                                for (int j = 0; j < shopCartResponse.getData().size(); j++) {
                                    shopCartResponse.getData().get(j).setIs_checked("0");
                                }
                            }
                        }
                    }

                    // For shop checks, cartPosition indexes shopCartList itself. For goods and
                    // quantity events, it is an item index within one shop.
                    ShoppingCartResponse shopCartItem = shopCartList.get(event.cartPosition);
                    if (shopCartItem != null) {
                        if (event.isCheck) {
                            shopCartItem.setIs_checked(1);         //当前店铺标记为选中
                        } else {
                            shopCartItem.setIs_checked(0);         //当前店铺标记为失
                        }
                        //更改当前店铺商品选择状态
                        for (int i = 0; i < shopCartItem.getData().size(); i++) {
                            if (event.isCheck) {
                                shopCartItem.getData().get(i).setIs_checked("1");    //当前单品标记为选中
                            } else {
                                shopCartItem.getData().get(i).setIs_checked("0");    //当前单品标记为失
                            }
                        }
                    }
                    dataRefresh();
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
                break;
            case ShopCartEvent.TYPE_GOODS_CHECK:
                try {
                    //处理店铺的标记
                    if (!ListUtils.isEmpty(shopCartList)) {
                        // In settlement mode all shop flags are cleared and the items of other
                        // shops are unchecked, so the selection stays within one shop. The event's
                        // shop is found by shop_id, not by position.
                        for (int i = 0; i < shopCartList.size(); i++) {
                            if (isEdit) {
                                shopCartList.get(i).setIs_checked(0);
                            }
                        }

                        // Stays -1 when no shop matches event.shop_id; no item flag then changes,
                        // though the clearing above has already happened.
                        int storePosition = -1;
                        //更新其他店铺的标记，其他单品都置失状态
                        for (int i = 0; i < shopCartList.size(); i++) {
                            ShoppingCartResponse shopCartResponse = shopCartList.get(i);
                            if (shopCartResponse != null) {
                                if (event.shop_id == shopCartResponse.getShop_id()) {
                                    //匹配当前店铺
                                    storePosition = i;
                                } else {
                                    //处理其他店铺和该店铺的其他商品状态,编辑模式不需要处理
                                    if (isEdit) {
                                        for (int j = 0; j < shopCartResponse.getData().size(); j++) {
                                            shopCartResponse.getData().get(j).setIs_checked("0");    //标记为失
                                        }
                                    }
                                }
                            }
                        }
                        //只选中当前商品
                        if (storePosition != -1) {
                            if (event.isCheck) {
                                //当前店铺标记为选中
                                shopCartList.get(storePosition).setIs_checked(1);
                                shopCartList.get(storePosition).getData().get(event.cartPosition).setIs_checked("1");
                            } else {
                                shopCartList.get(storePosition).getData().get(event.cartPosition).setIs_checked("0");
                                //店铺内没有选中的商品时，当前店铺标记为失
                                List<ShoppingCartResponse.DataBean> shopGoodsList = shopCartList.get(storePosition).getData();

                                // Unchecking recomputes the shop flag from its items. For example,
                                // with items "1","0","0", unchecking the first leaves none at "1",
                                // so the shop flag becomes 0.
                                boolean checked = false;
                                for (int j = 0; j < shopGoodsList.size(); j++) {
                                    if ("1".equals(shopGoodsList.get(j).getIs_checked())) {
                                        checked = true;
                                    }
                                }
                                shopCartList.get(storePosition).setIs_checked(checked ? 1 : 0);
                            }
                        }
                    }

                    //更新数据
                    dataRefresh();
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }

                break;
            case ShopCartEvent.TYPE_ADD_CART:  //增加
                // A bad shop or item index throws inside changeGoodsNum; the exception is logged,
                // and the total may already reflect earlier steps.
                try {
                    changeGoodsNum(event, true);
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
                break;
            case ShopCartEvent.TYPE_JIAN_CART:  //减少
                try {
                    changeGoodsNum(event, false);
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
                break;
        }
    }

    //isAdd 增加 true
    //isAdd 减少 false
    private void changeGoodsNum(ShopCartEvent event, boolean isAdd) {
        // Changes the event's own goodsNum and writes it into the matching item. Adding steps up
        // by 1, while subtracting stops at 1: for example, 3 becomes 2, but 1 stays 1. The step is
        // applied once for each shop whose shop_id matches.
        for (int i = 0; i < shopCartList.size(); i++) {
            if (event.shop_id == shopCartList.get(i).getShop_id()) {
                ShoppingCartResponse shoppingCartResponse = shopCartList.get(i);
                if (isAdd) {
                    event.goodsNum = event.goodsNum + 1;
                } else {
                    if (event.goodsNum > 1) {
                        event.goodsNum = event.goodsNum - 1;
                    }
                }
                shoppingCartResponse.getData().get(event.cartPosition).setNum(event.goodsNum);
            }
        }
        countTotalMoney();
    }


    //统一更新数据
    private void dataRefresh() {
        // Each selection change ends here, so the adapter redraws from shopCartList and the price
        // bar is recomputed from the same flags.
        shoppingCarAdapter.updateData(shopCartList);
        countTotalMoney();
    }

    //计算总金额
    private void countTotalMoney() {
        // Sums price times num over items flagged "1", parsing prices with StringUtils.toFloat.
        // For example, "12.5" x 2 plus "3" x 1 gives 28.0 with a count of 2; the count is checked
        // items, not units.
        int choseAmount = 0;
        float totalPrice = 0;
        try {
            if (!ListUtils.isEmpty(shopCartList)) {
                for (int i = 0; i < shopCartList.size(); i++) {
                    ShoppingCartResponse shopCartResponse = shopCartList.get(i);
                    if (shopCartResponse != null && !ListUtils.isEmpty(shopCartResponse.getData())) {
                        List<ShoppingCartResponse.DataBean> data = shopCartResponse.getData();
                        for (int j = 0; j < data.size(); j++) {
                            ShoppingCartResponse.DataBean dataBean = data.get(j);
                            if ("1".equals(dataBean.getIs_checked())) {
                                String price = dataBean.getPrice();
                                int num = dataBean.getNum();
                                totalPrice = totalPrice + (StringUtils.toFloat(price) * num);
                                choseAmount++;
                            }
                        }
                    }
                }
            }
            // Both labels are set only after the loop, so an exception inside it leaves the
            // previous labels showing.
            actShopCartTvTotalPrice.setText("¥ " + MyUtil.formatBy2Scale(totalPrice, 2));
            actShopCartTvGoSettlement.setText("去结算(" + choseAmount + ")");
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }

    }

    //取消全选
    private void goodsAllCancel() {
        try {
            // Unchecks select-all and clears every shop and item flag before refreshing. If
            // shopCartList is still null, the loop throws, the refresh is skipped and the error is
            // only logged.
            actShopCartCbIsqx.setChecked(false);
            for (int i = 0; i < shopCartList.size(); i++) {
                ShoppingCartResponse shopCartResponse = shopCartList.get(i);
                List<ShoppingCartResponse.DataBean> data = shopCartResponse.getData();
                shopCartResponse.setIs_checked(0);
                for (int j = 0; j < data.size(); j++) {
                    data.get(j).setIs_checked("0");
                }
            }
            dataRefresh();
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // shopCartList can still be null here if no response ever arrived.
        if (shopCartList != null) {
            // shopCartList is the same list object the last response delivered, so this clears
            // that list itself.
            shopCartList.clear();
        }
        if (finalShopCartList != null) {
            finalShopCartList.clear();
        }
    }
}

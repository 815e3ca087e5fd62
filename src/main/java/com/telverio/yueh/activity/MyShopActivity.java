/*
 * Shows a shop's header (name, logo, status, counts) and a list of its goods, and lets the user
 * switch between two goods types and either edit their own shop or follow another one. initView
 * reads the shop id and type from the intent, then asks the injected presenter for header data and
 * the goods list. The presenter answers through the MyShopView callbacks, which fill the views and
 * close any pull-to-refresh indicator. goodsType and shopType are shared state: together they pick
 * which request is sent and what the edit button does.
 */
package com.telverio.yueh.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telverio.yueh.R;
import com.telverio.yueh.adapter.MyShopAdapter;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.dragger.componet.DaggerMyShopComponent;
import com.telverio.yueh.dragger.module.MyShopModule;
import com.telverio.yueh.dragger.present.MyShopPresent;
import com.telverio.yueh.dragger.view.MyShopView;
import com.telverio.yueh.event.CommonEvent;
import com.telverio.yueh.response.MyShopGoodsResponse;
import com.telverio.yueh.response.MyShopResponse;
import com.telverio.yueh.util.GlideUtil;
import com.telverio.yueh.util.MyUtil;
import com.telverio.yueh.util.StringUtils;
import com.telverio.yueh.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyShopActivity extends BaseActivity<MyShopPresent> implements MyShopView, View.OnClickListener {
    private ImageView mLayoutMyShopHeadIvBack;
    private RoundedImageView mLayoutMyShopHeadIvShopPicture;
    private TextView mLayoutMyShopHeadTvName;
    private TextView mLayoutMyShopHeadTvVip;
    private TextView mLayoutMyShopHeadTvStatus;
    private TextView mLayoutMyShopHeadTvPersonalProfile;
    private LinearLayout mActMyShopLlGuanzhu;
    private TextView mActMyShopTvGuanzhuNum;
    private LinearLayout mActMyShopLlFens;
    private TextView mActMyShopTvFensNum;
    private TextView mActMyShopTvEdit;
    private LinearLayout mActMyShopLlSupply;
    private TextView mActMyShopTvSupplyNum;
    private TextView mActMyShopTvSupplyName;
    private LinearLayout mActMyShopLlBuy;
    private TextView mActMyShopTvBuyNum;
    private TextView mActMyShopTvBuyName;
    private RecyclerView mMyshopRecycleview;
    private SmartRefreshLayout mRefreshLayout;
    private MyShopAdapter mMyShopAdapter;
    /**
     * Goods type sent with each list request: "1" for the supply tab (the default) and "2" for the
     * buy tab. onClick sets it before reloading.
     */
    private String goodsType = "1";
    /**
     * Id of the shop to show. It is used only when shopType is 2 and stays 0 if the intent had no
     * extras.
     */
    private int mShopId;
    /**
     * A value of 2 means another shop: requests use mShopId and the edit button follows that shop.
     * Any other value, including the default 0, means the member's own shop, keyed by the stored
     * member_id.
     */
    private int shopType;

    @Override
    protected void findView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mLayoutMyShopHeadIvBack = findViewById(R.id.layout_my_shop_head_iv_back);
        mLayoutMyShopHeadIvShopPicture = findViewById(R.id.layout_my_shop_head_iv_shop_picture);
        mLayoutMyShopHeadTvName = findViewById(R.id.layout_my_shop_head_tv_name);
        mLayoutMyShopHeadTvVip = findViewById(R.id.layout_my_shop_head_tv_vip);
        mLayoutMyShopHeadTvStatus = findViewById(R.id.layout_my_shop_head_tv_status);
        mLayoutMyShopHeadTvPersonalProfile = findViewById(R.id.layout_my_shop_head_tv_personal_profile);
        mActMyShopLlGuanzhu = findViewById(R.id.act_my_shop_ll_guanzhu);
        mActMyShopTvGuanzhuNum = findViewById(R.id.act_my_shop_tv_guanzhu_num);
        mActMyShopLlFens = findViewById(R.id.act_my_shop_ll_fens);
        mActMyShopTvFensNum = findViewById(R.id.act_my_shop_tv_fens_num);
        mActMyShopTvEdit = findViewById(R.id.act_my_shop_tv_edit);
        mActMyShopLlSupply = findViewById(R.id.act_my_shop_ll_supply);
        mActMyShopTvSupplyNum = findViewById(R.id.act_my_shop_tv_supply_num);
        mActMyShopTvSupplyName = findViewById(R.id.act_my_shop_tv_supply_name);
        mActMyShopLlBuy = findViewById(R.id.act_my_shop_ll_buy);
        mActMyShopTvBuyNum = findViewById(R.id.act_my_shop_tv_buy_num);
        mActMyShopTvBuyName = findViewById(R.id.act_my_shop_tv_buy_name);
        mMyshopRecycleview = findViewById(R.id.myshop_recycleview);
        // Only the two tabs and the edit/follow button react to clicks; the guanzhu and fens rows
        // get no listener.
        mActMyShopLlSupply.setOnClickListener(this);
        mActMyShopLlBuy.setOnClickListener(this);
        mActMyShopTvEdit.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Without extras both values stay 0, so the screen falls back to the member's own shop.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            mShopId = bundle.getInt("shopid");
            shopType = bundle.getInt("shoptype");
        }
        // Both requests start here and again on every pull-to-refresh; their callbacks end the
        // refresh through finishRefresh.
        getShopTopData();
        getMyShopGoodsList();

        setRecycleView(mMyshopRecycleview, 5);
        mMyShopAdapter = new MyShopAdapter(this);
        mMyshopRecycleview.setAdapter(mMyShopAdapter);
        // Nested scrolling is turned off so the list moves with its enclosing layout instead of
        // scrolling on its own.
        mMyshopRecycleview.setNestedScrollingEnabled(false);
        mMyShopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyShopGoodsResponse.GoodsBean goodsBean = (MyShopGoodsResponse.GoodsBean) adapter.getItem(position);
                // A position with no item opens nothing.
                if (goodsBean != null) {
                    Bundle bundle = new Bundle();
                    // The goods id is passed under the key GOODID.
                    bundle.putInt("GOODID", goodsBean.getGoods_id());
                    startActivity(GoodDetailsActivity.class, bundle);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getShopTopData();
                getMyShopGoodsList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getShopTopData() {
        if (shopType == 2) {
            // For another shop the first argument is the shop id as text, for example 37 becomes
            // "37". The stored member_id is the second argument in both branches, and for the own
            // shop it is the first argument as well.
            mPresenter.getMyShopData(mShopId + "", SPUtils.getInstance().getString("member_id"));
        } else {
            mPresenter.getMyShopData(SPUtils.getInstance().getString("member_id"), SPUtils.getInstance().getString("member_id"));
        }
    }

    private void getMyShopGoodsList() {
        if (shopType == 2) {
            // Same selection as getShopTopData. goodsType decides which tab's goods the request
            // asks for.
            mPresenter.getMyShopGoodsList(mShopId + "", goodsType);
        } else {
            mPresenter.getMyShopGoodsList(SPUtils.getInstance().getString("member_id"), goodsType);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_myshop;
    }

    @Override
    public void initInjector() {
        DaggerMyShopComponent.builder().appComponent(getAppComponent())
                .myShopModule(new MyShopModule(this))
                .build().inject(this);
    }

    @Override
    public void getMyShopDataSuccess(MyShopResponse response) {
        // Ends the refresh indicator first, even when the response is null.
        finishRefresh();
        if (response != null) {
            mLayoutMyShopHeadTvName.setText(response.getName());
            mLayoutMyShopHeadTvVip.setText(response.getAuth_name());
            GlideUtil.loadImageView(mLayoutMyShopHeadIvShopPicture, "http://images.example/" + response.getLogo());
            mLayoutMyShopHeadTvStatus.setText(response.getStatus_name());
            mLayoutMyShopHeadTvPersonalProfile.setText("店铺简介: " + response.getDescribe());
            // Empty fans or attention counts show as 0 instead of blank text.
            mActMyShopTvFensNum.setText(StringUtils.isEmpty(response.getFans()) ? "0" : response.getFans());
            mActMyShopTvGuanzhuNum.setText(StringUtils.isEmpty(response.getAttention()) ? "0" : response.getAttention());
            // Follow styling applies only when viewing another shop. On the member's own shop the
            // button keeps the look set in the layout.
            if (shopType == 2) {
                // A collect_shop value of "1" means the viewer already follows this shop, shown
                // with a filled background and white text.
                if ("1".equals(response.getCollect_shop())) {
                    mActMyShopTvEdit.setText("已关注");
                    mActMyShopTvEdit.setBackgroundResource(R.drawable.btn_common_bg2);
                    mActMyShopTvEdit.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    mActMyShopTvEdit.setText("+ 关注");
                    mActMyShopTvEdit.setBackgroundResource(R.drawable.attendtion_bg);
                    mActMyShopTvEdit.setTextColor(Color.parseColor("#555555"));
                }
                // Padding is set again after setBackgroundResource, because a new background
                // drawable can replace the view's padding. The 15dp by 6dp values are converted to
                // pixels for the device density.
                mActMyShopTvEdit.setPadding(MyUtil.dip2px(this, 15), MyUtil.dip2px(this, 6), MyUtil.dip2px(this, 15), MyUtil.dip2px(this, 6));
            }
        }
    }

    @Override
    public void getMyShopDataFailed(String msg) {
        // Any header failure is treated as an incomplete shop profile: the user is asked to
        // complete it and the edit screen opens, whatever the shopType.
        dismissLoadingDialog();
        finishRefresh();
        ToastUtil.showToast("请完善店铺信息");
        startActivity(MyShopEditActivity.class);
    }

    @Override
    public void getMyShopGoodsListSuccess(MyShopGoodsResponse response) {
        dismissLoadingDialog();
        finishRefresh();
        if (response != null) {
            mActMyShopTvSupplyNum.setText(response.getTotal_buy());
            mActMyShopTvBuyNum.setText(response.getTotal_sell());
            List<MyShopGoodsResponse.GoodsBean> goodsList = response.getGoods();
            // A non-empty list replaces the adapter data. An empty list clears it and shows the
            // empty view, so switching to an empty tab does not leave the previous tab's goods on
            // screen.
            if (goodsList.size() > 0) {
                mMyShopAdapter.setNewData(goodsList);
            } else {
                showListEmpty();
            }
        }
    }

    @Override
    public void attentionSuccess(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
        // Reloads the header so the follow button shows the new state, then posts
        // change_goods_details for any EventBus subscriber.
        getShopTopData();
        EventBus.getDefault().post(new CommonEvent("change_goods_details"));
    }

    @Override
    public void attentionFailed(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_my_shop_ll_supply:
                // Switching tabs highlights the chosen label and count in main_color22, sets the
                // other tab back to black, and reloads the list for the new goodsType.
                goodsType = "1";
                mActMyShopTvSupplyNum.setTextColor(getResColor(R.color.main_color22));
                mActMyShopTvSupplyName.setTextColor(getResColor(R.color.main_color22));
                mActMyShopTvBuyNum.setTextColor(getResColor(R.color.black));
                mActMyShopTvBuyName.setTextColor(getResColor(R.color.black));
                getMyShopGoodsList();
                break;
            case R.id.act_my_shop_ll_buy:
                goodsType = "2";
                mActMyShopTvSupplyNum.setTextColor(getResColor(R.color.black));
                mActMyShopTvSupplyName.setTextColor(getResColor(R.color.black));
                mActMyShopTvBuyNum.setTextColor(getResColor(R.color.main_color22));
                mActMyShopTvBuyName.setTextColor(getResColor(R.color.main_color22));
                getMyShopGoodsList();
                break;
            case R.id.act_my_shop_tv_edit:
                if (shopType == 2) {
                    // On another shop the button sends a follow request with 1 as the second
                    // argument. The outcome arrives in attentionSuccess or attentionFailed.
                    mPresenter.attention(mShopId + "", 1);
                } else {
                    // On the member's own shop the editor opens with request code 2.
                    startActivityForResult(MyShopEditActivity.class, 2);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The header reloads whenever the editor returns RESULT_SAVED, whatever the request code.
        if (resultCode == MyShopEditActivity.RESULT_SAVED) {
            getShopTopData();
        }
    }

    /**
     * Closes whichever indicator is active: the refresh header while refreshing, otherwise
     * load-more. Both header callbacks and the goods success callback call it; the attention
     * callbacks do not.
     */
    private void finishRefresh() {
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    public void showListEmpty() {
        // Clears the backing list in place, attaches the empty view, then notifies so the list
        // redraws with only the empty view.
        mMyShopAdapter.getData().clear();
        View emptyView = showEmptyView();
        mMyShopAdapter.setEmptyView(emptyView);
        mMyShopAdapter.notifyDataSetChanged();
    }
}

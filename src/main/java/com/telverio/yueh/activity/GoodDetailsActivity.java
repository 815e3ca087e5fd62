/*
 * Shows one product's details and lets the user follow its shop, collect it, add it to the cart or
 * buy it. initView reads the goods id from the intent extras, inflates a header view into the
 * ListView and asks the presenter for details. getGoodsDetailsSuccess fills the header and stores
 * values that later clicks rely on: the response, shopId, the owner's member_id, mPrice,
 * price_type and the spec lists. Clicks in onClick send requests through mPresenter, and the
 * presenter answers through this class's GoodDetailsView callbacks, which hide the loading dialog
 * and open the cart, the confirm-order page or the spec dialog. A user counts as logged in when
 * the stored "member_id" preference is not empty; otherwise cart, buy, collect and follow clicks
 * open LoginActivity instead.
 */
package com.telverio.yueh.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telverio.yueh.R;
import com.telverio.yueh.adapter.BannerHolderCreator;
import com.telverio.yueh.adapter.DetailsAdapter;
import com.telverio.yueh.adapter.ImageHolderCreator;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.bean.AddCartRequest;
import com.telverio.yueh.bean.CartOrderRequest;
import com.telverio.yueh.bean.CollectionCartRequest;
import com.telverio.yueh.bean.ConfirmOrderRequest;
import com.telverio.yueh.bean.CustomViewsInfo;
import com.telverio.yueh.bean.SizeDataBean;
import com.telverio.yueh.bean.SizeName;
import com.telverio.yueh.dialog.CommonDialog;
import com.telverio.yueh.dragger.componet.DaggerGoodDetailsComponent;
import com.telverio.yueh.dragger.module.GoodDetailsModule;
import com.telverio.yueh.dragger.present.GoodsDetailPresent;
import com.telverio.yueh.dragger.view.GoodDetailsView;
import com.telverio.yueh.response.ConfirmOrderNewResponse;
import com.telverio.yueh.response.ConfirmOrderResponse;
import com.telverio.yueh.response.GoodsCollectResponse;
import com.telverio.yueh.response.GoodsDetailsResponse;
import com.telverio.yueh.util.GlideUtil;
import com.telverio.yueh.util.ListUtils;
import com.telverio.yueh.util.MyUtil;
import com.telverio.yueh.util.StringUtils;
import com.telverio.yueh.util.ToastUtil;
import com.telverio.yueh.view.MenuDialog;
import com.telverio.yueh.view.popupwindow.MenuData;
import com.telverio.yueh.view.popupwindow.MenuPopupWindow;
import com.telverio.yueh.view.xbanner.XBanner;
import com.telverio.yueh.wxapi.WXShare;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as click listener for the bottom bar and header views and as the presenter's view.
 * mPresenter, startActivity, the loading dialog helpers and mContext are used but not declared
 * here, so they come from BaseActivity; initInjector injects into this activity.
 */
public class GoodDetailsActivity extends BaseActivity<GoodsDetailPresent> implements View.OnClickListener, GoodDetailsView {

    /**
     * Full image URLs built from the picture paths in getGoodsDetailsSuccess and passed to
     * ShowImageActivity when a banner page is tapped; emptied at the start of each details load
     * and in onDestroy.
     */
    private List<String> imagePicList = new ArrayList<>();
    /**
     * Spec entries (name, price, stock number) copied from the response's size_data and handed to
     * the spec dialog opened in confirmOrderSuccess.
     */
    private List<SizeDataBean> size_list = new ArrayList<>();
    /**
     * Spec names flattened from every size_name group's data list; for example groups holding 2
     * and 3 entries give 5 names in group order.
     */
    private List<SizeName> sizeName_list = new ArrayList<>();
    private View layout_goods;
    private XBanner banner;
    private LinearLayout mShopInfoLayout;
    ListView listview;
    private TextView tv_goods_name, tv_goods_pic, tv_goods_pinpai, tv_goods_xinghao, tv_goods_service,
            tv_goods_power, tv_shop_name, tv_shop_renzheng, tv_shop_login, tv_shop_time,
            iv_goods_add, iv_goods_jian, tv_goods_address, tv_goods_liulan, tv_guanzhu;
    TextView tv_adtitle;
    private EditText tv_goods_num;
    private ImageView iv_shop_logo, iv_is_shoucang, mActGoodsDetailsIvShare;
    private LinearLayout mActGoodsDetailsLlChat, mActGoodsDetailsLlSell;
    private TextView mActGoodsDetailsTvNowbuy, mActGoodsDetailsTvAddToCart;
    private WebView mWebview;
    /**
     * Price type from the details response; confirmOrderSuccess goes straight to the confirm page
     * only when it is 1 and shows the spec dialog otherwise.
     */
    private int price_type;
    /**
     * Main picture of the product, shown in the spec dialog.
     */
    private String dialog_picurl;
    /**
     * Quantity read from the quantity field just before the spec dialog opens.
     */
    private int num;
    @Override
    protected void findView() {
        listview = findViewById(R.id.act_goods_details_listview);
        mActGoodsDetailsTvAddToCart = findViewById(R.id.act_goods_details_tv_add_to_cart);
        mActGoodsDetailsTvNowbuy = findViewById(R.id.act_goods_details_tv_nowbuy);
        mActGoodsDetailsLlSell = findViewById(R.id.act_goods_details_ll_sell);
        mActGoodsDetailsIvShare = findViewById(R.id.act_goods_details_iv_share);
        mActGoodsDetailsLlChat = findViewById(R.id.act_goods_details_ll_chat);


        mActGoodsDetailsTvAddToCart.setOnClickListener(this);
        mActGoodsDetailsTvNowbuy.setOnClickListener(this);
        mActGoodsDetailsLlSell.setOnClickListener(this);
        mActGoodsDetailsLlChat.setOnClickListener(this);
        mActGoodsDetailsIvShare.setOnClickListener(this);

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_gooddetails;
    }

    /**
     * Last details response; null until getGoodsDetailsSuccess runs, which is why the phone and
     * share actions check it before use.
     */
    private GoodsDetailsResponse goodsDetailsResponse;

    @Override
    public void initView() {
        if (getIntent().getExtras() != null) {
            goodsID = getIntent().getExtras().getInt("GOODID");
        }

        menuDialog = new MenuDialog(this);
        loadPopWindow();


        setTitleText("商品详情");

        layout_goods = View.inflate(this, R.layout.good_detailscontent, null);
        banner = layout_goods.findViewById(R.id.banner);
        tv_adtitle = layout_goods.findViewById(R.id.layou_goods_tv_adtitle);
        tv_goods_name = layout_goods.findViewById(R.id.layout_goods_tv_goods_name);
        tv_goods_pic = layout_goods.findViewById(R.id.layout_goods_tv_goods_pic);
        tv_goods_address = layout_goods.findViewById(R.id.layout_goods_tv_goods_address);
        tv_goods_liulan = layout_goods.findViewById(R.id.layout_goods_tv_goods_liulan);
        iv_is_shoucang = layout_goods.findViewById(R.id.layout_goods_iv_is_shoucang);
        tv_goods_pinpai = layout_goods.findViewById(R.id.layout_goods_tv_goods_pinpai);
        tv_goods_xinghao = layout_goods.findViewById(R.id.layout_goods_tv_goods_xinghao);
        tv_goods_service = layout_goods.findViewById(R.id.service);
        tv_goods_power = layout_goods.findViewById(R.id.power);
        iv_goods_add = layout_goods.findViewById(R.id.layout_goods_iv_goods_add);
        iv_goods_jian = layout_goods.findViewById(R.id.layout_goods_iv_goods_jian);
        tv_goods_num = layout_goods.findViewById(R.id.layout_goods_tv_goods_num);
        iv_shop_logo = layout_goods.findViewById(R.id.layout_goods_iv_shop_logo);
        tv_shop_name = layout_goods.findViewById(R.id.layout_goods_tv_shop_name);
        tv_shop_renzheng = layout_goods.findViewById(R.id.layout_goods_tv_shop_renzheng);
        tv_shop_login = layout_goods.findViewById(R.id.layout_goods_tv_shop_login);
        tv_shop_time = layout_goods.findViewById(R.id.layout_goods_tv_shop_time);
        tv_guanzhu = layout_goods.findViewById(R.id.layout_goods_tv_guanzhu);
        mWebview = layout_goods.findViewById(R.id.good_details_webview);
        mShopInfoLayout = layout_goods.findViewById(R.id.shop_info_layout);
        iv_goods_add.setOnClickListener(this);
        iv_goods_jian.setOnClickListener(this);
        iv_is_shoucang.setOnClickListener(this);
        tv_guanzhu.setOnClickListener(this);
        mShopInfoLayout.setOnClickListener(this);
        // The inflated product layout scrolls as the list header, and it is added before
        // setAdapter because older ListView versions reject a header added after the adapter is
        // set.
        listview.addHeaderView(layout_goods);
        detailsAdapter = new DetailsAdapter(this);
        listview.setAdapter(detailsAdapter);

        // Result arrives asynchronously in getGoodsDetailsSuccess.
        getGoodsDetails();

    }

    private MenuDialog menuDialog;
    private MenuPopupWindow menuPopupWindow;

    /**
     * 加载popupwindow菜单
     */
    private void loadPopWindow() {
        menuDialog = new MenuDialog(this);

        List<MenuData> list = new ArrayList<>();
        list.add(new MenuData(R.mipmap.icon_goods_details_tel, "电话"));
        list.add(new MenuData(R.mipmap.icon_goods_details_share, "分享"));

        menuPopupWindow = new MenuPopupWindow(this);
        menuPopupWindow.setMenus(list);
        menuPopupWindow.setListener(new MenuPopupWindow.OnMenuSetListener() {
            @Override
            public void menuClickAtIndex(int index) {
                if (index ==0){
                    // Calls the seller's mobile number only once details have loaded and the
                    // number is not empty.
                    if (goodsDetailsResponse!=null&&!StringUtils.isEmpty(goodsDetailsResponse.getMobile())){
                        MyUtil.cellPhone(GoodDetailsActivity.this,goodsDetailsResponse.getMobile());
                    }

                }else if (index ==1 && goodsDetailsResponse != null){
                    WXShare wxShare=new WXShare(GoodDetailsActivity.this);
                    // Share link carries the current user's stored member_id and the product's
                    // goods id; the share image is the first picture path prefixed with the host,
                    // or an empty string when there are no pictures.
                    String url="http://shop.example/h5/html/shopDetails.html?uid="+ SPUtils.getInstance().getString("member_id")+"&gid="+goodsDetailsResponse.getGoods_id();
                    String imgUrl="";
                    if (!ListUtils.isEmpty(viewpageList) && viewpageList.size() > 0) {
                        imgUrl="http://shop.example/"+viewpageList.get(0);
                    }
                    wxShare.shareUrl(0,GoodDetailsActivity.this, url, "示例商城", goodsDetailsResponse.getTitle(), imgUrl);
                }
            }
        });
    }

    private List<String> viewpageList;

    /**
     * Asks the presenter for the details of goodsID.
     */
    private void getGoodsDetails() {
        mPresenter.getGoodsDetails(goodsID);
    }

    private DetailsAdapter detailsAdapter;
    private int goodsID;


    @Override
    public void initInjector() {
        DaggerGoodDetailsComponent.builder().appComponent(getAppComponent()).goodDetailsModule(new GoodDetailsModule(this)).build().inject(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_goods_iv_goods_add:
                // Adds one to the quantity field, for example "3" becomes "4".
                int addNum = StringUtils.toInt(tv_goods_num.getText().toString());
                addNum = addNum + 1;
                tv_goods_num.setText(String.valueOf(addNum));

                break;
            case R.id.layout_goods_iv_goods_jian:
                int subNum = StringUtils.toInt(tv_goods_num.getText().toString());
                // Quantity never goes below 1 through this button: "1" stays "1", "5" becomes "4".
                if (subNum > 1) {
                    subNum = subNum - 1;
                }
                tv_goods_num.setText(String.valueOf(subNum));
                break;
            case R.id.layout_goods_tv_guanzhu: // 关注
                try {
                    if (!TextUtils.isEmpty(SPUtils.getInstance().getString("member_id"))) {
                        // Follows the shop with shopId, the shop's member id taken from the
                        // details response, and a constant 1; attentionSuccess then flips the
                        // shown state.
                        mPresenter.attention(shopId + "", 1);
                    } else {
                        startActivity(LoginActivity.class);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
                break;
            case R.id.layout_goods_iv_is_shoucang: // 收藏
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("member_id"))) {
                    List<Integer> goodIds = new ArrayList<>();
                    goodIds.add(goodsID);
                    // member_id is the product owner's id from the details response, so users
                    // cannot collect their own product; before details load it is "" and never
                    // matches a non-empty stored id.
                    if (member_id.equals(SPUtils.getInstance().getString("member_id"))) {
                        ToastUtil.showToast("您不能收藏自己的商品");
                        return;
                    }
                    showLoadingDialog();
                    // pressAttendtionFlag picks the request: 0 sends status "1" to collect, 1
                    // sends status "0" to cancel. The flag flips as soon as the request is sent,
                    // and getGoodsDetailsSuccess seeds it from collect_goods.
                    if (pressAttendtionFlag == 0) { // 收藏
                        CollectionCartRequest collectionCartRequest = new CollectionCartRequest();
                        collectionCartRequest.setMember_id(SPUtils.getInstance().getString("member_id"));
                        collectionCartRequest.setType("goods");
                        collectionCartRequest.setStatus("1");
                        collectionCartRequest.setCollect_id(goodIds);
                        mPresenter.collectionCart(collectionCartRequest);
                        pressAttendtionFlag = 1;
                    } else {
                        CollectionCartRequest collectionCartRequest = new CollectionCartRequest(); // 0是取消收藏
                        collectionCartRequest.setMember_id(SPUtils.getInstance().getString("member_id"));
                        collectionCartRequest.setType("goods");
                        collectionCartRequest.setStatus("0");
                        collectionCartRequest.setCollect_id(goodIds);
                        mPresenter.collectionCart(collectionCartRequest);
                        pressAttendtionFlag = 0;
                    }
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.shop_info_layout: //点击店铺信息
                try {
                    // Opens the shop page with shoptype 2 and the shop's member id.
                    Bundle bundle = new Bundle();
                    bundle.putInt("shoptype", 2);
                    bundle.putInt("shopid", shopId);
                    startActivity(MyShopActivity.class, bundle);
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
                break;

            case R.id.act_goods_details_iv_share:
                if (menuPopupWindow != null) {
                    menuPopupWindow.show(v);
                }

                break;
            case R.id.act_goods_details_ll_sell:
                break;
            case R.id.act_goods_details_ll_chat:
                // Same call action as the popup menu's phone entry.
                if (goodsDetailsResponse!=null&&!StringUtils.isEmpty(goodsDetailsResponse.getMobile())){
                    MyUtil.cellPhone(this,goodsDetailsResponse.getMobile());
                }
                break;
            case R.id.act_goods_details_tv_add_to_cart: //添加购物车
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("member_id"))) {
                    // Cart request uses mPrice from the details response and the quantity text as
                    // typed; insertShopCartSuccess handles the result.
                    AddCartRequest addCartRequest = new AddCartRequest();
                    addCartRequest.setType("cart");
                    addCartRequest.setMember_id(SPUtils.getInstance().getString("member_id"));
                    addCartRequest.setGoods_id(goodsID+"");
                    addCartRequest.setPrice(mPrice);
                    addCartRequest.setNum(tv_goods_num.getText().toString().trim());
                    showLoadingDialog();
                    mPresenter.insertShopCart(addCartRequest);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.act_goods_details_tv_nowbuy: //立即购买
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("member_id"))) {
                    // Quantity is parsed to an int here, unlike the cart request, which sends the
                    // raw text.
                    nowBuy(goodsID, mPrice, StringUtils.toInt(tv_goods_num.getText().toString().trim()));
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
        }

    }

    /**
     * Builds a one-item order from three parallel lists, where index 0 of goods_id, price and num
     * describe the same product; shop_id comes from the details response, and the presenter
     * replies through confirmOrderSuccess or confirmOrderFailed.
     */
    private void nowBuy(int goodId, String price, Integer num) {
        showLoadingDialog();
        List<Integer> goods_id = new ArrayList<>();
        List<String> prices = new ArrayList<>();
        List<Integer> nums = new ArrayList<>();
        goods_id.add(goodId);
        prices.add(price);
        nums.add(num);
        ConfirmOrderRequest confirmOrderRequest = new ConfirmOrderRequest();
        confirmOrderRequest.setType("order");
        confirmOrderRequest.setMember_id(SPUtils.getInstance().getString("member_id"));
        confirmOrderRequest.setShop_id(shopId + "");
        confirmOrderRequest.setGoods_id(goods_id);
        confirmOrderRequest.setPrice(prices);
        confirmOrderRequest.setNum(nums);
        mPresenter.confirmOrder(confirmOrderRequest);
    }

    boolean isGoodsCollect = false;
    /**
     * Whether the user follows this shop; set from collect_shop on load and flipped on each
     * successful follow call.
     */
    private boolean isAttendtion;
    /**
     * Shop owner's member id from the details response; 0 until details load.
     */
    int shopId;
    private String mPrice;
    /**
     * Owner of the product as a string, compared with the stored member_id to block
     * self-collecting.
     */
    String member_id="";
    @Override
    public void getGoodsDetailsSuccess(GoodsDetailsResponse goodsDetailsResponse) {
        if (goodsDetailsResponse != null) {
            try {
                if (imagePicList != null) {
                    imagePicList.clear();
                }
                // Stored so the phone, share and other click handlers can read it later.
                this.goodsDetailsResponse=goodsDetailsResponse;
                viewpageList = goodsDetailsResponse.getPicture();
                tv_goods_name.setText(goodsDetailsResponse.getTitle());
                tv_goods_pinpai.setText(goodsDetailsResponse.getBrand() + "");
                tv_goods_xinghao.setText(goodsDetailsResponse.getClassify_data() + "");

                // Empty service or power text is replaced by the placeholder "暂无" so the row is
                // never blank.
                if (TextUtils.isEmpty(goodsDetailsResponse.getService())) {
                    tv_goods_service.setText("暂无");
                } else {
                    tv_goods_service.setText(goodsDetailsResponse.getService() + "");
                }
                if (TextUtils.isEmpty(goodsDetailsResponse.getPower())) {
                    tv_goods_power.setText("暂无");
                } else {
                    tv_goods_power.setText(goodsDetailsResponse.getPower() + "");
                }
                // Logo path is appended to the host to build the image URL.
                GlideUtil.loadImageView(mContext, "http://shop.example/" + goodsDetailsResponse.getShop().getLogo(), iv_shop_logo);
                tv_shop_name.setText(goodsDetailsResponse.getShop().getName());
                tv_shop_renzheng.setText(goodsDetailsResponse.getShop().getIs_auth());
                tv_shop_login.setText(goodsDetailsResponse.getShop().getStatus());
                tv_shop_time.setText(goodsDetailsResponse.getShop().getBusiness_hours());
                tv_goods_pic.setText(getString(R.string.rmb) + goodsDetailsResponse.getPrice());
                // These fields feed later requests: shopId for follow, shop page and order
                // shop_id; member_id for the self-collect check; mPrice for cart and buy;
                // price_type and dialog_picurl for confirmOrderSuccess.
                shopId = goodsDetailsResponse.getShop().getMember_id();
                member_id=goodsDetailsResponse.getMember_id()+"";
                mPrice = goodsDetailsResponse.getPrice();
                price_type = goodsDetailsResponse.getPrice_type();
                dialog_picurl=goodsDetailsResponse.getMaster_map();
                tv_goods_address.setText("发货地:" + goodsDetailsResponse.getGoods_address());
                tv_goods_liulan.setText("浏览 " + goodsDetailsResponse.getLooks());

                //规格数据
                if (goodsDetailsResponse.getSize_data().size() > 0) {
                    // Copies each size_data entry into a SizeDataBean for the spec dialog.
                    for (int i = 0; i < goodsDetailsResponse.getSize_data().size(); i++) {
                        SizeDataBean sizeDataBean = new SizeDataBean();
                        sizeDataBean.name = goodsDetailsResponse.getSize_data().get(i).getName();
                        sizeDataBean.price = goodsDetailsResponse.getSize_data().get(i).getPrice();
                        sizeDataBean.number = goodsDetailsResponse.getSize_data().get(i).getNumber();
                        size_list.add(sizeDataBean);
                    }
                }
                //规格名称
                if (goodsDetailsResponse.getSize_name().size() > 0) {
                    // Walks every size_name group and its data, adding one SizeName per entry.
                    for (int i = 0; i < goodsDetailsResponse.getSize_name().size(); i++) {
                        if (goodsDetailsResponse.getSize_name().get(i).getData().size() > 0) {
                            for (int j = 0; j < goodsDetailsResponse.getSize_name().get(i).getData().size(); j++) {
                                SizeName sizeName = new SizeName();
                                sizeName.name = goodsDetailsResponse.getSize_name().get(i).getData().get(j).getName();
                                sizeName_list.add(sizeName);
                            }
                        }
                    }
                }
                // Each picture becomes one banner item holding its full image URL and the video
                // URL, or "" when there is no video. The counter is rewritten on every pass and
                // ends as "1/N"; for 3 pictures it reads "1/3" in both branches.
                List<CustomViewsInfo> data = new ArrayList<>();
                // Local list shadows the viewpageList field but holds the same response pictures.
                List<String> viewpageList = goodsDetailsResponse.getPicture(); //图片数据
                if (viewpageList.size() > 0) {
                    for (int i = 0; i < viewpageList.size(); i++) {
                        imagePicList.add("http://shop.example" + viewpageList.get(i));
                        if (TextUtils.isEmpty(goodsDetailsResponse.getVideo())) {
                            data.add(new CustomViewsInfo("http://shop.example" + viewpageList.get(i), ""));
                            tv_adtitle.setText("1/" + viewpageList.size());
                        } else {
                            data.add(new CustomViewsInfo("http://shop.example" + viewpageList.get(i), goodsDetailsResponse.getVideo()));
                            tv_adtitle.setText("1/" + data.size());
                        }
                    }
                }
                // With a video the holder creator is kept in a field so onPageSelected can reach
                // its video view; without one a local image-only creator is enough.
                if (!TextUtils.isEmpty(goodsDetailsResponse.getVideo())) {
                    holderCreator = new BannerHolderCreator();
                    banner.setBannerData(data, holderCreator);
                } else {
                    ImageHolderCreator holderCreator=new ImageHolderCreator();
                    banner.setBannerData(data, holderCreator);
                }
                // Opens the image viewer at the tapped position with the full URL list.
                banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(XBanner banner, Object model, View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("key_position", position);
                        bundle.putSerializable("key_img_list", (Serializable) imagePicList);
                        startActivity(ShowImageActivity.class, bundle);
                    }
                });
                banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        Log.i("onPageScrolled=",position+"");
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Counter shows position+1 over the item count, so the third of 3 pages
                        // reads "3/3". With a video, selecting page 0 starts playback and any
                        // other page pauses it.
                        if (TextUtils.isEmpty(goodsDetailsResponse.getVideo())) { // 不是视屏的话
                                tv_adtitle.setText((position+1)+ "/" + data.size());
                            }else {
                            if (position==0){
                              holderCreator.videoViewHolder.videoView.start();
                            }else {
                                holderCreator.videoViewHolder.videoView.pause();
                            }
                                tv_adtitle.setText((position+1)+ "/" + data.size());
                            }

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                // collect_goods equal to 1 means already collected, so the icon shows as selected.
                if (goodsDetailsResponse.getCollect_goods() == 1) {
                    isGoodsCollect = true;
                    pressAttendtionFlag = 1; // the next tap un-collects
                    iv_is_shoucang.setImageResource(R.mipmap.icon_goods_collect_select);
                } else {
                    isGoodsCollect = false;
                    pressAttendtionFlag = 0;
                    iv_is_shoucang.setImageResource(R.mipmap.icon_goods_collect_normal);
                }

                // Seeds the follow state from collect_shop, where 1 means followed, then redraws
                // the follow button.
                isAttendtion = goodsDetailsResponse.getCollect_shop() == 1 ? true : false;
                fillAttention();
                // Loads the product's HTML description for goodsID into the header's WebView, with
                // JavaScript and DOM storage on and zoom allowed.
                String url = "http://shop.example/h5/html/commodityDetails.html?gid=" + goodsID;
                WebSettings webSettings = mWebview.getSettings();
                //5.支持js
                webSettings.setJavaScriptEnabled(true);

                //6.支持缩放
                webSettings.setSupportZoom(true);
                //support DOM storage
                webSettings.setDomStorageEnabled(true);
                webSettings.setAllowFileAccess(true);
                webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
                webSettings.setBuiltInZoomControls(true);  // 缩放
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                // setDisplayZoomControls exists from API 11, so it is only called there; pinch
                // zoom stays on while the on-screen buttons are hidden.
                if (Build.VERSION.SDK_INT >= 11) {
                    webSettings.setDisplayZoomControls(false);  // 隐藏缩放按钮
                }

                //11.设置默认编码
                webSettings.setDefaultTextEncodingName("utf-8");
                //12.告诉WebView启用混合模式
                if (Build.VERSION.SDK_INT >= 21) {
                    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
                mWebview.loadUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private BannerHolderCreator holderCreator;


    @Override
    public void goodsCollectSuccess(GoodsCollectResponse goodsCollectResponse) {
        dismissLoadingDialog();
        try {
            if (goodsCollectResponse.getCode() == 1) {  // 表示收藏成功
                iv_is_shoucang.setImageResource(R.mipmap.icon_goods_collect_select);
                ToastUtil.showToast("收藏成功");
            } else {
                iv_is_shoucang.setImageResource(R.mipmap.icon_goods_collect_normal);
                ToastUtil.showToast("取消成功");
            }

        } catch (Exception e) {
            LogUtils.e(e.toString());
        }

    }

    /**
     * Draws the follow button from isAttendtion: followed uses white text on one background, not
     * followed uses grey text on another. Padding is set again afterwards because setting a
     * background resource can replace the view's padding.
     */
    private void fillAttention() {
        if (isAttendtion) {
            isAttendtion = true;
            tv_guanzhu.setText("已关注");
            tv_guanzhu.setBackgroundResource(R.drawable.btn_common_bg2);
            tv_guanzhu.setTextColor(Color.parseColor("#ffffff"));
        } else {
            isAttendtion = false;
            tv_guanzhu.setText("+ 关注");
            tv_guanzhu.setBackgroundResource(R.drawable.attendtion_bg);
            tv_guanzhu.setTextColor(Color.parseColor("#555555"));
        }
        tv_guanzhu.setPadding(MyUtil.dip2px(this, 15), MyUtil.dip2px(this, 6), MyUtil.dip2px(this, 15), MyUtil.dip2px(this, 6));
    }

    private int pressAttendtionFlag = 0;

    @Override
    public void insertShopCartSuccess(String success) {
        dismissLoadingDialog();
        try {
            CommonDialog.show(this, getResString(R.string.insertcart_success_title),
                    getResString(R.string.insertcart_success),
                    getResString(R.string.yes),
                    getResString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE: // 取消
                                    dialog.dismiss();
                                    break;
                                case DialogInterface.BUTTON_POSITIVE: // 确定
                                    startActivity(ShopCartActivity.class);
                                    dialog.dismiss();
                                    break;
                                case DialogInterface.BUTTON_NEUTRAL:
                                    break;
                            }

                        }
                    });

        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    @Override
    public void MenuinsertShopCartSuccess(String success) {
        dismissLoadingDialog();
        try {
            CommonDialog.show(this, "添加成功",
                    "添加成功,是否前往购物车查看",
                    "是",
                    "否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE: // 取消
                                    dialog.dismiss();
                                    break;
                                case DialogInterface.BUTTON_POSITIVE: // 确定
                                    startActivity(ShopCartActivity.class);
                                    dialog.dismiss();
                                    break;
                                case DialogInterface.BUTTON_NEUTRAL:
                                    break;
                            }

                        }
                    });

        } catch (Exception e) {
            LogUtils.e(e.toString());
        }

    }


    @Override
    public void confirmOrderSuccess(ConfirmOrderResponse confirmOrderResponse) {
        dismissLoadingDialog();
        if (price_type==1) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_order_info_bean", confirmOrderResponse);
        startActivity(ConfirmOrderActivity.class, bundle);
        }else {
            num = StringUtils.toInt(tv_goods_num.getText().toString().trim());
            menuDialog.createGoodsBottomDialog(GoodDetailsActivity.this, size_list, sizeName_list, tv_goods_name.getText().toString(), dialog_picurl, num, new MenuDialog.ChooseTypeCallBack() {
                @Override
                public void onChooseType(String type, String name, String num, String price) {
                    if (type.equals("cart")) { // 加入购物车
                        // Cart options are sent as a JSON string holding one object, for example
                        // [{"name":"Red","title":"规格"}] when the chosen spec is "Red".
                        JsonArray jsonArray=new JsonArray();
                        JsonObject jsonObject=new JsonObject();
                        jsonObject.addProperty("name",name);
                        jsonObject.addProperty("title","规格");
                        jsonArray.add(jsonObject);
                        CartOrderRequest cartOrderRequest = new CartOrderRequest();
                        cartOrderRequest.setMember_id(SPUtils.getInstance().getString("member_id"));
                        cartOrderRequest.setType("cart");
                        cartOrderRequest.setGoods_id(goodsID+"");
                        cartOrderRequest.setPrice(price);
                        cartOrderRequest.setNum(num);
                        cartOrderRequest.setOptions(jsonArray.toString());
                        mPresenter.MenuinsertShopCart(cartOrderRequest);

                        }else {
                        // Order path rebuilds the one-item parallel lists with the price and
                        // quantity chosen in the dialog; the loading dialog is shown only on this
                        // path.
                        List<Integer> goodIds = new ArrayList<>();
                        List<String> prices = new ArrayList<>();
                        List<Integer> nums = new ArrayList<>();
                        goodIds.add(goodsID);
                        prices.add(price);
                        nums.add(StringUtils.toInt(num));
                        showLoadingDialog();
                        ConfirmOrderRequest orderRequest = new ConfirmOrderRequest();
                        // Order options are a JSON array wrapping one inner array per product, for
                        // example [[{"name":"Red","title":"规格"}]], unlike the flat array sent for
                        // the cart.
                        JsonArray jsonArray = new JsonArray();
                        JsonArray jsonArray2 = new JsonArray();
                        JsonObject object = new JsonObject();
                        object.addProperty("name",name);
                        object.addProperty("title","规格");
                        jsonArray2.add(object);
                        jsonArray.add(jsonArray2);
                        orderRequest.setOptions(jsonArray);
                        orderRequest.setType("order");
                        orderRequest.setMember_id(SPUtils.getInstance().getString("member_id"));
                        orderRequest.setShop_id(shopId + "");
                        orderRequest.setGoods_id(goodIds);
                        orderRequest.setPrice(prices);
                        orderRequest.setNum(nums);
                        mPresenter.menuConfirmOrder(orderRequest);

                        }
                }
            });
        }
    }

    @Override
    public void confirmOrderFailed(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
    }

    @Override
    public void MenuconfirmOrderSuccess(ConfirmOrderResponse response) {
        dismissLoadingDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_order_info_bean", response);
        startActivity(ConfirmOrderActivity.class, bundle);
    }

    @Override
    public void MenuconfirmOrderNewSuccess(ConfirmOrderNewResponse response) {
        dismissLoadingDialog();
     Bundle bundle = new Bundle();
        bundle.putSerializable("key_order_info_bean", response);
        startActivity(ConfirmOrderNewActivity.class, bundle);
    }

    @Override
    public void attentionSuccess(String success) {
        dismissLoadingDialog();
        ToastUtil.showToast(success);
        isAttendtion = !isAttendtion;
        fillAttention();
    }

    @Override
    public void attentionFailed(String failed) {
        dismissLoadingDialog();
        ToastUtil.showToast(failed);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (sizeName_list != null) {
            sizeName_list.clear();
        }
        if (size_list != null) {
            size_list.clear();
        }
        if (imagePicList != null) {
            imagePicList.clear();
        }
    }
}

/*
 * Shows the goods of one classify id passed in the launch Intent: a grid of top sub-entries and a
 * paged goods list. The list can be narrowed by new or second-hand type, brand, price order,
 * province and city, and by the power, service and express choices from the filter screen. Each
 * filter is held in a String field. Each filter change sets mPageIndex back to 1 and calls
 * getGoodsList, which builds a GoodsListRequest from every field and passes it to the presenter
 * injected through initInjector. The presenter answers through the GoodsClassifyView callbacks,
 * and getGoodsListSuccess replaces or appends rows depending on whether the page index is still 1.
 */
package com.telverio.yueh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telverio.yueh.Constant;
import com.telverio.yueh.R;
import com.telverio.yueh.adapter.GoodsListAdapter;
import com.telverio.yueh.adapter.GoodsTopClassifyAdapter;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.bean.GoodsListRequest;
import com.telverio.yueh.bean.SrceenResultBean;
import com.telverio.yueh.dialog.AdderssDialog;
import com.telverio.yueh.dragger.componet.DaggerGoodsClassifyComponent;
import com.telverio.yueh.dragger.module.GoodsClassifyModule;
import com.telverio.yueh.dragger.present.GoodsClassifyPresent;
import com.telverio.yueh.dragger.view.GoodsClassifyView;
import com.telverio.yueh.response.GoodsListResponse;
import com.telverio.yueh.response.GoodsTopClassifyResponse;
import com.telverio.yueh.response.ProAddressResponse;
import com.telverio.yueh.util.ListUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class GoodsClassifysActivity extends BaseActivity<GoodsClassifyPresent>
implements View.OnClickListener,GoodsClassifyView{

    private GoodsListAdapter goodsListAdapter;

    /**
     * Request codes for onActivityResult: the first marks a return from BrandActivity carrying a
     * brand_id extra, the second a return from GoodsFilterActivity carrying a SrceenResultBean.
     */
    public static final int ACTIVITY_FOR_RESULT_CLASSIFY = 1001;
    public static final int ACTIVITY_FOR_RESULT_SCREEN = 1002;

    @Override
    public int getContentViewId() {
        return R.layout.activity_goodclassify;
    }

    private GoodsTopClassifyAdapter goodsTopClassifyAdapter;
    private RecyclerView goodClassiftyRecycleview;
    private TextView actClassifyTvClassifyName;
    private TextView layoutGoodsCalssifyHeadTvSecondHand;
    private TextView layoutGoodsCalssifyHeadTvNew;
    private LinearLayout layoutGoodsCalssifyHeadLlDefault;
    private TextView layoutGoodsCalssifyHeadTvDefault;
    private LinearLayout layoutGoodsCalssifyHeadLlCity;
    private TextView layoutGoodsCalssifyHeadTvCity;
    private LinearLayout layoutGoodsCalssifyHeadLlPrice;
    private ImageView layoutGoodsCalssifyHeadIvPrice;
    private TextView layoutGoodsCalssifyHeadTvPrice;
    private LinearLayout layoutGoodsCalssifyHeadLlScreen;
    private TextView layoutGoodsCalssifyHeadTvScreen;
    private ImageView actClassifyIvBack;
    private RelativeLayout mActClassifyRlQuery;
    private String KEY_CLASSIFY_NAME;
    private int mClassifyID;
    /**
     * Stays -1 only when the Intent has no extras at all; either way, any value other than 373
     * starts the screen on second-hand goods.
     */
    private int mShowType = -1;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerview;
    /**
     * The next page to request, starting at 1. It rises only after a full page arrives, and
     * isrefresh treats a value of 1 as a first-page load that replaces the list.
     */
    private int mPageIndex  = 1;
    /**
     * An empty string means no filter for that field. Every one of these is sent with each
     * request, so clearing a filter means setting it back to empty, as the default tab does.
     */
    private String mPrice = "";
    String goodsType = "";
    private String power = "";
    private String serviceId = "";
    private String expressType = "";
    private String brandId = "";
    private String original = "";
    private String proId = "";
    private String cityId = "";
    private String areaId = "";
    /**
     * Index order matches the pos argument of change: 0 default, 1 city, 2 price, 3 screen.
     */
    private TextView[] tv_screen_array;

    @Override
    protected void findView() {
        actClassifyTvClassifyName = findViewById(R.id.act_classify_tv_classify_name);
        layoutGoodsCalssifyHeadTvSecondHand = findViewById(R.id.layout_goods_calssify_head_tv_second_hand);
        layoutGoodsCalssifyHeadTvNew = findViewById(R.id.layout_goods_calssify_head_tv_new);
        layoutGoodsCalssifyHeadLlDefault = findViewById(R.id.layout_goods_calssify_head_ll_default);
        layoutGoodsCalssifyHeadTvDefault = findViewById(R.id.layout_goods_calssify_head_tv_default);
        layoutGoodsCalssifyHeadLlCity = findViewById(R.id.layout_goods_calssify_head_ll_city);
        layoutGoodsCalssifyHeadTvCity = findViewById(R.id.layout_goods_calssify_head_tv_city);
        layoutGoodsCalssifyHeadLlPrice = findViewById(R.id.layout_goods_calssify_head_ll_price);
        layoutGoodsCalssifyHeadTvPrice = findViewById(R.id.layout_goods_calssify_head_tv_price);
        layoutGoodsCalssifyHeadIvPrice = findViewById(R.id.layout_goods_calssify_head_iv_price);
        layoutGoodsCalssifyHeadLlScreen = findViewById(R.id.layout_goods_calssify_head_ll_screen);
        layoutGoodsCalssifyHeadTvScreen = findViewById(R.id.layout_goods_calssify_head_tv_screen);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerview = findViewById(R.id.recyclerview);
        goodClassiftyRecycleview = findViewById(R.id.good_classifty_recycleview);
        actClassifyIvBack = findViewById(R.id.act_classify_iv_back);
        mActClassifyRlQuery = findViewById(R.id.act_classify_rl_query);
        mActClassifyRlQuery.setOnClickListener(this);
        actClassifyIvBack.setOnClickListener(this);
        layoutGoodsCalssifyHeadTvSecondHand.setOnClickListener(this);
        layoutGoodsCalssifyHeadTvNew.setOnClickListener(this);
        layoutGoodsCalssifyHeadLlDefault.setOnClickListener(this);
        layoutGoodsCalssifyHeadLlCity.setOnClickListener(this);
        layoutGoodsCalssifyHeadLlPrice.setOnClickListener(this);
        layoutGoodsCalssifyHeadLlScreen.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // With no extras, mClassifyID stays 0, the title is null and mShowType stays -1. With
        // extras but no show_type, getInt gives 0. Both cases take the second-hand branch below.
        if(getIntent().getExtras() != null){
            Bundle bundle = getIntent().getExtras();
            mClassifyID = bundle.getInt("CLASSIFTYID");
            KEY_CLASSIFY_NAME = bundle.getString("CLASSIFTYNAME");
            mShowType = bundle.getInt("show_type");
        }

        actClassifyTvClassifyName.setText(KEY_CLASSIFY_NAME);

        getGoodsTopClassify();

        tv_screen_array = new TextView[]{layoutGoodsCalssifyHeadTvDefault,
                layoutGoodsCalssifyHeadTvCity,
                layoutGoodsCalssifyHeadTvPrice,
                layoutGoodsCalssifyHeadTvScreen};


        // Only show_type 373 starts on new goods (goodsType "0"); every other value starts on
        // second-hand (goodsType "1"). Both branches highlight the default sort tab and load page
        // 1.
        if(mShowType == 373){//新品
            layoutGoodsCalssifyHeadTvSecondHand.setTextColor(getResColor(R.color.black));
            layoutGoodsCalssifyHeadTvNew.setTextColor(getResColor(R.color.main_color));
            layoutGoodsCalssifyHeadTvDefault.setTextColor(getResColor(R.color.main_color));
            goodsType = "0";
            getGoodsList();

        }else{//二手
            layoutGoodsCalssifyHeadTvSecondHand.setTextColor(getResColor(R.color.main_color));
            layoutGoodsCalssifyHeadTvNew.setTextColor(getResColor(R.color.black));
            layoutGoodsCalssifyHeadTvDefault.setTextColor(getResColor(R.color.main_color));
            goodsType = "1";
            getGoodsList();
        }

        refreshLayout.setOnRefreshLoadMoreListener(getRefreshListener());

        // Makes sure load-more is enabled when the screen first opens.
        resetRefresh();

    }

    protected OnRefreshLoadMoreListener getRefreshListener(){
        return new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mPageIndex only passes 1 after a full page has arrived, so at page 1, or when
                // offline, the loading footer is just closed and no request is sent.
                if (mPageIndex > 1){
                    if (NetworkUtils.isConnected()) {
                        getGoodsList();
                    } else
                        refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 and reloads both the grid and the list,
                // keeping every current filter.
                resetRefresh();
                getGoodsTopClassify();
                getGoodsList();
            }
        };
    }

    private void getGoodsTopClassify() {
        // The grid request goes out first, and the adapter is then rebuilt. Each call, including
        // every pull-to-refresh, therefore installs a new adapter and click listener, whose data
        // arrives later in getGoodsTopClassifySuccess.
        mPresenter.getGoodsTopClassify(mClassifyID + "");

        setRecycleView(goodClassiftyRecycleview,4);

        goodsTopClassifyAdapter = new GoodsTopClassifyAdapter(this);

        goodClassiftyRecycleview.setAdapter(goodsTopClassifyAdapter);

        goodsTopClassifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                GoodsTopClassifyResponse.ListBean mData = (GoodsTopClassifyResponse.ListBean) adapter.getItem(position);
                if(mData != null){

                    // Position 7 whose name contains 更多 opens BrandActivity, and its brand pick
                    // returns through ACTIVITY_FOR_RESULT_CLASSIFY. Any other entry filters the
                    // list by its brand id at once and un-highlights the default tab.
                    if(position == 7 && mData.getName().contains("更多")){
                        Bundle bundle = new Bundle();
                        bundle.putInt("CLASSIFTYID",mClassifyID);
                        startActivityBundleForResult(BrandActivity.class,bundle,ACTIVITY_FOR_RESULT_CLASSIFY);
                    }else{
                        layoutGoodsCalssifyHeadTvDefault.setTextColor(getResColor(R.color.black));
                        brandId = "" + mData.getBrand_id();
                        mPageIndex = 1;
                        getGoodsList();
                    }
                    goodsTopClassifyAdapter.setPosition(position);
                    // The tapped position is remembered, the 更多 entry included, so the default tab
                    // and the brand result can pass it to select later.
                    currentPosition = position;
                    goodsTopClassifyAdapter.notifyDataSetChanged();


                }
            }
        });
    }

    private void getGoodsList() {

        // All filter fields go into every request, so the request always reflects the full current
        // state; p is the page number as a String.
        GoodsListRequest request = new GoodsListRequest();
        request.setClassify_id(mClassifyID + "");
        request.setP(mPageIndex + "");
        request.setBrand_id(brandId);
        request.setGoods_type(goodsType);//新品|二手
        request.setOriginal(original);//原装定制
        request.setPrice(mPrice);
        request.setPro(proId);
        request.setCity(cityId);
        request.setArea(areaId);
        request.setPower(power);
        request.setService_id(serviceId);
        request.setExpress_type(expressType);
        request.setMember_id(SPUtils.getInstance().getString("member_id"));

        mPresenter.getGoodsList(request);


        // On page 1 the list adapter and its click handler are replaced after the request is sent.
        // Later pages keep the adapter so getGoodsListSuccess can append to it.
        if (isrefresh()) {
        setRecycleView(recyclerview,1);

        goodsListAdapter = new GoodsListAdapter(this);

        recyclerview.setAdapter(goodsListAdapter);

        goodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsListResponse.GoodsBean mData = (GoodsListResponse.GoodsBean) adapter.getItem(position);

                if(mData != null){
                    Bundle bundle = new Bundle();
                    // The tapped row opens GoodDetailsActivity with its goods id under GOODID.
                    bundle.putInt("GOODID",mData.getGoods_id());
                    startActivity(GoodDetailsActivity.class,bundle);
                }

            }
        });
        }

    }

    @Override
    public void initInjector() {
       // Builds the component from the app component and a module that receives this activity as
       // its GoodsClassifyView, then injects the presenter into this activity.
       DaggerGoodsClassifyComponent.builder()
               .appComponent(getAppComponent())
               .goodsClassifyModule(new GoodsClassifyModule(this))
               .build().inject(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.act_classify_iv_back:
                finish();
                break;
            case R.id.act_classify_rl_query:
                startActivity(SearchActity.class);
                break;
            // Switching between second-hand and new restarts at page 1 and keeps every other
            // filter, brand included; only the default tab loses its highlight.
            case R.id.layout_goods_calssify_head_tv_second_hand:
                mPageIndex = 1;
                layoutGoodsCalssifyHeadTvSecondHand.setTextColor(getResources().getColor(R.color.main_color));
                layoutGoodsCalssifyHeadTvNew.setTextColor(getResources().getColor(R.color.black));
                goodsType = "1";
                getGoodsList();
                layoutGoodsCalssifyHeadTvDefault.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.layout_goods_calssify_head_tv_new:
                mPageIndex = 1;
                layoutGoodsCalssifyHeadTvNew.setTextColor(getResources().getColor(R.color.main_color));
                layoutGoodsCalssifyHeadTvSecondHand.setTextColor(getResources().getColor(R.color.black));
                goodsType = "0";
                getGoodsList();
                layoutGoodsCalssifyHeadTvDefault.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.layout_goods_calssify_head_ll_default:
                // The default tab clears every filter except goodsType and re-selects the last
                // tapped grid position. change(0) then darkens both type tabs and reloads.
                mPageIndex = 1;
                mPrice = "";
                power = "";
                serviceId = "";
                expressType = "";
                brandId = "";
                original = "";
                proId = "";
                cityId = "";
                areaId = "";
                layoutGoodsCalssifyHeadTvDefault.setTextColor(getResColor(R.color.main_color));
                goodsTopClassifyAdapter.select(currentPosition);
                change(0);

                break;
            case R.id.layout_goods_calssify_head_ll_city:
                // The city tab does not reload the list. change(1) asks for provinces, which leads
                // through getProSuccess and getCitySuccess to the address dialog, and the list
                // reloads only when the dialog is confirmed.
                mPageIndex = 1;
                change(1);
                break;

            case R.id.layout_goods_calssify_head_ll_screen:
                // change(3) only highlights the tab and sends nothing; the list reloads in
                // onActivityResult once GoodsFilterActivity returns data.
                mPageIndex = 1;
                change(3);
                Bundle bundle = new Bundle();
                bundle.putInt("CLASSIFTYID",mClassifyID);
                startActivityBundleForResult(GoodsFilterActivity.class,bundle,ACTIVITY_FOR_RESULT_SCREEN);
                break;
            case R.id.layout_goods_calssify_head_ll_price:

                // count makes the first tap start from desc, which the toggle below flips to asc.
                // Taps then give asc, desc, asc and so on. After the default tab empties mPrice,
                // the next tap gives asc, since empty is not "asc".
                if(count==0) {
                    mPrice = "desc";
                    count++;
                }
                if ("asc".equals(mPrice)) {
                    mPrice = "desc";
                    layoutGoodsCalssifyHeadIvPrice.setImageResource(R.mipmap.icon_goods_classify_jg_desc);
                } else  {
                    mPrice = "asc";
                    layoutGoodsCalssifyHeadIvPrice.setImageResource(R.mipmap.icon_goods_classify_jg_asc);
                }
                mPageIndex = 1;
                change(2);


                break;
        }

    }

    /**
     * count becomes 1 on the first price tap and is never reset; currentPosition stays -1 until a
     * grid entry is tapped.
     */
    private int count = 0;
    private int currentPosition = -1;
    /**
     * Darkens all four sort tabs, then acts on pos: 0 also darkens both type tabs and reloads, 1
     * fetches provinces, 3 does nothing more, and any other value (2 for price) reloads. Finally
     * it highlights tv_screen_array[pos]. A pos outside 0..3 reloads, then fails at the highlight
     * step, and the exception is only logged.
     */
    void change(int pos){

        try {
            for (TextView item : tv_screen_array) {
                item.setTextColor(getResources().getColor(R.color.black));
            }
            if (pos == 0) {
                layoutGoodsCalssifyHeadTvNew.setTextColor(getResources().getColor(R.color.black));
                layoutGoodsCalssifyHeadTvSecondHand.setTextColor(getResources().getColor(R.color.black));
            }
            if (pos == 1)
                mPresenter.getPro();
            else if(pos==3){
            }else{
                getGoodsList();
            }
            tv_screen_array[pos].setTextColor(getResColor(R.color.main_color));
        }catch (Exception e){
            LogUtils.e(e.toString());
        }
    }

    @Override
    public void getGoodsListSuccess(GoodsListResponse result) {

        // Closes the spinner first, so it stops even when result is null.
        finishRefresh();

        if(result != null){
             List<GoodsListResponse.GoodsBean> mList = result.getGoods();
             // An empty first page clears the list and shows the empty view; an empty later page
             // only turns load-more off.
             if(mList.size() > 0){
                 if (isrefresh())
                     goodsListAdapter.setNewData(mList);
                 else
                     goodsListAdapter.addData(mList);


                 // A page shorter than Constant.PAGESIZE is the last one: load-more turns off and
                 // mPageIndex stays where it is. A full page advances the index, for example from
                 // 1 to 2, so the next onLoadMore asks for p=2.
                 if(result.getGoods().size() < Constant.PAGESIZE)
                     refreshLayout.setEnableLoadMore(false);
                 else {
                     refreshLayout.setEnableLoadMore(true);
                     mPageIndex++;
                 }
             }else if (isrefresh()){
                 showListEmpty();
             }else{
                 refreshLayout.setEnableLoadMore(false);
             }
        }
    }

    private void resetRefresh() {
        mPageIndex = 1;
        refreshLayout.setEnableLoadMore(true);
    }

    /**
     * 结束刷新状态
     */
    private void finishRefresh() {
        // A pull-to-refresh shows the Refreshing state; any other state is closed as a load-more.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * True while the request in flight is for the first page, which decides between replacing and
     * appending rows.
     */
    public boolean isrefresh() {
        return mPageIndex == 1;
    }

    @Override
    public void getGoodsTopClassifySuccess(GoodsTopClassifyResponse result) {
        if(result != null){
            List<GoodsTopClassifyResponse.ListBean> list = result.getList();
            // An empty grid list leaves the grid's current data in place.
            if(list.size() > 0){

                goodsTopClassifyAdapter.setNewData(list);
            }
        }
    }

    /**
     * Provinces are kept so showDialog can hand them to the dialog on the first load; cities are
     * replaced on every city response.
     */
    private List<ProAddressResponse> mProList ,mCityList;

    @Override
    public void getProSuccess(List<ProAddressResponse> list) {
        try {
            this.mProList= list;
            if (!ListUtils.isEmpty(list)) {
                // Cities for the first province are fetched at once with true, so the dialog opens
                // with provinces and that province's cities; an empty province list opens nothing.
                mPresenter.getCity(list.get(0).getId() + "", true);
            }
        }catch (Exception e){
            LogUtils.e(e.toString());
        }

    }

    @Override
    public void getCitySuccess(List<ProAddressResponse> list,boolean is) {
        // The flag is true on the first load after getProSuccess and false after a province pick
        // inside the dialog.
        this.mCityList = list;
        showDialog(is);
    }

    private AdderssDialog adderssDialog;
    /**
     * The dialog is created once and reused. Province data is set only when ispro is true, city
     * data on every call, and the listener is set again each time.
     */
    private void showDialog(boolean ispro) {
        if (adderssDialog == null)
            adderssDialog = new AdderssDialog(this);
        adderssDialog.show();
        if (ispro)
            adderssDialog.setProData(mProList);
        adderssDialog.setCityData(mCityList);

        adderssDialog.setOnClickLinsenter(new AdderssDialog.OnClickLinsenter() {
            @Override
            public void proSeclct(String proId) {
                // Asks for the picked province's cities with false, so that reply sets only city
                // data and leaves the dialog's province list as it was.
                mPresenter.getCity(proId, false);
            }

            @Override
            public void cofirm(String proId, String cityId, String areaId) {

                // Only province and city become filters; the third argument is AdderssDialog's
                // "province-city" label, not an area id, so it is not stored.
                GoodsClassifysActivity.this.proId = proId + "";
                GoodsClassifysActivity.this.cityId = cityId + "";
                // A confirmed address restarts at page 1 and reloads with the other filters kept.
                mPageIndex = 1;
                getGoodsList();
            }
        });


    }

    public void showListEmpty() {
        // Clears the backing list in place, attaches the empty view and redraws, so stale rows
        // from an earlier filter disappear.
        goodsListAdapter.getData().clear();
        View v = showEmptyView();
        goodsListAdapter.setEmptyView(v);
        goodsListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            LogUtils.e(requestCode + "");
            // Results with no data Intent are ignored, and resultCode is never checked.
            if(data != null){
                switch (requestCode) {
                    case ACTIVITY_FOR_RESULT_CLASSIFY:
                        brandId = data.getStringExtra("brand_id");
                        mPageIndex = 1;
                        getGoodsList();
                        // Re-selects currentPosition, which holds the 更多 entry that launched
                        // BrandActivity, and un-highlights the default tab.
                        goodsTopClassifyAdapter.select(currentPosition);
                        layoutGoodsCalssifyHeadTvDefault.setTextColor(getResColor(R.color.black));
                        break;
                    case ACTIVITY_FOR_RESULT_SCREEN://筛选
                        SrceenResultBean srceenResultBean = (SrceenResultBean) data.getSerializableExtra("SrceenResultBean");
                        // Without a bean the three filter ids keep their old values, but page 1 is
                        // still reloaded.
                        if(srceenResultBean != null){
                            power = srceenResultBean.getPowerId();//功率ID
                            serviceId = srceenResultBean.getServiceId();//服务ID
                            expressType = srceenResultBean.getExpressId();//快递类型ID
                        }
                        mPageIndex = 1;
                        getGoodsList();
                        break;
                }
            }
        }catch (Exception e){
            // Any failure in handling a result is only logged, by its message.
            LogUtils.e(e.getMessage());
        }


    }
}

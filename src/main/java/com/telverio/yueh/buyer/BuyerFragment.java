/*
 * Shows one category's purchase requests as a paged list with pull-to-refresh and load-more.
 * initView reads the category id, asks the presenter for the first page, and wires up the
 * RecyclerView, the adapter and the refresh listener. The presenter answers through
 * getBuyInfoList(BuyInfoListResponse). mPageIndex is the shared paging state: at 1 a response
 * replaces the list, and at higher values it appends. It only advances when a full page arrives.
 * An event carrying a new category restarts paging, and row taps either open a call dialog or a
 * web detail page.
 */
package com.telverio.yueh.buyer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telverio.yueh.Constant;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.WebViewActivity;
import com.telverio.yueh.adapter.BuyerInfoAdapter;
import com.telverio.yueh.base.BaseFragment;
import com.telverio.yueh.dialog.IphoneDiaolog;
import com.telverio.yueh.dragger.componet.DaggerBuyerComponent;
import com.telverio.yueh.dragger.module.BuyerModule;
import com.telverio.yueh.dragger.present.BuyerPresent;
import com.telverio.yueh.dragger.view.BuyerView;
import com.telverio.yueh.response.BuyInfoListResponse;
import com.telverio.yueh.response.BuyInfoTopResponse;
import com.telverio.yueh.util.MyUtil;
import com.telverio.yueh.util.StringUtils;
import com.telverio.yueh.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class BuyerFragment extends BaseFragment<BuyerPresent> implements BuyerView {

    private BuyerInfoAdapter buyerInfoAdapter;
    private String classify_id;
    /**
     * The next page to request. A value of 1 marks a fresh load that replaces the data, and it
     * rises by one only after a full page arrives, so load-more stays idle until then.
     */
    protected int mPageIndex = 1;
    /**
     * Created on the first call-button tap and reused afterwards; its listener is replaced on each
     * tap.
     */
    private IphoneDiaolog iphoneDiaolog;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_buyer;
    }

    @Override
    protected void findView(View mRootView) {
        mRefreshLayout = mRootView.findViewById(R.id.refreshLayout);
        mRecyclerview = mRootView.findViewById(R.id.recyclerview);
    }

    @Override
    protected void iniData() {
    }

    @Override
    public void initView() {
        // The category id sent with every list request until a category event replaces it.
        classify_id = getArguments().getString("categoryid");
        getBuyInfoList();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        buyerInfoAdapter = new BuyerInfoAdapter(getActivity());
        mRecyclerview.setAdapter(buyerInfoAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(getRefreshListener());
        // Sets paging back to page 1 and turns load-more on, so the first response replaces the
        // list rather than appending.
        resetRefresh();
        buyerInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Declared final so the dialog listener below can still read this row when the
                // user confirms later.
                final BuyInfoListResponse.GoodsBean item = (BuyInfoListResponse.GoodsBean) adapter.getItem(position);
                if (item!=null){
                    if (view.getId()==R.id.item_my_release_tv_call){
                        if (iphoneDiaolog == null) {
                            iphoneDiaolog = new IphoneDiaolog(getActivity());
                        }
                        iphoneDiaolog.show();
                        iphoneDiaolog.setTv1("拨打电话");
                        // The listener is set again on every tap, so onclick1 dials the row tapped
                        // most recently. If that row has no mobile number, only a toast is shown.
                        iphoneDiaolog.setOnDeleteLisenter(new IphoneDiaolog.OnDeleteLisenter() {

                            @Override
                            public void onclick1() {
                                if (!StringUtils.isEmpty(item.getRecipients_mobile())) {
                                    MyUtil.cellPhone(getActivity(), item.getRecipients_mobile());
                                } else {
                                    ToastUtil.showToast("该用户没有绑定手机号");
                                }
                            }

                            @Override
                            public void onclick2() {
                            }
                        });
                    }else if (view.getId()==R.id.item_my_release_ll_buy){
                        Bundle bundle=new Bundle();
                        bundle.putString("webtitle","求购详情");
                        // The row's goods id goes into the page query, so the web screen opens
                        // this request's details.
                        bundle.putString("weburl", "http://app.example/h5/html/purchaseDetails.html?gid="+item.getGoods_id());
                        startActivity(WebViewActivity.class,bundle);
                    }
                }

            }
        });
    }



    private void getBuyInfoList() {
        mPresenter.getBuyInfoList(classify_id, mPageIndex);
    }

    @Override
    protected void initInjector() {
        DaggerBuyerComponent.builder()
                .appComponent(getAppComponent())
                .buyerModule(new BuyerModule(this))
                .build()
                .inject(this);
    }


    @Subscribe
    public void getBuyTopData(BuyInfoTopResponse buyInfoTopResponse){
        if (buyInfoTopResponse!=null){
            LogUtils.e("-------------getBuyTopData-----------------");
            mPageIndex=1;
            buyerInfoAdapter.notifyDataSetChanged();
            classify_id=buyInfoTopResponse.getClassify_id();
            mPresenter.getBuyInfoList(classify_id, mPageIndex);
        }
    }

    protected OnRefreshLoadMoreListener getRefreshListener() {
        return new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // An index above 1 means an earlier full page arrived. Otherwise, or when offline,
                // the spinner stops at once and no request is sent.
                if (mPageIndex > 1) {
                    if (NetworkUtils.isConnected()) {
                        getBuyInfoList();
                    } else {
                        refreshlayout.finishLoadMore();
                    }
                } else {
                    refreshlayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before fetching so the reply counts as page 1 and replaces the list.
                resetRefresh();
                getBuyInfoList();
            }
        };
    }

    @Override
    public void getBuyInfoList(BuyInfoListResponse buyInfoListResponse) {
        // Stops whichever spinner started the request before any data is handled, even when the
        // response is null.
        finishRefresh();
        if (buyInfoListResponse != null) {
            List<BuyInfoListResponse.GoodsBean> goods = buyInfoListResponse.getGoods();
            if (goods.size() > 0) {
                // With mPageIndex at 1 the rows replace the list. After a full first page the
                // index is 2, so the next reply appends.
                if (isrefresh()) {
                    buyerInfoAdapter.setNewData(goods);
                } else {
                    buyerInfoAdapter.addData(goods);
                }
                // A short page is taken as the last one: load-more is switched off and the index
                // stays put. A full page keeps load-more on and moves the index forward; for
                // example, a full page 2 leaves mPageIndex at 3.
                if (buyInfoListResponse.getGoods().size() < Constant.PAGESIZE){
                    mRefreshLayout.setEnableLoadMore(false);
                }else {
                    mRefreshLayout.setEnableLoadMore(true);
                    mPageIndex++;
                }
            }else {
                // An empty first page clears the whole list; an empty later page only ends paging.
                if (isrefresh()) {
                    showListEmpty();
                } else {
                    mRefreshLayout.setEnableLoadMore(false);
                }
            }
        }
    }
    private void resetRefresh(){
        mPageIndex = 1;
        mRefreshLayout.setEnableLoadMore(true);
    }

    private void finishRefresh(){
        // The layout state shows which gesture started the request, so only the matching finish
        // call is made.
        if (mRefreshLayout.getState()== RefreshState.Refreshing){
            mRefreshLayout.finishRefresh();
        }else {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 是否是刷新操作
     */
    public boolean isrefresh() {
        // True before the first full page arrives, and again after any reset.
        return mPageIndex == 1;
    }

    public void showListEmpty() {
        // Clears the adapter's backing list in place, then installs the empty view and redraws.
        buyerInfoAdapter.getData().clear();
        View orderEmptyView = showOrderEmptyView();
        buyerInfoAdapter.setEmptyView(orderEmptyView);
        buyerInfoAdapter.notifyDataSetChanged();
    }


    @Override
    public void getBuyInfoTopSuccess(List<BuyInfoTopResponse> buyInfoTopResponses) {

    }
}

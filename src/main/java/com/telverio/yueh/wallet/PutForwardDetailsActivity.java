/*
 * Shows the user's withdrawal records page by page in a pull-to-refresh list, and opens a web page
 * with the details of a record when it is tapped. Requests go through the injected
 * WalletPutWardDetailsPresent with the page number held in mPageIndex. getPutForwardListSuccess
 * replaces the adapter data or appends to it, depending on whether that number is still 1. A full
 * page advances mPageIndex and keeps load-more on, while a short page turns it off; pull-down
 * resets paging to page 1 and reloads.
 */
package com.telverio.yueh.wallet;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telverio.yueh.Constant;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.WebViewActivity;
import com.telverio.yueh.adapter.PutForwardDetailsAdapter;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.dragger.componet.DaggerPutWardDetailsComponent;
import com.telverio.yueh.dragger.module.PutWardDetilsModule;
import com.telverio.yueh.dragger.present.WalletPutWardDetailsPresent;
import com.telverio.yueh.dragger.view.PutWallPutwardDetailsView;
import com.telverio.yueh.response.PutForwardResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 提现明细
 * */
public class PutForwardDetailsActivity extends BaseActivity<WalletPutWardDetailsPresent> implements PutWallPutwardDetailsView{


    private PutForwardDetailsAdapter mPutForwardDetailsAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;
    /**
     * The next page to request; while it is 1, a response replaces the list.
     */
    protected int mPageIndex = 1;
    @Override
    protected void findView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerview = findViewById(R.id.recyclerview);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_put_forward_details;
    }

    @Override
    public void initView() {
        setTitleText("提现明细");
        // The first page is requested only here, once per creation; unlike the bank card list,
        // coming back to this screen does not reload it.
        getPutForwardList();
        setRecycleView(mRecyclerview,1);
        mPutForwardDetailsAdapter=new PutForwardDetailsAdapter(this);
        mRecyclerview.setAdapter(mPutForwardDetailsAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(getRefreshListener());
        resetRefresh();
        mPutForwardDetailsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check skips taps on positions without data; the record's order code is
                // added as the order query parameter of the detail page address.
                PutForwardResponse.FrinanceBean item = (PutForwardResponse.FrinanceBean) adapter.getItem(position);
                if (item != null) {
                    Bundle bundle=new Bundle();
                    bundle.putString("webtitle","提现详情");
                    bundle.putString("weburl","http://app.example/h5/html/txxq.html?order="+item.getOrder_code());
                    startActivity(WebViewActivity.class,bundle);
                }
            }
        });

    }

    private void getPutForwardList() {
        mPresenter.getPutForwardList(mPageIndex);
    }

    @Override
    public void initInjector() {
        DaggerPutWardDetailsComponent.builder()
                .appComponent(getAppComponent())
                .putWardDetilsModule(new PutWardDetilsModule(this))
                .build()
                .inject(this);
    }
    /**
     * Restarts paging at 1 and turns load-more back on in case an earlier short page switched it
     * off.
     */
    private void resetRefresh() {
        mPageIndex = 1;
        mRefreshLayout.setEnableLoadMore(true);
    }
    protected OnRefreshLoadMoreListener getRefreshListener() {
        return new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests a page only after a full page has moved mPageIndex past 1 and
                // the device is online; otherwise it just ends the footer animation.
                if (mPageIndex > 1) {
                    if (NetworkUtils.isConnected()) {
                        getPutForwardList();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down always reloads from page 1.
                resetRefresh();
                getPutForwardList();
            }
        };
    }

    @Override
    public void getPutForwardListSuccess(PutForwardResponse beans) {
        // The indicator is stopped before the null check, so it ends even when beans is null.
        finishRefresh();
        if (beans != null) {
            List<PutForwardResponse.FrinanceBean> frinance = beans.getFrinance();
            // Example: after a pull-down mPageIndex is 1, so a non-empty list replaces the data;
            // if it holds Constant.PAGESIZE records, mPageIndex becomes 2 and the next pull-up
            // appends page 2.
            if(frinance.size()>0){
                if (isrefresh()) {
                    mPutForwardDetailsAdapter.setNewData(frinance);
                } else {
                    mPutForwardDetailsAdapter.addData(frinance);
                }
                // Fewer records than Constant.PAGESIZE marks the last page, so load-more is turned
                // off and mPageIndex is not advanced.
                if(beans.getFrinance().size()<Constant.PAGESIZE){
                    mRefreshLayout.setEnableLoadMore(false);
                }else{
                    mRefreshLayout.setEnableLoadMore(true);
                    mPageIndex++;
                }
            }else {
                // No records on the first page: clears the list and shows the empty view.
                if (isrefresh()) {
                    showListEmpty();
                }
            }

        }
    }
    /**
     * 关闭下拉刷新
     */
    private void finishRefresh() {
        // Finishes a pull-down refresh if one is running, and otherwise finishes the load-more
        // footer.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * True while the next response is for page 1 and must replace the data.
     */
    public boolean isrefresh() {
        return mPageIndex == 1;
    }

    public void showListEmpty() {
        // Empties the adapter's backing list, sets the empty view that the base activity provides
        // and redraws.
        mPutForwardDetailsAdapter.getData().clear();
        View emptyView = showEmptyView();
        mPutForwardDetailsAdapter.setEmptyView(emptyView);
        mPutForwardDetailsAdapter.notifyDataSetChanged();
    }

}

/*
 * Lists the user's published goods with pull-to-refresh and load-more, and lets each row be
 * deleted, edited, shared or opened as a web page. Paging follows the same rule as the fans list:
 * mPageIndex is 1 while page 1 is requested and rises after each full page, so a page-1 reply
 * replaces the rows and later replies append. Every loaded item is also added to responseLists
 * alongside the adapter. A delete sends the tapped position to the presenter, and
 * deleteFabuSuccess then receives a position. It removes that entry from responseLists and
 * rebuilds the adapter from what remains.
 */
package com.telverio.yueh.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telverio.yueh.Constant;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.WebViewActivity;
import com.telverio.yueh.adapter.MyPublishAdapter;
import com.telverio.yueh.base.BaseFragment;
import com.telverio.yueh.buyer.PublishEditGoodsNewActivity;
import com.telverio.yueh.dialog.CommonDialog;
import com.telverio.yueh.dragger.componet.DaggerMyPublishComponent;
import com.telverio.yueh.dragger.module.MyPublishModule;
import com.telverio.yueh.dragger.present.MyPublishPresent;
import com.telverio.yueh.dragger.view.MyPublishView;
import com.telverio.yueh.response.MyPublishResponse;
import com.telverio.yueh.util.ToastUtil;
import com.telverio.yueh.wxapi.WXShare;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentSupply extends BaseFragment<MyPublishPresent> implements MyPublishView{

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;

    private MyPublishAdapter mMyPublishAdapter;
    /**
     * Next page to request; at 1, the next reply replaces the list.
     */
    protected int mPageIndex = 1;
    /**
     * Holds a copy of every page loaded since the last refresh. Delete positions index into it, and
     * the adapter is reset from it after a delete.
     */
    private List<MyPublishResponse.ListBean> responseLists = new ArrayList<>();

    @Override
    protected void findView(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerview = view.findViewById(R.id.recyclerview);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_supply;
    }

    @Override
    protected void iniData() {

    }

    @Override
    public void initView() {
        setRecycleView(mRecyclerview,1);
        getMyRelease();
        mMyPublishAdapter = new MyPublishAdapter(getActivity());
        mRecyclerview.setAdapter(mMyPublishAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(getRefreshListener());
        resetRefresh();
        mMyPublishAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, final int position) {
                // The row's item is read once and kept final, so the dialog callback can still use
                // it after the click handler returns.
                final MyPublishResponse.ListBean response = (MyPublishResponse.ListBean) baseAdapter.getItem(position);
                if (response != null){
                    switch (view.getId()){
                        case R.id.item_my_release_tv_delete:
                            //删除货源
                            CommonDialog.show(getActivity(), "", getResString(R.string.delete), getResString(R.string.yes), getResString(R.string.no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only the two buttons are handled; closing the dialog any
                                    // other way leaves the item untouched.
                                    switch (which) {
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            dialog.dismiss();
                                            break;
                                        case DialogInterface.BUTTON_POSITIVE:
                                            // The adapter position is sent along so the success
                                            // callback can remove the matching entry from
                                            // responseLists.
                                            mPresenter.deleteGoods(response.getGoods_id()+"",position);
                                            dialog.dismiss();
                                            break;
                                    }
                                }
                            });
                            break;
                        case R.id.item_my_release_tv_edit:
                            //编辑货源
                            Bundle bundle = new Bundle();
                            // The edit screen learns which goods entry to load from its id under
                            // the key GOODID.
                            bundle.putInt("GOODID", response.getGoods_id());
                            startActivity(PublishEditGoodsNewActivity.class, bundle);
                            break;
                        case R.id.item_my_release_tv_share:
                            WXShare shareUtil = new WXShare(getActivity());
                            // The shared link joins the member id stored in SPUtils with this
                            // item's goods id. The item's title and main image path go along as
                            // the share text and picture.
                            String url = "http://shop.example/h5/html/shopDetails.html?uid=" + SPUtils.getInstance().getString("member_id") + "&gid=" + response.getGoods_id();
                            shareUtil.shareUrl(0, getActivity(), url, getString(R.string.app_name), response.getTitle(), "http://shop.example/" + response.getMaster_map());
                            break;
                        case R.id.item_my_release_ll_supply:
                            // Tapping the row opens the same detail page inside the in-app web
                            // view, with a fixed title.
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("webtitle", "发布详情");
                            bundle2.putString("weburl", "http://shop.example/h5/html/shopDetails.html?uid=" + SPUtils.getInstance().getString("member_id") + "&gid=" + response.getGoods_id());
                            startActivity(WebViewActivity.class, bundle2);
                            break;
                    }
                }
            }
        });
    }

    private void getMyRelease() {
        // The first argument is always 1 here; only the page number changes.
        mPresenter.getMyRelease(1, mPageIndex);
    }

    @Override
    protected void initInjector() {
        DaggerMyPublishComponent.builder().appComponent((getAppComponent())).myPublishModule(new MyPublishModule(this)).build().inject(this);
    }

    protected OnRefreshLoadMoreListener getRefreshListener() {
        return new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // As in the fans list, an index of 1 means no full page has arrived yet, so the
                // footer is closed without a request; it is also closed when offline.
                if (mPageIndex > 1) {
                    if (NetworkUtils.isConnected()) {
                        getMyRelease();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    refreshLayout.finishLoadMore();
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the index first makes the reply count as page 1, so both responseLists
                // and the adapter are replaced.
                resetRefresh();
                getMyRelease();
            }
        };
    }

    @Override
    public void getMyReleaseSuccess(MyPublishResponse data) {
        // Ends whichever indicator started this request, refresh or load-more.
        finishRefresh();
        List<MyPublishResponse.ListBean> list = data.getList();
        // A non-empty first page replaces responseLists; later pages are appended to it.
        if (!list.isEmpty()){
            if (responseLists != null) {
                if (isrefresh()) {
                    responseLists.clear();
                }
                responseLists.addAll(list);
            }
            //加载数据
            if (isrefresh()) {
                mMyPublishAdapter.setNewData(list);
            } else {
                mMyPublishAdapter.addData(list);
            }
            //判断是否还有下一页
            if (data.getList().size()<Constant.PAGESIZE){
                mRefreshLayout.setEnableLoadMore(false);
            }else {
                mRefreshLayout.setEnableLoadMore(true);
                mPageIndex++;
            }
        }else if (isrefresh()) {
            // An empty first page clears the list and shows the empty view.
            showListEmpty();
        }else {
            // An empty later page only stops paging; the loaded rows and responseLists keep their
            // items.
            mRefreshLayout.setEnableLoadMore(false);
        }
    }


    @Override
    public void priceModifySuccess(String s) {

    }

    @Override
    public void deleteFabuSuccess(String message,int position) {
        dismissLoadingDialog();
        ToastUtil.showToast(message);
        // position indexes responseLists, which receives the same pages in the same order as the
        // adapter, so it names the tapped row.
        responseLists.remove(position);
        // The adapter gets a fresh copy, so later edits inside the adapter don't change
        // responseLists; loaded pages and mPageIndex stay as they were.
        mMyPublishAdapter.setNewData(new ArrayList<>(responseLists));
    }

    private void resetRefresh() {
        mPageIndex = 1;
        mRefreshLayout.setEnableLoadMore(true);
    }
        /* 结束刷新事件 */

    private void finishRefresh() {
        // A pull-to-refresh is finished as a refresh; every other state, including load-more, is
        // finished as a load-more.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();

        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    /* 是否刷新 */

    public boolean isrefresh() {
        // True while page 1 is being requested, because the index only moves past 1 after a full
        // first page.
        return mPageIndex == 1;
    }

    /* 显示列表为空事件 */
    public void showListEmpty() {
        // Clears the adapter's list in place, so notifyDataSetChanged shows only the empty view.
        mMyPublishAdapter.getData().clear();
        /* 显示空布局 */
        View emptyView = showEmptyView();
        mMyPublishAdapter.setEmptyView(emptyView);
        mMyPublishAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the loaded items when the fragment is destroyed.
        if (responseLists != null){
            responseLists.clear();
        }
    }
}

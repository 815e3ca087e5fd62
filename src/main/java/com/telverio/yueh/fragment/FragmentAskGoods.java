/*
 * Lists the user's own published goods with paging and pull-to-refresh. Each row can open a detail
 * web page, share a link through WXShare, or be deleted after confirmation. mPresenter loads pages
 * through getMyRelease(2, mPageIndex) and answers in getMyReleaseSuccess, which replaces rows on
 * page 1, appends later pages, and advances mPageIndex only after a full page. A delete sends the
 * goods id and the row's position to the presenter. deleteFabuSuccess later removes the row at
 * that same position from the adapter's data.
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
import com.telverio.yueh.adapter.MyPublishGoodAdapter;
import com.telverio.yueh.base.BaseFragment;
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

public class FragmentAskGoods extends BaseFragment<MyPublishPresent> implements MyPublishView {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;

    private MyPublishGoodAdapter mMyPublishAdapter;
    /**
     * Next page to request; 1 marks a fresh load whose reply replaces the rows.
     */
    protected int mPageIndex = 1;//当前界面
    /**
     * Holds only the rows of the latest reply, not every loaded page. Deleting removes the row
     * from the adapter's own data.
     */
    private List<MyPublishResponse.ListBean> responseLists = new ArrayList<>();

    @Override
    protected void findView(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerview = view.findViewById(R.id.recyclerview);
    }

    @Override
    public void initView() {

        setRecycleView( mRecyclerview,1);

        // The first request goes out while mPageIndex still holds its starting value of 1.
        getMyRelease();

        mMyPublishAdapter = new MyPublishGoodAdapter(getActivity());

        mRecyclerview.setAdapter(mMyPublishAdapter);

        //刷新
        mRefreshLayout.setOnRefreshLoadMoreListener(getRefreshListener());

        //重置刷新状态
        resetRefresh();

        mMyPublishAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // position is final so the dialog callback can still pass it to deleteGoods after
                // the row click has returned.
                final MyPublishResponse.ListBean response = (MyPublishResponse.ListBean) adapter.getItem(position);
                if (response != null) {
                    switch (view.getId()) {
                        case R.id.item_my_release_ll_buy://点击发布
                            Bundle b = new Bundle();
                            b.putString("webtitle", "发布详情");
                            // The detail page URL is built from the stored member_id and this
                            // row's goods id.
                            b.putString("weburl", "http://app.example/h5/html/purchaseDetails1.html?uid="+ SPUtils.getInstance().getString("member_id")+"&gid="+response.getGoods_id());
                            startActivity(WebViewActivity.class, b);
                            break;
                        case R.id.item_my_release_tv_share://点击分享
                            WXShare wxShare=new WXShare(getActivity());
                            String url="http://app.example/h5/html/shopDetails.html?uid="+SPUtils.getInstance().getString("member_id")+"&gid="+response.getGoods_id();

                            // The shared link uses the same member_id and goods id, with the app
                            // name, the row's title and a master_map image path.
                            wxShare.shareUrl(0, getActivity(),url,getString(R.string.app_name),response.getTitle(),"http://app.example/"+response.getMaster_map());
                            break;
                        case R.id.item_my_release_tv_delete://点击删除
                            CommonDialog.show(getActivity(),"", getResString(R.string.delete),  getResString(R.string.yes),  getResString(R.string.no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            dialog.dismiss();
                                            break;
                                        case DialogInterface.BUTTON_POSITIVE:

                                            // The position goes through the presenter and comes
                                            // back as p in deleteFabuSuccess, which removes that
                                            // row.
                                            mPresenter.deleteGoods(""+response.getGoods_id(), position);

                                            dialog.dismiss();
                                            break;
                                    }
                                }
                            });
                            break;

                    }
                }
            }
        });
    }

    /**
     * 获取我的发布数据
     */
    private void getMyRelease() {
        mPresenter.getMyRelease(2, mPageIndex);
    }

    @Override
    protected void initInjector() {
        DaggerMyPublishComponent.builder()
                .appComponent(getAppComponent())
                .myPublishModule(new MyPublishModule(this))
                .build()
                .inject(this);
    }

    /**
     * 初始化刷新监听器
     *
     */
    protected OnRefreshLoadMoreListener getRefreshListener() {
        return new OnRefreshLoadMoreListener() {
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more fetches only after a full page has moved mPageIndex past 1. Otherwise,
                // or when offline, the spinner is closed at once.
                if (mPageIndex>1){

                    if (NetworkUtils.isConnected()){
                        getMyRelease();
                    }else {
                        refreshlayout.finishLoadMore();
                    }
                }else {
                    refreshlayout.finishLoadMore();
                }

            }

            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting first makes the request ask for page 1, so its reply replaces every
                // row.
                resetRefresh();
                getMyRelease();
            }
        };
    }

    @Override
    public void getMyReleaseSuccess(MyPublishResponse response) {
        // Closes the spinner that started this request before the data changes.
        finishRefresh();
        if (response != null) {
            List<MyPublishResponse.ListBean> list = response.getList();
            //更新数据
            if (responseLists != null) {
                // Replaced on every reply, so it holds only the latest page's rows.
                responseLists.clear();
                responseLists.addAll(list);
            }

            // Example: a full page (Constant.PAGESIZE rows) on page 1 replaces the rows and moves
            // mPageIndex to 2. A shorter page is shown, but it switches load-more off and keeps
            // the index.
            if (list.size() > 0) {

                if (isrefresh()) {

                    mMyPublishAdapter.setNewData(list);

                } else {

                    mMyPublishAdapter.addData(list);
                }

                if (response.getList().size() < Constant.PAGESIZE) {
                    mRefreshLayout.setEnableLoadMore(false);
                } else {
                    mRefreshLayout.setEnableLoadMore(true);
                    mPageIndex++;
                }
            }else if (isrefresh()) {
                // An empty first page clears every row shown.
                showListEmpty();
            }else {
                // An empty later page means there is nothing more to load.
                mRefreshLayout.setEnableLoadMore(false);
            }
        }

    }

    @Override
    public void deleteFabuSuccess(String response, int p) {
        dismissLoadingDialog();
        ToastUtil.showToast(response);//删除成功

        // Removes by index from the adapter's own list. Passing that same list to setNewData then
        // redraws it: with rows A, B, C and p equal to 1, B goes and A, C remain.
        mMyPublishAdapter.getData().remove(p);

        mMyPublishAdapter.setNewData(mMyPublishAdapter.getData());//更新adapter
    }

    @Override
    public void priceModifySuccess(String response) {

    }
    /**
     * 重置刷新状态
     */
    private void resetRefresh() {
        mPageIndex = 1;
        mRefreshLayout.setEnableLoadMore(true);
    }

    /**
     * 隐藏下拉刷新
     */
    private void finishRefresh() {
        // Refresh and load-more share one reply handler, so the layout state picks which spinner
        // to close.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }


    /**
     * 是否刷新数据
     *
     * @return
     */
    public boolean isrefresh() {
        // True before any full page has arrived or after resetRefresh; the reply handler uses it
        // to choose between replacing and appending.
        return mPageIndex == 1;
    }


    /**
     * 列表为空时显示空页面
     */
    public void showListEmpty() {
        // Clearing the adapter's list before notifying lets the empty view replace the old rows.
        mMyPublishAdapter.getData().clear();
        View emptyView = showEmptyView();
        mMyPublishAdapter.setEmptyView(emptyView);
        mMyPublishAdapter.notifyDataSetChanged();
    }

    @Override
    protected void iniData() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_askgoods;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the last reply's rows when the fragment is destroyed.
        if (responseLists != null) {
            responseLists.clear();
        }
    }
}

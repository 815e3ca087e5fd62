/*
 * Shows a paged, pull-to-refresh list of FriendBean rows and opens MyShopActivity when a row is
 * tapped. initInjector supplies mPresenter, iniData asks it for page mPageIndex, and the presenter
 * answers through getFollowMessageSuccess. That handler stops the spinner, replaces or appends
 * rows, and advances mPageIndex only after a full page. A pull-down resets mPageIndex to 1 before
 * asking again, so page 1 replaces the rows while later pages append. mPageIndex is the state
 * shared by the refresh listener, the reply handler and isrefresh.
 */
package com.telverio.yueh.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telverio.yueh.Constant;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.MyShopActivity;
import com.telverio.yueh.adapter.FollowMessageAdapter;
import com.telverio.yueh.base.BaseFragment;
import com.telverio.yueh.dragger.componet.DaggerFollowMessageComponent;
import com.telverio.yueh.dragger.module.FollowMessageModule;
import com.telverio.yueh.dragger.present.FollowMessagePresent;
import com.telverio.yueh.dragger.view.FollowMessageView;
import com.telverio.yueh.response.FollowMessageResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class FollowMessageFragment extends BaseFragment<FollowMessagePresent> implements FollowMessageView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerview;

    /**
     * Next page to request, starting at 1; isrefresh reads 1 as a fresh load, and the reply
     * handler raises it by one only after a full page arrives.
     */
    protected int mPageIndex = 1;//当前界面

    private FollowMessageAdapter mFollowMessageAdapter;

    @Override
    protected void findView(View view) {
        refreshLayout= view.findViewById(R.id.refreshLayout);
        recyclerview= view.findViewById(R.id.recyclerview);
    }

    @Override
    public void initView() {

        setRecycleView( recyclerview,1);

        mFollowMessageAdapter=new FollowMessageAdapter(getActivity());

        recyclerview.setAdapter(mFollowMessageAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(getRefreshListener());

        // Starts at page 1 with load-more enabled before the first reply comes back.
        resetRefresh();


        /**
         * adapter 的item点击事件
         */
        mFollowMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                FollowMessageResponse.FriendBean ite=(FollowMessageResponse.FriendBean)adapter.getItem(position);

                // The null check keeps a position with no item from opening a shop page.
                if (ite!=null){
                    Bundle b = new Bundle();
                    // MyShopActivity receives shoptype 2 and the row's friend id as shopid in its
                    // extras.
                    b.putInt("shoptype", 2);//不同跳转
                    b.putInt("shopid", ite.getFriend_id());
                    startActivity(MyShopActivity.class, b);
                }
            }
        });

    }

    @Override
    protected void initInjector() {
        DaggerFollowMessageComponent.builder()
                .appComponent(getAppComponent())
                .followMessageModule(new FollowMessageModule(this))
                .build()
                .inject(this);

    }

    @Override
    protected void iniData() {
        getFollowMessage();

    }

    /**
     * 获取列表
     */
    private void getFollowMessage() {
       // Asks for whatever page mPageIndex holds; the answer arrives in getFollowMessageSuccess.
       mPresenter.getFollowMessage(mPageIndex);
    }
    /**
     * 初始化刷新监听器
     *
     */
    protected OnRefreshLoadMoreListener getRefreshListener() {
        return new OnRefreshLoadMoreListener() {
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more fetches only after a full first page has moved mPageIndex past 1.
                // Otherwise, or when offline, the spinner is closed at once so it does not hang.
                if (mPageIndex>1){

                    if (NetworkUtils.isConnected()){
                        getFollowMessage();
                    }else {
                        refreshlayout.finishLoadMore();
                    }
                }else {
                    refreshlayout.finishLoadMore();
                }

            }
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting first makes this request ask for page 1, so its reply replaces the
                // rows rather than appending.
                resetRefresh();
                getFollowMessage();
            }
        };
    }

    @Override
    public void getFollowMessageSuccess(FollowMessageResponse response) {

        // Closes whichever spinner started the request before the rows change.
        finishRefresh();

        List<FollowMessageResponse.FriendBean> list=response.getFriend();

        // Example: a full page (Constant.PAGESIZE rows) on page 1 replaces the rows and moves
        // mPageIndex to 2, so the next load-more asks for page 2. A shorter page is still shown,
        // but it turns load-more off and leaves the index unchanged.
        if (list.size()>0){

            if (isrefresh()){
                mFollowMessageAdapter.setNewData(list);
            }else {
                mFollowMessageAdapter.addData(list);
            }

            if (response.getFriend().size() < Constant.PAGESIZE) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
                mPageIndex++;
            }
        }else if (isrefresh()) {
            // An empty first page clears every row shown.
            showListEmpty();
        }else {
            // An empty later page means nothing more follows, so load-more is switched off.
            refreshLayout.setEnableLoadMore(false);
        }
    }



    /**
     * 重置刷新状态
     */
    private void resetRefresh() {
        mPageIndex = 1;
        refreshLayout.setEnableLoadMore(true);
    }

    /**
     * 隐藏下拉刷新
     */
    private void finishRefresh() {
        // Both gestures end in the same handler, so the layout's current state decides which
        // spinner to close.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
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
        // Emptying the adapter's own list and then notifying lets the empty view take the place of
        // the stale rows.
        mFollowMessageAdapter.getData().clear();
        View emptyView = showEmptyView();
        mFollowMessageAdapter.setEmptyView(emptyView);
        mFollowMessageAdapter.notifyDataSetChanged();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_follow_message;
    }
}

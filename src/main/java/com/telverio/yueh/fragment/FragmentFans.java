/*
 * Shows the user's fans as a paged list with pull-to-refresh and load-more, and lets each row
 * follow or unfollow. mPageIndex drives paging: it is 1 while the first page is requested, rises
 * by one after each full page arrives, and is reset to 1 by a refresh or after a follow change. A
 * reply for page 1 therefore replaces the list, while later replies append to it. The presenter
 * set up in initInjector makes the requests and answers through the MyFansView callbacks. A follow
 * change reloads page 1 and posts an EventBus event so other screens can update.
 */
package com.telverio.yueh.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telverio.yueh.Constant;
import com.telverio.yueh.R;
import com.telverio.yueh.adapter.MyFansAdapter;
import com.telverio.yueh.base.BaseFragment;
import com.telverio.yueh.dragger.componet.DaggerMyFansComponent;
import com.telverio.yueh.dragger.module.MyFansModule;
import com.telverio.yueh.dragger.present.FansPresent;
import com.telverio.yueh.dragger.view.MyFansView;
import com.telverio.yueh.event.CommonEvent;
import com.telverio.yueh.response.MyFansResponse;
import com.telverio.yueh.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FragmentFans extends BaseFragment<FansPresent> implements MyFansView{

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;
    /**
     * Next page to request; starting at 1 makes the first reply count as a refresh in isrefresh.
     */
    protected int mPageIndex = 1;
    private MyFansAdapter mMyFansAdapter;

    @Override
    protected void findView(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerview = view.findViewById(R.id.recyclerview);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_fans;
    }

    @Override
    protected void iniData() {

    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        getMyFansList();
        mMyFansAdapter = new MyFansAdapter(getActivity());
        mRecyclerview.setAdapter(mMyFansAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(getRefreshListener());
        // Turns load-more on and puts the index at 1 before any reply comes back.
        resetRefresh();
        mMyFansAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the follow icon in a row reacts here; taps on other child views are
                // ignored.
                if (view.getId() == R.id.item_my_fans_iv_is_attendtion){
                    MyFansResponse.FriendBean item = (MyFansResponse.FriendBean)adapter.getItem(position);
                    if (item != null){
                        // Status 2 sends action code 2 to the presenter, and every other status
                        // sends 1; the loading dialog opened here is closed in attentionSuccess.
                        if (item.getStatus() == 2){
                            showLoadingDialog();
                            mPresenter.attention(item.getMember_id()+"",2);
                        }else {
                            showLoadingDialog();
                            mPresenter.attention(item.getMember_id()+"",1);
                        }
                    }
                }
            }
        });
    }

    private void getMyFansList() {
        mPresenter.getMyFansList(mPageIndex);
    }

    @Override
    protected void initInjector() {
        DaggerMyFansComponent.builder().appComponent((getAppComponent())).myFansModule(new MyFansModule(this)).build().inject(this);
    }

    protected OnRefreshLoadMoreListener getRefreshListener() {
        return new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // An index above 1 means at least one full page has arrived, so there may be more
                // to fetch; at 1 there is nothing to continue, so the footer is just closed.
                if (mPageIndex > 1) {
                    if (NetworkUtils.isConnected()) {
                        getMyFansList();
                    } else {
                        // With no network the footer is closed at once instead of waiting on a
                        // request.
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    refreshLayout.finishLoadMore();
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting first makes the reply count as page 1, so it replaces the list instead
                // of appending.
                resetRefresh();
                getMyFansList();
            }
        };
    }

    @Override
    public void getMyFansDataSuccess(MyFansResponse myFansResponse) {
        // Closes whichever indicator started this request before the list changes.
        finishRefresh();
        List<MyFansResponse.FriendBean> friend = myFansResponse.getFriend();
        if (friend.size() > 0){
            if (isrefresh()) {
                mMyFansAdapter.setNewData(friend);
            } else {
                mMyFansAdapter.addData(friend);
            }
            // A short page ends paging. For example, a page 1 with PAGESIZE items moves the index
            // to 2 and keeps load-more on; if page 2 then brings fewer items, load-more is turned
            // off and the index stays at 2.
            if (myFansResponse.getFriend().size()<Constant.PAGESIZE){
                mRefreshLayout.setEnableLoadMore(false);
            }else {
                mRefreshLayout.setEnableLoadMore(true);
                mPageIndex++;
            }
        }else if (isrefresh()) {
            // An empty reply to page 1 clears the whole list and shows the empty view.
            showListEmpty();
        }else {
            // An empty later page only means there is nothing more to load; the rows already shown
            // stay.
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void attentionSuccess(String message) {
        dismissLoadingDialog();
        ToastUtil.showToast(message);
        // Going back to page 1 makes the reload replace the list, so the new follow state is
        // shown.
        mPageIndex = 1;
        getMyFansList();
        //通知我的页面数据更新
        EventBus.getDefault().post(new CommonEvent("change_user_info"));

    }

    private void resetRefresh() {
        mPageIndex = 1;
        mRefreshLayout.setEnableLoadMore(true);
    }
        /* 结束刷新事件 */

    private void finishRefresh() {
        // The layout's state tells which gesture started the request: a refresh in progress is
        // finished as a refresh, and any other state is finished as a load-more.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();

        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    /* 是否刷新 */

    public boolean isrefresh() {
        // The index only moves past 1 after a full first page arrives, so this is true for every
        // reply while page 1 is being requested.
        return mPageIndex == 1;
    }

    /* 显示列表为空事件 */
    public void showListEmpty() {
        // Clears the adapter's own list in place, so notifyDataSetChanged shows the empty view
        // instead of stale rows.
        mMyFansAdapter.getData().clear();
        /* 显示空布局 */
        View emptyView = showEmptyView();
        mMyFansAdapter.setEmptyView(emptyView);
        mMyFansAdapter.notifyDataSetChanged();
    }
}

/*
 * Shows a paged, pull-to-refresh list of the user's followed accounts. Each row has a button that
 * sends an attention request for that row's friend_id. mPresenter fetches page mPageIndex through
 * getAttendtionList and answers in getMyFansDataSuccess, which replaces rows on page 1, appends
 * later pages, and advances the index only after a full page. When attentionSuccess reports a
 * change, the fragment goes back to page 1, reloads, and posts a change_user_info CommonEvent on
 * the default EventBus.
 */
package com.telverio.yueh.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telverio.yueh.Constant;
import com.telverio.yueh.R;
import com.telverio.yueh.adapter.MyAttendtionAdapter;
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

public class FragmentAttendtion extends BaseFragment<FansPresent> implements MyFansView {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;

    private MyAttendtionAdapter mMyAttendtionAdapter;
    /**
     * Next page to request; 1 means the reply replaces rows instead of appending.
     */
    protected int mPageIndex = 1;//当前界面


    @Override
    protected void findView(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerview = view.findViewById(R.id.recyclerview);
    }

    @Override
    public void initView() {

        // The first request uses mPageIndex while it still holds 1.
        getAttendtionList();

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        mRecyclerview.setLayoutManager(manager);

        mMyAttendtionAdapter = new MyAttendtionAdapter(getActivity());

        mRecyclerview.setAdapter(mMyAttendtionAdapter);

        //刷新
        mRefreshLayout.setOnRefreshLoadMoreListener(getRefreshListener());
        //重置刷新状态
        resetRefresh();

        mMyAttendtionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyFansResponse.FriendBean response = (MyFansResponse.FriendBean) adapter.getItem(position);
                if (response != null) {
                    switch (view.getId()) {
                        case R.id.item_my_fans_iv_is_attendtion://关注
                            // Sends this row's friend_id as text together with 1; the outcome
                            // comes back in attentionSuccess.
                            mPresenter.attention(""+response.getFriend_id(), 1);
                            break;
                        default:
                            break;
                    }
                }
            }
        });


    }


    /**
     * 获取我的关注数据
     */
    private void getAttendtionList() {
        mPresenter.getAttendtionList( mPageIndex);
    }

    /**
     * 初始化刷新监听器
     *
     */
    protected OnRefreshLoadMoreListener getRefreshListener() {
        return new OnRefreshLoadMoreListener() {
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more fetches only after a full page has moved mPageIndex past 1. Otherwise,
                // or when offline, the spinner stops at once so it does not keep spinning.
                if (mPageIndex>1){

                    if (NetworkUtils.isConnected()){
                        getAttendtionList();
                    }else {
                        refreshlayout.finishLoadMore();
                    }
                }else {
                    refreshlayout.finishLoadMore();
                }

            }
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting first makes the request ask for page 1, so its reply replaces the
                // list.
                resetRefresh();
                getAttendtionList();
            }
        };
    }




    @Override
    protected void initInjector() {
        DaggerMyFansComponent.builder()
                .appComponent(getAppComponent())
                .myFansModule(new MyFansModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void iniData() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_attendtion;
    }

    @Override
    public void getMyFansDataSuccess(MyFansResponse response) {

        // Closes whichever spinner started this request.
        finishRefresh();

        List<MyFansResponse.FriendBean> list=response.getFriend();

        // Example: a full page (Constant.PAGESIZE rows) on page 1 replaces the rows and moves
        // mPageIndex to 2, so load-more asks for page 2 next. A shorter page turns load-more off
        // and keeps the index.
        if (list.size()>0){

            if (isrefresh()){

                mMyAttendtionAdapter.setNewData(list);

            }else {

                mMyAttendtionAdapter.addData(list);
            }

            if (response.getFriend().size() < Constant.PAGESIZE) {
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                mRefreshLayout.setEnableLoadMore(true);
                mPageIndex++;
            }
        }else {
            // An empty first page clears the rows shown; an empty later page ends load more.
            if (isrefresh()){
                showListEmpty();
            }else {
                mRefreshLayout.setEnableLoadMore(false);
            }
        }

    }


    @Override
    public void attentionSuccess(String response) {
        dismissLoadingDialog();
        ToastUtil.showToast(response);
        // With the index back at 1, the reload's reply replaces every row rather than appending,
        // so the list shows the new follow state.
        mPageIndex = 1;
        getAttendtionList();

        // Posted as soon as the reload is requested, not after its reply arrives.
        EventBus.getDefault().post(new CommonEvent("change_user_info"));// 通知更新用户信息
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
        // The layout state tells whether a pull-down or a load-more is waiting to be closed.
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
        // True before any full page has arrived, after resetRefresh, or after attentionSuccess; it
        // picks between replace and append.
        return mPageIndex == 1;
    }
    /**
     * 列表为空时显示空页面
     */
    public void showListEmpty() {
        // The adapter's list is emptied and then notified so the empty view replaces the stale
        // rows.
        mMyAttendtionAdapter.getData().clear();
        View emptyView = showEmptyView();
        mMyAttendtionAdapter.setEmptyView(emptyView);
        mMyAttendtionAdapter.notifyDataSetChanged();
    }

}

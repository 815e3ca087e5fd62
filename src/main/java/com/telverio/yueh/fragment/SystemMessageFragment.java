/*
 * Shows a paged list of system messages with pull-to-refresh and load-more. mPageIndex is the next
 * page to request: refresh resets it to 1, and each full page raises it. getSystemMessageSuccess
 * uses page 1 to decide whether to replace or append the adapter data. Tapping an item opens
 * WebViewActivity on a detail page for that item's id.
 */
package com.telverio.yueh.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telverio.yueh.Constant;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.WebViewActivity;
import com.telverio.yueh.adapter.SystemMessageAdapter;
import com.telverio.yueh.base.BaseFragment;
import com.telverio.yueh.dragger.componet.DaggerSystemMessageComponent;
import com.telverio.yueh.dragger.module.SystemMessageModule;
import com.telverio.yueh.dragger.present.SystemMessagePresent;
import com.telverio.yueh.dragger.view.SystemMessageView;
import com.telverio.yueh.response.SystemMessageResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 系统消息
 */
public class SystemMessageFragment extends BaseFragment<SystemMessagePresent> implements SystemMessageView {


    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerview;

    private SystemMessageAdapter messageAdapter;

    /**
     * Next page to fetch, starting at 1; isrefresh treats 1 as a first-page load.
     */
    private int mPageIndex = 1;


    @Override
    public int getContentViewId() {
        return R.layout.fragment_system_message;
    }

    @Override
    protected void findView(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerview = view.findViewById(R.id.recyclerview);
    }

    @Override
    public void initView() {
        setRecycleView(recyclerview, 1);
        messageAdapter = new SystemMessageAdapter(getActivity());
        recyclerview.setAdapter(messageAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(getRefreshListener());
        // Enables load-more and starts paging at 1 before the first request from iniData.
        resetRefresh();
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SystemMessageResponse.SysMessageBean item = (SystemMessageResponse.SysMessageBean) adapter.getItem(position);
                if(item != null){
                    Bundle bundle = new Bundle();
                    bundle.putString("webtitle","系统消息");
                    // The item id is appended as a query parameter to a fixed detail-page address.
                    bundle.putString("weburl", "http://app-server.example/h5/html/systemDelist.html?gid=" + item.getId());
                    startActivity(WebViewActivity.class,bundle);
                }
            }
        });
    }


    @Override
    protected void initInjector() {
        DaggerSystemMessageComponent.builder()
                .appComponent(getAppComponent())
                .systemMessageModule(new SystemMessageModule(this))
                .build()
                .inject(this);

    }

    @Override
    protected void iniData() {
        getSystemMessage();
    }

    //获取系统消息
    private void getSystemMessage() {
        mPresenter.getSystemMessage(mPageIndex);
    }

    protected OnRefreshLoadMoreListener getRefreshListener() {
        return new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more only fetches after a full page has moved mPageIndex past 1. Otherwise,
                // or when offline, it just stops the spinner.
                if (mPageIndex > 1) {
                    if (NetworkUtils.isConnected()) {
                        getSystemMessage();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting before the request makes the response count as a refresh, so it
                // replaces the list rather than appending to it.
                resetRefresh();
                getSystemMessage();
            }
        };
    }

    @Override
    public void getSystemMessageSuccess(SystemMessageResponse response) {
        // Stops whichever indicator is running before the data is applied.
        finishRefresh();
        List<SystemMessageResponse.SysMessageBean> sys_message = response.getSys_message();
        if (sys_message.size() > 0) {
            // isrefresh is read before the mPageIndex++ below, so a first page still counts as a
            // refresh.
            if (isrefresh()) {
                messageAdapter.setNewData(sys_message);
            } else {
                messageAdapter.addData(sys_message);
            }
            // A page shorter than Constant.PAGESIZE is the last one: load-more is turned off and
            // mPageIndex stays. For example, with a PAGESIZE of 10, a 10-item page 1 moves
            // mPageIndex to 2, and a 4-item page 2 then disables load-more.
            if (response.getSys_message().size() < Constant.PAGESIZE) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
                mPageIndex++;
            }
        } else if (isrefresh()) {
            // An empty first page clears any old rows and shows the empty view.
            showListEmpty();
        } else {
            // 加载更多没有新数据时保留已有列表
            refreshLayout.setEnableLoadMore(false);
        }
    }

    private void resetRefresh() {
        mPageIndex = 1;
        refreshLayout.setEnableLoadMore(true);
    }

    private void finishRefresh() {
        // Chooses which indicator to finish from the layout state: a running pull-to-refresh is
        // finished, and any other state is treated as load-more.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    public boolean isrefresh() {
        return mPageIndex == 1;
    }

    /**
     * 显示空视图
     */
    public void showListEmpty() {
        // Clears the adapter's list in place, attaches the base class's empty view and notifies
        // the adapter so the old rows disappear.
        messageAdapter.getData().clear();
        View view = showEmptyView();
        messageAdapter.setEmptyView(view);
        messageAdapter.notifyDataSetChanged();
    }
}

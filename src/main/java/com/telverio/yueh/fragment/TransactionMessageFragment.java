/*
 * Shows a paged, pull-to-refresh list of transaction messages and opens the sell or buy order
 * screen when a message is tapped. initInjector has Dagger set mPresenter, and iniData then asks
 * it for page mPageIndex. The answer comes back through getTransactionMessageSuccess, which
 * replaces the adapter data for page 1 and appends it for later pages. A pull-down resets
 * mPageIndex to 1 before fetching, and only a full page advances it, which lets load-more fetch
 * the next page. findView must run before initView, because initView uses both views that findView
 * assigns.
 */
package com.telverio.yueh.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telverio.yueh.Constant;
import com.telverio.yueh.R;
import com.telverio.yueh.adapter.TransctionMessageAdapter;
import com.telverio.yueh.base.BaseFragment;
import com.telverio.yueh.dragger.componet.DaggerTransctionMessageComponent;
import com.telverio.yueh.dragger.module.TransctionMessageModule;
import com.telverio.yueh.dragger.present.TransctionMessagePresent;
import com.telverio.yueh.dragger.view.TransctionMessageView;
import com.telverio.yueh.orderbuy.MyOrderBuyActivity;
import com.telverio.yueh.ordersell.MyOrderSellActivity;
import com.telverio.yueh.response.TransactionMessageResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class TransactionMessageFragment extends BaseFragment<TransctionMessagePresent> implements TransctionMessageView {


    private RecyclerView recyclerview;
    private SmartRefreshLayout refreshLayout;
    private TransctionMessageAdapter mTransctionMessageAdapter;
    /**
     * Page the next request asks for; it also tells getTransactionMessageSuccess whether to
     * replace the list (1) or append to it (any higher value).
     */
    private int mPageIndex=1;

    @Override
    protected void findView(View view){
        refreshLayout=view.findViewById(R.id.refreshLayout);
        recyclerview=view.findViewById(R.id.recyclerview);
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_system_message;
    }

    @Override
    public void initView() {
        setRecycleView(recyclerview,1);
        mTransctionMessageAdapter=new TransctionMessageAdapter(getActivity());
        recyclerview.setAdapter(mTransctionMessageAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(getRefreshListener());
        // Starts at page 1 with load-more enabled, the same state a pull-down refresh sets.
        resetRefresh();

        mTransctionMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item, or one whose status is neither 2 nor 3, opens nothing.
                TransactionMessageResponse.ExchangeBean item = (TransactionMessageResponse.ExchangeBean) adapter.getItem(position);
                if (item != null) {
                    // Stays 0 when the item has no shop, so the order screen opens with
                    // order_status 0; for a shop status of 7, getPage gives 4.
                    int page = 0;
                    if (item.getShop() != null) {
                        page = getPage(item.getShop().getStatus());
                        LogUtils.e("订单状态 == " + item.getShop().getStatus());
                    }

                    //status == 2 卖出的；status == 3 买入的
                    if (item.getStatus() == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("order_status", page);
                        startActivity(MyOrderSellActivity.class, bundle);

                    } else if (item.getStatus() == 3) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("order_status",page);
                        startActivity(MyOrderBuyActivity.class, bundle);
                    }
                }
            }
        });
    }

    @Override
    protected void initInjector() {
        DaggerTransctionMessageComponent.builder()
                .appComponent(getAppComponent())
                .transctionMessageModule(new TransctionMessageModule(this))
                .build()
                .inject(this);
    }


    @Override
    protected void iniData() {
        getTransactionMessage();
    }

    private void getTransactionMessage(){
        // The result arrives later in getTransactionMessageSuccess, which is the only place
        // mPageIndex moves forward.
        mPresenter.getTransctionMessage(mPageIndex);
    }

    protected OnRefreshLoadMoreListener getRefreshListener() {
        return new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // mPageIndex above 1 means the last page was full; at 1, or without a network
                // connection, the load-more spinner is closed at once with no request.
                if (mPageIndex > 1) {
                    if (NetworkUtils.isConnected()) {
                        getTransactionMessage();
                    } else refreshlayout.finishLoadMore();
                } else refreshlayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                // Resetting first makes the response count as page 1, so it replaces the list
                // instead of appending to it.
                resetRefresh();
                getTransactionMessage();
            }
        };
    }


    @Override
    public void getTransactionMessageSuccess(TransactionMessageResponse response) {
        // Stops whichever spinner is running before the data is applied, for empty and non-empty
        // results alike.
        finishRefresh();

        List<TransactionMessageResponse.ExchangeBean> mList = response.getExchange();
        // An empty result on page 1 clears the list and shows the empty view. On a later page it
        // only ends load-more.
        if (mList.size() > 0) {
            if (isrefresh()) {
                mTransctionMessageAdapter.setNewData(mList);
            } else {
                mTransctionMessageAdapter.addData(mList);
            }

            // A short page means there is nothing more: with a page size of 10, 7 items disable
            // load-more and keep mPageIndex, while 10 items keep it enabled and move mPageIndex
            // from 1 to 2.
            if (response.getExchange().size() < Constant.PAGESIZE) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
                mPageIndex++;
            }

        } else if (isrefresh()) {
            showListEmpty();
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    private void resetRefresh() {
        mPageIndex = 1;
        refreshLayout.setEnableLoadMore(true);
    }

    private void finishRefresh() {
        // The layout state decides which animation this response ends: a pull-down refresh or a
        // load-more.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else refreshLayout.finishLoadMore();
    }

    public boolean isrefresh() {
        // Checked before mPageIndex is incremented, so it describes the page that was just
        // requested.
        return mPageIndex == 1;
    }

    public void showListEmpty() {
        // Clears the adapter's own list in place and then notifies, so the old rows vanish and the
        // empty view shows.
        mTransctionMessageAdapter.getData().clear();
        View v = showEmptyView();
        mTransctionMessageAdapter.setEmptyView(v);
        mTransctionMessageAdapter.notifyDataSetChanged();
    }


    // Maps a shop order status to the tab index of the order list
    private  int getPage(int status) {
        int page = 0;
        // Statuses 1 and 11 give tab 1, 2 gives 2, 3 gives 3, 6 to 9 give 4, and any other value,
        // such as 5, gives 0.
        switch (status) {
            case 1:
                page = 1;
                break;
            case 11:
                page = 1;
                break;
            case 2:
                page = 2;
                break;
            case 3:
                page = 3;
                break;
            case 6:
            case 7:
            case 8:
            case 9:
                page = 4;
                break;
        }

        return page;
    }
}

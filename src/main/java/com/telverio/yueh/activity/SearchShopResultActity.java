/*
 * Shows a paged list of shops matching a keyword, lets the user search again, and opens a shop
 * page when a child view inside a row is tapped. It shares the goods screen's layout, presenter
 * and view contract. Requests go through presenter.queryShop, and answers arrive in
 * getQueryShopSuccess, while getSearchResultSuccess is left empty. Paging works the same way:
 * mPageIndex 1 means replace and any other value means append. The index advances only after a
 * full page of Constant.PAGESIZE rows, and pull-to-refresh and the search button both reset it to
 * 1.
 */
package com.telverio.yueh.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telverio.yueh.Constant;
import com.telverio.yueh.R;
import com.telverio.yueh.adapter.SearchShopResultAdapter;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.dragger.componet.DaggerSearchResultComponent;
import com.telverio.yueh.dragger.module.SearchResultModule;
import com.telverio.yueh.dragger.present.SearchResultPresent;
import com.telverio.yueh.dragger.view.SearchResultView;
import com.telverio.yueh.response.QueryShopResponse;
import com.telverio.yueh.response.SearchResultResponse;
import com.telverio.yueh.util.StringUtils;
import com.telverio.yueh.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class SearchShopResultActity extends BaseActivity<SearchResultPresent> implements SearchResultView, View.OnClickListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerview;
    private EditText actSearchEtQuery;
    private ImageView actSearchIvQuery;
    private TextView actSearchTvCancel;
    /**
     * Next 1-based page to request, and also the marker isrefresh uses to choose between replacing
     * and appending.
     */
    private int mPageIndex = 1;
    private SearchShopResultAdapter searchResultAdapter;
    private String keywords;

    @Override
    protected void findView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerview = findViewById(R.id.recyclerview);
        actSearchEtQuery = findViewById(R.id.act_search_et_query);
        actSearchIvQuery = findViewById(R.id.act_search_iv_query);
        actSearchTvCancel = findViewById(R.id.act_search_tv_cancel);
        actSearchIvQuery.setOnClickListener(this);
        actSearchTvCancel.setOnClickListener(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_search_goods_result;
    }

    @Override
    public void initView() {
        // Without extras the keyword stays null and is used as null in the title and in the first
        // query.
        if (getIntent().getExtras() != null) {
            keywords = getIntent().getExtras().getString("keywords");
        }
        setTitleText(keywords);
        // Page 1 is requested before the adapter is created and before the refresh listener is
        // attached.
        getSearchResult();
        setRecycleView(recyclerview, 1);
        searchResultAdapter = new SearchShopResultAdapter(this);
        recyclerview.setAdapter(searchResultAdapter);
        // Fires for clicks on child views within a row, not on the row itself; the adapter decides
        // which children count.
        searchResultAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                QueryShopResponse.ListBean goodsBean = (QueryShopResponse.ListBean) adapter.getItem(position);
                if (goodsBean != null) {
                    Bundle bundle = new Bundle();
                    // MyShopActivity receives a fixed shoptype of 2 and the shop owner's member id
                    // under "shopid".
                    bundle.putInt("shoptype", 2);
                    bundle.putInt("shopid", goodsBean.getMember_id());
                    startActivity(MyShopActivity.class, bundle);
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(getRefreshListener());
        resetRefresh();
    }

    private void getSearchResult() {
        // Despite the method name, this sends a shop query, not a goods search, with the current
        // keyword and page.
        mPresenter.queryShop(keywords, mPageIndex);
    }

    @Override
    public void initInjector() {
        DaggerSearchResultComponent
                .builder()
                .appComponent(getAppComponent())
                .searchResultModule(new SearchResultModule(this))
                .build()
                .inject(this);
    }

    protected OnRefreshLoadMoreListener getRefreshListener() {

        return new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Another page is requested only after a full page has raised mPageIndex above 1,
                // and only when online. Otherwise the spinner is simply stopped.
                if (mPageIndex > 1) {
                    if (NetworkUtils.isConnected()) {
                        getSearchResult();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the fresh answer replace the list.
                resetRefresh();
                getSearchResult();
            }
        };
    }

    @Override
    public void getSearchResultSuccess(SearchResultResponse response) {

    }

    @Override
    public void getQueryShopSuccess(QueryShopResponse response) {
        // Both the loading dialog and the refresh or load-more indicator are closed before the
        // response is examined. Example with a page size of 10: a first page of 10 shops fills the
        // list and makes mPageIndex 2, and a following page of 3 is appended and turns load-more
        // off.
        dismissLoadingDialog();
        finishRefresh();
        if (response != null) {
            List<QueryShopResponse.ListBean> bannerBeans = response.getList();
            // getList() is expected to be non-null. An empty first page shows the empty view; an
            // empty later page keeps the list and ends paging.
            if (bannerBeans.size() > 0) {
                if (isrefresh()) {
                    searchResultAdapter.setNewData(bannerBeans);
                } else {
                    searchResultAdapter.addData(bannerBeans);
                }
                // Fewer rows than PAGESIZE means the last page; a full page keeps load-more on and
                // moves to the next page.
                if (response.getList().size() < Constant.PAGESIZE) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                    ++mPageIndex;
                }
            } else if (isrefresh()) {
                showListEmpty();
            } else {
                refreshLayout.setEnableLoadMore(false);
            }
        }
    }

    /**
     * 重置刷新状态
     */
    private void resetRefresh() {
        // Back to the first page, with load-more switched on again after a short page may have
        // disabled it.
        mPageIndex = 1;
        refreshLayout.setEnableLoadMore(true);
    }

    /**
     * 完成刷新
     */
    private void finishRefresh() {
        // Stops the refresh indicator while refreshing, and the load-more indicator in every other
        // state.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    public boolean isrefresh() {
        // Read before the index is advanced, so it tells whether the answer being handled was page
        // 1.
        return mPageIndex == 1;
    }

    public void showListEmpty() {
        // Clears the adapter's data directly and shows the empty view supplied by the base
        // activity.
        searchResultAdapter.getData().clear();
        View view = showEmptyView();
        searchResultAdapter.setEmptyView(view);
        searchResultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_search_iv_query:
                /*查询*/
                if (StringUtils.isEmpty(actSearchEtQuery.getText().toString().trim())) {
                    ToastUtil.showToast("请输入搜索关键字");
                    return;
                }
                keywords = actSearchEtQuery.getText().toString().trim();
                // Restarting at page 1 lets the new keyword's shops replace the current list.
                mPageIndex = 1;
                getSearchResult();
                break;
            case R.id.act_search_tv_cancel:
                /*取消*/
                finish();
                break;
        }
    }
}

/*
 * Shows the recommended goods in a RecyclerView and opens GoodDetailsActivity for a tapped item.
 * initView sets the title, asks the HomePresent presenter for recommended goods, and then builds
 * the adapter. The presenter answers through the HomeView callbacks. Only
 * getHomeTuijiangoodsSuccess acts here: it fills the adapter or swaps in an empty view.
 * initInjector wires the presenter through DaggerHomeComponent, with a HomeModule that holds this
 * activity as the view.
 */
package com.telverio.yueh.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telverio.yueh.R;
import com.telverio.yueh.adapter.HomeRecommandMoreAdapter;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.dragger.componet.DaggerHomeComponent;
import com.telverio.yueh.dragger.module.HomeModule;
import com.telverio.yueh.dragger.present.HomePresent;
import com.telverio.yueh.dragger.view.HomeView;
import com.telverio.yueh.response.HomeAdvanceResponse;
import com.telverio.yueh.response.HomeBannerResponse;
import com.telverio.yueh.response.HomeClassifyResponse;
import com.telverio.yueh.response.HomeGoodsResponse;
import com.telverio.yueh.response.HomeHotResponse;
import com.telverio.yueh.response.HomeHotTuijianResponse;

import java.util.List;

/**
 * 推荐更多
 */
public class TodayGoodsActivity extends BaseActivity<HomePresent> implements HomeView {

    /**
     * Backs the list. It is created in initView, and getHomeTuijiangoodsSuccess and showListEmpty
     * replace or clear its data.
     */
    private HomeRecommandMoreAdapter mHomeRecommandAdapter;

    private RecyclerView mRecyclerview;

    @Override
    protected void findView() {
        mRecyclerview = findViewById(R.id.recyclerview);
    }


    @Override
    public void initView() {
        setTitleText("今日推荐");

        getHomeRecommandgoods();

        setRecycleView(mRecyclerview, 5);
        mHomeRecommandAdapter = new HomeRecommandMoreAdapter(TodayGoodsActivity.this);
        mRecyclerview.setAdapter(mHomeRecommandAdapter);

        mHomeRecommandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are cast to HomeHotTuijianResponse, the type that
                // getHomeTuijiangoodsSuccess passes to setNewData. A null item opens nothing.
                HomeHotTuijianResponse goodsResponse = (HomeHotTuijianResponse) adapter.getItem(position);
                if (null != goodsResponse) {
                    Bundle bundle = new Bundle();
                    // The goods id travels to the detail screen in the extras bundle under the key
                    // GOODID.
                    bundle.putInt("GOODID", goodsResponse.getGoods_id());
                    startActivity(GoodDetailsActivity.class, bundle);
                }
            }
        });
    }

    private void getHomeRecommandgoods() {
        mPresenter.getHomeRecommandgoods();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_todaygoods;
    }

    @Override
    public void initInjector() {
        // Builds the home component from the app-wide component and a HomeModule holding this
        // activity, then injects this activity. That is how mPresenter, used by
        // getHomeRecommandgoods, gets its value.
        DaggerHomeComponent.builder()
                .appComponent(getAppComponent())
                .homeModule(new HomeModule(this))
                .build()
                .inject(this);
    }

    /**
     * This screen only requests recommended goods, so the other HomeView results are ignored here.
     */
    @Override
    public void getHomeBannerSuccess(List<HomeBannerResponse> responseList) {

    }

    @Override
    public void getHomeClassifySuccess(List<HomeClassifyResponse> responseList) {

    }

    @Override
    public void getHomeAdvanceSuccess(List<HomeAdvanceResponse> responseList) {

    }

    @Override
    public void getHomeHotgoodsSuccess(List<HomeHotResponse> hotResponseList) {

    }

    @Override
    public void getHomeTuijiangoodsSuccess(List<HomeHotTuijianResponse> hotResponseList) {
        // A non-empty list replaces the adapter data wholesale, and an empty list goes to
        // showListEmpty. A null list would throw on size().
        if (hotResponseList.size() > 0) {
            mHomeRecommandAdapter.setNewData(hotResponseList);
        } else {
            showListEmpty();
        }
    }

    @Override
    public void getHomeGoodsSuccess(HomeGoodsResponse goodsResponse) {

    }

    public void showListEmpty() {
        // Clears the backing list first so no previously shown goods remain beside the empty view.
        // The final notify makes the RecyclerView redraw with only that view.
        mHomeRecommandAdapter.getData().clear();
        View emptyView = showEmptyView();
        mHomeRecommandAdapter.setEmptyView(emptyView);
        mHomeRecommandAdapter.notifyDataSetChanged();
    }
}

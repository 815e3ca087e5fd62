/*
 * Shows the full list of hot goods in a RecyclerView and opens a goods detail screen when an item
 * is tapped. It reuses the home presenter and its view interface, so it requests only the hot
 * goods list and leaves the other home callbacks empty. The result arrives in
 * getHomeHotgoodsSuccess, which either fills the adapter or shows an empty view.
 */
package com.telverio.yueh.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telverio.yueh.R;
import com.telverio.yueh.adapter.HomeHotMoreAdapter;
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

public class HotGoodsActivity extends BaseActivity<HomePresent> implements HomeView {

    private RecyclerView mRecyclerview;
    private HomeHotMoreAdapter mHomeHotAdapter;

    /**
     * 绑定控件ID
     */
    @Override
    protected void findView() {
        mRecyclerview = findViewById(R.id.recyclerview);

    }


    /**
     * 初始化
     */
    @Override
    public void initView() {
        setTitleText("热门商品");
        getHomeHotgoods();
        setRecycleView(mRecyclerview, 5);
        mHomeHotAdapter = new HomeHotMoreAdapter(this);
        mRecyclerview.setAdapter(mHomeHotAdapter);
        mHomeHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseQuickAdapter's getItem returns null for a position outside its data, and
                // such a tap is ignored.
                HomeHotResponse itemData = (HomeHotResponse) adapter.getItem(position);
                if (itemData != null) {
                    Bundle bundle = new Bundle();
                    // The goods id is passed to GoodDetailsActivity under the key "GOODID".
                    bundle.putInt("GOODID", itemData.getGoods_id());
                    startActivity(GoodDetailsActivity.class,bundle);
                }
            }
        });
    }

    private void getHomeHotgoods() {

        mPresenter.getHomeHotgoods();
    }

    /**
     * 初始化注入器
     */
    @Override
    public void initInjector() {
        DaggerHomeComponent.builder()
                .appComponent(getAppComponent())
                .homeModule(new HomeModule(this))
                .build()
                .inject(this);
    }


    /**
     * 获取内容页面ID
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_hotgoods;
    }

    @Override
    public void getHomeBannerSuccess(List<HomeBannerResponse> bannerlist) {
    }

    @Override
    public void getHomeTuijiangoodsSuccess(List<HomeHotTuijianResponse> tuijianResponseLists) {
    }

    @Override
    public void getHomeHotgoodsSuccess(List<HomeHotResponse> hotResponsesLists) {
        // setNewData replaces the adapter's data rather than appending, so a repeated callback
        // shows only the latest list.
        if (hotResponsesLists.size() > 0) {
            mHomeHotAdapter.setNewData(hotResponsesLists);
        } else {
            showListEmpty();
        }
    }

    @Override
    public void getHomeAdvanceSuccess(List<HomeAdvanceResponse> advanceresponseList) {

    }

    @Override
    public void getHomeClassifySuccess(List<HomeClassifyResponse> classifyList) {

    }


    @Override
    public void getHomeGoodsSuccess(HomeGoodsResponse homeGoodsResponse) {

    }


    //显示空View
    public void showListEmpty() {
        // Existing rows are cleared first so that only the empty view shows; notifyDataSetChanged
        // makes the RecyclerView redraw with it.
        mHomeHotAdapter.getData().clear();
        View emptyView = showEmptyView();
        mHomeHotAdapter.setEmptyView(emptyView);
        mHomeHotAdapter.notifyDataSetChanged();
    }
}

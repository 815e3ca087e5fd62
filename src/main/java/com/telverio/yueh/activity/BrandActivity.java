/*
 * Lists brands in a RecyclerView and returns the tapped one to the caller. initView reads the
 * classify id from the extras, asks the injected BrandPresent for the brands and sets up the
 * adapter. getGoodsMoreClassifySuccess fills the adapter, and an item tap sends brand_id back as
 * the result.
 */
package com.telverio.yueh.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telverio.yueh.R;
import com.telverio.yueh.adapter.GoodsTopClassifyAdapter;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.dragger.componet.DaggerBrandComponent;
import com.telverio.yueh.dragger.module.BrandModule;
import com.telverio.yueh.dragger.present.BrandPresent;
import com.telverio.yueh.dragger.view.BrandView;
import com.telverio.yueh.response.GoodsTopClassifyResponse;

import java.util.List;

public class BrandActivity extends BaseActivity<BrandPresent> implements BrandView {

    private int mClassifyID;
    private RecyclerView recyclerview;
    private GoodsTopClassifyAdapter goodsTopClassifyAdapter;

    @Override
    protected void findView() {
        recyclerview = findViewById(R.id.recyclerview);
    }

    @Override
    public void initView() {
        setTitleText("品牌");
        if (getIntent().getExtras()!=null){
            // Without extras the id stays 0, and that 0 is still sent to the presenter.
            mClassifyID = getIntent().getExtras().getInt("CLASSIFTYID");
        }
        // Needs mPresenter to have been injected by initInjector already; the id is sent as text.
        mPresenter.getGoodsMoreClassify(mClassifyID+"");
        setRecycleView(recyclerview,4);
        goodsTopClassifyAdapter = new GoodsTopClassifyAdapter(BrandActivity.this);
        recyclerview.setAdapter(goodsTopClassifyAdapter);
        goodsTopClassifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsTopClassifyResponse.ListBean listBean = (GoodsTopClassifyResponse.ListBean) adapter.getItem(position);
                if (listBean!=null){
                    Intent data = new Intent();
                    // The caller gets brand_id as a string under result code 1001, and then this
                    // screen closes.
                    data.putExtra("brand_id",listBean.getBrand_id()+"");
                    setResult(1001,data);
                    finish();
                }
            }
        });

    }

    @Override
    public void initInjector() {
        // Injects mPresenter through a BrandComponent built from the app component and a
        // BrandModule bound to this view.
        DaggerBrandComponent.builder().appComponent(getAppComponent()).brandModule(new BrandModule(this)).build().inject(this);
    }


    @Override
    public void getGoodsMoreClassifySuccess(GoodsTopClassifyResponse goodsMoreClassfiy) {
        // A null response or an empty list leaves the adapter's current data in place.
        if (goodsMoreClassfiy!=null){
            List<GoodsTopClassifyResponse.ListBean> list = goodsMoreClassfiy.getList();
            if (list.size()>0){
                goodsTopClassifyAdapter.setNewData(list);
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_brand;
    }
}

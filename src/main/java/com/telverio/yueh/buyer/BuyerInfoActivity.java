/*
 * Shows purchase-request categories as tabs over a ViewPager, plus a publish button. initView asks
 * the presenter for the categories and binds a BuyerTopAdapter, built over the categories list, to
 * the pager and the tab layout. getBuyInfoTopSuccess later refills that list and passes the new
 * data to the adapter. The publish button opens the publishing screen in buy mode for a logged-in
 * user and the login screen otherwise.
 */
package com.telverio.yueh.buyer;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.LoginActivity;
import com.telverio.yueh.adapter.BuyerTopAdapter;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.dragger.componet.DaggerBuyerComponent;
import com.telverio.yueh.dragger.module.BuyerModule;
import com.telverio.yueh.dragger.present.BuyerPresent;
import com.telverio.yueh.dragger.view.BuyerView;
import com.telverio.yueh.response.BuyInfoListResponse;
import com.telverio.yueh.response.BuyInfoTopResponse;

import java.util.ArrayList;
import java.util.List;

public class BuyerInfoActivity extends BaseActivity<BuyerPresent> implements BuyerView {

    private XTabLayout mXTablayout;
    private ViewPager mPager;
    private BuyerTopAdapter buyerTopAdapter;
    /**
     * Handed to BuyerTopAdapter when it is created, and refilled in place on each successful
     * response rather than replaced.
     */
    private List<BuyInfoTopResponse> categories = new ArrayList<>();
    private ImageView actHomeBuyInfoIvFabu;

    @Override
    public int getContentViewId() {
        return R.layout.activity_home_buyinfo;
    }

    @Override
    protected void findView() {
        mXTablayout = findViewById(R.id.xTablayout);
        mPager = findViewById(R.id.pager);
        actHomeBuyInfoIvFabu = findViewById(R.id.act_home_buy_info_iv_fabu);
        actHomeBuyInfoIvFabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty stored member_id counts as logged in. PUBLISHTYPE 2 selects the
                // buy-request form, the same value PublishActivity uses.
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("member_id"))) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("PUBLISHTYPE", 2);
                    startActivity(PublishGoodsNewActivity.class, bundle);
                } else {
                    startActivity(LoginActivity.class);
                }
            }
        });
    }

    @Override
    public void initView() {
        setTitleText("求购信息");
        getBuyInfoTop();
        FragmentManager fragmentManager = getSupportFragmentManager();
        buyerTopAdapter = new BuyerTopAdapter(fragmentManager, this, categories);
        mPager.setAdapter(buyerTopAdapter);
        // setupWithViewPager builds the tabs from the pager adapter's pages and keeps tab and page
        // selection in step.
        mXTablayout.setupWithViewPager(mPager);
    }

    private void getBuyInfoTop() {
        mPresenter.getBuyInfoTop();
    }


    @Override
    public void initInjector() {
        DaggerBuyerComponent.builder()
                .appComponent(getAppComponent())
                .buyerModule(new BuyerModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void getBuyInfoTopSuccess(List<BuyInfoTopResponse> buyInfoTopResponses) {
        // An empty response leaves the current tabs unchanged.
        if (buyInfoTopResponses.size() > 0) {
            if (categories != null) {
                categories.clear();
                categories.addAll(buyInfoTopResponses);
                buyerTopAdapter.upData(buyInfoTopResponses);
            }
        }

    }

    @Override
    public void getBuyInfoList(BuyInfoListResponse buyInfoListResponse) {

    }



}

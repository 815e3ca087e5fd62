/*
 * Shows the user's own publications as tabs: a MyPublishFragmnetAdapter built on the support
 * fragment manager feeds the ViewPager, and the tab layout follows the pager. There is no
 * presenter, so initInjector is empty.
 */
package com.telverio.yueh.buyer;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.telverio.yueh.R;
import com.telverio.yueh.adapter.MyPublishFragmnetAdapter;
import com.telverio.yueh.base.BaseActivity;

public class MyPublishActivity extends BaseActivity {

    private XTabLayout mXTablayout;
    private ViewPager mPager;
    private MyPublishFragmnetAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_publish;
    }

    @Override
    protected void findView() {
        mXTablayout = findViewById(R.id.xTablayout);
        mPager = findViewById(R.id.pager);
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void initView() {
        setTitleText("我的发布");


        FragmentManager fragmentManager = getSupportFragmentManager();
         adapter = new MyPublishFragmnetAdapter(fragmentManager, this);
        mPager.setAdapter(adapter);
        mXTablayout.setupWithViewPager(mPager);
        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // rebuild them.
        mPager.setOffscreenPageLimit(2);
    }
}

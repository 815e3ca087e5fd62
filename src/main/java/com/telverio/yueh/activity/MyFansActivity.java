/*
 * Tabbed screen of fragments in a ViewPager, supplied by MyFansFragAdapter; initView builds the
 * adapter on the support fragment manager and links the tab bar to the pager so tabs follow page
 * changes. It also keeps two pages on each side of the current one alive.
 */
package com.telverio.yueh.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.telverio.yueh.R;
import com.telverio.yueh.adapter.MyFansFragAdapter;
import com.telverio.yueh.base.BaseActivity;

public class MyFansActivity extends BaseActivity {

    private XTabLayout mXTablayout;
    private ViewPager mPager;
    private MyFansFragAdapter adapter;

    @Override
    protected void findView() {
        mXTablayout = findViewById(R.id.xTablayout);
        mPager = findViewById(R.id.pager);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_fans;
    }

    /**
     * Left empty because this screen uses no presenter.
     */
    @Override
    public void initInjector() {

    }

    @Override
    public void initView() {
        setTitleText("我的关注");
        FragmentManager fm = getSupportFragmentManager();
        adapter = new MyFansFragAdapter(fm, this); //创建ViewPager的适配器
        mPager.setAdapter(adapter);
        mXTablayout.setupWithViewPager(mPager); //通过ViewPager设置与Tab联动
        mPager.setOffscreenPageLimit(2);
    }
}

/*
 * Hosts the buyer's order tabs. A ViewPager is fed by MyOrderFragAdapter, a tab strip is bound to
 * it with a custom view per tab, and the tab opened first comes from the launch extras. The
 * activity listens on EventBus for RedDotData, which the list fragment posts after each load, and
 * writes those counts into badge views on up to the first five tabs. Registration happens in
 * initView and is undone in onDestroy.
 */
package com.telverio.yueh.orderbuy;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.telverio.yueh.R;
import com.telverio.yueh.adapter.MyOrderFragAdapter;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.event.RedDotData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderBuyActivity extends BaseActivity {
    /**
     * Static, and reset to 0 on each launch before any extras are read.
     */
    private static int orderType;
    /**
     * Index of the tab shown first. It is 0 when the extras are missing.
     */
    private static int orderStatus;
    public static int fragemntPosition;
    private MyOrderFragAdapter adapter;
    private XTabLayout mXTablayout;
    private ViewPager mPager;
    /**
     * After any RedDotData event, this points at that event's list.
     */
    private List<Integer> numberList = new ArrayList<>();



    @Override
    public int getContentViewId() {
        return R.layout.activity_my_orderbuy;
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
        setTitleText("我买到的");
        // There is no registered check here, unlike in the fragment. onDestroy unregisters.
        EventBus.getDefault().register(this);
        try {
            orderType = 0;
            orderStatus = 0;
            // Bundle.getInt returns 0 for an absent key, so a launch without order_status opens
            // the first tab.
            if (getIntent().getExtras() != null) {
                Bundle bundle = getIntent().getExtras();
                orderType = bundle.getInt("order_type");

                orderStatus = bundle.getInt("order_status");
            }
            FragmentManager fms = getSupportFragmentManager();
            adapter = new MyOrderFragAdapter(fms, this);
            mPager.setAdapter(adapter);
            // setupWithViewPager builds the tabs from the adapter. The custom views are set
            // afterwards, and onMessageEvent reads tab_msg_num1 from those custom views, so it
            // depends on this step.
            mXTablayout.setupWithViewPager(mPager);
            for (int i = 0; i < mXTablayout.getTabCount(); i++) {
                XTabLayout.Tab tab = mXTablayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(adapter.getTabView(i));
                }
            }
            mPager.setCurrentItem(orderStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RedDotData data) {
        // An empty count list leaves all badges as they were.
        if (data.numberList.size() > 0) {
            numberList.clear();
            numberList = data.numberList;
            // Tab i reads count i, for i up to 4. Tabs past index 4 are never touched, and the
            // list needs an entry for every tab index it covers. For example, counts 3,0,1,0,0
            // show "3" on tab 0 and "1" on tab 2, and hide the other badges.
            for (int i = 0; i < mXTablayout.getTabCount(); i++) {
                XTabLayout.Tab tab = mXTablayout.getTabAt(i);
                TextView tab_title = tab.getCustomView().findViewById(R.id.tab_msg_num1);
                if (i == 0) {
                    if (numberList.get(0) == 0) {
                        tab_title.setVisibility(View.GONE);
                    } else {
                        tab_title.setVisibility(View.VISIBLE);
                        tab_title.setText(String.valueOf(data.numberList.get(0)));
                    }
                }
                if (1 == i) {
                    if (numberList.get(1) == 0) {
                        tab_title.setVisibility(View.GONE);
                    } else {
                        tab_title.setVisibility(View.VISIBLE);
                        tab_title.setText(String.valueOf(data.numberList.get(1)));
                    }
                }
                if (2 == i) {
                    if (numberList.get(2) == 0) {
                        tab_title.setVisibility(View.GONE);
                    } else {
                        tab_title.setVisibility(View.VISIBLE);
                        tab_title.setText(String.valueOf(data.numberList.get(2)));
                    }
                }
                if (3 == i) {
                    if (numberList.get(3) == 0) {
                        tab_title.setVisibility(View.GONE);
                    } else {
                        tab_title.setVisibility(View.VISIBLE);
                        tab_title.setText(String.valueOf(data.numberList.get(3)));
                    }
                }
                if (4 == i) {
                    if (numberList.get(4) == 0) {
                        tab_title.setVisibility(View.GONE);
                    } else {
                        tab_title.setVisibility(View.VISIBLE);
                        tab_title.setText(String.valueOf(data.numberList.get(4)));
                    }
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // After an event, this is the list taken from the last RedDotData, so that list is emptied
        // too.
        if (numberList != null) {
            numberList.clear();
        }
    }


}

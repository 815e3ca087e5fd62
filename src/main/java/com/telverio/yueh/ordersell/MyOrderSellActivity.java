/*
 * Hosts the seller's order tabs in a ViewPager linked to an XTabLayout, opens on the tab given by
 * the order_status extra, and draws a count badge on each tab. The badge counts arrive as
 * RedDotSellData events, which the list fragments post after each list load. The activity
 * therefore stays registered with EventBus from initView until onDestroy.
 */
package com.telverio.yueh.ordersell;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.telverio.yueh.R;
import com.telverio.yueh.adapter.MyOrderFragSellAdapter;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.event.RedDotSellData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我卖出的
 */
public class MyOrderSellActivity extends BaseActivity {
    private XTabLayout mXTablayout;
    private ViewPager mPager;
    public static int fragemntPosition;
    /**
     * Holds the counts from the last RedDotSellData event; index i belongs to tab i.
     */
    private List<Integer> numberList = new ArrayList<>();

    private MyOrderFragSellAdapter adapter;
    /**
     * Static, and reset to 0 on each launch before any extras are read.
     */
    private static int orderType;
    /**
     * The tab index to open; it is 0, the first tab, when the extra is absent.
     */
    private static int orderStatus;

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
        setTitleText("我卖出的");
        try {
            // Registered before the tabs are built, so counts posted by the tab fragments reach
            // the badges.
            EventBus.getDefault().register(this);
            orderType = 0;
            orderStatus = 0;
            if (getIntent().getExtras() != null) {
                Bundle bundle = getIntent().getExtras();
                orderType = bundle.getInt("order_type");
                orderStatus = bundle.getInt("order_status");
            }

            FragmentManager m = getSupportFragmentManager();
            adapter = new MyOrderFragSellAdapter(m, MyOrderSellActivity.this);
            mPager.setAdapter(adapter);
            mXTablayout.setupWithViewPager(mPager);
            // Keeps up to five pages on each side of the current one alive, so tab fragments are
            // not destroyed when the user moves away and keep receiving refresh events.
            mPager.setOffscreenPageLimit(5);
            // Each tab gets the adapter's custom view, and onMessageEvent finds the badge TextView
            // tab_msg_num1 inside it, so these views must be in place before any count event
            // arrives.
            for (int i = 0; i < mXTablayout.getTabCount(); i++) {
                XTabLayout.Tab tab = mXTablayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(adapter.getTabView(i));
                }
            }

            // The tab is selected only after the tabs and their custom views exist.
            mPager.setCurrentItem(orderStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RedDotSellData event) {
        if (event.numberList.size() > 0) {// 设置第几个position标签的红点显示与隐藏，和消息数量
            numberList.clear();
            numberList = event.numberList;
            // Only tabs 0 to 4 are handled: a zero count hides that tab's badge, and any other
            // count is shown as text. With counts [3, 0, 12, 0, 1], tabs 0, 2 and 4 show 3, 12 and
            // 1, while tabs 1 and 3 are hidden. The list needs an entry for every existing tab
            // index up to 4, because get(i) is called for each.
            for (int i = 0; i <mXTablayout.getTabCount(); i++) {
                TextView tab_msg = (TextView) mXTablayout.getTabAt(i).getCustomView().findViewById(R.id.tab_msg_num1);
                if (i == 0) {
                    if (numberList.get(0) == 0) {
                        tab_msg.setVisibility(View.GONE);
                    } else {
                        tab_msg.setVisibility(View.VISIBLE);
                        tab_msg.setText("" + String.valueOf(event.numberList.get(0)));
                    }
                }
                if (1 == i) {
                    if (numberList.get(1) == 0) {
                        tab_msg.setVisibility(View.GONE);
                    } else {
                        tab_msg.setVisibility(View.VISIBLE);
                        tab_msg.setText("" + String.valueOf(event.numberList.get(1)));
                    }
                }
                if (2 == i) {
                    if (numberList.get(2) == 0) {
                        tab_msg.setVisibility(View.GONE);
                    } else {
                        tab_msg.setVisibility(View.VISIBLE);
                        tab_msg.setText("" + String.valueOf(event.numberList.get(2)));
                    }
                }
                if (3 == i) {
                    if (numberList.get(3) == 0) {
                        tab_msg.setVisibility(View.GONE);
                    } else {
                        tab_msg.setVisibility(View.VISIBLE);
                        tab_msg.setText("" + String.valueOf(event.numberList.get(3)));
                    }
                }
                if (4 == i) {
                    if (numberList.get(4) == 0) {
                        tab_msg.setVisibility(View.GONE);
                    } else {
                        tab_msg.setVisibility(View.VISIBLE);
                        tab_msg.setText("" + String.valueOf(event.numberList.get(4)));
                    }
                }
            }
        }
        if (numberList != null)
            numberList.clear();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_ordersell;


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView.
        EventBus.getDefault().unregister(this);
        if (numberList != null)
            numberList.clear();
    }
}

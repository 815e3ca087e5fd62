/*
 * Click listener that drops repeat clicks: onClick forwards to onNoDoubleClick only when more than
 * mThrottleFirstTime milliseconds (1000 by default) have passed since the last forwarded click.
 */
package com.telverio.yueh.view.xbanner.listener;

import android.view.View;

/**
 * 防止连续点击的工具类
 */
public abstract class OnDoubleClickListener implements View.OnClickListener {

    private int mThrottleFirstTime = 1000;
    private long mLastClickTime = 0;

    public OnDoubleClickListener() {
    }

    public OnDoubleClickListener(int mThrottleFirstTime) {
        this.mThrottleFirstTime = mThrottleFirstTime;
    }

    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // Dropped clicks don't move mLastClickTime, so with 1000 ms, clicks at t, t+500 and t+1200
        // forward only the first and third.
        if (currentTimeMillis - mLastClickTime > mThrottleFirstTime) {
            mLastClickTime = currentTimeMillis;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View view);

}

/*
 * Two-page pager for published posts, with supply listings at 0 and buy requests at 1; the page
 * count and titles come from mTitles.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telverio.yueh.fragment.FragmentAskGoods;
import com.telverio.yueh.fragment.FragmentSupply;

public class MyPublishFragmnetAdapter extends FragmentPagerAdapter {
    private Context context;

    private String[] mTitles = new String[]{"供应宝贝", "求购宝贝",};

    public MyPublishFragmnetAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }


    @Override
    public Fragment getItem(int position) {
        // Any position beyond those two returns null; getCount limits the pager to mTitles.length,
        // which is 2.
        switch (position) {
            case 0:
                return new FragmentSupply();
            case 1:
                return new FragmentAskGoods();
        }
        return null;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}

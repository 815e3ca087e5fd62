/*
 * Backs a two-page pager with the follow list at position 0 and the fans list at position 1; both
 * the titles and the page count come from mTitles.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telverio.yueh.fragment.FragmentAttendtion;
import com.telverio.yueh.fragment.FragmentFans;

public class MyFansFragAdapter extends FragmentPagerAdapter {

    private Context context;

    private String[] mTitles = new String[]{"我的关注","我的粉丝"};

    public MyFansFragAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Only 0 and 1 map to fragments; any other position returns null, which getCount keeps out
        // of reach.
        switch (position){
            case 0:
                return new FragmentAttendtion();
            case 1:
                return new FragmentFans();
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

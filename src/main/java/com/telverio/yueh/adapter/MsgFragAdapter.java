/*
 * Supplies a three-page message pager: getItem builds a new follow, system or transaction fragment
 * for each position, while getCount and getPageTitle both read mTitles. getTabView builds a custom
 * tab from the same index into both mTitles and mImag, so the two arrays must keep the same length
 * and order.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telverio.yueh.R;
import com.telverio.yueh.fragment.FollowMessageFragment;
import com.telverio.yueh.fragment.SystemMessageFragment;
import com.telverio.yueh.fragment.TransactionMessageFragment;

/**
 * 消息页面
 */
public class MsgFragAdapter extends FragmentPagerAdapter {

    private Context context;

    /**
     * Tab titles; their length sets getCount, so a title added here also needs a getItem case and
     * a matching mImag entry at the same index.
     */
    private String[] mTitles = new String[]{"关注",   "系统", "交易",};

    private int[] mImag = new int[]{R.mipmap.icon_message_attention,R.mipmap.icon_message_xitong,R.mipmap.icon_message_jiaoyi};


    public MsgFragAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;

    }


    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 2 fall through to null; getCount keeps the pager inside that
        // range.
        switch (position) {
            case 0:
                return new FollowMessageFragment();
            case 1:
                return new SystemMessageFragment();
            case 2:
                return new TransactionMessageFragment();

        }
        return null;
    }


    public View getTabView(int position) {
        // The view is inflated with no parent, so the layout_ attributes on the layout's root are
        // not applied and the tab host decides the size.
        View v = LayoutInflater.from(context).inflate(R.layout.msgtab_item_txt, null);
        ImageView tv = v.findViewById(R.id.msgshow_tab_img);
        tv.setImageResource(mImag[position]);
        TextView mtv = v.findViewById(R.id.msgshow_tab_title);
        mtv.setText(mTitles[position]);
        return v;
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

/*
 * Drives the buyer order pager of five tabs: all, awaiting payment, awaiting shipment, awaiting
 * receipt, and refund or return, each created as a new fragment by getItem. mTitles provides both
 * the page titles and the text of the custom tab views, so its order must match the switch cases.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telverio.yueh.R;
import com.telverio.yueh.orderbuy.MyOrderAllBuyFragment;
import com.telverio.yueh.orderbuy.MyOrderRetunGoodsBuyFragment;
import com.telverio.yueh.orderbuy.MyOrderWaitDeliveryBuyFragment;
import com.telverio.yueh.orderbuy.MyOrderWaitPayBuyFragment;
import com.telverio.yueh.orderbuy.MyOrderWaitSendBuyFragment;

/**
 * 我的订单页面
 */
public class MyOrderFragAdapter extends FragmentPagerAdapter {

	private Context context;

	private String[] mTitles = new String[] { "全部", "待付款", "待发货", "待收货",
			"退款/退货" };

	public MyOrderFragAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
	}

	@Override
	public Fragment getItem(int position) {
		// Each index from 0 to 4 creates a new fragment. FragmentPagerAdapter keeps fragments it
		// has already added, so getItem runs only the first time a page is needed.
		switch (position) {
		case 0:
			return new MyOrderAllBuyFragment();
		case 1:
			return new MyOrderWaitPayBuyFragment();
		case 2:
			return new MyOrderWaitSendBuyFragment();
		case 3:
			return new MyOrderWaitDeliveryBuyFragment();
		case 4:
			return new MyOrderRetunGoodsBuyFragment();
		}
		return null;
	}

	public View getTabView(int position) {
		// The tab is inflated with no parent and takes its text from the title at the same index,
		// so position must be below mTitles.length.
		View v = LayoutInflater.from(context)
				.inflate(R.layout.tab_item_txt, null);
		TextView tv = v.findViewById(R.id.show_tab_title);
		tv.setText(mTitles[position]);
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

/*
 * Seller-side counterpart of the order pager, with the same five titles. getItem creates the
 * sell-order fragment for each status, and getTabView builds a text-only tab from mTitles.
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
import com.telverio.yueh.ordersell.MyOrderAllSellFragment;
import com.telverio.yueh.ordersell.MyOrderRetunGoodsSellFragment;
import com.telverio.yueh.ordersell.MyOrderWaitDeliverySellFragment;
import com.telverio.yueh.ordersell.MyOrderWaitPaySellFragment;
import com.telverio.yueh.ordersell.MyOrderWaitSendSellFragment;

/**
 * 出售订单
 * 
 */
public class MyOrderFragSellAdapter extends FragmentPagerAdapter {

	private Context context;

	private String[] mTitles = new String[] { "全部", "待付款", "待发货", "待收货",
			"退款/退货" };

	public MyOrderFragSellAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;

	}

	@Override
	public Fragment getItem(int position) {
		// Position 0, and any index outside 1 to 4, reaches default and gets the all-orders
		// fragment, so this getItem never returns null.
		switch (position) {
		case 1:
			return new MyOrderWaitPaySellFragment();
		case 2:
			return new MyOrderWaitSendSellFragment();
		case 3:
			return new MyOrderWaitDeliverySellFragment();
		case 4:
			return new MyOrderRetunGoodsSellFragment();
		default:
			return new MyOrderAllSellFragment();
		}
	}

	public View getTabView(int position) {
		// Inflated with no parent; the title index must be below mTitles.length or the array
		// access throws.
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

/*
 * Hosts a ViewPager that fills this layout and feeds it pages built from a list of data items.
 * setBannerData installs a new inner adapter whose page count is the list's size. Each page is
 * built by asking the HolderCreator for a ViewHolder by view type, inflating that holder's layout
 * and binding the item to it. Page clicks pass the item, page view and position to the click
 * listener, and only the most recently set page-change listener is attached.
 */
package com.telverio.yueh.view.xbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telverio.yueh.view.xbanner.holder.HolderCreator;
import com.telverio.yueh.view.xbanner.holder.ViewHolder;
import com.telverio.yueh.view.xbanner.listener.OnDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：轮播控件。One page per data item: the HolderCreator gives each position a ViewHolder, whose
 * layout is inflated and bound to the item. Page taps (throttled) go to OnItemClickListener.
 */
public class XBanner extends RelativeLayout {

    private final ViewPager mViewPager;
    private List<?> mData = new ArrayList<>();
    private HolderCreator mHolderCreator;
    private OnItemClickListener mOnItemClickListener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // Views save their state only when they have an id, so the pager gets a generated one.
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the given items, starting from the first; replaces any earlier data.
     */
    public void setBannerData(List<?> data, HolderCreator holderCreator) {
        // A null list becomes an empty one, so the adapter's count is 0 instead of failing.
        mData = data != null ? data : new ArrayList<>();
        mHolderCreator = holderCreator;
        // A new adapter on each call makes the pager drop its pages and rebuild them from the new
        // data.
        mViewPager.setAdapter(new BannerAdapter());
        mViewPager.setCurrentItem(0, false);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Replaces the previously set page listener. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Removing the old listener first stops two listeners from both receiving events; passing
        // null just clears it.
        if (mOnPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        }
        mOnPageChangeListener = listener;
        if (listener != null) {
            mViewPager.addOnPageChangeListener(listener);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            // The view type for the position chooses the holder, and with it the layout the page
            // gets.
            ViewHolder holder = mHolderCreator.createViewHolder(mHolderCreator.getViewType(position));
            final View page = LayoutInflater.from(getContext())
                    .inflate(holder.getLayoutId(), container, false);
            container.addView(page);
            // model, page and position are captured so the click reports this page's own item.
            final Object model = mData.get(position);
            holder.onBind(page, model, position);
            page.setOnClickListener(new OnDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    if (mOnItemClickListener != null) {
                        // The listener is read at tap time, so it can be set before or after the
                        // data.
                        mOnItemClickListener.onItemClick(XBanner.this, model, page, position);
                    }
                }
            });
            // The page view itself is the key object returned, which is why isViewFromObject
            // compares with == and destroyItem removes that same view.
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }
}

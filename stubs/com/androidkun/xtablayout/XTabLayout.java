/*
 * Stand-in for XTabLayout (com.androidkun.xtablayout), which is not served: a horizontal tab strip
 * that follows a ViewPager. setupWithViewPager builds one tab per adapter page titled with the
 * adapter's page title (rebuilt when the adapter's data changes), marks the current page's tab as
 * selected with an underline, and a tap on a tab turns the pager to that page. A tab's custom view
 * replaces its title text. XML attributes other than the layout_* ones are ignored.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {

    /**
     * Fixed colours in this stub, while the XTabLayout library takes the selected and normal text
     * colours and the indicator colour from its xTabSelectedTextColor, xTabTextColor and
     * xTabIndicatorColor attributes.
     */
    private static final int COLOR_SELECTED = 0xFFE84A3D;
    private static final int COLOR_NORMAL = 0xFF333333;

    private final TabStrip mTabStrip;
    private final List<Tab> mTabs = new ArrayList<>();
    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    private int mSelectedPosition = -1;

    private final DataSetObserver mAdapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }

        @Override
        public void onInvalidated() {
            populateFromPagerAdapter();
        }
    };

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        super.addView(mTabStrip, 0, new HorizontalScrollView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Builds the tabs from the pager's adapter and keeps the selected tab in step with the pager. */
    public void setupWithViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        if (mPagerAdapter != null) {
            mPagerAdapter.unregisterDataSetObserver(mAdapterObserver);
        }
        mViewPager = viewPager;
        mPagerAdapter = viewPager != null ? viewPager.getAdapter() : null;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mPageChangeListener);
        }
        if (mPagerAdapter != null) {
            mPagerAdapter.registerDataSetObserver(mAdapterObserver);
        }
        populateFromPagerAdapter();
    }

    public int getTabCount() {
        return mTabs.size();
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < mTabs.size() ? mTabs.get(index) : null;
    }

    private void populateFromPagerAdapter() {
        mTabs.clear();
        mTabStrip.removeAllViews();
        mSelectedPosition = -1;
        if (mPagerAdapter == null) {
            return;
        }
        int count = mPagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            Tab tab = new Tab(this, i, mPagerAdapter.getPageTitle(i));
            mTabs.add(tab);
            // Every tab gets an equal share of the width here, whatever the tab mode; the library
            // also has a scrollable xTabMode, in which tabs keep their own width.
            mTabStrip.addView(tab.mView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        if (count > 0) {
            selectTab(mViewPager != null ? Math.min(mViewPager.getCurrentItem(), count - 1) : 0);
        }
    }

    private void selectTab(int position) {
        mSelectedPosition = position;
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setSelectedState(i == position);
        }
        mTabStrip.invalidate();
        if (position >= 0 && position < mTabs.size()) {
            final View tabView = mTabs.get(position).mView;
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(Math.max(0, tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2), 0);
                }
            });
        }
    }

    private void onTabClicked(int position) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        } else {
            selectTab(position);
        }
    }

    /** One tab: its title text, or the custom view set on it. */
    public static final class Tab {
        private final XTabLayout mParent;
        private final int mPosition;
        private final FrameLayout mView;
        private final TextView mTextView;
        private View mCustomView;

        Tab(XTabLayout parent, int position, CharSequence text) {
            mParent = parent;
            mPosition = position;
            Context context = parent.getContext();
            mView = new FrameLayout(context);
            mView.setClickable(true);
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mParent.onTabClicked(mPosition);
                }
            });
            mTextView = new TextView(context);
            mTextView.setText(text);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setSingleLine(true);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            mTextView.setPadding(pad, 0, pad, 0);
            mView.addView(mTextView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public Tab setCustomView(View view) {
            if (mCustomView != null) {
                mView.removeView(mCustomView);
            }
            mCustomView = view;
            if (view != null) {
                ViewParent oldParent = view.getParent();
                if (oldParent instanceof ViewGroup) {
                    ((ViewGroup) oldParent).removeView(view);
                }
                mTextView.setVisibility(GONE);
                mView.addView(view, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            } else {
                mTextView.setVisibility(VISIBLE);
            }
            setSelectedState(mParent.mSelectedPosition == mPosition);
            return this;
        }

        public View getCustomView() {
            return mCustomView;
        }

        void setSelectedState(boolean selected) {
            mView.setSelected(selected);
            mTextView.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    /** The row of tabs; draws the underline under the selected tab. */
    private final class TabStrip extends LinearLayout {
        private final Paint mIndicatorPaint = new Paint();
        private final int mIndicatorHeight;

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            mIndicatorPaint.setColor(COLOR_SELECTED);
            mIndicatorHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (mSelectedPosition >= 0 && mSelectedPosition < getChildCount()) {
                View tab = getChildAt(mSelectedPosition);
                canvas.drawRect(tab.getLeft(), getHeight() - mIndicatorHeight, tab.getRight(), getHeight(), mIndicatorPaint);
            }
        }
    }
}

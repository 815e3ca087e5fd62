/*
 * Shows one ImageView page per picture address, or per drawable id when there are no addresses,
 * and advances the pager on a timer posted to the view itself. start() stores the inputs, installs
 * a fresh adapter and dot listener, builds the dots and arms the timer. Every post of the shared
 * mTurnPage Runnable goes through scheduleTurn, which removes it first, so at most one turn is
 * pending. The page count is derived on each use from mUrls and mDefaultImages, so the adapter,
 * dots and timer all agree after each start().
 */
package com.telverio.yueh.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

/**
 * Self-scrolling picture banner with a row of indicator dots. start() loads the pictures (or the
 * default pictures when no address is given), fills the dot row and turns to the next picture
 * every interval milliseconds; touching the banner pauses the turning.
 */
public class CustomGalleryView extends ViewPager {

    /**
     * Empty arrays rather than null, so getPageCount and the adapter can read lengths before
     * start() has run.
     */
    private String[] mUrls = new String[0];
    private int[] mDefaultImages = new int[0];
    /**
     * Milliseconds between turns; zero or a negative value switches auto-turning off.
     */
    private int mInterval;
    private LinearLayout mDotLayout;
    private int mDotSelected;
    private int mDotNormal;
    private CustomGalleryOnItemClickListener mItemClickListener;

    /**
     * Wraps from the last page back to the first: with 3 pages the order is 0, 1, 2, 0. It then
     * reposts itself, so turning continues until the Runnable is removed.
     */
    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            int count = getPageCount();
            if (count > 1) {
                setCurrentItem((getCurrentItem() + 1) % count);
            }
            scheduleTurn();
        }
    };

    public CustomGalleryView(Context context) {
        super(context);
    }

    public CustomGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param urls          picture addresses, shown in order
     * @param defaultImages drawable ids shown when urls is empty; the first is also the placeholder
     * @param interval      milliseconds between two pages
     * @param dotLayout     row that receives one dot per page
     * @param dotSelected   drawable of the current page's dot
     * @param dotNormal     drawable of the other dots
     */
    public void start(FragmentActivity activity, String[] urls, int[] defaultImages, int interval,
                      LinearLayout dotLayout, int dotSelected, int dotNormal) {
        // Null inputs become empty arrays; with both empty the pager has no pages and no dots.
        mUrls = urls != null ? urls : new String[0];
        mDefaultImages = defaultImages != null ? defaultImages : new int[0];
        mInterval = interval;
        mDotLayout = dotLayout;
        mDotSelected = dotSelected;
        mDotNormal = dotNormal;

        // Drops listeners from an earlier start() so dot updaters do not pile up; any other
        // page-change listener a caller added is removed as well.
        clearOnPageChangeListeners();
        setAdapter(new GalleryAdapter(activity));
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
        fillDots(activity);
        // Returns to the first page; if that changes the page, the listener above moves the dot
        // highlight.
        setCurrentItem(0);
        scheduleTurn();
    }

    public void setCustomGalleryOnItemClickListener(CustomGalleryOnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Addresses take priority over drawable ids: with 3 urls and 5 ids the count is 3, and with no
     * urls it is 5.
     */
    private int getPageCount() {
        return mUrls.length > 0 ? mUrls.length : mDefaultImages.length;
    }

    /**
     * Removing first keeps a single pending turn. Nothing is posted for one page or fewer, or for
     * a non-positive interval.
     */
    private void scheduleTurn() {
        removeCallbacks(mTurnPage);
        if (mInterval > 0 && getPageCount() > 1) {
            postDelayed(mTurnPage, mInterval);
        }
    }

    private void fillDots(Context context) {
        if (mDotLayout == null) {
            return;
        }
        mDotLayout.removeAllViews();
        // 4dp in pixels on each side of a dot, e.g. 8 px at density 2.0.
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < getPageCount(); i++) {
            ImageView dot = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            mDotLayout.addView(dot, lp);
        }
        updateDots(getCurrentItem());
    }

    private void updateDots(int position) {
        if (mDotLayout == null) {
            return;
        }
        // Only the dot at position gets mDotSelected. Each child is cast to ImageView, so the dot
        // row must hold nothing but dots.
        for (int i = 0; i < mDotLayout.getChildCount(); i++) {
            ((ImageView) mDotLayout.getChildAt(i)).setImageResource(i == position ? mDotSelected : mDotNormal);
        }
    }

    /**
     * Overriding dispatch sees the gesture even when a page consumes it. A press stops the timer,
     * and a release or cancel restarts a full interval.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mTurnPage);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scheduleTurn();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleTurn();
    }

    /**
     * The pending turn is dropped on detach and scheduled again on attach, so no turns run while
     * the view is out of a window.
     */
    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurnPage);
        super.onDetachedFromWindow();
    }

    /**
     * Pages are plain ImageViews returned as their own key, which isViewFromObject relies on.
     */
    private class GalleryAdapter extends PagerAdapter {
        private final FragmentActivity mActivity;

        GalleryAdapter(FragmentActivity activity) {
            mActivity = activity;
        }

        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Address pages load through Glide tied to the activity. When drawable ids exist, the
         * first one is used as placeholder and error image. Without addresses, the page shows the
         * drawable id at its own position.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mUrls.length > 0) {
                if (mDefaultImages.length > 0) {
                    Glide.with(mActivity).load(mUrls[position])
                            .placeholder(mDefaultImages[0]).error(mDefaultImages[0]).into(imageView);
                } else {
                    Glide.with(mActivity).load(mUrls[position]).into(imageView);
                }
            } else {
                imageView.setImageResource(mDefaultImages[position]);
            }
            // position is captured per page, so the listener receives the index of the tapped
            // page.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface CustomGalleryOnItemClickListener {
        void onItemClick(int position);
    }
}

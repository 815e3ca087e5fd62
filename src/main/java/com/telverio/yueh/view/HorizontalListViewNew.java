/*
 * Holds one horizontal LinearLayout inside the scroll view and refills it from the adapter. Every
 * item view is created fresh through getView with no convertView, both on setAdapter and on each
 * change or invalidation the observer receives.
 */
package com.telverio.yueh.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontally scrolling row of the views a ListAdapter gives; the row is rebuilt whenever the
 * adapter reports a data change.
 */
public class HorizontalListViewNew extends HorizontalScrollView {

    private final LinearLayout mContainer;
    private ListAdapter mAdapter;

    /**
     * Registered only on the current adapter. setAdapter first unregisters it from the previous
     * one, so an old adapter cannot refill the row.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillItems();
        }

        @Override
        public void onInvalidated() {
            fillItems();
        }
    };

    public HorizontalListViewNew(Context context) {
        this(context, null);
    }

    public HorizontalListViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        // A HorizontalScrollView takes a single child, so every item goes into mContainer.
        addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        fillItems();
    }

    /**
     * Everything is removed first, so a count of zero or a null adapter leaves an empty row.
     */
    private void fillItems() {
        mContainer.removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            mContainer.addView(mAdapter.getView(i, null, mContainer));
        }
    }
}

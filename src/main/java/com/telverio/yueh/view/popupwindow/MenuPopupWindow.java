/*
 * Builds a popup list of tappable text rows from MenuData entries and drops it below an anchor
 * view. setMenus rebuilds the rows inside one vertical LinearLayout, setListener stores the
 * callback that each row's click reads at tap time, and show measures that layout to right-align
 * the popup with the anchor. show sizes the popup from whatever rows exist when it is called, so
 * setMenus comes first.
 */
package com.telverio.yueh.view.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * Drop-down menu under an anchor view: one row per MenuData (icon and title). A tap on a row closes
 * the menu and reports the row's index; a tap outside just closes it.
 */
public class MenuPopupWindow extends PopupWindow {

    private final Activity mActivity;
    private final LinearLayout mContent;
    private OnMenuSetListener mListener;

    public MenuPopupWindow(Activity activity) {
        super(activity);
        mActivity = activity;
        mContent = new LinearLayout(activity);
        mContent.setOrientation(LinearLayout.VERTICAL);
        mContent.setBackgroundColor(Color.parseColor("#4C4C4C"));
        setContentView(mContent);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set so that touches outside dismiss the popup; because it is
        // transparent, only the content layout's own colour shows.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setMenus(List<MenuData> menus) {
        // Clearing first makes setMenus a full replace: calling it twice leaves only the second
        // list's rows, indexed from 0.
        mContent.removeAllViews();
        int padding = dp(12);
        for (int i = 0; i < menus.size(); i++) {
            // A final copy per row lets each click listener report its own position, so the third
            // row reports 2.
            final int index = i;
            MenuData menu = menus.get(i);
            TextView row = new TextView(mActivity);
            row.setText(menu.getTitle());
            row.setTextColor(Color.WHITE);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // The icon goes in the left compound slot at its intrinsic size; an icon id of 0 shows
            // no icon.
            row.setCompoundDrawablesWithIntrinsicBounds(menu.getIcon(), 0, 0, 0);
            row.setCompoundDrawablePadding(dp(8));
            row.setPadding(padding, padding, dp(24), padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before the callback means a listener that opens another window
                    // does so with this menu already closed.
                    dismiss();
                    if (mListener != null) {
                        mListener.menuClickAtIndex(index);
                    }
                }
            });
            mContent.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setListener(OnMenuSetListener listener) {
        mListener = listener;
    }

    /** Opens the menu below the anchor, right-aligned with it. */
    public void show(View anchor) {
        mContent.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The x offset right-aligns the menu with the anchor: a 100 px anchor and a 300 px menu
        // give -200, so both right edges meet.
        showAsDropDown(anchor, anchor.getWidth() - mContent.getMeasuredWidth(), 0);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mActivity.getResources().getDisplayMetrics());
    }

    public interface OnMenuSetListener {
        void menuClickAtIndex(int index);
    }
}

/*
 * The constructor builds everything at once: the root frame, the white panel pinned to its bottom,
 * the bar, both wheels and the Dialog. The year wheel lists every year from startDate to endDate.
 * The month wheel is rebuilt by setMonthRange on each year change so that it lists only months
 * inside the range, and mMinMonth records its first month so wheel indexes can be turned back into
 * months. getTime turns the two wheel positions into a Date for both the confirm callback and the
 * change listener. show stores the view that confirm hands back.
 */
package com.telverio.yueh.view.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telverio.yueh.view.pickerview.builder.TimePickerBuilder;
import com.telverio.yueh.view.wheelview.adapter.WheelAdapter;
import com.telverio.yueh.view.wheelview.listener.OnItemSelectedListener;
import com.telverio.yueh.view.wheelview.view.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * Year and month picker: a bar with "取消" and "确定" over a year wheel and a month wheel, limited
 * to the builder's range. The builder's type flags show or hide the two wheels (the app picks
 * months, so there are no day or clock wheels). It opens in its own Dialog. "确定" hands the picked
 * month (its first day) to the OnTimeSelectListener and closes the picker.
 */
public class TimePickerView {

    /**
     * Listeners are read from the builder at tap time, while the wheel options are read only once,
     * in the constructor.
     */
    private final TimePickerBuilder mBuilder;
    private final FrameLayout mRootView;
    private final LinearLayout mContainer;
    private final WheelView mYearWheel;
    private final WheelView mMonthWheel;
    private final Calendar mStart;
    private final Calendar mEnd;
    private final Dialog mDialog;
    private View mClickView;
    private int mMinMonth;

    public TimePickerView(TimePickerBuilder builder) {
        mBuilder = builder;
        Context context = builder.context;
        // setRangDate must be called before build(), because year() reads both bounds without a
        // null check.
        mStart = builder.startDate;
        mEnd = builder.endDate;

        mRootView = new FrameLayout(context);
        // Taps on the root outside the panel close the picker.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setBackgroundColor(Color.WHITE);
        // Clickable so that taps on empty parts of the panel are consumed and do not reach the
        // root's dismiss listener.
        mContainer.setClickable(true);
        mRootView.addView(mContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        TextView cancel = barButton(context, "取消", Color.parseColor("#555555"));
        // An empty view that only fills the space between the two buttons.
        TextView title = new TextView(context);
        TextView submit = barButton(context, "确定", Color.parseColor("#E8453C"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel listener runs before the dialog closes and is given the cancel button
                // as its view.
                if (mBuilder.cancelListener != null) {
                    mBuilder.cancelListener.onClick(v);
                }
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBuilder.timeSelectListener != null) {
                    // The wheels are read at tap time; mClickView is the view from the latest show
                    // call.
                    mBuilder.timeSelectListener.onTimeSelect(getTime(), mClickView);
                }
                dismiss();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        bar.addView(title, new LinearLayout.LayoutParams(0, dp(44), 1));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        mContainer.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        mYearWheel = createWheel(context);
        mMonthWheel = createWheel(context);
        boolean[] type = builder.type;
        // A type array with fewer than two entries hides the missing wheels instead of throwing. A
        // hidden wheel keeps its position, and getTime still uses it.
        mYearWheel.setVisibility(type.length > 0 && type[0] ? View.VISIBLE : View.GONE);
        mMonthWheel.setVisibility(type.length > 1 && type[1] ? View.VISIBLE : View.GONE);
        wheels.addView(mYearWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(mMonthWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mContainer.addView(wheels);

        // Without setDate the wheels open on the current time.
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        // Clamps the opening year into the range, e.g. a range of 2019 to 2023 with a date in 2025
        // opens on 2023.
        int year = Math.max(year(mStart), Math.min(year(mEnd), year(date)));
        mYearWheel.setAdapter(new NumberAdapter(year(mStart), year(mEnd), "年"));
        // The wheel index is the year minus the start year, e.g. 2023 - 2019 = 4.
        mYearWheel.setCurrentItem(year - year(mStart));
        // Calendar months count from 0, so adding 1 gives the 1 to 12 used by the month wheel.
        setMonthRange(year, date.get(Calendar.MONTH) + 1);
        mYearWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Passes the month now shown (mMinMonth is still the old year's) so that it is
                // kept where the new year allows it. With a range of March 2019 to August 2023,
                // October shown in 2019 becomes August in 2023.
                setMonthRange(year(mStart) + index, mMinMonth + mMonthWheel.getCurrentItem());
                notifyChanged();
            }
        });
        mMonthWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                notifyChanged();
            }
        });

        // Created once and reused by every show call.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mRootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the white panel visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Opens the picker; v is handed back to OnTimeSelectListener. */
    public void show(View v) {
        // Stored before showing, so confirm hands back the view for this opening.
        mClickView = v;
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /** The picker's Dialog. */
    public Dialog getDialog() {
        return mDialog;
    }

    /** The white panel (bar and wheels); its parent is a FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return mContainer;
    }

    private void setMonthRange(int year, int month) {
        // The list starts at the start month only in the start year and ends at the end month only
        // in the end year; other years list 1 to 12.
        mMinMonth = year == year(mStart) ? mStart.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = year == year(mEnd) ? mEnd.get(Calendar.MONTH) + 1 : 12;
        // Clamps the wanted month, e.g. 10 in an end year ending in August becomes 8.
        month = Math.max(mMinMonth, Math.min(maxMonth, month));
        // A new adapter replaces the old list, so the current item is set again right after.
        mMonthWheel.setAdapter(new NumberAdapter(mMinMonth, maxMonth, "月"));
        mMonthWheel.setCurrentItem(month - mMinMonth);
    }

    private Date getTime() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes all fields, so the Date is midnight on the first of the month.
        calendar.clear();
        // Turns the month index back into a 0-based Calendar month: mMinMonth 3 with wheel item 2
        // is month 5, set as 4.
        calendar.set(year(mStart) + mYearWheel.getCurrentItem(), mMinMonth + mMonthWheel.getCurrentItem() - 1, 1);
        return calendar.getTime();
    }

    private void notifyChanged() {
        if (mBuilder.timeSelectChangeListener != null) {
            mBuilder.timeSelectChangeListener.onTimeSelectChanged(getTime());
        }
    }

    private WheelView createWheel(Context context) {
        WheelView wheel = new WheelView(context);
        // The wheels do not wrap, so scrolling stops at the first and last year or month.
        wheel.setCyclic(false);
        wheel.setItemsVisibleCount(mBuilder.itemsVisibleCount);
        wheel.setLineSpacingMultiplier(mBuilder.lineSpacingMultiplier);
        wheel.setAlphaGradient(mBuilder.isAlphaGradient);
        return wheel;
    }

    private TextView barButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16), 0, dp(16), 0);
        return button;
    }

    private int dp(int value) {
        // Same truncating dp conversion, using the builder's context.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mBuilder.context.getResources().getDisplayMetrics());
    }

    private static int year(Calendar calendar) {
        return calendar.get(Calendar.YEAR);
    }

    /** Rows min..max, shown with a unit, e.g. "2021年". */
    private static class NumberAdapter implements WheelAdapter {
        private final int mMin;
        private final int mMax;
        private final String mUnit;

        NumberAdapter(int min, int max, String unit) {
            mMin = min;
            mMax = max;
            mUnit = unit;
        }

        @Override
        public int getItemsCount() {
            // Never negative, so a minimum above the maximum gives an empty wheel.
            return Math.max(0, mMax - mMin + 1);
        }

        @Override
        public Object getItem(int index) {
            // Index 0 is mMin, e.g. min 2019 and index 2 give "2021" with the unit appended.
            return (mMin + index) + mUnit;
        }

        @Override
        public int indexOf(Object o) {
            // Only an Integer maps back to an index; the labelled strings returned by getItem give
            // -1.
            return o instanceof Integer ? (Integer) o - mMin : -1;
        }
    }
}

/*
 * Draws a scrollable column of adapter items as text, with two divider lines around the centre
 * row, and turns touches into a fractional row position. A drag moves mPosition directly. On
 * release, the gesture is treated either as a tap or as a fling of the Scroller, and computeScroll
 * feeds the scroller back into mPosition on each frame. A finished fling is followed by a short
 * snap to the nearest whole row, and only the end of that snap calls the listener. mSettling tells
 * these two scroller phases apart, and clamp keeps a non-cyclic wheel between its first and last
 * row.
 */
package com.telverio.yueh.view.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.telverio.yueh.view.wheelview.adapter.WheelAdapter;
import com.telverio.yueh.view.wheelview.listener.OnItemSelectedListener;

/**
 * A vertical picker wheel: the rows of a WheelAdapter scroll past a centre band, the row in the
 * band is drawn in the centre colour and the others in the outer colour. Drag or fling to scroll,
 * tap a row to bring it to the centre; when the wheel settles, OnItemSelectedListener gets the
 * centred row.
 */
public class WheelView extends View {

    private WheelAdapter mAdapter;
    private OnItemSelectedListener mListener;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mTextColorCenter = Color.parseColor("#2A2A2A");
    private int mTextColorOut = Color.parseColor("#A8A8A8");
    private float mLineSpacingMultiplier = 1.6f;
    /**
     * The number of rows the wheel is tall enough for; onMeasure multiplies it by the row height.
     */
    private int mItemsVisible = 5;
    private boolean mCyclic = true;
    private boolean mAlphaGradient;

    /** Scroll position counted in rows: 2.0 puts row 2 in the centre band. */
    private float mPosition;
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private float mLastY;
    private float mDownY;
    /**
     * True while the scroller runs the snap to a whole row rather than a fling; onScrollEnded uses
     * it to choose between starting a snap and reporting the row.
     */
    private boolean mSettling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        mLinePaint.setColor(Color.parseColor("#D5D5D5"));
        mLinePaint.setStrokeWidth(1);
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        // Stops any fling or snap on the previous data so that its end does not report an index
        // into the new adapter, then restarts at row 0.
        mScroller.forceFinished(true);
        mPosition = 0;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setCurrentItem(int index) {
        // Jumps without animation and without calling the listener; a running fling is stopped so
        // it doesn't overwrite the position on the next frame.
        mScroller.forceFinished(true);
        mPosition = index;
        invalidate();
    }

    public int getCurrentItem() {
        int count = getCount();
        if (count == 0) {
            return 0;
        }
        // Rounds to the nearest row and wraps it into 0..count-1. Java's % keeps the sign, so a
        // cyclic wheel at -1.2 with 5 items gives -1 % 5 = -1, and adding 5 gives 4.
        int index = Math.round(mPosition) % count;
        return index < 0 ? index + count : index;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setTextColorCenter(int color) {
        mTextColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        mTextColorOut = color;
        invalidate();
    }

    /** Row height as a multiple of the text height. */
    public void setLineSpacingMultiplier(float multiplier) {
        mLineSpacingMultiplier = multiplier;
        requestLayout();
        invalidate();
    }

    /** Number of rows shown; an even count is raised to the next odd one so a row sits centred. */
    public void setItemsVisibleCount(int count) {
        mItemsVisible = count % 2 == 0 ? count + 1 : count;
        requestLayout();
        invalidate();
    }

    /** Fades the rows out towards the top and bottom edges. */
    public void setAlphaGradient(boolean alphaGradient) {
        mAlphaGradient = alphaGradient;
        invalidate();
    }

    private int getCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private float getItemHeight() {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Row height is the text's ascent-to-descent height times the multiplier: a text height of
        // 40 px at 1.6 gives 64 px rows.
        return (fm.descent - fm.ascent) * mLineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits mItemsVisible whole rows plus padding, so 5 rows of 64 px give 320 px;
        // an exact or at-most spec can still override this through resolveSize.
        int height = (int) Math.ceil(getItemHeight() * mItemsVisible) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The two lines bound the centre band, one row high and centred vertically.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, mLinePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, mLinePaint);

        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Shifts from the row's centre to the text baseline so the text sits centred on y; ascent
        // is negative, so ascent -30 and descent 10 give a shift of 10.
        float baselineShift = -(fm.ascent + fm.descent) / 2;
        // One extra row is drawn beyond each visible edge so that partly scrolled rows show: at
        // position 2.4 with 5 visible rows, rows -1 to 6 are drawn.
        int first = (int) Math.floor(mPosition) - mItemsVisible / 2 - 1;
        int last = (int) Math.ceil(mPosition) + mItemsVisible / 2 + 1;
        for (int row = first; row <= last; row++) {
            int index = row;
            if (mCyclic) {
                // The double modulo maps any row, negative ones included, into 0..count-1, so the
                // cyclic wheel repeats its data: row -1 of 5 shows item 4.
                index = ((row % count) + count) % count;
            } else if (row < 0 || row >= count) {
                continue;
            }
            // distance is counted in rows from the centre: row 3 at position 2.4 is drawn 0.6 rows
            // below the centre line.
            float distance = row - mPosition;
            float y = centerY + distance * itemHeight;
            mTextPaint.setColor(Math.abs(distance) < 0.5f ? mTextColorCenter : mTextColorOut);
            if (mAlphaGradient) {
                float half = mItemsVisible / 2f;
                // Alpha falls linearly to 0 at half a row beyond the last visible row. With 5 rows
                // that point is 3 rows out, so distance 1 gives 1 - 1/3, about 0.67.
                float alpha = Math.max(0f, 1f - Math.abs(distance) / (half + 0.5f));
                mTextPaint.setAlpha((int) (255 * alpha));
            }
            canvas.drawText(String.valueOf(mAdapter.getItem(index)), centerX, y + baselineShift, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCount() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float itemHeight = getItemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mSettling = false;
                mLastY = mDownY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging down moves the content down, so the position falls: a 64 px drag down
                // with 64 px rows moves back one row.
                mPosition = clamp(mPosition - (event.getY() - mLastY) / itemHeight);
                mLastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Movement of less than 8 dp between down and up counts as a tap.
                int touchSlop = (int) (8 * getResources().getDisplayMetrics().density);
                if (Math.abs(event.getY() - mDownY) < touchSlop) {
                    // A tap: bring the tapped row to the centre.
                    float rows = (event.getY() - getHeight() / 2f) / itemHeight;
                    // rows is the tap's distance from the centre in rows: a tap 128 px below the
                    // centre with 64 px rows targets the row two after the current one.
                    settleAt(Math.round(mPosition + rows));
                } else {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getYVelocity();
                    // The scroller works in pixels: position * itemHeight.
                    int start = (int) (mPosition * itemHeight);
                    // A cyclic wheel gets very wide pixel bounds, so its fling is in practice
                    // unbounded; a non-cyclic one is bounded by the pixel positions of the first
                    // and last row.
                    int min = mCyclic ? Integer.MIN_VALUE / 2 : 0;
                    int max = mCyclic ? Integer.MAX_VALUE / 2 : (int) ((getCount() - 1) * itemHeight);
                    // The velocity is negated because a downward finger movement means a falling
                    // position.
                    mScroller.fling(0, start, 0, (int) -velocity, 0, 0, min, max);
                    // Marking this as a fling makes its end start a snap instead of a report.
                    mSettling = false;
                    postInvalidateOnAnimation();
                }
                // The tracker is recycled on every up or cancel and obtained again on the next
                // event.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Converts the scroller's pixel offset back into rows on each frame.
            mPosition = clamp(mScroller.getCurrY() / getItemHeight());
            postInvalidateOnAnimation();
            // isFinished becomes true on the frame where the scroller reaches its end; the next
            // computeScrollOffset returns false, so onScrollEnded runs once per scroll.
            if (mScroller.isFinished()) {
                onScrollEnded();
            }
        }
    }

    /** Fling done: snap to the nearest row; snap done: report it. */
    private void onScrollEnded() {
        mScroller.forceFinished(true);
        if (!mSettling) {
            // After a fling, this starts a 200 ms scroll to the nearest row; when that ends,
            // onScrollEnded runs again and takes the reporting branch.
            settleAt(Math.round(mPosition));
        } else {
            mSettling = false;
            // Rounding removes the fraction left over from the int pixel conversions.
            mPosition = Math.round(mPosition);
            invalidate();
            if (mListener != null) {
                mListener.onItemSelected(getCurrentItem());
            }
        }
    }

    private void settleAt(int row) {
        // The target is clamped, so on a non-cyclic wheel a tap beyond the last row snaps to that
        // row.
        float target = clamp(row);
        float itemHeight = getItemHeight();
        int start = (int) (mPosition * itemHeight);
        // dy is the pixel distance from the current position to the target row: from 2.4 to row 2
        // with 64 px rows it is 128 - 153 = -25 px.
        int dy = (int) (target * itemHeight) - start;
        mSettling = true;
        mScroller.startScroll(0, start, 0, dy, 200);
        postInvalidateOnAnimation();
    }

    private float clamp(float position) {
        if (mCyclic) {
            return position;
        }
        // A non-cyclic wheel stays between row 0 and the last row; a cyclic one takes any value
        // and is wrapped when drawn.
        return Math.max(0, Math.min(getCount() - 1, position));
    }
}

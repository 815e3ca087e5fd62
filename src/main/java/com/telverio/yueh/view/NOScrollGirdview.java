package com.telverio.yueh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that measures all its rows, for use inside a scrolling parent (list rows, scroll
 * views): it never scrolls itself.
 */
public class NOScrollGirdview extends GridView {

    public NOScrollGirdview(Context context) {
        super(context);
    }

    public NOScrollGirdview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NOScrollGirdview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a spec can carry makes GridView measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

package com.telverio.yueh.view.xbanner.transformers;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 描述：切换动画基类。Splits ViewPager's page position into three cases: the page left of or at
 * the centre (-1..0], the page right of it (0..1], and pages out of sight.
 */
public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        if (position < -1.0f) {
            handleInvisiblePage(view, position);
        } else if (position <= 0.0f) {
            handleLeftPage(view, position);
        } else if (position <= 1.0f) {
            handleRightPage(view, position);
        } else {
            handleInvisiblePage(view, position);
        }
    }

    public abstract void handleInvisiblePage(View view, float position);

    public abstract void handleLeftPage(View view, float position);

    public abstract void handleRightPage(View view, float position);
}

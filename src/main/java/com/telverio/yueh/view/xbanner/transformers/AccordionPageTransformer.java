/*
 * Squeezes pages horizontally: left pages scale by 1 + position around their right edge, and right
 * pages by 1 − position around their left edge with full alpha; at -0.25, scaleX is 0.75.
 */
package com.telverio.yueh.view.xbanner.transformers;

import android.view.View;

/**
 * 描述：手风琴布局
 */
public class AccordionPageTransformer extends BasePageTransformer {
    @Override
    public void handleLeftPage(View view, float position) {
        view.setPivotX(view.getWidth());
        view.setScaleX(1 + position);
    }

    @Override
    public void handleRightPage(View view, float position) {
        view.setPivotX(0);
        view.setScaleX(1 - position);
        view.setAlpha(1);
    }

    @Override
    public void handleInvisiblePage(View view, float position) {

    }
}

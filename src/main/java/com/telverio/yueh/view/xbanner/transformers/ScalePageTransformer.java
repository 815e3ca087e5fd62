/*
 * Shrinks pages vertically as they leave the centre: scaleY is 1 minus the absolute position,
 * floored at 0.8, so 0.1 gives 0.9, 0.5 gives 0.8, and invisible pages get 0.8.
 */
package com.telverio.yueh.view.xbanner.transformers;

import android.view.View;

public class ScalePageTransformer extends BasePageTransformer {

    private static final float MIN_SCALE = 0.8f;

    @Override
    public void handleInvisiblePage(View view, float position) {
        view.setScaleY(MIN_SCALE);
    }

    @Override
    public void handleLeftPage(View view, float position) {
        view.setScaleY(Math.max(MIN_SCALE, 1 - Math.abs(position)));
    }

    @Override
    public void handleRightPage(View view, float position) {
        view.setScaleY(Math.max(MIN_SCALE, 1 - Math.abs(position)));
    }
}

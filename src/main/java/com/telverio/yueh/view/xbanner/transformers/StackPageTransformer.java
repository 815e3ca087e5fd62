/*
 * Leaves left pages untouched and shifts right pages by -width × position, so a 400 px page at 0.5
 * moves 200 px left.
 */
package com.telverio.yueh.view.xbanner.transformers;

import android.view.View;

public class StackPageTransformer extends BasePageTransformer {
    @Override
    public void handleLeftPage(View view, float position) { }

    @Override
    public void handleRightPage(View view, float position) {
        view.setTranslationX(-view.getWidth() * position);
    }

    @Override
    public void handleInvisiblePage(View view, float position) { }
}

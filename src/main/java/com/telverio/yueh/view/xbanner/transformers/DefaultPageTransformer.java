/*
 * Page transformer whose left, right and invisible page hooks are all empty, so it changes no view
 * property itself.
 */
package com.telverio.yueh.view.xbanner.transformers;

import android.view.View;

public class DefaultPageTransformer extends BasePageTransformer {

    @Override
    public void handleInvisiblePage(View view, float position) {

    }

    @Override
    public void handleLeftPage(View view, float position) {

    }

    @Override
    public void handleRightPage(View view, float position) {

    }

}

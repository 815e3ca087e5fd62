/*
 * Stand-in for AVLoadingIndicatorView (com.wang.avi), which is not served: the base of the
 * drawings AVLoadingIndicatorView can show. An indicator draws one frame for an animation
 * progress between 0 and 1.
 */
package com.wang.avi;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Indicator {

    /** Draws the frame at progress (0..1) into a width x height area. */
    public abstract void draw(Canvas canvas, Paint paint, int width, int height, float progress);
}

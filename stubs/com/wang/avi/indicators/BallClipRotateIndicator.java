/*
 * Stand-in for AVLoadingIndicatorView (com.wang.avi), which is not served: the indicator the app
 * names by class name, a ring with a gap that turns and pulses.
 */
package com.wang.avi.indicators;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.wang.avi.Indicator;

public class BallClipRotateIndicator extends Indicator {

    private final RectF mOval = new RectF();

    @Override
    public void draw(Canvas canvas, Paint paint, int width, int height, float progress) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(2f, Math.min(width, height) / 16f));
        float scale = progress < 0.5f ? 1f - progress * 0.8f : 0.6f + (progress - 0.5f) * 0.8f;
        float radius = Math.min(width, height) / 2f - paint.getStrokeWidth();
        float cx = width / 2f;
        float cy = height / 2f;
        canvas.save();
        canvas.translate(cx, cy);
        canvas.scale(scale, scale);
        canvas.rotate(progress * 360f);
        mOval.set(-radius, -radius, radius, radius);
        canvas.drawArc(mOval, -45, 270, false, paint);
        canvas.restore();
    }
}

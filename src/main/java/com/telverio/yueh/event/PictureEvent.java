package com.telverio.yueh.event;

import android.graphics.Bitmap;

/**
 * A picture taken or picked (and cropped) for the screen that asked for it.
 */
public class PictureEvent {
    private Bitmap bitmap;

    public PictureEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}

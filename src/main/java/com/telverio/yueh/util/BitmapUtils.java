/*
 * Reads the file twice: first only its size, to pick a power-of-two sample, then the pixels at
 * that sample. readDegree then reads the EXIF orientation. If it is nonzero, the bitmap is redrawn
 * rotated and the unrotated copy recycled. Null comes back for a null path or a file that won't
 * decode.
 */
package com.telverio.yueh.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Decodes picture files for display and upload, scaled down to at most MAX_SIDE pixels on the
 * long side and turned upright by their EXIF orientation.
 */
public class BitmapUtils {

    private static final int MAX_SIDE = 1280;

    public static Bitmap pathToBitmap(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        int longSide = Math.max(options.outWidth, options.outHeight);
        // Doubles until the long side fits. E.g. at 4000px, 4000 and 2000 exceed 1280 but 1000
        // does not, so sample is 4. For an unreadable file the bounds come back negative, the loop
        // never runs and the decode below returns null.
        while (longSide / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int degree = readDegree(path);
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may return its input unchanged, and that one must not be recycled.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    private static int readDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Flipped and transposed orientations get no rotation, and a read failure also
                // gives 0.
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}

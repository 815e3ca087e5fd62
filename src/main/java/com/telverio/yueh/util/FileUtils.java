package com.telverio.yueh.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class FileUtils {

    /**
     * JPEG (quality 80) as one line of Base64, the form the server takes pictures in.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * The folder of that name under external storage.
     */
    public static File getSavePath(String folder) {
        return new File(Environment.getExternalStorageDirectory(), folder);
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void clearFileOrFiles(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    clearFileOrFiles(child);
                }
            }
        }
        file.delete();
    }
}

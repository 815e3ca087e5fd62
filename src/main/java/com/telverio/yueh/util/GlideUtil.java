/*
 * Static loaders hand a URL or resource id to Glide for an ImageView; the rounded variant chains
 * CenterCrop with the private RoundTransform. getCacheSize walks Glide's photo cache folder
 * recursively and formats the byte total. clearImageDiskCache is the one instance method, hence
 * the lazily created singleton. It clears memory on the calling thread and disk on a new thread,
 * then reports back through the main looper.
 */
package com.telverio.yueh.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.io.File;
import java.math.BigDecimal;

/**
 * Image loading through Glide, and the size and clearing of Glide's disk cache for the settings
 * screen.
 */
public class GlideUtil {

    private static GlideUtil instance;

    /**
     * Synchronized so concurrent first calls still create just one instance.
     */
    public static synchronized GlideUtil getInstance() {
        if (instance == null) {
            instance = new GlideUtil();
        }
        return instance;
    }

    public interface ClearListener {
        void onSuccess();

        void onFailure();
    }

    public static void loadImageView(Context context, String url, ImageView imageView) {
        // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on disk.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static void loadImageView(ImageView imageView, String url) {
        loadImageView(imageView.getContext(), url, imageView);
    }

    public static void loadImageView(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * Centre-cropped with rounded corners (6dp).
     */
    public static void loadRoundImage(Context context, String url, ImageView imageView) {
        // Transforms run in order: crop to the view first, then round the corners of the cropped
        // bitmap. E.g. 6dp at density 2 is a 12px radius.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CenterCrop(context), new RoundTransform(context, MyUtil.dip2px(context, 6)))
                .into(imageView);
    }

    /**
     * Size of Glide's disk cache as text, e.g. "1.25MB".
     */
    public static String getCacheSize(Context context) {
        return formatSize(folderSize(Glide.getPhotoCacheDir(context)));
    }

    /**
     * Empties the memory cache now and the disk cache on a worker thread; the listener hears the
     * outcome on the main thread.
     */
    public void clearImageDiskCache(final Context context, final ClearListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        try {
            // Glide requires clearMemory on the main thread. Called elsewhere it throws; that is
            // swallowed here, and only the disk cache gets cleared.
            Glide.get(context).clearMemory();
        } catch (Exception ignored) {
        }
        // clearDiskCache must not run on the main thread, so it gets a thread of its own.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    Glide.get(context).clearDiskCache();
                    ok = true;
                } catch (Exception e) {
                    ok = false;
                }
                final boolean success = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null listener still lets the clearing run; only the report is skipped.
                        if (listener == null) {
                            return;
                        }
                        if (success) {
                            listener.onSuccess();
                        } else {
                            listener.onFailure();
                        }
                    }
                });
            }
        }).start();
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for an unreadable folder, which then counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static String formatSize(long bytes) {
        double kb = bytes / 1024d;
        // Under 1024 bytes gives "0K" with no decimals. E.g. 1310720 bytes is 1280 KB, then 1.25
        // MB, which is under 1 GB, so the result is "1.25MB".
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024d;
        if (mb < 1) {
            // Rounded half up to two places, e.g. 1536 bytes gives "1.50KB".
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024d;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }

    private static class RoundTransform extends BitmapTransformation {
        private final float radius;

        RoundTransform(Context context, float radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Output keeps the input size rather than outWidth/outHeight, since CenterCrop has
            // already sized it in loadRoundImage. A pooled bitmap is reused when one is available.
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader fills the rounded rect with the source pixels, so the drawn shape itself
            // gives the rounded corners.
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide keys its cache of transformed results on this id, so the radius is part of it
            // and different radii never share an entry.
            return "GlideUtil.RoundTransform" + radius;
        }
    }
}

package com.telverio.yueh.view;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Compresses taken or picked pictures with Luban before they are shown and uploaded. The listener
 * hears onSuccess once per compressed file.
 */
public class TakePhoto {

    private final Activity mActivity;

    public TakePhoto(Activity activity) {
        this.mActivity = activity;
    }

    public void compressPicture(String path, OnCompressListener listener) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            listener.onError(new java.io.FileNotFoundException(path));
            return;
        }
        Luban.with(mActivity).load(file).setCompressListener(listener).launch();
    }

    public void compressPictureList(ArrayList<String> paths, OnCompressListener listener) {
        if (paths == null || paths.isEmpty()) {
            return;
        }
        Luban.with(mActivity).load(paths).setCompressListener(listener).launch();
    }
}

package com.telverio.yueh.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.telverio.yueh.MyApplication;

/**
 * Short toasts on the application context. Callers on other threads (network callbacks) are moved
 * to the main thread, where a toast must be shown.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(final String msg) {
        if (msg == null || msg.length() == 0) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}

/*
 * Stand-in for AndroidUtilCode (com.blankj.utilcode.util), which is served only AndroidX-based and
 * can't load beside the support library: the holder of the Application that SPUtils and
 * NetworkUtils work with. Utils.init(app) sets it; before that, getApp() asks the framework for the
 * running application.
 */
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    private static Application sApp;

    private Utils() {
    }

    public static void init(Application app) {
        if (app != null) {
            sApp = app;
        }
    }

    public static Application getApp() {
        if (sApp != null) {
            return sApp;
        }
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Application) {
                return (Application) app;
            }
        } catch (Exception e) {
            // fall through
        }
        throw new IllegalStateException("Utils.init(Application) was not called");
    }
}

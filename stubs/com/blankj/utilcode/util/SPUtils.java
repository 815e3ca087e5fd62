/*
 * Stand-in for AndroidUtilCode (com.blankj.utilcode.util), which is served only AndroidX-based and
 * can't load beside the support library: key/value settings over SharedPreferences. getInstance()
 * uses the default file "spUtils"; put(key, value) applies in the background, put(key, value, true)
 * commits at once. Missing keys read as "" and -1 unless a default is given.
 */
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public final class SPUtils {

    private static final String DEFAULT_NAME = "spUtils";
    private static SPUtils sInstance;

    private final Application app;
    private final SharedPreferences sp;

    private SPUtils(Application app, String name) {
        this.app = app;
        sp = app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The default store of the current application (made anew when the application changes). */
    public static synchronized SPUtils getInstance() {
        Application current = Utils.getApp();
        if (sInstance == null || sInstance.app != current) {
            sInstance = new SPUtils(current, DEFAULT_NAME);
        }
        return sInstance;
    }

    private static void save(SharedPreferences.Editor editor, boolean isCommit) {
        if (isCommit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public void put(String key, String value) {
        put(key, value, false);
    }

    public void put(String key, String value, boolean isCommit) {
        save(sp.edit().putString(key, value), isCommit);
    }

    public void put(String key, int value) {
        put(key, value, false);
    }

    public void put(String key, int value, boolean isCommit) {
        save(sp.edit().putInt(key, value), isCommit);
    }

    public void put(String key, boolean value) {
        put(key, value, false);
    }

    public void put(String key, boolean value, boolean isCommit) {
        save(sp.edit().putBoolean(key, value), isCommit);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public int getInt(String key) {
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void remove(String key) {
        remove(key, false);
    }

    public void remove(String key, boolean isCommit) {
        save(sp.edit().remove(key), isCommit);
    }

}

package com.telverio.yueh;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.AppModule;
import com.telverio.yueh.network.DaggerAppComponent;

/**
 * The application: holds the app-wide Context and the AppComponent that every screen's
 * component depends on.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /**
     * Time of the last image taken or picked, used by the screens to name their picture files.
     */
    public static long currentTime;

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
    }

    public static Context getContext() {
        return instance;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}

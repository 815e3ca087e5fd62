/*
 * Dagger module that links one MyFansView to its presenter. The view given at construction is
 * stored and passed into each FansPresent it builds, together with an injected RetrofitService and
 * HttpManager.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.FansPresent;
import com.telverio.yueh.dragger.view.MyFansView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class MyFansModule {

    MyFansView mView;

    public MyFansModule(MyFansView mView) {
        this.mView = mView;
    }

    @Provides
    @PerActivity
    FansPresent provideFansPresent(RetrofitService retrofitService, HttpManager httpManager) {
        return new FansPresent(retrofitService, httpManager, mView);
    }

    /**
     * This binding has no scope, so each request for the service calls Retrofit.create again and
     * gets a fresh proxy.
     */
    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit) {
        return retrofit.create(RetrofitService.class);
    }


}

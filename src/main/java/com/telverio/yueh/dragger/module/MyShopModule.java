/*
 * Provides MyShopPresent for the MyShopView captured by the constructor, passing that view along
 * with an injected RetrofitService and HttpManager into each new presenter.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.MyShopPresent;
import com.telverio.yueh.dragger.view.MyShopView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class MyShopModule {

    MyShopView mView;

    public MyShopModule(MyShopView mView) {
        this.mView = mView;
    }

    @Provides
    @PerActivity
    MyShopPresent provideMyShopPresent(RetrofitService retrofitService, HttpManager httpManager) {
        return new MyShopPresent(retrofitService, httpManager, mView);
    }

    /**
     * This binding has no scope annotation, so each injection of RetrofitService runs
     * Retrofit.create anew.
     */
    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit) {
        return retrofit.create(RetrofitService.class);
    }

}

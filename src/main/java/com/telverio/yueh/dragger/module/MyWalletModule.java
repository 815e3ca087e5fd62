/*
 * Supplies MyWalletPresent built from the MyWalletView stored at construction plus an injected
 * RetrofitService and HttpManager.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.MyWalletPresent;
import com.telverio.yueh.dragger.view.MyWalletView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class MyWalletModule {

    /**
     * Shared by every presenter this module creates. It is set once and has no null check.
     */
    MyWalletView mView;

    public MyWalletModule(MyWalletView mView) {
        this.mView = mView;
    }

    @Provides
    @PerActivity
    MyWalletPresent provideMyWalletPresent(RetrofitService retrofitService, HttpManager httpManager) {
        return new MyWalletPresent(retrofitService, httpManager, mView);
    }

    /**
     * Turns the RetrofitService interface into a working proxy via Retrofit.create.
     */
    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit) {
        return retrofit.create(RetrofitService.class);
    }

}

/*
 * Dagger module that stores a BuyerView and passes it into the BuyerPresent it provides, alongside
 * a RetrofitService produced from an injected Retrofit.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.BuyerPresent;
import com.telverio.yueh.dragger.view.BuyerView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class BuyerModule {
    BuyerView mView;

    public BuyerModule(BuyerView view) {
        mView = view;
    }

    @PerActivity
    @Provides
    BuyerPresent provideBuyerPresent(RetrofitService retrofitService, HttpManager httpManager) {
        return new BuyerPresent(retrofitService, httpManager, mView);
    }

    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit) {
        // Without a scope, each request for the service runs retrofit.create once more.
        return retrofit.create(RetrofitService.class);
    }
}

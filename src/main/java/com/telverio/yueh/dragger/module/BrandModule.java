/*
 * Dagger module that carries a BrandView from its constructor into every BrandPresent it provides,
 * and turns an injected Retrofit into the RetrofitService that presenter uses.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.BrandPresent;
import com.telverio.yueh.dragger.view.BrandView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class BrandModule {
    BrandView mView;

    public BrandModule(BrandView view) {
        mView = view;
    }

    @PerActivity
    @Provides
    BrandPresent provideBrandPresent(RetrofitService retrofitService, HttpManager httpManager) {
        return new BrandPresent(retrofitService, httpManager, mView);
    }

    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit) {
        // Unscoped, so each injection point that asks for a RetrofitService triggers a new
        // retrofit.create call.
        return retrofit.create(RetrofitService.class);
    }
}

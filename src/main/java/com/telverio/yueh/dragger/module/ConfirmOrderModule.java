/*
 * Dagger module that holds one ConfirmOrderView and supplies a ConfirmOrderPresent bound to it,
 * plus the RetrofitService that presenter requires, made from an injected Retrofit.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.ConfirmOrderPresent;
import com.telverio.yueh.dragger.view.ConfirmOrderView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class ConfirmOrderModule {
    /**
     * Set by the constructor and reused for every ConfirmOrderPresent this module builds.
     */
    ConfirmOrderView mView;

    public ConfirmOrderModule(ConfirmOrderView view) {
        mView = view;
    }

    @PerActivity
    @Provides
    ConfirmOrderPresent provideConfirmOrderPresent(RetrofitService retrofitService, HttpManager httpManager) {
        return new ConfirmOrderPresent(retrofitService, httpManager, mView);
    }

    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit) {
        // No scope annotation, so every RetrofitService request leads to another retrofit.create
        // call.
        return retrofit.create(RetrofitService.class);
    }
}

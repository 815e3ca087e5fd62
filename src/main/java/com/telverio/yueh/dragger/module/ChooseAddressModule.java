/*
 * Dagger module that keeps the ChooseAddressView given to its constructor and injects it into the
 * ChooseAddressPresent it provides, together with a RetrofitService created from an injected
 * Retrofit.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.ChooseAddressPresent;
import com.telverio.yueh.dragger.view.ChooseAddressView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class ChooseAddressModule {

    /**
     * Set once in the constructor and passed unchanged to each presenter this module builds.
     */
    ChooseAddressView mView;

    public ChooseAddressModule(ChooseAddressView view) {
        mView = view;
    }

    @PerActivity
    @Provides
    ChooseAddressPresent provideChooseAddressPresent(RetrofitService retrofitService, HttpManager httpManager) {
        return new ChooseAddressPresent(retrofitService, httpManager, mView);
    }

    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit) {
        // This method has no scope annotation, so retrofit.create is called afresh for every
        // RetrofitService request.
        return retrofit.create(RetrofitService.class);
    }
}

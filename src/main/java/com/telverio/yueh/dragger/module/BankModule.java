/*
 * Dagger module that binds a BankView, given once at construction, into the BankPresent it
 * provides, and builds that presenter's RetrofitService from an injected Retrofit.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.BankPresent;
import com.telverio.yueh.dragger.view.BankView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class BankModule {
    BankView mView;

    public BankModule(BankView view) {
        mView = view;
    }

    @PerActivity
    @Provides
    BankPresent provideBankPresent(RetrofitService retrofitService, HttpManager httpManager) {
        return new BankPresent(retrofitService, httpManager, mView);
    }

    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit) {
        // Lacks @PerActivity, so every request for the service calls retrofit.create again.
        return retrofit.create(RetrofitService.class);
    }
}

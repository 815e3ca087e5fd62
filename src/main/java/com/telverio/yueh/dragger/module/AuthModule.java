/*
 * Dagger module that holds one AuthView and supplies an AuthPresent wired to it, plus the
 * RetrofitService that presenter needs, built from an injected Retrofit.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.AuthPresent;
import com.telverio.yueh.dragger.view.AuthView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class AuthModule {
    AuthView mView;

    public AuthModule(AuthView view) {
        mView = view;
    }

    @PerActivity
    @Provides
    AuthPresent provideAuthPresent(RetrofitService retrofitService, HttpManager httpManager) {
        return new AuthPresent(retrofitService, httpManager, mView);
    }

    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit) {
        // No scope annotation here, so retrofit.create runs again on each request for a
        // RetrofitService.
        return retrofit.create(RetrofitService.class);
    }
}

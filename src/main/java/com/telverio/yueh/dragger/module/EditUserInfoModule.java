/*
 * Dagger module that holds the EditUserInfoView given to its constructor and wires it into the
 * EditUserInfoPresent it provides, along with a RetrofitService built from an injected Retrofit.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.EditUserInfoPresent;
import com.telverio.yueh.dragger.view.EditUserInfoView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class EditUserInfoModule {
    /**
     * Assigned once by the constructor and passed as-is to every presenter built here.
     */
    EditUserInfoView mView;

    public EditUserInfoModule(EditUserInfoView view) {
        mView = view;
    }

    @PerActivity
    @Provides
    EditUserInfoPresent provideEditUserInfoPresent(RetrofitService retrofitService, HttpManager httpManager) {
        return new EditUserInfoPresent(retrofitService, httpManager, mView);
    }

    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit) {
        // With no scope annotation, each request for a RetrofitService calls retrofit.create
        // again.
        return retrofit.create(RetrofitService.class);
    }
}

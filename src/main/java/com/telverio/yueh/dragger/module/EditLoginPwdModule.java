/*
 * Dagger module that keeps the EditLoginPwdView given at construction and injects it into the
 * EditLoginPwdPresent it provides, with a RetrofitService created from an injected Retrofit.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.EditLoginPwdPresent;
import com.telverio.yueh.dragger.view.EditLoginPwdView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class EditLoginPwdModule {
    /**
     * Assigned once in the constructor and passed without change to each presenter made here.
     */
    EditLoginPwdView mView;

    public EditLoginPwdModule(EditLoginPwdView view) {
        mView = view;
    }

    @PerActivity
    @Provides
    EditLoginPwdPresent provideEditLoginPwdPresent(RetrofitService retrofitService, HttpManager httpManager) {
        return new EditLoginPwdPresent(retrofitService, httpManager, mView);
    }

    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit) {
        // Lacking a scope, this runs retrofit.create again whenever a RetrofitService is
        // requested.
        return retrofit.create(RetrofitService.class);
    }
}

/*
 * Dagger module that binds the EditPayPswView from its constructor into the EditPayPswPresent it
 * provides, and builds the presenter's RetrofitService from an injected Retrofit.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.EditPayPswPresent;
import com.telverio.yueh.dragger.view.EditPayPswView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class EditPayPswModule {
    /**
     * Set only by the constructor and handed unchanged to each presenter this module creates.
     */
    EditPayPswView mView;

    public EditPayPswModule(EditPayPswView view) {
        mView = view;
    }

    @PerActivity
    @Provides
    EditPayPswPresent provideEditPayPswPresent(RetrofitService retrofitService, HttpManager httpManager) {
        return new EditPayPswPresent(retrofitService, httpManager, mView);
    }

    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit) {
        // Unscoped, so a new retrofit.create call happens on every request.
        return retrofit.create(RetrofitService.class);
    }
}

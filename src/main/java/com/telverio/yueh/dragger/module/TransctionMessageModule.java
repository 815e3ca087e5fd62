/*
 * Binds a TransctionMessagePresent built from the TransctionMessageView given to the constructor,
 * and a RetrofitService implementation created from the injected Retrofit instance.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.TransctionMessagePresent;
import com.telverio.yueh.dragger.view.TransctionMessageView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class TransctionMessageModule {
    TransctionMessageView mView;
    public TransctionMessageModule(TransctionMessageView view){
        mView = view;
    }
    @PerActivity
    @Provides
    TransctionMessagePresent provideTransctionMessagePresent(RetrofitService retrofitService, HttpManager httpManager){
        // The presenter gets the network service, the HttpManager and the stored view in that
        // order. The view is the one fixed at construction and is not checked for null.
        return new TransctionMessagePresent(retrofitService,httpManager,mView);
    }
    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit){
        return retrofit.create(RetrofitService.class);
    }
}

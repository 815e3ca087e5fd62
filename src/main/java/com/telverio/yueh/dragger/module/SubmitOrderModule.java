/*
 * Binds a SubmitOrderPresent built from the SubmitOrderView handed to the constructor, and a
 * RetrofitService created through the injected Retrofit.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.SubmitOrderPresent;
import com.telverio.yueh.dragger.view.SubmitOrderView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class SubmitOrderModule {
    SubmitOrderView mView;
    public SubmitOrderModule(SubmitOrderView view){
        mView = view;
    }

    @PerActivity
    @Provides
    SubmitOrderPresent provideSubmitOrderPresent(RetrofitService retrofitService,HttpManager httpManager){
        return new SubmitOrderPresent(retrofitService,httpManager,mView);
    }
    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit){
        // Retrofit.create yields an implementation of RetrofitService. This method carries no
        // scope annotation, so each request for the service calls it again.
        return retrofit.create(RetrofitService.class);
    }
}

/*
 * Binds a FeedBackView to its presenter. The view given to the constructor is kept in mView and
 * passed, together with a RetrofitService and an HttpManager, into each FeedBackPresent this
 * module builds.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.FeedBackPresent;
import com.telverio.yueh.dragger.view.FeedBackView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class FeedBackModule {
    FeedBackView mView;

    public FeedBackModule(FeedBackView mView) {
        this.mView = mView;
    }

    /**
     * Marked PerActivity; within this module the RetrofitService argument can come from
     * provideRetrofitService.
     */
    @PerActivity
    @Provides
    FeedBackPresent provideFeedBackPresent(RetrofitService retrofitService,HttpManager httpManager){
        return new FeedBackPresent(retrofitService,httpManager,mView);
    }


    /**
     * Has no scope annotation and builds the service through Retrofit.create on the injected
     * Retrofit.
     */
    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit){
        return retrofit.create(RetrofitService.class);
    }

}

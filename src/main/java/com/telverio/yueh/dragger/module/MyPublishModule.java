/*
 * Builds MyPublishPresent for the MyPublishView passed in, combining that stored view with an
 * injected RetrofitService and HttpManager. The service itself is provided here from Retrofit.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.MyPublishPresent;
import com.telverio.yueh.dragger.view.MyPublishView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class MyPublishModule {

    MyPublishView mView;

    public MyPublishModule(MyPublishView mView) {
        this.mView = mView;
    }

    @Provides
    @PerActivity
    MyPublishPresent provideMyPublishPresent(RetrofitService retrofitService, HttpManager httpManager) {
        return new MyPublishPresent(retrofitService, httpManager, mView);
    }

    /**
     * Retrofit.create yields a proxy whose methods map to the requests the interface declares.
     */
    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit) {
        return retrofit.create(RetrofitService.class);
    }

}

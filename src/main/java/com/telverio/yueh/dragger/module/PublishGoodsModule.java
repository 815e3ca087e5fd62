/*
 * Builds PublishGoodsPresent for the PublishGoodsView stored at construction, passing an injected
 * RetrofitService and HttpManager. The same view object is reused for every presenter the module
 * creates.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.PublishGoodsPresent;
import com.telverio.yueh.dragger.view.PublishGoodsView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class PublishGoodsModule {

    PublishGoodsView mView;

    public PublishGoodsModule(PublishGoodsView mView) {
        this.mView = mView;
    }

    @Provides
    @PerActivity
    PublishGoodsPresent providePublishGoodsPresent(RetrofitService retrofitService, HttpManager httpManager) {
        return new PublishGoodsPresent(retrofitService, httpManager, mView);
    }

    /**
     * Retrofit.create implements the RetrofitService interface with a proxy. With no scope, it
     * runs on every request.
     */
    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit) {
        return retrofit.create(RetrofitService.class);
    }

}

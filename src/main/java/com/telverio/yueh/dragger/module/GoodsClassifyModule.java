/*
 * Binds a GoodsClassifyView to its presenter. The view given to the constructor is kept in mView
 * and passed, together with a RetrofitService and an HttpManager, into each GoodsClassifyPresent
 * this module builds.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.GoodsClassifyPresent;
import com.telverio.yueh.dragger.view.GoodsClassifyView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class GoodsClassifyModule {
    GoodsClassifyView mView;

    public GoodsClassifyModule(GoodsClassifyView mView) {
        this.mView = mView;
    }

    /**
     * Marked PerActivity; within this module the RetrofitService argument can come from
     * provideRetrofitService below.
     */
    @PerActivity
    @Provides
    GoodsClassifyPresent provideGoodsClassifyPresent(RetrofitService retrofitService,HttpManager httpManager){
        return new GoodsClassifyPresent(retrofitService,httpManager,mView);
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

/*
 * Binds a GoodsFilterView to its presenter. The view given to the constructor is kept in mView and
 * passed, together with a RetrofitService and an HttpManager, into each GoodsFilterPresent this
 * module builds.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.GoodsFilterPresent;
import com.telverio.yueh.dragger.view.GoodsFilterView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class GoodsFilterModule {
    GoodsFilterView mView;

    public GoodsFilterModule(GoodsFilterView mView) {
        this.mView = mView;
    }

    /**
     * Marked PerActivity; within this module the RetrofitService argument can come from
     * provideRetrofitService below.
     */
    @PerActivity
    @Provides
    GoodsFilterPresent provideGoodsFilterPresent(RetrofitService retrofitService,HttpManager httpManager){
        return new GoodsFilterPresent(retrofitService,httpManager,mView);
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

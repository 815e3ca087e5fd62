/*
 * Dagger module that ties one WallPutwardView to a WalletPutWardPresent, which it builds from a
 * RetrofitService made by the supplied Retrofit plus an HttpManager.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.WalletPutWardPresent;
import com.telverio.yueh.dragger.view.WallPutwardView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class WalletPutWardModule {


    /**
     * Captured at construction and handed to every presenter this module builds.
     */
    WallPutwardView mView;

    public WalletPutWardModule(WallPutwardView mView){
        this.mView = mView;
    }

    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit){
        // This method is unscoped, so Dagger calls retrofit.create again each time a
        // RetrofitService is requested.
        return retrofit.create(RetrofitService.class);
    }

    @PerActivity
    @Provides
    WalletPutWardPresent provideWalletPutWardPresent(RetrofitService retrofitService, HttpManager httpManager){
        return new WalletPutWardPresent(retrofitService,httpManager,mView);
    }
}

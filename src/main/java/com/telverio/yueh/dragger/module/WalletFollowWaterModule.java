/*
 * Binds a WalletFollowWaterPresent built from the WalletFollowingWaterView passed to the
 * constructor, and a RetrofitService implementation obtained through Retrofit.create.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.WalletFollowWaterPresent;
import com.telverio.yueh.dragger.view.WalletFollowingWaterView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class WalletFollowWaterModule {
    /**
     * Set once in the constructor and passed unchecked to each WalletFollowWaterPresent this
     * module creates, so every presenter built here shares this view instance.
     */
    WalletFollowingWaterView mView;
    public WalletFollowWaterModule(WalletFollowingWaterView view){
        mView = view;
    }
    @PerActivity
    @Provides
    WalletFollowWaterPresent provideWalletFollowWaterPresent(RetrofitService retrofitService, HttpManager httpManager){
        return new WalletFollowWaterPresent(retrofitService,httpManager,mView);
    }
    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit){
        return retrofit.create(RetrofitService.class);
    }
}

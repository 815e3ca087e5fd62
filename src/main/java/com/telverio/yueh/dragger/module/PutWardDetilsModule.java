/*
 * Provides WalletPutWardDetailsPresent, binding the PutWallPutwardDetailsView taken by the
 * constructor. The presenter also receives an injected RetrofitService and HttpManager.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.WalletPutWardDetailsPresent;
import com.telverio.yueh.dragger.view.PutWallPutwardDetailsView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class PutWardDetilsModule {

    PutWallPutwardDetailsView mView;

    public PutWardDetilsModule(PutWallPutwardDetailsView mView) {
        this.mView = mView;
    }

    /**
     * The parameter named mService is the injected RetrofitService. It is passed through unchanged
     * along with the stored view.
     */
    @Provides
    @PerActivity
    WalletPutWardDetailsPresent provideWalletPutWardDetailsPresent(RetrofitService mService, HttpManager httpManager) {
        return new WalletPutWardDetailsPresent(mService, httpManager, mView);
    }

    /**
     * No scope, so Retrofit.create runs for each RetrofitService request.
     */
    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit) {
        return retrofit.create(RetrofitService.class);
    }

}

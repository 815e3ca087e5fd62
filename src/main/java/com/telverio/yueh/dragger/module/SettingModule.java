/*
 * Binds a SettingPresent built around the SettingView given to the constructor, plus a
 * RetrofitService created by the injected Retrofit.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.SettingPresent;
import com.telverio.yueh.dragger.view.SettingView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class SettingModule {
    SettingView mView;
    public SettingModule(SettingView view){
        mView = view;
    }
    @PerActivity
    @Provides
    SettingPresent provideSettingPresent(RetrofitService retrofitService, HttpManager httpManager){
        // The presenter receives the network service, the HttpManager and the stored view in that
        // order; a null view is passed through unchanged.
        return new SettingPresent(retrofitService,httpManager,mView);
    }
    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit){
        return retrofit.create(RetrofitService.class);
    }
}

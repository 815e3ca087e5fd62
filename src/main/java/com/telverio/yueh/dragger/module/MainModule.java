/*
 * Binds a MainView to its presenter. The view given to the constructor is kept in mView and
 * passed, together with a RetrofitService and an HttpManager, into each MainPresent this module
 * builds.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.MainPresent;
import com.telverio.yueh.dragger.view.MainView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class MainModule {
    MainView mView;

    public MainModule(MainView mView) {
        this.mView = mView;
    }

    /**
     * Marked PerActivity; within this module the RetrofitService argument can come from
     * provideRetrofitService.
     */
    @PerActivity
    @Provides
    MainPresent provideMainPresent(RetrofitService retrofitService,HttpManager httpManager){
        return new MainPresent(retrofitService,httpManager,mView);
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

/*
 * Supplies the presenter for a MyInfoView. The view is captured once in the constructor and shared
 * by every MyInfoPresent the module creates, and each presenter also receives an injected
 * RetrofitService and HttpManager.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.MyInfoPresent;
import com.telverio.yueh.dragger.view.MyInfoView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class MyInfoModule {

    MyInfoView mView;

    public MyInfoModule(MyInfoView mView) {
        this.mView = mView;
    }

    @Provides
    @PerActivity
    MyInfoPresent provideMyInfoPresent(RetrofitService retrofitService, HttpManager httpManager) {
        return new MyInfoPresent(retrofitService, httpManager, mView);
    }

    /**
     * Retrofit.create returns a proxy that implements RetrofitService. Without a scope annotation
     * this runs on every request.
     */
    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit) {
        return retrofit.create(RetrofitService.class);
    }

}

/*
 * Provides MyShopEditPresent bound to the MyShopEditView held from construction. Each presenter
 * also gets an injected RetrofitService and HttpManager.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.MyShopEditPresent;
import com.telverio.yueh.dragger.view.MyShopEditView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class MyShopEditModule {

    MyShopEditView mView;

    public MyShopEditModule(MyShopEditView mView) {
        this.mView = mView;
    }

    @Provides
    @PerActivity
    MyShopEditPresent provideMyShopEditPresent(RetrofitService retrofitService, HttpManager httpManager) {
        return new MyShopEditPresent(retrofitService, httpManager, mView);
    }

    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit) {
        return retrofit.create(RetrofitService.class);
    }

}

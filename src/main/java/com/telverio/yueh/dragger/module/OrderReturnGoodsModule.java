/*
 * Provides OrderReturnGoodsPresent for the OrderReturnGoodsView handed to the constructor. Its
 * provider method is named provideOrderReturnPresent, and the factory class refers to it by that
 * name.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.OrderReturnGoodsPresent;
import com.telverio.yueh.dragger.view.OrderReturnGoodsView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class OrderReturnGoodsModule {

    OrderReturnGoodsView mView;

    public OrderReturnGoodsModule(OrderReturnGoodsView mView) {
        this.mView = mView;
    }

    @Provides
    @PerActivity
    OrderReturnGoodsPresent provideOrderReturnPresent(RetrofitService retrofitService, HttpManager httpManager) {
        return new OrderReturnGoodsPresent(retrofitService, httpManager, mView);
    }


    /**
     * Unscoped, so every request for RetrofitService calls Retrofit.create and gets a fresh proxy.
     */
    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit) {
        return retrofit.create(RetrofitService.class);
    }

}

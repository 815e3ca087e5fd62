/*
 * Binds a ShopCartPresent built from the ShopCartView passed to the constructor, and a
 * RetrofitService implementation obtained from the injected Retrofit.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.ShopCartPresent;
import com.telverio.yueh.dragger.view.ShopCartView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class ShopCartModule {
    /**
     * Set once when the module is constructed, then shared by every ShopCartPresent this module
     * builds; it is not checked for null.
     */
    ShopCartView mView;
    public ShopCartModule(ShopCartView view){
        mView = view;
    }
    @PerActivity
    @Provides
    ShopCartPresent provideShopCartPresent(RetrofitService retrofitService, HttpManager httpManager){
        return new ShopCartPresent(retrofitService,httpManager,mView);
    }
    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit){
        return retrofit.create(RetrofitService.class);
    }
}

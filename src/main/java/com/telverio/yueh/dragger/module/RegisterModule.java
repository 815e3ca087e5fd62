/*
 * Binds a RegisterPresent built from the RegisterView passed to the constructor, and a
 * RetrofitService implementation created from the injected Retrofit.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.RegisterPresent;
import com.telverio.yueh.dragger.view.RegisterView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class RegisterModule {
    RegisterView mView;
    public RegisterModule(RegisterView view){
        mView = view;
    }
    @PerActivity
    @Provides
    RegisterPresent provideRegisterPresent(RetrofitService retrofitService, HttpManager httpManager){
        // The stored view goes in unchecked, so a null view given to the constructor reaches the
        // presenter as null.
        return new RegisterPresent(retrofitService,httpManager,mView);
    }
    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit){
        return retrofit.create(RetrofitService.class);
    }
}

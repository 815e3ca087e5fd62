/*
 * Binds a LoginView to its presenter. The view given to the constructor is kept in mView and
 * passed, together with a RetrofitService and an HttpManager, into each LoginPresent this module
 * builds.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.LoginPresent;
import com.telverio.yueh.dragger.view.LoginView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class LoginModule {
    LoginView mView;

    public LoginModule(LoginView mView) {
        this.mView = mView;
    }

    /**
     * Marked PerActivity; within this module the RetrofitService argument can come from
     * provideRetrofitService.
     */
    @PerActivity
    @Provides
    LoginPresent provideLoginPresent(RetrofitService retrofitService,HttpManager httpManager){
        return new LoginPresent(retrofitService,httpManager,mView);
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

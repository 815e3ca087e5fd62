/*
 * Declares the singleton Dagger component built from AppModule, which hands the shared Gson,
 * Retrofit, HttpManager and Context to any caller holding the built component.
 */
package com.telverio.yueh.network;

import android.content.Context;

import com.google.gson.Gson;

import dagger.Component;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {


    /**
     * Gson
     */
    Gson getGson();

    /**
     * Retrofit
     */
    Retrofit getRetrofit();

    /**
     *封装的http请求方法
     */
    HttpManager getHttpHelper();

    /**
     *获取上下文
     */
    Context getContext();


}

/*
 * Dagger module that builds the network stack: a base URL and an OkHttpClient with basic logging
 * and fixed timeouts feed one component-wide Retrofit that converts with Gson and returns RxJava2
 * types. The Context given to the constructor is handed out unchanged.
 */
package com.telverio.yueh.network;

import android.content.Context;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * App-wide network objects. The base URL is RetrofitService.baseUrl unless the system property
 * "yueh.baseUrl" names another server (the stand-in server on this machine).
 */
@Module
public class AppModule {

    public static final String BASE_URL_PROPERTY = "yueh.baseUrl";

    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return context;
    }

    @Provides
    @Singleton
    public Gson provideGson() {
        // GsonConverterFactory.create() below builds its own Gson, so settings on this instance do
        // not reach Retrofit's parsing.
        return new Gson();
    }

    @Provides
    public String provideBaseUrl() {
        // If the property is unset, RetrofitService.baseUrl is used; since Retrofit is a
        // singleton, the property must be set before it is first built.
        return System.getProperty(BASE_URL_PROPERTY, RetrofitService.baseUrl);
    }

    @Provides
    public HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        // BASIC logs request and response lines only, no headers or bodies.
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
    }

    /**
     * Requests pass through unchanged.
     */
    @Provides
    public Interceptor provideCacheInterceptor() {
        return chain -> chain.proceed(chain.request());
    }

    /**
     * Requests pass through unchanged: identity travels in each body's member_id.
     */
    @Provides
    public Interceptor provideParameterInterceptor() {
        return chain -> chain.proceed(chain.request());
    }

    @Provides
    public OkHttpClient provideOkHttpClient(HttpLoggingInterceptor loggingInterceptor) {
        // Unscoped, so each injection builds a new client: 15 s to connect, 30 s per read, write
        // timeout left at OkHttp's default.
        return new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(String baseUrl, OkHttpClient client) {
        // Retrofit.Builder rejects a base URL whose path does not end in "/" with
        // IllegalArgumentException, so a property override must end that way too.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    public HttpManager provideHttpHelper() {
        return new HttpManager();
    }
}

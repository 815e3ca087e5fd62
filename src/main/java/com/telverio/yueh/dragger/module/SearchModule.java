/*
 * Binds a SearchPresent built from the SearchView supplied at construction, together with a
 * RetrofitService made by the injected Retrofit.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.SearchPresent;
import com.telverio.yueh.dragger.view.SearchView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class SearchModule {
    SearchView mView;
    public SearchModule(SearchView view){
        mView = view;
    }
    @PerActivity
    @Provides
    SearchPresent provideSearchPresent(RetrofitService retrofitService, HttpManager httpManager){
        return new SearchPresent(retrofitService,httpManager,mView);
    }
    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit){
        // Retrofit.create returns an implementation of the RetrofitService interface. With no
        // scope annotation on this method, every request for it runs create again.
        return retrofit.create(RetrofitService.class);
    }
}

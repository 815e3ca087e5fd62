/*
 * Binds a SearchResultPresent wired to the SearchResultView handed to the constructor, and
 * supplies a RetrofitService through Retrofit.create on the injected Retrofit.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.SearchResultPresent;
import com.telverio.yueh.dragger.view.SearchResultView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class SearchResultModule {
    /**
     * Assigned once in the constructor, so every SearchResultPresent this module makes is given
     * this same view instance.
     */
    SearchResultView mView;
    public SearchResultModule(SearchResultView view){
        mView = view;
    }
    @PerActivity
    @Provides
    SearchResultPresent provideSearchResultPresent(RetrofitService retrofitService, HttpManager httpManager){
        return new SearchResultPresent(retrofitService,httpManager,mView);
    }
    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit){
        return retrofit.create(RetrofitService.class);
    }
}

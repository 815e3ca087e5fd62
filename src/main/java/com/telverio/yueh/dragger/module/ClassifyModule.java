/*
 * Dagger module that binds the ClassifyView passed to its constructor into the ClassifyPresent it
 * provides, and derives the presenter's RetrofitService from an injected Retrofit.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.ClassifyPresent;
import com.telverio.yueh.dragger.view.ClassifyView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class ClassifyModule {
    /**
     * Assigned only by the constructor and handed as-is to each presenter built here.
     */
    ClassifyView mView;

    public ClassifyModule(ClassifyView view) {
        mView = view;
    }

    @PerActivity
    @Provides
    ClassifyPresent provideClassifyPresent(RetrofitService retrofitService, HttpManager httpManager) {
        return new ClassifyPresent(retrofitService, httpManager, mView);
    }

    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit) {
        // Unscoped, so each request runs retrofit.create again.
        return retrofit.create(RetrofitService.class);
    }
}

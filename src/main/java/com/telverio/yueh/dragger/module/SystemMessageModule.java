/*
 * Binds a SystemMessagePresent wired to the SystemMessageView supplied at construction, and
 * supplies a RetrofitService made by Retrofit.create on the injected Retrofit.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.SystemMessagePresent;
import com.telverio.yueh.dragger.view.SystemMessageView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class SystemMessageModule {
    /**
     * Assigned once by the constructor and handed unchecked to each SystemMessagePresent this
     * module creates, so all of them share this one view.
     */
    SystemMessageView mView;
    public SystemMessageModule(SystemMessageView view){
        mView = view;
    }
    @PerActivity
    @Provides
    SystemMessagePresent provideSystemMessagePresent(RetrofitService retrofitService, HttpManager httpManager){
        return new SystemMessagePresent(retrofitService,httpManager,mView);
    }
    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit){
        return retrofit.create(RetrofitService.class);
    }
}

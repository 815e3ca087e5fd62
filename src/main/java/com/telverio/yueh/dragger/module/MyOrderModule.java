/*
 * Supplies MyOrderPresent instances wired to the MyOrderView given at construction, with an
 * injected RetrofitService and HttpManager.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.MyOrderPresent;
import com.telverio.yueh.dragger.view.MyOrderView;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.network.RetrofitService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class MyOrderModule {

    MyOrderView mView;

    public MyOrderModule(MyOrderView mView) {
        this.mView = mView;
    }

    /**
     * No null check is made on the view, so a null passed to the constructor reaches every
     * presenter.
     */
    @Provides
    @PerActivity
    MyOrderPresent provideMyOrderPresent(RetrofitService retrofitService, HttpManager httpManager) {
        return new MyOrderPresent(retrofitService, httpManager, mView);
    }


    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit) {
        return retrofit.create(RetrofitService.class);
    }

}

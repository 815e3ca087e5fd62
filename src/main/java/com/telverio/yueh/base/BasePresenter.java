package com.telverio.yueh.base;

import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of every presenter: the Retrofit service, the HttpManager that runs requests, and the
 * disposables of the requests under way.
 */
public class BasePresenter {

    protected RetrofitService mRetrofitService;
    protected HttpManager mHttpManager;
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public BasePresenter(RetrofitService retrofitService, HttpManager httpManager) {
        this.mRetrofitService = retrofitService;
        this.mHttpManager = httpManager;
    }
}

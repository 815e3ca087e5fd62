/*
 * Fetches the home screen's content in six independent requests: banners, classifications, advance
 * items, a paged goods list, hot goods and recommended goods. Each method hands its request to
 * mHttpManager.myRequest with the inherited mCompositeDisposable and the view. Its listener
 * forwards only the success data, to one view method per request. Two requests carry a form body:
 * a fixed site_id for banners and the page number for goods. The other four call their endpoints
 * with no arguments. Nothing in this class ties the calls together, so the view decides when to
 * call each and how to combine the results.
 */
package com.telverio.yueh.dragger.present;

import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.dragger.view.HomeView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.HomeAdvanceResponse;
import com.telverio.yueh.response.HomeBannerResponse;
import com.telverio.yueh.response.HomeClassifyResponse;
import com.telverio.yueh.response.HomeGoodsResponse;
import com.telverio.yueh.response.HomeHotResponse;
import com.telverio.yueh.response.HomeHotTuijianResponse;

import java.util.List;

import okhttp3.RequestBody;

public class HomePresent extends BasePresenter {
    /**
     * View fed by all six requests; it is set once in the constructor.
     */
    HomeView mView;

    /**
     * Stores the view before registering this presenter with it, so mView is already set by the
     * time setPresenter runs.
     */
    public HomePresent(RetrofitService mRetrofitService, HttpManager mHttpManager, HomeView view) {
        super(mRetrofitService, mHttpManager);
        this.mView = view;
        view.setPresenter(this);
    }

    /**
     * site_id is always the constant 20, so callers cannot choose another value. The list of
     * HomeBannerResponse goes to getHomeBannerSuccess.
     */
    public void getHomeBanner() {
        RequestBody body = new HttpBody()
                .addParams("site_id", 20)
                .build();
        mHttpManager.myRequest(mRetrofitService.getHomeBanner(body), mCompositeDisposable, mView, new MyCallBackListener<List<HomeBannerResponse>>() {
            @Override
            public void onSuccess(MyResponse<List<HomeBannerResponse>> response) {
                mView.getHomeBannerSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<List<HomeBannerResponse>> response, String message) {

            }

            @Override
            public void onLoginError(int errorCode, String message) {

            }

            @Override
            public void onFailed(String message, int code) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Calls the classify endpoint with no body; the resulting list goes to getHomeClassifySuccess.
     */
    public void getHomeClassify( ) {
        mHttpManager.myRequest(mRetrofitService.getHomeClassify( ), mCompositeDisposable, mView, new MyCallBackListener<List<HomeClassifyResponse>>() {
            @Override
            public void onSuccess(MyResponse<List<HomeClassifyResponse>> response) {
                mView.getHomeClassifySuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<List<HomeClassifyResponse>> response, String message) {

            }

            @Override
            public void onLoginError(int errorCode, String message) {

            }

            @Override
            public void onFailed(String message, int code) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }
    /**
     * Sends a request with no body; the list of HomeAdvanceResponse goes to getHomeAdvanceSuccess.
     */
    public void getHomeAdvance() {
        mHttpManager.myRequest(mRetrofitService.getHomeAdvance(), mCompositeDisposable, mView, new MyCallBackListener<List<HomeAdvanceResponse>>() {
            @Override
            public void onSuccess(MyResponse<List<HomeAdvanceResponse>> response) {
                mView.getHomeAdvanceSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<List<HomeAdvanceResponse>> response, String message) {

            }

            @Override
            public void onLoginError(int errorCode, String message) {

            }

            @Override
            public void onFailed(String message, int code) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }
    /**
     * Sends the page number as text under the key p, so page 2 is posted as "2". Each page arrives
     * as a separate HomeGoodsResponse at getHomeGoodsSuccess, and appending or replacing pages is
     * left to the view.
     */
    public void getHomeGoods(int page) {
        RequestBody body = new HttpBody()
                .addParams("p", page + "")
                .build();
        mHttpManager.myRequest(mRetrofitService.getHomeGoods(body), mCompositeDisposable, mView, new MyCallBackListener<HomeGoodsResponse>() {
            @Override
            public void onSuccess(MyResponse<HomeGoodsResponse> response) {
                mView.getHomeGoodsSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<HomeGoodsResponse> response, String message) {

            }

            @Override
            public void onLoginError(int errorCode, String message) {

            }

            @Override
            public void onFailed(String message, int code) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Sends a request with no body; the list of HomeHotResponse goes to getHomeHotgoodsSuccess.
     */
    public void getHomeHotgoods() {
        mHttpManager.myRequest(mRetrofitService.getHomeHotgoods(), mCompositeDisposable, mView, new MyCallBackListener<List<HomeHotResponse>>() {
            @Override
            public void onSuccess(MyResponse<List<HomeHotResponse>> response) {
                mView.getHomeHotgoodsSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<List<HomeHotResponse>> response, String message) {

            }

            @Override
            public void onLoginError(int errorCode, String message) {

            }

            @Override
            public void onFailed(String message, int code) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * The result, a list of HomeHotTuijianResponse, goes to the view's getHomeTuijiangoodsSuccess
     * rather than to a view method named after this one.
     */
    public void getHomeRecommandgoods() {
        mHttpManager.myRequest(mRetrofitService.getHomeRecommandgoods(), mCompositeDisposable, mView, new MyCallBackListener<List<HomeHotTuijianResponse>>() {
            @Override
            public void onSuccess(MyResponse<List<HomeHotTuijianResponse>> response) {
                mView.getHomeTuijiangoodsSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<List<HomeHotTuijianResponse>> response, String message) {

            }

            @Override
            public void onLoginError(int errorCode, String message) {

            }

            @Override
            public void onFailed(String message, int code) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }


}

/*
 * Loads the filter options for one goods category: five methods each post the same classify_id
 * form field to a different endpoint and pass the typed response data to a matching view method.
 * The requests are independent; nothing here orders them, waits for one before another or merges
 * their results. The view therefore receives each option group whenever its reply arrives. All
 * five go through mHttpManager.myRequest with the inherited mCompositeDisposable and the view, and
 * only onSuccess forwards anything to the view.
 */
package com.telverio.yueh.dragger.present;

import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.dragger.view.GoodsFilterView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.ScreenExpreResponse;
import com.telverio.yueh.response.ScreenPowerResponse;
import com.telverio.yueh.response.ScreenResponse;
import com.telverio.yueh.response.ScreenServiceResponse;
import com.telverio.yueh.response.ScreenTypeResponse;

import okhttp3.RequestBody;

public class GoodsFilterPresent extends BasePresenter {
    /**
     * Target of every filter result; it is assigned once in the constructor.
     */
    GoodsFilterView mView;

    /**
     * Assigns the view first, then registers this presenter with it, so mView is set before the
     * view can call back.
     */
    public GoodsFilterPresent(RetrofitService mRetrofitService, HttpManager mHttpManager, GoodsFilterView view) {
        super(mRetrofitService, mHttpManager);
        this.mView = view;
        view.setPresenter(this);
    }

    /**
     * The argument is named classfiy_id but is sent under the key classify_id. Appending "" to a
     * String leaves it unchanged, except that a null id is sent as the text "null". The
     * ScreenResponse data goes to getScreenSuccess.
     */
    public void getScreen(String classfiy_id) {
        RequestBody body = new HttpBody()
                .addParams("classify_id", classfiy_id + "")
                .build();
        // Each call builds a fresh body and listener, so calls for different categories share no
        // state in this class. Their replies can still reach the view in any order.
        mHttpManager.myRequest(mRetrofitService.getScreen(body), mCompositeDisposable, mView, new MyCallBackListener<ScreenResponse>() {
            @Override
            public void onSuccess(MyResponse<ScreenResponse> response) {
                mView.getScreenSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<ScreenResponse> response, String message) {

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
     * Same request shape as getScreen, sent to getScreenType; the ScreenTypeResponse data goes to
     * getScreenTypeSuccess.
     */
    public void getScreenType(String classfiy_id) {
        RequestBody body = new HttpBody()
                .addParams("classify_id", classfiy_id + "")
                .build();
        mHttpManager.myRequest(mRetrofitService.getScreenType(body), mCompositeDisposable, mView, new MyCallBackListener<ScreenTypeResponse>() {
            @Override
            public void onSuccess(MyResponse<ScreenTypeResponse> response) {
                mView.getScreenTypeSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<ScreenTypeResponse> response, String message) {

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
     * Same classify_id body, sent to getScreenPower; the ScreenPowerResponse data is delivered to
     * getScreenPowerSuccess.
     */
    public void getScreenPower(String classfiy_id) {
        RequestBody body = new HttpBody()
                .addParams("classify_id", classfiy_id + "")
                .build();
        mHttpManager.myRequest(mRetrofitService.getScreenPower(body), mCompositeDisposable, mView, new MyCallBackListener<ScreenPowerResponse>() {
            @Override
            public void onSuccess(MyResponse<ScreenPowerResponse> response) {
                mView.getScreenPowerSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<ScreenPowerResponse> response, String message) {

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
     * Same classify_id body, sent to getScreenService; the ScreenServiceResponse data is delivered
     * to getScreenServiceSuccess.
     */
    public void getScreenService(String classfiy_id) {
        RequestBody body = new HttpBody()
                .addParams("classify_id", classfiy_id + "")
                .build();
        mHttpManager.myRequest(mRetrofitService.getScreenService(body), mCompositeDisposable, mView, new MyCallBackListener<ScreenServiceResponse>() {
            @Override
            public void onSuccess(MyResponse<ScreenServiceResponse> response) {
                mView.getScreenServiceSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<ScreenServiceResponse> response, String message) {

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
     * Same classify_id body, sent to getScreenExpre; the ScreenExpreResponse data is delivered to
     * getScreenExpreSuccess.
     */
    public void getScreenExpre(String classfiy_id) {
        RequestBody body = new HttpBody()
                .addParams("classify_id", classfiy_id + "")
                .build();
        mHttpManager.myRequest(mRetrofitService.getScreenExpre(body), mCompositeDisposable, mView, new MyCallBackListener<ScreenExpreResponse>() {
            @Override
            public void onSuccess(MyResponse<ScreenExpreResponse> response) {
                mView.getScreenExpreSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<ScreenExpreResponse> response, String message) {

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

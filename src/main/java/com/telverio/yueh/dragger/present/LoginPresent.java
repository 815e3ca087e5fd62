/*
 * Runs the phone login flows: password login, login with an SMS code, and sending that code. The
 * two login methods share the view callbacks pswLoginSuccess, pswLoginFailed and pswLoginError. As
 * a result, the view handles a LoginResponse the same way whichever path produced it. sendSms and
 * loginSms post the same mobile field, and the presenter keeps no state between the calls, so the
 * caller must carry the phone number and code.
 */
package com.telverio.yueh.dragger.present;

import com.telverio.yueh.MyApplication;
import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.dragger.view.LoginView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.CommonCodeResponse;
import com.telverio.yueh.response.LoginResponse;
import com.telverio.yueh.util.MyUtil;

import okhttp3.RequestBody;

public class LoginPresent extends BasePresenter {
    /**
     * View for all three flows; it is set in the constructor before setPresenter is called.
     */
    LoginView mView;

    public LoginPresent(RetrofitService mRetrofitService, HttpManager mHttpManager, LoginView view) {
        super(mRetrofitService, mHttpManager);
        this.mView = view;
        view.setPresenter(this);
    }

    /**
     * Posts the mobile and password, plus a device_number taken from MyUtil.getUniqueId on the
     * application context. onFailed goes to pswLoginFailed and onError to pswLoginError, so the
     * view sees the two failure kinds apart.
     */
    public void pswLogin(String phone, String psw) {
        RequestBody body = new HttpBody()
                .addParams("mobile", phone)
                .addParams("password", psw)
                .addParams("device_number", MyUtil.getUniqueId(MyApplication.getContext()))
                .build();
        mHttpManager.myRequest(mRetrofitService.login(body), mCompositeDisposable, mView, new MyCallBackListener<LoginResponse>() {
            @Override
            public void onSuccess(MyResponse<LoginResponse> response) {
                mView.pswLoginSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<LoginResponse> response, String message) {

            }

            @Override
            public void onLoginError(int errorCode, String message) {

            }

            @Override
            public void onFailed(String message, int code) {
                mView.pswLoginFailed(message);
            }

            @Override
            public void onError(String message) {
                mView.pswLoginError(message);
            }
        });
    }

    /**
     * Posts the phone and the entered code without a device number. Unlike pswLogin, a data
     * failure here also reaches pswLoginFailed.
     */
    public void loginSms(String phone, String yzm) {
        RequestBody body = new HttpBody()
                .addParams("mobile", phone)
                .addParams("code", yzm)
                .build();
        mHttpManager.myRequest(mRetrofitService.logincode(body), mCompositeDisposable, mView, new MyCallBackListener<LoginResponse>() {
            @Override
            public void onSuccess(MyResponse<LoginResponse> response) {
                mView.pswLoginSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<LoginResponse> response, String message) {
                mView.pswLoginFailed(message);

            }

            @Override
            public void onLoginError(int errorCode, String message) {

            }

            @Override
            public void onFailed(String message, int code) {
                mView.pswLoginFailed(message);
            }

            @Override
            public void onError(String message) {
                mView.pswLoginError(message);
            }
        });
    }


    /**
     * Only the mobile is sent. Success passes the server message, not the CommonCodeResponse data,
     * to sendYzmSuccess, and onFailed passes its message to sendYzmFailed.
     */
    public void sendSms(String phone) {
        RequestBody body = new HttpBody()
                .addParams("mobile", phone)
                .build();
        mHttpManager.myRequest(mRetrofitService.sendSms(body), mCompositeDisposable, mView, new MyCallBackListener<CommonCodeResponse>() {
            @Override
            public void onSuccess(MyResponse<CommonCodeResponse> response) {
                mView.sendYzmSuccess(response.getMessage());
            }

            @Override
            public void onFailureData(MyResponse<CommonCodeResponse> response, String message) {

            }

            @Override
            public void onLoginError(int errorCode, String message) {

            }

            @Override
            public void onFailed(String message, int code) {
                mView.sendYzmFailed(message);
            }

            @Override
            public void onError(String message) {

            }
        });

    }
}

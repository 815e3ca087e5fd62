/*
 * Handles registration in two steps. sendYzm asks the server to send a verification code to a
 * mobile number, and register submits the mobile, password and code. Each method builds an
 * HttpBody and sends it through mHttpManager with mCompositeDisposable and the bound view. Every
 * failure route is reported to the view, but a login error produces no view call. register takes
 * the code as an argument, and nothing here checks that sendYzm ran first.
 */
package com.telverio.yueh.dragger.present;

import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.dragger.view.RegisterView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.CommonCodeResponse;
import com.telverio.yueh.response.RegisterResponse;

import okhttp3.RequestBody;

public class RegisterPresent extends BasePresenter {

    RegisterView mView;

    public RegisterPresent(RetrofitService retrofitService, HttpManager httpManager, RegisterView registerView) {
        super(retrofitService, httpManager);
        mView = registerView;
        registerView.setPresenter(this);
    }

    /**
     * 发送验证码
     */
    public void sendYzm(String phone) {
        // Only the mobile number is sent, under the key mobile.
        RequestBody body = new HttpBody()
                .addParams("mobile", phone)
                .build();
        mHttpManager.myRequest(mRetrofitService.sendSms(body), mCompositeDisposable, mView, new MyCallBackListener<CommonCodeResponse>() {
            @Override
            public void onSuccess(MyResponse<CommonCodeResponse> t) {
                // Reads getCode() from the response data and passes it to getSMS, so this path
                // depends on t.getData() being present on success.
                mView.getSMS(t.getData().getCode());
            }

            // Each failure route ends in getSMSFaild, carrying the failure message or the error
            // text.
            @Override
            public void onFailureData(MyResponse<CommonCodeResponse> t, String failedMsg) {
                mView.getSMSFaild(failedMsg);
            }

            @Override
            public void onFailed(String failedMsg, int errCode) {
                mView.getSMSFaild(failedMsg);
            }

            @Override
            public void onError(String throwable) {
                mView.getSMSFaild(throwable);
            }

            @Override
            public void onLoginError(int errCode, String failedMsg) {

            }
        });
    }

    /**
     * 注册
     */
    public void register(String mobile, String password, String verifyCode) {
        // The three values go into the body unchanged under mobile, password and verify_code;
        // nothing here validates them.
        RequestBody body = new HttpBody()
                .addParams("mobile", mobile)
                .addParams("password", password)
                .addParams("verify_code", verifyCode)
                .build();
        mHttpManager.myRequest(mRetrofitService.register(body), mCompositeDisposable, mView, new MyCallBackListener<RegisterResponse>() {
            @Override
            public void onSuccess(MyResponse<RegisterResponse> t) {
                // Only the server message is used; the RegisterResponse payload is not read.
                mView.registerSuccess( t.getMessage());
            }

            @Override
            public void onFailureData(MyResponse<RegisterResponse> t, String failedMsg) {
                mView.registerFailed(failedMsg);
            }

            @Override
            public void onFailed(String failedMsg, int errCode) {
                // onFailed, onFailureData and onError all report registerFailed.
                mView.registerFailed(failedMsg);
            }

            @Override
            public void onError(String throwable) {
                mView.registerFailed(throwable);
            }

            @Override
            public void onLoginError(int errCode, String failedMsg) {

            }
        });

    }


}

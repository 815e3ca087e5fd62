/*
 * Presenter for the login-password screen. Each method builds a form body with HttpBody and passes
 * the request to HttpManager.myRequest, together with the mCompositeDisposable inherited from
 * BasePresenter and the view. Results come back to EditLoginPwdView. editLoginPwd proves identity
 * with old_password, and LoginPwd proves it with an SMS verify_code, the kind of code sendSms asks
 * the server to send to a mobile. Both password paths report through the same view methods,
 * saveSucceed(1) and savefailed(message), so the callback alone does not tell the view which path
 * ran.
 */
package com.telverio.yueh.dragger.present;

import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.dragger.view.EditLoginPwdView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.CommonCodeResponse;

import okhttp3.RequestBody;

public class EditLoginPwdPresent extends BasePresenter{

     /**
      * Set once in the constructor; every callback in this class reports to this view.
      */
     EditLoginPwdView mView;

    /**
     * Registers itself with the view through setPresenter right after storing it, so the view can
     * call into this presenter as soon as construction ends.
     */
    public EditLoginPwdPresent(RetrofitService mRetrofitService, HttpManager mHttpManager, EditLoginPwdView mView) {
        super(mRetrofitService, mHttpManager);
        this.mView=mView;
        mView.setPresenter(this);
    }


    /**
     * Posts a single mobile field to the SMS endpoint and parses the reply as CommonCodeResponse.
     */
    public void sendSms(String mobile){
        RequestBody requestBody=new HttpBody().addParams("mobile",mobile).build();
        mHttpManager.myRequest(mRetrofitService.sendSms(requestBody),mCompositeDisposable,mView, new MyCallBackListener<CommonCodeResponse>() {
            @Override
            public void onSuccess(MyResponse<CommonCodeResponse> response) {

            }

            @Override
            public void onFailureData(MyResponse<CommonCodeResponse> response, String error_msg) {

            }

            @Override
            public void onFailed(String error_msg, int error_code) {

            }

            @Override
            public void onError(String error_msg) {

            }

            @Override
            public void onLoginError(int errorCode, String error_msg) {

            }
        });
    }

    /**
     * Sends mobile, old_password, password and re_password exactly as given. Nothing here checks
     * that password equals re_password, so a mismatch is left to the server or the caller.
     */
    public void editLoginPwd(String mobile,String old_password,String password,String re_password){
        RequestBody requestBody=new HttpBody()
                .addParams("mobile",mobile)
                .addParams("old_password",old_password)
                .addParams("password",password)
                .addParams("re_password",re_password)
                .build();
        mHttpManager.myRequest(mRetrofitService.reCharge(requestBody), mCompositeDisposable, mView, new MyCallBackListener() {
            @Override
            public void onSuccess(MyResponse response) {
                // 1 is the only value this presenter ever passes to saveSucceed; LoginPwd passes
                // the same constant.
                mView.saveSucceed(1);
            }

            @Override
            public void onFailureData(MyResponse response, String error_msg) {
                // Server rejection, request failure and raised error all end in savefailed with
                // only the message text; the numeric error_code is dropped.
                mView.savefailed(error_msg);
            }

            @Override
            public void onFailed(String error_msg, int error_code) {
                mView.savefailed(error_msg);
            }

            @Override
            public void onError(String error_msg) {
                mView.savefailed(error_msg);
            }

            @Override
            public void onLoginError(int errorCode, String error_msg) {

            }
        });
    }

    /**
     * Same shape as editLoginPwd, but it sends verify_code instead of old_password and goes
     * through forgetPsw, so it does not need the current password.
     */
    public void LoginPwd(String mobile,String verify_code,String password,String re_password){
        RequestBody requestBody=new HttpBody()
                .addParams("mobile",mobile)
                .addParams("verify_code",verify_code)
                .addParams("password",password)
                .addParams("re_password",re_password)
                .build();
        mHttpManager.myRequest(mRetrofitService.forgetPsw(requestBody), mCompositeDisposable, mView, new MyCallBackListener() {
            @Override
            public void onSuccess(MyResponse response) {
                mView.saveSucceed(1);
            }

            @Override
            public void onFailureData(MyResponse response, String error_msg) {
                mView.savefailed(error_msg);
            }

            @Override
            public void onFailed(String error_msg, int error_code) {
                mView.savefailed(error_msg);
            }

            @Override
            public void onError(String error_msg) {
                mView.savefailed(error_msg);
            }

            @Override
            public void onLoginError(int errorCode, String error_msg) {

            }
        });
    }
}

/*
 * Presenter for the payment-password screen, with three ways to set the password: change it with
 * the old one, reset it with an SMS code, or save it from two entered values. Each request is a
 * form body built by HttpBody and run through HttpManager.myRequest with the inherited
 * mCompositeDisposable and the view. Every method except sendYzm also sends member_id, read from
 * the default SPUtils store, so the value stored there decides which member is changed. sendYzm
 * hands the returned code to the view. The other methods report the server message through
 * editSuccess or setSuccess.
 */
package com.telverio.yueh.dragger.present;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.dragger.view.EditPayPswView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.CommonCodeResponse;

import okhttp3.RequestBody;

public class EditPayPswPresent extends BasePresenter {
    EditPayPswView mView;

    public EditPayPswPresent(RetrofitService mRetrofitService, HttpManager mHttpManager, EditPayPswView mView) {
        super(mRetrofitService, mHttpManager);
        this.mView = mView;
        mView.setPresenter(this);
    }

    /**
     * Posts the mobile and, on success, passes the code found in the response data to the view
     * through getSMS.
     */
    public void sendYzm(String mobile){
        RequestBody requestBody=new HttpBody().addParams("mobile",mobile).build();
        mHttpManager.myRequest(mRetrofitService.sendSms(requestBody),mCompositeDisposable,mView, new MyCallBackListener<CommonCodeResponse>() {
            @Override
            public void onSuccess(MyResponse<CommonCodeResponse> response) {
                mView.getSMS(response.getData().getCode());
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
     * Sends payPsw as both pay_pass and re_pay_pass, so the confirmation field always matches. Any
     * check that the user typed the same password twice must happen in the caller before this
     * call.
     */
    public void setPayPsw(String old_pass,String payPsw){
        RequestBody requestBody=new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("old_pass",old_pass)
                .addParams("pay_pass",payPsw)
                .addParams("re_pay_pass",payPsw)
                .build();
        mHttpManager.myRequest(mRetrofitService.setPayPsw(requestBody), mCompositeDisposable, mView, new MyCallBackListener() {
            @Override
            public void onSuccess(MyResponse response) {
                // The view shows the server's own message text, not a fixed string.
                mView.editSuccess(response.getMessage());
            }

            @Override
            public void onFailureData(MyResponse response, String error_msg) {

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
     * Uses the same service call as setPayPsw, with mobile and verify_code in place of old_pass.
     * pay_pass again doubles as re_pay_pass.
     */
    public void forgetPayPsw(String mobile,String code,String payPsw){
        RequestBody requestBody=new HttpBody().addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("mobile",mobile)
                .addParams("verify_code",code)
                .addParams("pay_pass",payPsw)
                .addParams("re_pay_pass",payPsw)
                .build();
        mHttpManager.myRequest(mRetrofitService.setPayPsw(requestBody), mCompositeDisposable, mView, new MyCallBackListener() {
            @Override
            public void onSuccess(MyResponse response) {
                mView.editSuccess(response.getMessage());
            }

            @Override
            public void onFailureData(MyResponse response, String error_msg) {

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
     * Unlike the two methods above, this keeps payPsw and rePayPsw separate, so a mismatch reaches
     * the server to be judged there. It goes through savePayPsw and carries no old password or
     * code.
     */
    public void savePayPsw(String payPsw,String rePayPsw){
        RequestBody requestBody=new HttpBody().addParams("member_id",SPUtils.getInstance().getString("member_id"))
                .addParams("pay_pass",payPsw)
                .addParams("re_pay_pass",rePayPsw)
                .build();
        mHttpManager.myRequest(mRetrofitService.savePayPsw(requestBody), mCompositeDisposable, mView, new MyCallBackListener() {
            @Override
            public void onSuccess(MyResponse response) {
                // Success and every failure path here use the setSuccess/setFailed pair, which is
                // separate from editSuccess, so the view can tell this flow apart from the change
                // and reset flows.
                mView.setSuccess(response.getMessage());
            }

            @Override
            public void onFailureData(MyResponse response, String error_msg) {
                mView.setFailed(error_msg);
            }

            @Override
            public void onFailed(String error_msg, int error_code) {
                mView.setFailed(error_msg);
            }

            @Override
            public void onError(String error_msg) {
                mView.setFailed(error_msg);
            }

            @Override
            public void onLoginError(int errorCode, String error_msg) {

            }
        });
    }
}

/*
 * Supports order submission and payment with four requests: reading the wallet, checking whether a
 * payment password exists, matching an entered password and sending the payment. Every request
 * body carries member_id, read from SPUtils when the call runs. Each request goes through
 * HttpManager.myRequest with the shared mCompositeDisposable and the view. The existence check and
 * the payment report failures from onFailureData, onError and onFailed, while the wallet and
 * password-match calls forward only success to SubmitOrderView.
 */
package com.telverio.yueh.dragger.present;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.dragger.view.SubmitOrderView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.CommonCodeResponse;
import com.telverio.yueh.response.MyWalletResponse;
import com.telverio.yueh.response.PayResponse;

import okhttp3.RequestBody;

public class SubmitOrderPresent extends BasePresenter {

    /**
     * Receives every result; assigned in the constructor before the view is handed this presenter.
     */
    SubmitOrderView mView;

    public SubmitOrderPresent(RetrofitService retrofitService, HttpManager httpManager, SubmitOrderView view) {
        super(retrofitService,httpManager);
        mView=view;
        mView.setPresenter(this);
    }

    public void getMyWalletInfo() {
        RequestBody requestBody=new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .build();
        // The wallet data from getData() reaches the view as a MyWalletResponse.
        mHttpManager.myRequest(mRetrofitService.getMyWalletInfo(requestBody), mCompositeDisposable, mView, new MyCallBackListener<MyWalletResponse>() {
            @Override
            public void onSuccess(MyResponse<MyWalletResponse> response) {
                mView.getMyWalletInfoSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<MyWalletResponse> response, String message) {

            }

            @Override
            public void onLoginError(int code, String message) {

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailed(String message, int code) {

            }
        });
    }

    public void matchPayPsw(String payPsw) {
        // The entered password is sent as given in pay_pass, next to the member id; nothing here
        // checks or transforms it.
        RequestBody requestBody=new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("pay_pass", payPsw)
                .build();
        // The match result arrives as CommonCodeResponse data, and the view decides what it means.
        mHttpManager.myRequest(mRetrofitService.matchPayPsw(requestBody), mCompositeDisposable, mView, new MyCallBackListener<CommonCodeResponse>() {
            @Override
            public void onSuccess(MyResponse<CommonCodeResponse> response) {
                mView.matchPayPswSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<CommonCodeResponse> response, String message) {

            }

            @Override
            public void onLoginError(int code, String message) {

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailed(String message, int code) {

            }
        });
    }

    public void payPswExistence() {
        RequestBody requestBody=new HttpBody()
                .addParams("member_id",SPUtils.getInstance().getString("member_id"))
                .build();
        // Success passes the CommonCodeResponse data, while each failure path passes only a
        // message to payPswExistenceFailed.
        mHttpManager.myRequest(mRetrofitService.payPswExistence(requestBody), mCompositeDisposable, mView, new MyCallBackListener<CommonCodeResponse>() {
            @Override
            public void onSuccess(MyResponse<CommonCodeResponse> response) {
                mView.payPswExistenceSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<CommonCodeResponse> response, String message) {
                // Uses response.getMessage() here, whereas onError and onFailed pass their message
                // argument.
                mView.payPswExistenceFailed(response.getMessage());
            }

            @Override
            public void onLoginError(int code, String message) {

            }

            @Override
            public void onError(String message) {
                mView.payPswExistenceFailed(message);
            }

            @Override
            public void onFailed(String message, int code) {
                mView.payPswExistenceFailed(message);
            }
        });
    }

    public void payment(String mode, String money, String ids, String type) {
        // The four string arguments are sent unchanged as payment_mode, type, money and ids, so
        // the caller decides how the amount and the id list are formatted.
        RequestBody requestBody=new HttpBody()
                .addParams("member_id",SPUtils.getInstance().getString("member_id"))
                .addParams("payment_mode",mode)
                .addParams("type",type)
                .addParams("money",money)
                .addParams("ids",ids)
                .build();
        // onFailureData, onError and onFailed all end in paymentFailed with a message, so the view
        // has a single failure method and gets PayResponse data only on success.
        mHttpManager.myRequest(mRetrofitService.payment(requestBody), mCompositeDisposable, mView, new MyCallBackListener<PayResponse>() {
            @Override
            public void onSuccess(MyResponse<PayResponse> response) {
                mView.paymentSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<PayResponse> response, String message) {
                mView.paymentFailed(message);
            }

            @Override
            public void onLoginError(int code, String message) {

            }

            @Override
            public void onError(String message) {
                mView.paymentFailed(message);
            }

            @Override
            public void onFailed(String message, int code) {
                mView.paymentFailed(message);
            }
        });
    }
}

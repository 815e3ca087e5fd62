/*
 * Sends wallet withdrawal requests for the member whose id is stored under "member_id" in SPUtils,
 * and passes each result to a WallPutwardView. Each method builds a form body with HttpBody and
 * picks a RetrofitService call. It hands that call to mHttpManager.myRequest along with the
 * inherited mCompositeDisposable and the view. On success the listener forwards the response to a
 * view method. In every method except draw, the other callbacks are empty, so failures cause no
 * view call from this class. The view is supplied at construction, and every success callback
 * depends on it.
 */
package com.telverio.yueh.dragger.present;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.dragger.view.WallPutwardView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.AlipayAuthResponse;
import com.telverio.yueh.response.BankDefaultResponse;
import com.telverio.yueh.response.CommonCodeResponse;

import okhttp3.RequestBody;

public class WalletPutWardPresent extends BasePresenter {
    /**
     * The view that every callback reports to; it is set once in the constructor and not
     * reassigned in this class.
     */
    WallPutwardView mView;

    public WalletPutWardPresent(RetrofitService retrofitService, HttpManager httpManager, WallPutwardView view) {
        super(retrofitService, httpManager);
        mView = view;
        // Registers this presenter with the view so the view can call back into it; because mView
        // is assigned first, both directions of the link exist once construction returns.
        view.setPresenter(this);
    }

    public void getBankDefault() {
        // member_id is read from SPUtils on every call rather than cached, so a value stored after
        // this presenter was built is picked up by the next request; each method below does the
        // same.
        RequestBody requestBody = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .build();
        // The listener is typed to BankDefaultResponse, so onSuccess receives the parsed
        // default-card data and passes getData() unchanged to the view.
        mHttpManager.myRequest(mRetrofitService.getBankDefault(requestBody), mCompositeDisposable, mView, new MyCallBackListener<BankDefaultResponse>() {
            @Override
            public void onSuccess(MyResponse<BankDefaultResponse> response) {
                mView.getBankDefaultSuccess(response.getData());
            }

            @Override
            public void onLoginError(int code, String message) {
            }

            @Override
            public void onFailureData(MyResponse<BankDefaultResponse> myResponse, String message) {

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailed(String message, int code) {

            }
        });
    }

    /**
     * Sends the given payment password under "pay_pass" next to member_id for a server-side match;
     * the string is sent exactly as passed in, with no local check for null or empty input.
     */
    public void matchPayPsw(String payPsw) {
        RequestBody requestBody = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("pay_pass", payPsw)
                .build();
        mHttpManager.myRequest(mRetrofitService.matchPayPsw(requestBody), mCompositeDisposable, mView, new MyCallBackListener<CommonCodeResponse>() {
            @Override
            public void onSuccess(MyResponse<CommonCodeResponse> response) {
                mView.matchPayPswSuccess(response.getData());
            }

            @Override
            public void onLoginError(int code, String message) {
            }

            @Override
            public void onFailureData(MyResponse<CommonCodeResponse> myResponse, String message) {

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailed(String message, int code) {

            }
        });
    }
    /**
     * This is one of three methods (with bankpayPswExistence and payPswExistence) that send the
     * same body to the same payPswExistence endpoint. They differ only in which view method
     * receives the CommonCodeResponse, here payWxPswExistenceSuccess, so the view learns which
     * flow the answer belongs to.
     */
    public void wxpayPswExistence() {
        RequestBody requestBody = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .build();
        mHttpManager.myRequest(mRetrofitService.payPswExistence(requestBody), mCompositeDisposable, mView, new MyCallBackListener<CommonCodeResponse>() {
            @Override
            public void onSuccess(MyResponse<CommonCodeResponse> response) {
                mView.payWxPswExistenceSuccess(response.getData());
            }

            @Override
            public void onLoginError(int code, String message) {
            }

            @Override
            public void onFailureData(MyResponse<CommonCodeResponse> myResponse, String message) {

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailed(String message, int code) {

            }
        });
    }

    /**
     * This is the same request as wxpayPswExistence and payPswExistence; only the receiving view
     * method differs, here payBankPswExistenceSuccess.
     */
    public void bankpayPswExistence() {
        RequestBody requestBody = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .build();
        mHttpManager.myRequest(mRetrofitService.payPswExistence(requestBody), mCompositeDisposable, mView, new MyCallBackListener<CommonCodeResponse>() {
            @Override
            public void onSuccess(MyResponse<CommonCodeResponse> response) {
                mView.payBankPswExistenceSuccess(response.getData());
            }

            @Override
            public void onLoginError(int code, String message) {
            }

            @Override
            public void onFailureData(MyResponse<CommonCodeResponse> myResponse, String message) {

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailed(String message, int code) {

            }
        });
    }

    /**
     * This is the same payPswExistence request again; the result goes to the view's plain
     * payPswExistenceSuccess.
     */
    public void payPswExistence() {
        RequestBody requestBody = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .build();
        mHttpManager.myRequest(mRetrofitService.payPswExistence(requestBody), mCompositeDisposable, mView, new MyCallBackListener<CommonCodeResponse>() {
            @Override
            public void onSuccess(MyResponse<CommonCodeResponse> response) {
                mView.payPswExistenceSuccess(response.getData());
            }

            @Override
            public void onLoginError(int code, String message) {
            }

            @Override
            public void onFailureData(MyResponse<CommonCodeResponse> myResponse, String message) {

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailed(String message, int code) {

            }
        });
    }

    /**
     * Sends only member_id to zfbAuth and forwards the parsed AlipayAuthResponse data to
     * zfbAuthSuccess.
     */
    public void zfbAuth() {
        RequestBody requestBody = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .build();
        mHttpManager.myRequest(mRetrofitService.zfbAuth(requestBody), mCompositeDisposable, mView, new MyCallBackListener<AlipayAuthResponse>() {
            @Override
            public void onSuccess(MyResponse<AlipayAuthResponse> response) {
                mView.zfbAuthSuccess(response.getData());
            }

            @Override
            public void onLoginError(int code, String message) {
            }

            @Override
            public void onFailureData(MyResponse<AlipayAuthResponse> myResponse, String message) {

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailed(String message, int code) {

            }
        });
    }


    /**
     * This sends the same matchPayPsw request and body as matchPayPsw; only the receiving view
     * method, wxmatchPayPswSuccess, differs.
     */
    public void wxmatchPayPsw(String payPsw) {
        RequestBody requestBody = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("pay_pass", payPsw)
                .build();
        mHttpManager.myRequest(mRetrofitService.matchPayPsw(requestBody), mCompositeDisposable, mView, new MyCallBackListener<CommonCodeResponse>() {
            @Override
            public void onSuccess(MyResponse<CommonCodeResponse> response) {
                mView.wxmatchPayPswSuccess(response.getData());
            }

            @Override
            public void onLoginError(int code, String message) {
            }

            @Override
            public void onFailureData(MyResponse<CommonCodeResponse> myResponse, String message) {

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailed(String message, int code) {

            }
        });
    }

    /**
     * Submits a withdrawal with seven form fields, each argument sent as given under its own key.
     * For example, drawMoney goes under "money", payStyle under "pay_type", cardId under
     * "card_id", alipayForm under "payee_account", sms under "code" and payPsw under "pay_pass".
     * Nothing is validated or converted here, so the caller decides which values fit the chosen
     * pay type.
     */
    public void draw(String drawMoney, String payStyle, String cardId, String alipayForm, String sms, String payPsw) {
        RequestBody requestBody = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("money", drawMoney)
                .addParams("pay_type", payStyle)
                .addParams("card_id", cardId)
                .addParams("payee_account", alipayForm)
                .addParams("code", sms)
                .addParams("pay_pass", payPsw)
                .build();
        // The listener is raw-typed, so no data class is parsed for this call, and success reports
        // response.getMessage() instead of getData().
        mHttpManager.myRequest(mRetrofitService.draw(requestBody), mCompositeDisposable, mView, new MyCallBackListener() {
            @Override
            public void onSuccess(MyResponse response) {
                mView.withDrawSuccess(response.getMessage());
            }

            // onFailureData, onFailed and onError all end in withDrawFailed with only the message,
            // so the view receives the same callback for each kind of failure and onFailed's code
            // is not passed on.
            @Override
            public void onFailureData(MyResponse myResponse, String message) {
                mView.withDrawFailed(message);
            }

            @Override
            public void onFailed(String message, int code) {
                mView.withDrawFailed(message);
            }

            @Override
            public void onError(String message) {
                mView.withDrawFailed(message);
            }

            // A login error on this request produces no view call.
            @Override
            public void onLoginError(int code, String message) {

            }
        });
    }
}

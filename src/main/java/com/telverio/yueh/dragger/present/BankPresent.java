/*
 * Presenter for the member's bank cards: listing by page, binding a new card, choosing the default
 * card and deleting one with the payment password. Every request starts with the stored member_id,
 * is built by HttpBody and runs through HttpManager.myRequest with the inherited disposable
 * container and the view. Listing returns typed BankCardResponse data. The other three calls use a
 * raw MyCallBackListener and pass only the server message to the view. Binding is the one
 * operation that reports failures, routing all three failure callbacks to bindBankCardFailed.
 */
package com.telverio.yueh.dragger.present;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.dragger.view.BankView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.BankCardResponse;

import okhttp3.RequestBody;

public class BankPresent extends BasePresenter {
    /**
     * Set once in the constructor; each callback writes its result to it.
     */
    BankView mView;

    public BankPresent(RetrofitService retrofitService, HttpManager httpManager, BankView mView) {
        super(retrofitService, httpManager);
        this.mView = mView;
        // Registers this presenter with the view during construction, so no separate setter call
        // is needed afterwards.
        mView.setPresenter(this);
    }

    public void getBankCardList(int p) {
        // The page number is sent as text: p = 2 becomes "2" through p + "". No bounds are checked
        // here, so zero or negative pages go to the server unchanged.
        RequestBody requestBody = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("p", p + "")
                .build();
        mHttpManager.myRequest(
                mRetrofitService.getBankCardList(requestBody),
                mCompositeDisposable,
                mView,
                new MyCallBackListener<BankCardResponse>() {
                    @Override
                    public void onSuccess(MyResponse<BankCardResponse> obj) {
                        mView.getBankCardListSuccess(obj.getData());
                    }

                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onFailed(String msg, int status) {

                    }

                    @Override
                    public void onFailureData(MyResponse<BankCardResponse> obj, String msg) {

                    }

                    @Override
                    public void onLoginError(int status, String msg) {

                    }
                }
        );
    }

    public void bindBankCard(String cardName, String cardNumber, String idNumber, String branchBank) {
        // Argument order differs from key order. idNumber is the third argument but is sent as
        // id_card after bank_name, which carries branchBank. cardName goes to cardholder and
        // cardNumber to card_num.
        RequestBody requestBody = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("cardholder", cardName)
                .addParams("card_num", cardNumber)
                .addParams("bank_name", branchBank)
                .addParams("id_card", idNumber)
                .build();
        mHttpManager.myRequest(
                mRetrofitService.bindBankCard(requestBody),
                mCompositeDisposable,
                mView,
                new MyCallBackListener() {

                    @Override
                    public void onSuccess(MyResponse obj) {
                        mView.bindBankCardSuccess(obj.getMessage());
                    }

                    @Override
                    public void onFailureData(MyResponse obj, String msg) {
                        // Uses the message inside the response rather than the separate msg
                        // argument.
                        mView.bindBankCardFailed(obj.getMessage());
                    }

                    // onFailed and onError pass their own text, so every failure except a login
                    // error ends in bindBankCardFailed.
                    @Override
                    public void onFailed(String msg, int status) {
                        mView.bindBankCardFailed(msg);
                    }

                    @Override
                    public void onError(String error) {
                        mView.bindBankCardFailed(error);
                    }

                    @Override
                    public void onLoginError(int status, String msg) {

                    }
                }
        );
    }

    public void setDefaultBankCard(String cardId) {
        // Sends the chosen card_id with member_id; on success the server message is passed to
        // setdefaultCardSuccess.
        RequestBody requestBody = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("card_id", cardId)
                .build();
        mHttpManager.myRequest(
                mRetrofitService.setDefaultBankCard(requestBody),
                mCompositeDisposable,
                mView,
                new MyCallBackListener() {

                    @Override
                    public void onSuccess(MyResponse obj) {
                        mView.setdefaultCardSuccess(obj.getMessage());
                    }

                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onFailed(String msg, int status) {

                    }

                    @Override
                    public void onFailureData(MyResponse obj, String msg) {

                    }

                    @Override
                    public void onLoginError(int status, String msg) {

                    }
                }
        );

    }

    public void deleteBankCard(String cardId, String payPass) {
        // payPass is added as a plain form field next to card_id; this method does no checks on
        // either value.
        RequestBody requestBody = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("card_id", cardId)
                .addParams("pay_pass", payPass)
                .build();
        mHttpManager.myRequest(
                mRetrofitService.deleteBankCard(requestBody),
                mCompositeDisposable,
                mView,
                new MyCallBackListener() {

                    @Override
                    public void onSuccess(MyResponse obj) {
                        // Only success reaches the view, carrying the server's message.
                        mView.deleteCardSuccess(obj.getMessage());
                    }

                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onFailed(String msg, int status) {

                    }

                    @Override
                    public void onFailureData(MyResponse obj, String msg) {

                    }

                    @Override
                    public void onLoginError(int status, String msg) {

                    }
                }
        );

    }
}

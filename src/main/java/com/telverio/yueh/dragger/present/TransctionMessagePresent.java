/*
 * Loads one page of transaction messages for the stored member and hands the data to
 * TransctionMessageView. The constructor links presenter and view. getTransctionMessage builds a
 * form body and sends it through HttpManager.myRequest with the shared mCompositeDisposable. Only
 * a successful response is forwarded.
 */
package com.telverio.yueh.dragger.present;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.dragger.view.TransctionMessageView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.TransactionMessageResponse;

import okhttp3.RequestBody;

public class TransctionMessagePresent extends BasePresenter {

    /**
     * Set once in the constructor and read by the success callback.
     */
    TransctionMessageView mView;

    public TransctionMessagePresent(RetrofitService retrofitService, HttpManager httpManager, TransctionMessageView view) {
        super(retrofitService,httpManager);
        mView=view;
        mView.setPresenter(this);
    }

    public void getTransctionMessage(int position) {
        // position+"" turns the page index into text, so position 3 is sent as p="3". member_id is
        // read from SPUtils when the call runs.
        RequestBody requestBody=new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("p",position+"")
                .build();
        // Calls getTransactionMessage on the service and getTransactionMessageSuccess on the view,
        // spelled differently from this method's own name. Only success reaches the view.
        mHttpManager.myRequest(mRetrofitService.getTransactionMessage(requestBody), mCompositeDisposable, mView, new MyCallBackListener<TransactionMessageResponse>() {
            @Override
            public void onSuccess(MyResponse<TransactionMessageResponse> response) {
                mView.getTransactionMessageSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<TransactionMessageResponse> response, String message) {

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
}

/*
 * Presenter for the feedback screen. getFeedbackType loads the feedback categories for the view to
 * offer, and sendFeedeck submits a filled SendFeedeckRequest. Both go through
 * HttpManager.myRequest with the inherited mCompositeDisposable. Neither builds an HttpBody: the
 * type query takes no arguments, and the submission sends the request object as it is.
 */
package com.telverio.yueh.dragger.present;

import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.bean.SendFeedeckRequest;
import com.telverio.yueh.dragger.view.FeedBackView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.FeedeckResponse;

import java.util.List;

public class FeedBackPresent extends BasePresenter {
    FeedBackView mView;

    public FeedBackPresent(RetrofitService mRetrofitService, HttpManager mHttpManager, FeedBackView mView) {
        super(mRetrofitService, mHttpManager);
        this.mView = mView;
        mView.setPresenter(this);
    }

    /**
     * Takes no parameters, so the same category list is requested on every call; the whole
     * List<FeedeckResponse> is handed to the view.
     */
    public void getFeedbackType(){
        mHttpManager.myRequest(mRetrofitService.getFeedBackType(), mCompositeDisposable, mView, new MyCallBackListener<List<FeedeckResponse>>() {
            @Override
            public void onSuccess(MyResponse<List<FeedeckResponse>> response) {
                    mView.getFeedBackSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<List<FeedeckResponse>> response, String error_msg) {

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
     * The caller must fill the request object before calling, because it is sent without changes.
     */
    public void sendFeedeck(SendFeedeckRequest request){
        mHttpManager.myRequest(mRetrofitService.sendFeedback(request), mCompositeDisposable, mView,new MyCallBackListener(){
            @Override
            public void onSuccess(MyResponse response) {
                mView.sendFeedeckSuccess(response.getMessage());
            }

            @Override
            public void onFailureData(MyResponse response, String error_msg) {
                // Every non-success outcome ends in sendFeedeckFailed with only the message text:
                // the server refusing the data, the call failing, or an error being raised.
                mView.sendFeedeckFailed(error_msg);
            }

            @Override
            public void onFailed(String error_msg, int error_code) {
                mView.sendFeedeckFailed(error_msg);
            }

            @Override
            public void onError(String error_msg) {
                mView.sendFeedeckFailed(error_msg);
            }

            @Override
            public void onLoginError(int errorCode, String error_msg) {

            }
        });
    }
}

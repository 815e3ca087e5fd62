/*
 * Presenter for a collection screen: each public method sends one request through the inherited
 * HttpManager and RetrofitService and forwards the outcome to the MyCollectionView given at
 * construction. The list request is built here as a form body from the member_id stored in SPUtils
 * and a page number. The delete and order-confirm calls instead send request objects the caller
 * has already filled. Every call passes the inherited mCompositeDisposable and the view to
 * myRequest, and results come back through an anonymous MyCallBackListener whose five callbacks
 * each handle one kind of outcome.
 */
package com.telverio.yueh.dragger.present;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.bean.CollectionRequest;
import com.telverio.yueh.bean.ConfirmOrderRequest;
import com.telverio.yueh.dragger.view.MyCollectionView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.CollectionResponse;
import com.telverio.yueh.response.ConfirmOrderResponse;
import com.telverio.yueh.response.MyCollectionResponse;

import okhttp3.RequestBody;

public class MyCollectionPresent extends BasePresenter {

    /**
     * View that receives every result; assigned once in the constructor and read from inside each
     * callback.
     */
    MyCollectionView mView;

    public MyCollectionPresent(RetrofitService mRetrofitService, HttpManager mHttpManager, MyCollectionView mView) {
        super(mRetrofitService, mHttpManager);
        this.mView = mView;
        // mView is assigned before this call, so the presenter is fully wired when the view
        // receives it.
        mView.setPresenter(this);
    }

    /**
     * Requests one page of the list; page is sent as text under key p, so page 3 becomes "3". Only
     * a successful response reaches the view. The other four callbacks leave it untouched, so a
     * failed load produces no view call.
     */
    public void getMyCollectionList(int page) {
        RequestBody requestBody = new HttpBody().addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("p", page + "").build();
        mHttpManager.myRequest(mRetrofitService.getMyCollectionList(requestBody),
                mCompositeDisposable, mView, new MyCallBackListener<MyCollectionResponse>() {
                    @Override
                    public void onSuccess(MyResponse<MyCollectionResponse> myResponse) {
                        mView.getMyCollectionList(myResponse.getData());
                    }

                    @Override
                    public void onFailureData(MyResponse<MyCollectionResponse> myResponse, String msg) {

                    }

                    @Override
                    public void onLoginError(int code, String msg) {

                    }

                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onFailed(String errorMsg, int errorCode) {

                    }
                });
    }

    /**
     * Sends the caller's CollectionRequest unchanged, with no member_id added here. Success
     * reports the server message rather than response data. Only onFailed reports an error;
     * onFailureData, onError and onLoginError stay silent.
     */
    public void deleteCollection(CollectionRequest request) {
        mHttpManager.myRequest(mRetrofitService.deleteCollection(request),
                mCompositeDisposable, mView, new MyCallBackListener<CollectionResponse>() {
                    @Override
                    public void onSuccess(MyResponse<CollectionResponse> myResponse) {
                        mView.deleteCollectionSuccess(myResponse.getMessage());
                    }

                    @Override
                    public void onFailureData(MyResponse<CollectionResponse> myResponse, String msg) {

                    }

                    @Override
                    public void onLoginError(int code, String msg) {

                    }

                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onFailed(String errorMsg, int errorCode) {
                        mView.deleteCollectionFailed(errorMsg);
                    }
                });
    }

    /**
     * Passes the ConfirmOrderResponse data to the view on success. As with deletion, onFailed is
     * the one failure path that reaches the view.
     */
    public void confirmOrder(ConfirmOrderRequest request) {
        mHttpManager.myRequest(mRetrofitService.confirmOrder(request),
                mCompositeDisposable, mView, new MyCallBackListener<ConfirmOrderResponse>() {
                    @Override
                    public void onSuccess(MyResponse<ConfirmOrderResponse> myResponse) {
                        mView.confirmOrderSuccess(myResponse.getData());

                    }

                    @Override
                    public void onFailureData(MyResponse<ConfirmOrderResponse> myResponse, String msg) {

                    }

                    @Override
                    public void onLoginError(int code, String msg) {

                    }

                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onFailed(String errorMsg, int errorCode) {
                        mView.confirmOrderFailed(errorMsg);
                    }
                });
    }
}

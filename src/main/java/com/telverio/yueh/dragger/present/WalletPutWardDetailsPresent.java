/*
 * Loads one page of withdrawal records for the stored member and passes the PutForwardResponse to
 * PutWallPutwardDetailsView. The constructor links presenter and view, which getPutForwardList
 * then reports to. The request goes through HttpManager.myRequest with the shared
 * mCompositeDisposable.
 */
package com.telverio.yueh.dragger.present;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.dragger.view.PutWallPutwardDetailsView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.PutForwardResponse;

import okhttp3.RequestBody;

public class WalletPutWardDetailsPresent extends BasePresenter {
    /**
     * Set once in the constructor and read by the success callback inside getPutForwardList.
     */
    PutWallPutwardDetailsView mView;
    public WalletPutWardDetailsPresent(RetrofitService retrofitService, HttpManager httpManager,PutWallPutwardDetailsView view) {
        super(retrofitService,httpManager);
        mView=view;
        // Runs after mView is assigned, since it dereferences the view.
        mView.setPresenter(this);
    }

    /**
     * member_id is read from SPUtils at call time, so the list always belongs to the currently
     * stored member. The page is sent as "p", as the other paged lists do.
     */
    public void getPutForwardList(int page) {
        // "" + page turns the int into text, so page 3 is sent as "3".
        RequestBody requestBody=new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("p", "" + page)
                .build();
        // Only success reaches the view, carrying the PutForwardResponse from getData().
        // onFailureData, onLoginError, onError and onFailed forward nothing.
        mHttpManager.myRequest(mRetrofitService.getPutForwardList(requestBody), mCompositeDisposable, mView, new MyCallBackListener<PutForwardResponse>() {
            @Override
            public void onSuccess(MyResponse<PutForwardResponse> response) {
                mView.getPutForwardListSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<PutForwardResponse> response, String message) {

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

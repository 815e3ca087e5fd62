/*
 * Loads one page of system messages for the stored member and passes the result to
 * SystemMessageView. The constructor links presenter and view. getSystemMessage builds a form body
 * and sends it through HttpManager.myRequest with the shared mCompositeDisposable. Only the
 * successful data is forwarded.
 */
package com.telverio.yueh.dragger.present;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.dragger.view.SystemMessageView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.SystemMessageResponse;

import okhttp3.RequestBody;

public class SystemMessagePresent extends BasePresenter {

    /**
     * Set once in the constructor and read by the success callback.
     */
    SystemMessageView mView;

    public SystemMessagePresent(RetrofitService retrofitService, HttpManager httpManager, SystemMessageView view) {
        super(retrofitService,httpManager);
        mView=view;
        mView.setPresenter(this);
    }

    public void getSystemMessage(int position) {
        // The page index becomes text by string concatenation, so position 2 is sent as p="2".
        // member_id is read from SPUtils on each call.
        RequestBody requestBody=new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("p",position+"")
                .build();
        // Only success reaches the view, carrying the SystemMessageResponse from getData().
        mHttpManager.myRequest(mRetrofitService.getSystemMessage(requestBody), mCompositeDisposable, mView, new MyCallBackListener<SystemMessageResponse>() {
            @Override
            public void onSuccess(MyResponse<SystemMessageResponse> response) {
                mView.getSystemMessageSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<SystemMessageResponse> response, String message) {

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

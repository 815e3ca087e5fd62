/*
 * Fetches the wallet money records for the stored member, filtered by a caller-supplied
 * select_time string, and hands the list to WalletFollowingWaterView. The constructor links
 * presenter and view. The request goes through HttpManager.myRequest with the shared
 * mCompositeDisposable. Only a successful response is forwarded.
 */
package com.telverio.yueh.dragger.present;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.dragger.view.WalletFollowingWaterView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.RecordMoneyResponse;

import java.util.List;

import okhttp3.RequestBody;

public class WalletFollowWaterPresent extends BasePresenter {
    /**
     * Set once in the constructor and read by the success callback.
     */
    WalletFollowingWaterView mView;

    public WalletFollowWaterPresent(RetrofitService retrofitService, HttpManager httpManager,WalletFollowingWaterView view) {
        super(retrofitService,httpManager);
        mView=view;
        mView.setPresenter(this);
    }

    public void getRecordMoney(String selectTime) {
        // selectTime is sent exactly as the caller formatted it, and member_id is read from
        // SPUtils at call time, so each call reflects the currently stored member.
        RequestBody requestBody=new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("select_time",selectTime)
                .build();
        // The listener is typed as List<RecordMoneyResponse>, so the view receives the list from
        // getData() directly. onFailureData, onError, onLoginError and onFailed pass nothing on.
        mHttpManager.myRequest(mRetrofitService.getRecordMoney(requestBody), mCompositeDisposable, mView, new MyCallBackListener<List<RecordMoneyResponse>>() {
            @Override
            public void onSuccess(MyResponse<List<RecordMoneyResponse>> response) {
                mView.getRecordMoneySuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<List<RecordMoneyResponse>> response, String message) {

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

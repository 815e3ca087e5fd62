/*
 * Presenter that fetches one page of follow messages for the member whose member_id is in the
 * default SPUtils store, and passes the parsed FollowMessageResponse to FollowMessageView. The
 * caller's p argument drives paging; the presenter keeps no page counter.
 */
package com.telverio.yueh.dragger.present;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.dragger.view.FollowMessageView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.FollowMessageResponse;

import okhttp3.RequestBody;

public class FollowMessagePresent extends BasePresenter {


    FollowMessageView mView;
    public FollowMessagePresent(RetrofitService mRetrofitService, HttpManager mHttpManager, FollowMessageView mView) {
        super(mRetrofitService, mHttpManager);
        this.mView=mView;
        mView.setPresenter(this);
    }

    /**
     * p becomes its decimal string, so 3 is sent as "3". Each call stands alone, so loading more
     * means calling again with the next page number.
     */
    public void  getFollowMessage(int p){
        RequestBody requestBody=new HttpBody()
                .addParams("member_id",SPUtils.getInstance().getString("member_id"))
                .addParams("p",p+"")
                .build();
        mHttpManager.myRequest(mRetrofitService.getFollowMessage(requestBody), mCompositeDisposable, mView, new MyCallBackListener<FollowMessageResponse>() {
            @Override
            public void onSuccess(MyResponse<FollowMessageResponse> response) {
                    // The data object is handed over unchanged, so merging pages is the view's
                    // job.
                    mView.getFollowMessageSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<FollowMessageResponse> response, String error_msg) {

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
}

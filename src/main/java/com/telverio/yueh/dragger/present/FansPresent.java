/*
 * Presenter for the social lists. It pages through the member's fans and through the members they
 * follow, and it sends follow or unfollow requests. Both list methods post member_id from the
 * default SPUtils store plus a page number p. Both deliver their result as a MyFansResponse into
 * the same getMyFansDataSuccess callback, so the view has to keep track of which list it asked
 * for. attention reports the server's message through attentionSuccess.
 */
package com.telverio.yueh.dragger.present;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.dragger.view.MyFansView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.MyFansResponse;

import okhttp3.RequestBody;

public class FansPresent extends BasePresenter {
    MyFansView mView;

    public FansPresent(RetrofitService mRetrofitService, HttpManager mHttpManager, MyFansView mView) {
        super(mRetrofitService, mHttpManager);
        this.mView = mView;
        mView.setPresenter(this);
    }

    /**
     * p is sent as its decimal text, so page 2 goes out as "2". No bound is checked here, so 0 or
     * a negative value reaches the server unchanged.
     */
    public void getMyFansList(int p) {
        RequestBody requestBody = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("p", p + "")
        .build();
        mHttpManager.myRequest(mRetrofitService.getMyFansList(requestBody), mCompositeDisposable, mView, new MyCallBackListener<MyFansResponse>() {
            @Override
            public void onSuccess(MyResponse<MyFansResponse> response) {
                mView.getMyFansDataSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<MyFansResponse> response, String error_msg) {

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
     * Builds the same body as getMyFansList and differs only in the service call. Its result
     * arrives in the same getMyFansDataSuccess, so the view must remember which list it requested.
     */
    public void getAttendtionList(int p) {
        RequestBody requestBody = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("p", p + "")
        .build();
        mHttpManager.myRequest(mRetrofitService.getMyAttentionList(requestBody), mCompositeDisposable, mView, new MyCallBackListener<MyFansResponse>() {
            @Override
            public void onSuccess(MyResponse<MyFansResponse> response) {
                mView.getMyFansDataSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<MyFansResponse> response, String error_msg) {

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
     * 关注接口
     */

    public void attention(String friend_id,int status){
        // status is sent as text, so 1 becomes "1". The presenter gives it no meaning and passes
        // on whatever value the caller supplies.
        RequestBody requestBody=new HttpBody()
                .addParams("member_id",SPUtils.getInstance().getString("member_id"))
                .addParams("friend_id",friend_id)
                .addParams("status",status+"")
                .build();
        mHttpManager.myRequest(mRetrofitService.attention(requestBody), mCompositeDisposable, mView, new MyCallBackListener() {
            @Override
            public void onSuccess(MyResponse response) {
                // Only the server message is forwarded. The presenter keeps no follow state, so
                // the view must update its own list.
                mView.attentionSuccess(response.getMessage());
            }

            @Override
            public void onFailureData(MyResponse response, String error_msg) {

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

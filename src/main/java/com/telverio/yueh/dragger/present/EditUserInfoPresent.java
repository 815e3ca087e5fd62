/*
 * Presenter for the profile edit screen. getMyInfo loads the current member's profile to fill the
 * form. changeUserInfo submits an EditUserInfoRequest object straight to the service instead of
 * building a form body. Both run through HttpManager.myRequest with the inherited
 * mCompositeDisposable and the view, and results come back to EditUserInfoView.
 */
package com.telverio.yueh.dragger.present;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.bean.EditUserInfoRequest;
import com.telverio.yueh.dragger.view.EditUserInfoView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.MyInfoResponse;

import okhttp3.RequestBody;

public class EditUserInfoPresent extends BasePresenter {
    EditUserInfoView mView;
    /**
     * Links the view back to this presenter with setPresenter right after storing it.
     */
    public EditUserInfoPresent(RetrofitService mRetrofitService, HttpManager mHttpManager, EditUserInfoView mView) {
        super(mRetrofitService, mHttpManager);
        this.mView=mView;
        mView.setPresenter(this);
    }

    /**
     * 获取个人信息
     */
    public void getMyInfo() {
        // The member is identified only by the member_id held in the default SPUtils store, so
        // this loads whichever member that value names.
        RequestBody requestBody = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .build();
        mHttpManager.myRequest(mRetrofitService.getMyInfos(requestBody), mCompositeDisposable, mView, new MyCallBackListener<MyInfoResponse>() {
            @Override
            public void onSuccess(MyResponse<MyInfoResponse> response) {
                // Passes the parsed MyInfoResponse through unchanged; shaping it for display is
                // left to the view.
                mView.getMyInfoSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<MyInfoResponse> response, String error_msg) {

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
     * The request object reaches the service as the caller built it, so every field to change must
     * be set on it beforehand.
     */
    public void changeUserInfo(EditUserInfoRequest request){
            mHttpManager.myRequest(mRetrofitService.changUserInfo(request), mCompositeDisposable, mView, new MyCallBackListener() {
                @Override
                public void onSuccess(MyResponse response) {
                    // On success the view receives the server's message text.
                    mView.changeUserInfoSuccess(response.getMessage());
                }

                @Override
                public void onFailureData(MyResponse response, String error_msg) {

                }

                @Override
                public void onFailed(String error_msg, int error_code) {
                    // Forwards only the message to changeUserInfoFailed; error_code is not passed
                    // on.
                    mView.changeUserInfoFailed(error_msg);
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

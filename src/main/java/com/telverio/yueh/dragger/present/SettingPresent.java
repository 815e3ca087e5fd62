/*
 * Backs a settings screen with two requests: checking for an app update and deleting the current
 * member. Each method builds a form body with HttpBody and passes the Retrofit call to
 * HttpManager.myRequest, together with the shared mCompositeDisposable and the view. An anonymous
 * listener then turns the outcome into SettingView calls. The view is wired in the constructor, so
 * both methods need only their own arguments.
 */
package com.telverio.yueh.dragger.present;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.dragger.view.SettingView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.UpdateApkResponse;

import okhttp3.RequestBody;

public class SettingPresent extends BasePresenter {

    /**
     * The view that every callback reports to; set once in the constructor and read from the
     * listeners' inner classes.
     */
    SettingView mView;

    public SettingPresent(RetrofitService retrofitService, HttpManager httpManager,SettingView view) {
        super(retrofitService,httpManager);
        // Assigned before setPresenter, because that call dereferences mView and would fail on a
        // null view.
        mView=view;
        mView.setPresenter(this);
    }

    public void updateApk(String appName, String version) {
        // The version string goes out unchanged as version_code, next to a fixed apply_type of
        // "1". On success the view gets the UpdateApkResponse from getData(); onFailed reports its
        // message through getUpdateApkInfoFailed.
        RequestBody requestBody=new HttpBody()
                .addParams("appName",appName)
                .addParams("apply_type","1")
                .addParams("version_code",version)
                .build();
        mHttpManager.myRequest(mRetrofitService.updateApk(requestBody), mCompositeDisposable, mView, new MyCallBackListener<UpdateApkResponse>() {
            @Override
            public void onSuccess(MyResponse<UpdateApkResponse> response) {
                mView.getUpdateApkInfoSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<UpdateApkResponse> response, String message) {

            }

            @Override
            public void onLoginError(int code, String message) {

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailed(String message, int code) {
                mView.getUpdateApkInfoFailed(message);
            }
        });
    }

    public void deleteMemeber() {
        // member_id is read from SPUtils when the method runs, so the request names whichever
        // member is stored at that moment.
        RequestBody requestBody=new HttpBody()
                .addParams("member_id",SPUtils.getInstance().getString("member_id"))
                .build();
        // The listener is raw, so the data is untyped here and success passes the server message
        // instead. onFailureData, onError and onFailed all report their message through
        // deleteMemberFailed.
        mHttpManager.myRequest(mRetrofitService.deleteMember(requestBody), mCompositeDisposable, mView, new MyCallBackListener() {
            @Override
            public void onSuccess(MyResponse response) {
                mView.deleteMemberSuccess(response.getMessage());
            }

            @Override
            public void onFailureData(MyResponse response, String message) {
                mView.deleteMemberFailed(message);
            }

            @Override
            public void onLoginError(int code, String message) {

            }

            @Override
            public void onError(String message) {
                mView.deleteMemberFailed(message);
            }

            @Override
            public void onFailed(String message, int code) {
                mView.deleteMemberFailed(message);
            }
        });
    }
}

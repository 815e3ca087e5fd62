/*
 * Asks the server about an app update for the given app name and version and passes the
 * UpdateApkResponse data to the main view, using the same myRequest path as the other presenters.
 */
package com.telverio.yueh.dragger.present;

import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.dragger.view.MainView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.UpdateApkResponse;

import okhttp3.RequestBody;

public class MainPresent extends BasePresenter {
    /**
     * Receives the update information; it is assigned in the constructor before setPresenter is
     * called.
     */
    MainView mView;

    public MainPresent(RetrofitService mRetrofitService, HttpManager mHttpManager, MainView view) {
        super(mRetrofitService, mHttpManager);
        this.mView = view;
        view.setPresenter(this);
    }

    /**
     * apply_type is fixed at "1", and version_code is the caller's version string as given. Only a
     * successful reply reaches the view, through getUpdateApkInfoSuccess.
     */
    public void updateApk(String appName, String version) {
        RequestBody body = new HttpBody()
                .addParams("appName", appName)
                .addParams("apply_type", "1")
                .addParams("version_code", version)
                .build();
        mHttpManager.myRequest(mRetrofitService.updateApk(body), mCompositeDisposable, mView, new MyCallBackListener<UpdateApkResponse>() {
            @Override
            public void onSuccess(MyResponse<UpdateApkResponse> response) {
                mView.getUpdateApkInfoSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<UpdateApkResponse> response, String message) {

            }

            @Override
            public void onLoginError(int errorCode, String message) {

            }

            @Override
            public void onFailed(String message, int code) {

            }

            @Override
            public void onError(String message) {

            }
        });

    }

}

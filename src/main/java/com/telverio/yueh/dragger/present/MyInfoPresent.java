/*
 * Loads the MyTopInfoResponse for the current member. It builds a form body holding the member_id
 * stored in SPUtils and sends it through HttpManager.myRequest with the inherited composite
 * disposable. The returned data goes to the MyInfoView given at construction.
 */
package com.telverio.yueh.dragger.present;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.dragger.view.MyInfoView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.MyTopInfoResponse;

import okhttp3.RequestBody;

public class MyInfoPresent extends BasePresenter {

    /**
     * Result target; assigned in the constructor before the view is handed this presenter.
     */
    MyInfoView mView;

    public MyInfoPresent(RetrofitService mRetrofitService, HttpManager mHttpManager, MyInfoView mView) {
        super(mRetrofitService, mHttpManager);
        this.mView = mView;
        mView.setPresenter(this);
    }

    //获取我的顶部信息
    public void getMyTopInfo() {

        // member_id is the only parameter. It is read from SPUtils at call time, so each call uses
        // whatever value is stored then.
        RequestBody requestBody = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id")).build();

        mHttpManager.myRequest(mRetrofitService.getMyInfo(requestBody)
                , mCompositeDisposable
                , mView, new MyCallBackListener<MyTopInfoResponse>() {
                    // Only success reaches the view; the four failure callbacks below do nothing.
                    @Override
                    public void onSuccess(MyResponse<MyTopInfoResponse> myResponse) {
                        mView.getMyTopInfoSuccess(myResponse.getData());
                    }

                    @Override
                    public void onFailureData(MyResponse<MyTopInfoResponse> myResponse, String msg) {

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

}

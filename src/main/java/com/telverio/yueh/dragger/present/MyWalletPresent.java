/*
 * Fetches wallet data for the member whose id is stored in SPUtils under member_id and hands the
 * result to the bound view. The constructor links presenter and view both ways. getMyWalletInfo is
 * the only request, and only its success reaches the view.
 */
package com.telverio.yueh.dragger.present;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.dragger.view.MyWalletView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.MyWalletResponse;

import okhttp3.RequestBody;

public class MyWalletPresent extends BasePresenter {

    MyWalletView mView;

    public MyWalletPresent(RetrofitService retrofitService, HttpManager httpManager, MyWalletView myWalletView) {
        super(retrofitService, httpManager);
        mView = myWalletView;
        myWalletView.setPresenter(this);
    }

    /**
     * 获取我的钱包数据
     */
    public void getMyWalletInfo() {
        // Takes no arguments; the member id is read from SPUtils when the method runs, so it
        // reflects whatever is stored at that moment.
        RequestBody body = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .build();
        mHttpManager.myRequest(mRetrofitService.getMyWalletInfo(body), mCompositeDisposable, mView, new MyCallBackListener<MyWalletResponse>() {
            @Override
            public void onSuccess(MyResponse<MyWalletResponse> t) {
                mView.getMyWalletInfoSuccess(t.getData());
            }

            // The failure, error and login-error callbacks do nothing, so the view gets no signal
            // when this request fails.
            @Override
            public void onFailureData(MyResponse<MyWalletResponse> t, String failedMsg) {

            }

            @Override
            public void onFailed(String failedMsg, int errCode) {

            }

            @Override
            public void onError(String throwable) {

            }

            @Override
            public void onLoginError(int errCode, String failedMsg) {

            }
        });
    }


}

/*
 * Reads and saves the current member's shop details. getMyShopInfo posts a form body holding the
 * stored member_id and gives the MyShopInfoResponse data to the MyShopEditView. setMyShopInfo
 * sends a caller-built MyShopInfoResquest as is and reports the server message. Both go through
 * HttpManager.myRequest with the inherited composite disposable, and only success reaches the
 * view.
 */
package com.telverio.yueh.dragger.present;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.bean.MyShopInfoResquest;
import com.telverio.yueh.dragger.view.MyShopEditView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.MyShopInfoResponse;

import okhttp3.RequestBody;

public class MyShopEditPresent extends BasePresenter {

    /**
     * View that receives both results; assigned in the constructor before setPresenter runs.
     */
    MyShopEditView mView;

    public MyShopEditPresent(RetrofitService mRetrofitService, HttpManager mHttpManager, MyShopEditView mView) {
        super(mRetrofitService, mHttpManager);
        this.mView = mView;
        mView.setPresenter(this);
    }

    //获取我的店铺信息
    public void getMyShopInfo() {

        // The only parameter is member_id, read from SPUtils when the call is made.
        RequestBody requestBody = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id")).build();

        mHttpManager.myRequest(mRetrofitService.getMyShopInfo(requestBody)
                , mCompositeDisposable
                , mView, new MyCallBackListener<MyShopInfoResponse>() {
                    @Override
                    public void onSuccess(MyResponse<MyShopInfoResponse> myResponse) {
                        mView.getMyShopInfoSuccess(myResponse.getData());
                    }

                    @Override
                    public void onFailureData(MyResponse<MyShopInfoResponse> myResponse, String msg) {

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

    //修改保存店铺信息
    public void setMyShopInfo(MyShopInfoResquest myShopInfoResquest) {

        // No member_id is added here; whatever the request object holds is sent. A raw listener is
        // used, so only getMessage is read on success, and the four failure callbacks do nothing.
        mHttpManager.myRequest(mRetrofitService.setMyShopInfo(myShopInfoResquest), mCompositeDisposable, mView, new MyCallBackListener() {
            @Override
            public void onSuccess(MyResponse o) {
                mView.saveMyShopInfoSuccess(o.getMessage());
            }

            @Override
            public void onFailureData(MyResponse o, String msg) {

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

/*
 * Presenter that submits an order for the stored member with the chosen address, shop, remark and
 * total, then reports the outcome to the view. A success passes the response status and
 * SubmitOrderResponse data to submitOrderSuccess. An onFailed result shows a toast and calls
 * submitOrderFailed.
 */
package com.telverio.yueh.dragger.present;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.dragger.view.ConfirmOrderView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.SubmitOrderResponse;
import com.telverio.yueh.util.ToastUtil;

import okhttp3.RequestBody;

public class ConfirmOrderPresent extends BasePresenter {

    /**
     * Set in the constructor; target of both result callbacks.
     */
    ConfirmOrderView mView;

    public ConfirmOrderPresent(RetrofitService mRetrofitService, HttpManager mHttpManager,ConfirmOrderView mView) {
        super(mRetrofitService, mHttpManager);
        this.mView = mView;
        mView.setPresenter(this);
    }

    public void submitOrder(String addressId,String shopId,String remark,String total){
        // total is sent as the caller's string, with no parsing or rounding here, so its format is
        // whatever the caller built.
        RequestBody requestBody = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("address_id",addressId)
                .addParams("total",total)
                .addParams("shop_id",shopId)
                .addParams("remark",remark)
                .build();
        mHttpManager.myRequest(
                mRetrofitService.submitOrder(requestBody),
                mCompositeDisposable,
                mView,
                new MyCallBackListener<SubmitOrderResponse>() {
                    @Override
                    public void onSuccess(MyResponse<SubmitOrderResponse> obj) {
                        // The response status is forwarded next to the data, so the view receives
                        // both in one call.
                        mView.submitOrderSuccess(obj.getStatus(),obj.getData());
                    }

                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onFailed(String msg, int status) {
                        // The toast shows the server message first. The view then gets the fixed
                        // code 3 and null data, not the message.
                        ToastUtil.showToast(msg);
                        mView.submitOrderFailed(3,null);
                    }

                    @Override
                    public void onFailureData(MyResponse<SubmitOrderResponse> obj, String msg) {

                    }

                    @Override
                    public void onLoginError(int status, String msg) {

                    }
                }
        );
    }

}

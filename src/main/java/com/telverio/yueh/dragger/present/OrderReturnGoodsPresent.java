/*
 * Drives a return-goods screen. It loads the list of return reasons, loads the courier list, and
 * submits a return request, each through mHttpManager with mCompositeDisposable and the bound
 * view. Only returnGoods reports failures; the two list loads pass on success only.
 * getOrderExpress sends nothing to the server. It hands its id argument back together with the
 * result.
 */
package com.telverio.yueh.dragger.present;

import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.bean.ReturnGoodsRequest;
import com.telverio.yueh.dragger.view.OrderReturnGoodsView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.OrderExpressResponse;
import com.telverio.yueh.response.ReturnGoodsResponse;

import java.util.List;

public class OrderReturnGoodsPresent extends BasePresenter {

    OrderReturnGoodsView mView;

    public OrderReturnGoodsPresent(RetrofitService retrofitService, HttpManager httpManager, OrderReturnGoodsView orderReturnGoodsView) {
        super(retrofitService, httpManager);
        mView = orderReturnGoodsView;
        orderReturnGoodsView.setPresenter(this);
    }

    /**
     * 获得退货原因列表
     */
    public void getReturnGoodsList() {
        // The endpoint is called with no parameters, and the resulting list goes to
        // getRefundCauseListSuccess.
        mHttpManager.myRequest(mRetrofitService.getReturnGoodsList(), mCompositeDisposable, mView, new MyCallBackListener<List<ReturnGoodsResponse>>() {
            @Override
            public void onSuccess(MyResponse<List<ReturnGoodsResponse>> t) {
                mView.getRefundCauseListSuccess(t.getData());
            }

            @Override
            public void onFailureData(MyResponse<List<ReturnGoodsResponse>> t, String failedMsg) {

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

    /**
     * 退货申请
     */
    public void returnGoods(ReturnGoodsRequest body) {
        // The ReturnGoodsRequest is passed to the service as it is. Unlike the form-body methods
        // in this package, no HttpBody is built and no member id is added here.
        mHttpManager.myRequest(mRetrofitService.returnGoods(body), mCompositeDisposable, mView, new MyCallBackListener() {
            @Override
            public void onSuccess(MyResponse t) {
                // Success passes only the server message to the view.
                mView.returnGoodsSuccess(t.getMessage());
            }

            // All three failure callbacks end in returnGoodsFailed, carrying either the failure
            // message or the error text.
            @Override
            public void onFailureData(MyResponse t, String failedMsg) {
                mView.returnGoodsFailed(failedMsg);
            }

            @Override
            public void onFailed(String failedMsg, int errCode) {
                mView.returnGoodsFailed(failedMsg);
            }

            @Override
            public void onError(String throwable) {
                mView.returnGoodsFailed(throwable);
            }

            @Override
            public void onLoginError(int errCode, String failedMsg) {

            }
        });

    }

    /**
     * 获取快递列表
     * @param id 订单 id，随结果回传给视图
     */
    public void getOrderExpress(String id) {
        // The id is not sent, since getOrderExpress takes no arguments. The anonymous listener
        // captures it and passes it to getOrderExpressSuccess alongside the list.
        mHttpManager.myRequest(mRetrofitService.getOrderExpress(), mCompositeDisposable, mView, new MyCallBackListener<List<OrderExpressResponse>>() {
            @Override
            public void onSuccess(MyResponse<List<OrderExpressResponse>> t) {
                mView.getOrderExpressSuccess(t.getData(), id);
            }

            @Override
            public void onFailureData(MyResponse<List<OrderExpressResponse>> t, String failedMsg) {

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

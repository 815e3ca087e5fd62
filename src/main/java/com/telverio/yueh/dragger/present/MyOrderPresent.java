/*
 * Drives the order screen: each public method builds an OkHttp form body and sends it through
 * HttpManager.myRequest with the inherited composite disposable and the MyOrderView. The
 * listener's callbacks are then turned into view calls. Most bodies start with the member_id read
 * from SPUtils, but editPrice takes member_id from its userId argument. The three list loaders
 * share getOrderListSuccess. Cancel, confirm receipt, both deletes and the pay-password check all
 * report failures through cancleOrderFailed, while shipping and freight edits share the
 * confirmSendGoods pair. onLoginError is empty in every listener here.
 */
package com.telverio.yueh.dragger.present;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.dragger.view.MyOrderView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.CommonCodeResponse;
import com.telverio.yueh.response.OrderExpressResponse;
import com.telverio.yueh.response.OrderListResponse;

import java.util.List;

import okhttp3.RequestBody;

public class MyOrderPresent extends BasePresenter {

    /**
     * View that receives every result; assigned once in the constructor and read from each
     * callback.
     */
    MyOrderView mView;

    public MyOrderPresent(RetrofitService mRetrofitService, HttpManager mHttpManager, MyOrderView mView) {
        super(mRetrofitService, mHttpManager);
        this.mView = mView;
        // mView is set before this call, so the presenter is complete when the view receives it.
        mView.setPresenter(this);
    }

    //获取我采购的订单数据
    public void getOrderListBuy(int status, int p) {
        // status is sent under key type and p as the page, both turned to text by string
        // concatenation; status 2 and p 1 give type "2" and p "1". The same body layout is used by
        // getOrderListSale and getOrderListReturnGoods; only the Retrofit endpoint differs.
        RequestBody requestBody = new HttpBody().addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("type", status + "")
                .addParams("p", p + "").build();

        // The call is registered with the mCompositeDisposable inherited from BasePresenter, which
        // every request in this class shares.
        mHttpManager.myRequest(mRetrofitService.getOrderListBuy(requestBody)
                , mCompositeDisposable
                , mView, new MyCallBackListener<OrderListResponse>() {
                    @Override
                    public void onSuccess(MyResponse<OrderListResponse> myResponse) {
                        // All three list loaders call this same view method, so the data arrives
                        // with no marker of which list it belongs to.
                        mView.getOrderListSuccess(myResponse.getData());

                    }

                    // List load failures are dropped: none of the four non-success callbacks calls
                    // the view.
                    @Override
                    public void onFailureData(MyResponse<OrderListResponse> myResponse, String msg) {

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


    //获取我售卖的订单数据
    public void getOrderListSale(int status, int p) {
        RequestBody requestBody = new HttpBody().addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("type", status + "")
                .addParams("p", p + "").build();

        // Same body as the bought-order list, sent to getOrderListSale; the result goes to the
        // same getOrderListSuccess.
        mHttpManager.myRequest(mRetrofitService.getOrderListSale(requestBody)
                , mCompositeDisposable
                , mView, new MyCallBackListener<OrderListResponse>() {
                    @Override
                    public void onSuccess(MyResponse<OrderListResponse> myResponse) {
                        mView.getOrderListSuccess(myResponse.getData());
                    }

                    @Override
                    public void onFailureData(MyResponse<OrderListResponse> myResponse, String msg) {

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


    //获取退货订单数据
    public void getOrderListReturnGoods(int status, int p) {
        RequestBody requestBody = new HttpBody().addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("type", status + "")
                .addParams("p", p + "").build();

        // Uses the getOrdeReturnGoods endpoint with the same type and p body.
        mHttpManager.myRequest(mRetrofitService.getOrdeReturnGoods(requestBody)
                , mCompositeDisposable
                , mView, new MyCallBackListener<OrderListResponse>() {
                    @Override
                    public void onSuccess(MyResponse<OrderListResponse> myResponse) {
                        mView.getOrderListSuccess(myResponse.getData());
                    }

                    @Override
                    public void onFailureData(MyResponse<OrderListResponse> myResponse, String msg) {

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

    //提醒发货
    public void pushMessage(String order_id, String shop_id, String type, String messType) {
        // Builds a five-field body: member_id from storage plus the caller's order_id, shop_id,
        // type and messType, the last sent under key mess_type. Values go out unchanged, so the
        // caller chooses both type fields.
        RequestBody requestBody = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("order_id", order_id)
                .addParams("shop_id", shop_id)
                .addParams("type", type)
                .addParams("mess_type", messType).build();

        mHttpManager.myRequest(mRetrofitService.pushMessage(requestBody)
                , mCompositeDisposable
                , mView, new MyCallBackListener() {
                    @Override
                    public void onSuccess(MyResponse o) {
                        // Success reports the server's message text rather than response data.
                        mView.pushMessageSuccess(o.getMessage());
                    }

                    @Override
                    public void onFailureData(MyResponse o, String msg) {
                        // onFailureData, onError and onFailed all map to pushMessageFailed, each
                        // passing its own message text; a login error produces no view call.
                        mView.pushMessageFailed(msg);
                    }

                    @Override
                    public void onLoginError(int code, String msg) {

                    }

                    @Override
                    public void onError(String msg) {
                        mView.pushMessageFailed(msg);
                    }

                    @Override
                    public void onFailed(String errorMsg, int errorCode) {
                        mView.pushMessageFailed(errorMsg);
                    }
                });
    }

    //取消订单
    public void cancelOrder(String order_id) {
        // Sends only member_id and order_id. Success passes the server message to
        // cancleOrderSuccess.
        RequestBody requestBody = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("order_id", order_id).build();

        mHttpManager.myRequest(mRetrofitService.cancelOrder(requestBody)
                , mCompositeDisposable
                , mView, new MyCallBackListener() {
                    @Override
                    public void onSuccess(MyResponse o) {
                        mView.cancleOrderSuccess(o.getMessage());
                    }

                    @Override
                    public void onFailureData(MyResponse o, String msg) {
                        // All three failure callbacks end in cancleOrderFailed with their own
                        // message.
                        mView.cancleOrderFailed(msg);

                    }

                    @Override
                    public void onLoginError(int code, String msg) {

                    }

                    @Override
                    public void onError(String msg) {
                        mView.cancleOrderFailed(msg);

                    }

                    @Override
                    public void onFailed(String errorMsg, int errorCode) {
                        mView.cancleOrderFailed(errorMsg);

                    }
                });
    }

    //删除订单
    public void deleteExpend(String order_id) {

        // Same two-field body as cancelOrder, sent to deleteExpand. Success uses
        // deleteOrderSuccess, but every reported failure goes through cancleOrderFailed, so the
        // view's cancel-failure handler also receives delete failures.
        RequestBody requestBody = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("order_id", order_id).build();

        mHttpManager.myRequest(mRetrofitService.deleteExpand(requestBody)
                , mCompositeDisposable, mView, new MyCallBackListener() {
                    @Override
                    public void onSuccess(MyResponse o) {
                        // deleteOrderSuccess is shared with deleteIncome, so both deletions look
                        // the same to the view.
                        mView.deleteOrderSuccess(o.getMessage());
                    }

                    @Override
                    public void onFailureData(MyResponse o, String msg) {
                        mView.cancleOrderFailed(msg);

                    }

                    @Override
                    public void onLoginError(int code, String msg) {

                    }

                    @Override
                    public void onError(String msg) {
                        mView.cancleOrderFailed(msg);

                    }

                    @Override
                    public void onFailed(String errorMsg, int errorCode) {
                        mView.cancleOrderFailed(errorMsg);

                    }
                });
    }


    //删除售卖订单
    public void deleteIncome(String order_id) {
        // Mirrors deleteExpend for the deleteIncome endpoint, with the same success and failure
        // view calls.
        RequestBody requestBody = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("order_id", order_id).build();

        mHttpManager.myRequest(mRetrofitService.deleteIncome(requestBody)
                , mCompositeDisposable, mView, new MyCallBackListener() {
                    @Override
                    public void onSuccess(MyResponse o) {
                        mView.deleteOrderSuccess(o.getMessage());
                    }

                    @Override
                    public void onFailureData(MyResponse o, String msg) {
                        mView.cancleOrderFailed(msg);

                    }

                    @Override
                    public void onLoginError(int code, String msg) {

                    }

                    @Override
                    public void onError(String msg) {
                        mView.cancleOrderFailed(msg);

                    }

                    @Override
                    public void onFailed(String errorMsg, int errorCode) {
                        mView.cancleOrderFailed(errorMsg);

                    }
                });
    }


    //匹配支付密码
    public void matchPayPsw(String psw) {

        // The caller's password string is sent unchanged as pay_pass next to member_id. A
        // successful response passes its CommonCodeResponse data, not the message, to
        // matchPayPswSuccess.
        RequestBody requestBody = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("pay_pass", psw).build();

        mHttpManager.myRequest(mRetrofitService.matchPayPsw(requestBody)
                , mCompositeDisposable, mView, new MyCallBackListener<CommonCodeResponse>() {
                    @Override
                    public void onSuccess(MyResponse<CommonCodeResponse> myResponse) {
                        mView.matchPayPswSuccess(myResponse.getData());
                    }

                    @Override
                    public void onFailureData(MyResponse<CommonCodeResponse> myResponse, String msg) {
                        // Failures here reuse cancleOrderFailed, so they reach the view through
                        // the same method as a failed cancellation.
                        mView.cancleOrderFailed(msg);
                    }

                    @Override
                    public void onLoginError(int code, String msg) {

                    }

                    @Override
                    public void onError(String msg) {
                        mView.cancleOrderFailed(msg);
                    }

                    @Override
                    public void onFailed(String errorMsg, int errorCode) {
                        mView.cancleOrderFailed(errorMsg);
                    }
                });

    }


    //确认收货

    public void confirmDeliveryGoods(String order_id) {

        // Two-field body like cancelOrder, sent to the confirmdeliver endpoint.
        RequestBody requestBody = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("order_id", order_id).build();

        // A confirmed receipt reports through cancleOrderSuccess. onFailureData, onError and
        // onFailed report a failure.
        mHttpManager.myRequest(mRetrofitService.confirmdeliver(requestBody)
                , mCompositeDisposable, mView, new MyCallBackListener() {
                    @Override
                    public void onSuccess(MyResponse o) {
                        mView.cancleOrderSuccess(o.getMessage());
                    }

                    @Override
                    public void onFailureData(MyResponse o, String msg) {
                        mView.cancleOrderFailed(msg);
                    }

                    @Override
                    public void onLoginError(int code, String msg) {

                    }

                    @Override
                    public void onError(String msg) {
                        mView.cancleOrderFailed(msg);
                    }

                    @Override
                    public void onFailed(String errorMsg, int errorCode) {
                        mView.cancleOrderFailed(errorMsg);

                    }
                });

    }


    //获取订单物流
    public void getOrderExpress(int orderId) {
        // The Retrofit call takes no arguments, so no body is built. orderId is used only on the
        // way back, handed to the view together with the returned list.
        mHttpManager.myRequest(mRetrofitService.getOrderExpress()
                , mCompositeDisposable, mView, new MyCallBackListener<List<OrderExpressResponse>>() {
                    @Override
                    public void onSuccess(MyResponse<List<OrderExpressResponse>> myResponse) {
                        // orderId is effectively final, which lets the anonymous listener capture
                        // it.
                        mView.getOrderExpressSuccess(myResponse.getData(),orderId);

                    }

                    // Failures are dropped here; the view hears only about success.
                    @Override
                    public void onFailureData(MyResponse<List<OrderExpressResponse>> myResponse, String msg) {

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

    //确认发货
    public void confirmSendGoods(String order_id, String expressName, String expressNum) {
        // expressName is sent under express_id and expressNum under waybill; member_id comes from
        // storage.
        RequestBody requestBody = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("order_id", order_id)
                .addParams("express_id", expressName)
                .addParams("waybill", expressNum)
                .build();

        mHttpManager.myRequest(mRetrofitService.confirmSendGoods(requestBody)
                , mCompositeDisposable, mView, new MyCallBackListener() {
                    // Success and all three reported failures map onto the confirmSendGoods pair
                    // of view methods.
                    @Override
                    public void onSuccess(MyResponse o) {
                        mView.confirmSendGoodsSuccess(o.getMessage());
                    }

                    @Override
                    public void onFailureData(MyResponse o, String msg) {
                        mView.confirmSendGoodsFailed(msg);
                    }

                    @Override
                    public void onLoginError(int code, String msg) {

                    }

                    @Override
                    public void onError(String msg) {
                        mView.confirmSendGoodsFailed(msg);
                    }

                    @Override
                    public void onFailed(String errorMsg, int errorCode) {
                        mView.confirmSendGoodsFailed(errorMsg);

                    }
                });
    }

    //修改订单运费
    public void editPrice(String orderId,String price,String buyerId,String userId,String remark){
        // member_id comes from the userId argument, not from SPUtils. orderId, price, buyerId and
        // remark go out as order_id, freight, shop_id and type respectively. All five strings are
        // passed unchanged, so the caller supplies every value.
        RequestBody requestBody = new HttpBody()
                .addParams("member_id", userId)
                .addParams("order_id", orderId)
                .addParams("freight", price)
                .addParams("shop_id",buyerId)
                .addParams("type",remark)
                .build();

        // Results share the confirmSendGoods callbacks. onFailureData, onError and onFailed
        // report a failure.
        mHttpManager.myRequest(mRetrofitService.editFreight(requestBody)
                , mCompositeDisposable, mView, new MyCallBackListener() {
                    @Override
                    public void onSuccess(MyResponse o) {
                        mView.confirmSendGoodsSuccess(o.getMessage());
                    }

                    @Override
                    public void onFailureData(MyResponse o, String msg) {
                        mView.confirmSendGoodsFailed(msg);
                    }

                    @Override
                    public void onLoginError(int code, String msg) {

                    }

                    @Override
                    public void onError(String msg) {
                        mView.confirmSendGoodsFailed(msg);
                    }

                    @Override
                    public void onFailed(String errorMsg, int errorCode) {
                        mView.confirmSendGoodsFailed(errorMsg);
                    }
                });
    }
}

/*
 * Sends goods-detail, follow, cart, order and favourite requests for one goods-detail screen and
 * hands each result back to a GoodDetailsView. Every public method first builds its request,
 * either a form body from HttpBody or a request bean passed in by the caller. It then gives that
 * request to mHttpManager.myRequest together with the inherited mCompositeDisposable, the view and
 * an anonymous MyCallBackListener. Only that listener talks back to the view: onSuccess passes
 * either the response data or the response message, and several failure paths share the view's
 * confirmOrderFailed. The presenter holds no state of its own besides the view reference, and it
 * imposes no order on its calls.
 */
package com.telverio.yueh.dragger.present;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.bean.AddCartRequest;
import com.telverio.yueh.bean.AddCartsRequest;
import com.telverio.yueh.bean.CartOrderRequest;
import com.telverio.yueh.bean.CollectionCartRequest;
import com.telverio.yueh.bean.ConfirmOrderRequest;
import com.telverio.yueh.dragger.view.GoodDetailsView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.ConfirmOrderNewResponse;
import com.telverio.yueh.response.ConfirmOrderResponse;
import com.telverio.yueh.response.GoodsCollectResponse;
import com.telverio.yueh.response.GoodsDetailsResponse;

import okhttp3.RequestBody;

public class GoodsDetailPresent extends BasePresenter {
    /**
     * Receives every result produced here; it is assigned once in the constructor and never
     * replaced by this class.
     */
    GoodDetailsView mView;

    /**
     * The view is stored before setPresenter is called, so mView is already set if the view starts
     * a request from inside setPresenter.
     */
    public GoodsDetailPresent(RetrofitService mRetrofitService, HttpManager mHttpManager, GoodDetailsView view) {
        super(mRetrofitService, mHttpManager);
        this.mView = view;
        view.setPresenter(this);
    }

    /**
     * Posts the member id, read from the default SPUtils store under the key "member_id", together
     * with goods_id. On success the GoodsDetailsResponse data goes to getGoodsDetailsSuccess.
     */
    public void getGoodsDetails(int goods_id) {
        RequestBody body = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("goods_id", goods_id)

                .build();
        mHttpManager.myRequest(mRetrofitService.getGoodsDetails(body), mCompositeDisposable, mView, new MyCallBackListener<GoodsDetailsResponse>() {
            @Override
            public void onSuccess(MyResponse<GoodsDetailsResponse> response) {
                mView.getGoodsDetailsSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<GoodsDetailsResponse> response, String message) {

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

    /**
     * Sends a follow-state change for the user whose id goes out as friend_id. The status is
     * turned into text by concatenation, so a status of 1 is posted as "1". Only onSuccess and
     * onFailed reach the view, passing the message to attentionSuccess or attentionFailed.
     */
    public void attention(String id, int status) {
        RequestBody body = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("friend_id", id)
                .addParams("status", status+"")
                .build();
        // The raw MyCallBackListener type is enough here because only the response message is
        // read, never typed data.
        mHttpManager.myRequest(mRetrofitService.attention(body), mCompositeDisposable, mView, new MyCallBackListener() {
            @Override
            public void onSuccess(MyResponse response) {
                mView.attentionSuccess(response.getMessage());
            }

            @Override
            public void onLoginError(int errorCode, String message) {

            }

            @Override
            public void onFailureData(MyResponse response, String message) {

            }

            @Override
            public void onFailed(String message, int code) {
                mView.attentionFailed(message);
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Sends the caller-built AddCartRequest as is. Success hands the server message to
     * insertShopCartSuccess, while onFailed reports through confirmOrderFailed, the same view
     * method the order calls use.
     */
    public void insertShopCart(AddCartRequest request) {
        mHttpManager.myRequest(mRetrofitService.insertShopCart(request), mCompositeDisposable, mView, new MyCallBackListener() {
            @Override
            public void onSuccess(MyResponse response) {
                mView.insertShopCartSuccess(response.getMessage());
            }

            @Override
            public void onFailureData(MyResponse response, String message) {

            }

            @Override
            public void onLoginError(int errorCode, String message) {

            }

            @Override
            public void onFailed(String message, int code) {
                mView.confirmOrderFailed(message);
            }

            @Override
            public void onError(String message) {

            }
        });
    }
    /**
     * Follows the same flow as insertShopCart, but sends a CartOrderRequest through
     * menuinsertShopCart and reports success to MenuinsertShopCartSuccess.
     */
    public void MenuinsertShopCart(CartOrderRequest request) {
        mHttpManager.myRequest(mRetrofitService.menuinsertShopCart(request), mCompositeDisposable, mView, new MyCallBackListener() {
            @Override
            public void onSuccess(MyResponse response) {
                mView.MenuinsertShopCartSuccess(response.getMessage());
            }

            @Override
            public void onFailureData(MyResponse response, String message) {

            }

            @Override
            public void onLoginError(int errorCode, String message) {

            }

            @Override
            public void onFailed(String message, int code) {
                mView.confirmOrderFailed(message);
            }

            @Override
            public void onError(String message) {

            }
        });
    }
    /**
     * Sends a ConfirmOrderRequest and passes the ConfirmOrderResponse data to confirmOrderSuccess.
     * confirmCart reports through the same two view methods, so the view cannot tell which call
     * produced a given result.
     */
    public void confirmOrder(ConfirmOrderRequest request) {
        mHttpManager.myRequest(mRetrofitService.confirmOrder(request), mCompositeDisposable, mView, new MyCallBackListener<ConfirmOrderResponse>() {
            @Override
            public void onSuccess(MyResponse<ConfirmOrderResponse> response) {
                mView.confirmOrderSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<ConfirmOrderResponse> response, String message) {

            }

            @Override
            public void onLoginError(int errorCode, String message) {

            }

            @Override
            public void onFailed(String message, int code) {
                mView.confirmOrderFailed(message);
            }

            @Override
            public void onError(String message) {

            }
        });
    }
    /**
     * Uses the confirmOrderNew endpoint with the same request type as confirmOrder. The result is
     * a ConfirmOrderNewResponse, delivered to MenuconfirmOrderNewSuccess.
     */
    public void menuConfirmOrder(ConfirmOrderRequest request) {
        mHttpManager.myRequest(mRetrofitService.confirmOrderNew(request), mCompositeDisposable, mView, new MyCallBackListener<ConfirmOrderNewResponse>() {
            @Override
            public void onSuccess(MyResponse<ConfirmOrderNewResponse> response) {
                mView.MenuconfirmOrderNewSuccess(response.getData());
            }

            // Unlike the other methods in this class, here data failures, failed calls and errors
            // all reach the view, each through confirmOrderFailed with its message.
            @Override
            public void onFailureData(MyResponse<ConfirmOrderNewResponse> response, String message) {
                mView.confirmOrderFailed(message);
            }

            @Override
            public void onLoginError(int errorCode, String message) {

            }

            @Override
            public void onFailed(String message, int code) {
                mView.confirmOrderFailed(message);
            }

            @Override
            public void onError(String message) {
                mView.confirmOrderFailed(message);
            }
        });
    }
    /**
     * Posts an AddCartsRequest to addShopCart but reads the reply as a ConfirmOrderResponse. It
     * reports that reply through confirmOrderSuccess and confirmOrderFailed, exactly as an order
     * confirmation.
     */
    public void confirmCart(AddCartsRequest request) {
        mHttpManager.myRequest(mRetrofitService.addShopCart(request), mCompositeDisposable, mView, new MyCallBackListener<ConfirmOrderResponse>() {
            @Override
            public void onSuccess(MyResponse<ConfirmOrderResponse> response) {
                mView.confirmOrderSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<ConfirmOrderResponse> response, String message) {

            }

            @Override
            public void onLoginError(int errorCode, String message) {

            }

            @Override
            public void onFailed(String message, int code) {
                mView.confirmOrderFailed(message);
            }

            @Override
            public void onError(String message) {

            }
        });
    }
    /**
     * 收藏的方法
     */
    public void collectionCart(CollectionCartRequest request) {
        // Sends the CollectionCartRequest to collectionCart. The GoodsCollectResponse data goes to
        // goodsCollectSuccess, and onFailed reuses confirmOrderFailed.
        mHttpManager.myRequest(mRetrofitService.collectionCart(request), mCompositeDisposable, mView, new MyCallBackListener<GoodsCollectResponse>() {
            @Override
            public void onSuccess(MyResponse<GoodsCollectResponse> response) {
                mView.goodsCollectSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<GoodsCollectResponse> response, String message) {

            }

            @Override
            public void onLoginError(int errorCode, String message) {

            }

            @Override
            public void onFailed(String message, int code) {
                mView.confirmOrderFailed(message);
            }

            @Override
            public void onError(String message) {

            }
        });
    }

}

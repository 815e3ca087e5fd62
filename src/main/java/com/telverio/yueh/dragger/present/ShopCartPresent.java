/*
 * Backs the shopping cart screen with four requests: loading the cart list, deleting items,
 * collecting goods and confirming an order. The list call builds its body with HttpBody from the
 * stored member id. The other three take request objects built by the caller and hand them
 * straight to RetrofitService. Every call goes through HttpManager.myRequest with the shared
 * mCompositeDisposable and the view. Each anonymous listener forwards only its chosen outcomes to
 * ShopCartView.
 */
package com.telverio.yueh.dragger.present;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.bean.CollectionCartRequest;
import com.telverio.yueh.bean.ConfirmOrderRequest;
import com.telverio.yueh.bean.DeleteCartRequest;
import com.telverio.yueh.dragger.view.ShopCartView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.ConfirmOrderResponse;
import com.telverio.yueh.response.GoodsCollectResponse;
import com.telverio.yueh.response.ShoppingCartResponse;
import com.telverio.yueh.util.ToastUtil;

import java.util.List;

import okhttp3.RequestBody;

public class ShopCartPresent extends BasePresenter {

    /**
     * Target of every callback below; assigned in the constructor.
     */
    ShopCartView mView;

    public ShopCartPresent(RetrofitService retrofitService, HttpManager httpManager, ShopCartView view) {
        super(retrofitService,httpManager);
        mView=view;
        // Runs after mView is assigned, since it dereferences the view.
        mView.setPresenter(this);
    }
    public void getShoppingCartList() {
        // Sends the stored member_id plus the fixed type value "cart". The body is rebuilt on each
        // call, so a changed member id takes effect on the next load.
        RequestBody requestBody=new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("type","cart")
                .build();
        // The listener is typed as List<ShoppingCartResponse>, so getData() hands the view a list
        // with no conversion; only success is forwarded.
        mHttpManager.myRequest(mRetrofitService.getShoppingCartList(requestBody), mCompositeDisposable, mView, new MyCallBackListener<List<ShoppingCartResponse>>() {
            @Override
            public void onSuccess(MyResponse<List<ShoppingCartResponse>> response) {
                mView.getShoppingCartListSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<List<ShoppingCartResponse>> response, String message) {

            }

            @Override
            public void onLoginError(int code, String message) {

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailed(String message, int code) {

            }
        });
    }

    public void deleteCart(DeleteCartRequest request) {
        // The caller's DeleteCartRequest is sent as is. The listener is raw, so on success the
        // view gets response.getMessage() rather than data.
        mHttpManager.myRequest(mRetrofitService.deleteCart(request), mCompositeDisposable, mView, new MyCallBackListener() {
            @Override
            public void onSuccess(MyResponse response) {
                mView.deleteCartSuccess(response.getMessage());
            }

            @Override
            public void onFailureData(MyResponse response, String message) {

            }

            @Override
            public void onLoginError(int code, String message) {

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailed(String message, int code) {
                mView.deleteCartSuccess(message);
            }
        });
    }


    public void collectionCart(CollectionCartRequest request) {
        // The CollectionCartRequest goes to collectionCart unchanged. On success the view receives
        // the GoodsCollectResponse from getData().
        mHttpManager.myRequest(mRetrofitService.collectionCart(request), mCompositeDisposable, mView, new MyCallBackListener<GoodsCollectResponse>() {

            @Override
            public void onLoginError(int code, String message) {

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onSuccess(MyResponse<GoodsCollectResponse> response) {
                mView.goodsCollectSuccess(response.getData());
            }

            @Override
            public void onFailed(String message, int code) {
            }

            @Override
            public void onFailureData(MyResponse<GoodsCollectResponse> response, String message) {
            }
        });
    }

    public void confirmOrder(ConfirmOrderRequest request) {
        // On success the view gets the ConfirmOrderResponse. onFailed shows its message as a toast
        // through ToastUtil and does not involve the view.
        mHttpManager.myRequest(mRetrofitService.confirmOrder(request), mCompositeDisposable, mView, new MyCallBackListener<ConfirmOrderResponse>() {
            @Override
            public void onSuccess(MyResponse<ConfirmOrderResponse> response) {
                mView.confirmOrderSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<ConfirmOrderResponse> response, String message) {

            }

            @Override
            public void onLoginError(int code, String message) {

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailed(String message, int code) {
                ToastUtil.showToast(message);
            }
        });
    }
}

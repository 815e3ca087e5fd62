/*
 * Backs a shop page. Each public method builds a request and passes it to the inherited
 * mHttpManager, along with mCompositeDisposable and the bound view, then maps the callback outcome
 * onto a view method. The constructor stores the view and registers itself on it through
 * setPresenter. getMyShopData and attention report both success and failure to the view;
 * getMyShopGoodsList passes on success only. attention reads the current member id from SPUtils,
 * while the other two methods take it from their caller.
 */
package com.telverio.yueh.dragger.present;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.dragger.view.MyShopView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.MyShopGoodsResponse;
import com.telverio.yueh.response.MyShopResponse;

import okhttp3.RequestBody;

public class MyShopPresent extends BasePresenter {

    /**
     * The view that every callback reports to; it is set once in the constructor and never
     * reassigned in this class.
     */
    MyShopView mView;

    public MyShopPresent(RetrofitService retrofitService, HttpManager httpManager, MyShopView myShopView) {
        super(retrofitService, httpManager);
        mView = myShopView;
        // Runs after mView is assigned, so the presenter is fully set up before the view holds a
        // reference to it.
        myShopView.setPresenter(this);
    }

    /**
     * 获得商种数据
     */
    public void getMyShopData(String memberId, String friendId) {
        // Both ids are sent as given, under the keys member_id and friend_id.
        RequestBody body = new HttpBody()
                .addParams("member_id", memberId)
                .addParams("friend_id", friendId)
                .build();
        mHttpManager.myRequest(mRetrofitService.getMyShopData(body), mCompositeDisposable, mView, new MyCallBackListener<MyShopResponse>() {
            @Override
            public void onSuccess(MyResponse<MyShopResponse> t) {
                // Only the unwrapped payload from t.getData() reaches the view, not the response
                // wrapper.
                mView.getMyShopDataSuccess(t.getData());
            }

            // All three failure routes end in getMyShopDataFailed: a response flagged as failed, a
            // failure with a code, and an error. The view therefore sees a single failure path,
            // and errCode is dropped.
            @Override
            public void onFailureData(MyResponse<MyShopResponse> t, String failedMsg) {
                mView.getMyShopDataFailed(failedMsg);
            }

            @Override
            public void onFailed(String failedMsg, int errCode) {
                mView.getMyShopDataFailed(failedMsg);
            }

            @Override
            public void onError(String throwable) {
                mView.getMyShopDataFailed(throwable);
            }

            // A login error produces no view call here.
            @Override
            public void onLoginError(int errCode, String failedMsg) {

            }
        });
    }

    /**
     * 获得商种商品列表
     */
    public void getMyShopGoodsList(String member_id, String type) {
        RequestBody body = new HttpBody()
                .addParams("member_id", member_id)
                .addParams("type", type)
                .build();
        // type is forwarded unchanged. Only onSuccess reaches the view, so when this request fails
        // the view receives no callback at all.
        mHttpManager.myRequest(mRetrofitService.getMyShopGoodsList(body), mCompositeDisposable, mView, new MyCallBackListener<MyShopGoodsResponse>() {
            @Override
            public void onSuccess(MyResponse<MyShopGoodsResponse> t) {
                mView.getMyShopGoodsListSuccess(t.getData());
            }

            @Override
            public void onFailureData(MyResponse<MyShopGoodsResponse> t, String failedMsg) {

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
     * 关注
     */
    public void attention(String id, int type) {
        // The member id comes from SPUtils under member_id, and friend_id is the id argument.
        // status is the int type turned into text, so 1 is sent as "1".
        RequestBody body = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("friend_id", id)
                .addParams("status", type + "")
                .build();
        // Raw listener type: the response data is never read, and only its message is passed on
        // success.
        mHttpManager.myRequest(mRetrofitService.attention(body), mCompositeDisposable, mView, new MyCallBackListener() {
            @Override
            public void onSuccess(MyResponse t) {
                mView.attentionSuccess(t.getMessage());
            }

            @Override
            public void onFailureData(MyResponse t, String failedMsg) {

            }

            // Of the failure callbacks, only onFailed reaches attentionFailed; onFailureData and
            // onError make no view call.
            @Override
            public void onFailed(String failedMsg, int errCode) {
                mView.attentionFailed(failedMsg);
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

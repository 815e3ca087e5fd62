/*
 * Presenter for the goods browsing screen and its region filter. It loads the top-level
 * classification for a classify_id, the goods list for a GoodsListRequest, the province list, and
 * the list returned by getCity for a given id. Each result is handed unchanged to the matching
 * GoodsClassifyView callback, through HttpManager.myRequest with the inherited
 * mCompositeDisposable. getPro and getCity both return lists of ProAddressResponse. getCity also
 * carries an isChangePro flag back to the view untouched.
 */
package com.telverio.yueh.dragger.present;

import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.bean.GoodsListRequest;
import com.telverio.yueh.dragger.view.GoodsClassifyView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.GoodsListResponse;
import com.telverio.yueh.response.GoodsTopClassifyResponse;
import com.telverio.yueh.response.ProAddressResponse;

import java.util.List;

import okhttp3.RequestBody;

public class GoodsClassifyPresent extends BasePresenter {
    GoodsClassifyView mView;

    public GoodsClassifyPresent(RetrofitService mRetrofitService, HttpManager mHttpManager, GoodsClassifyView mView) {
        super(mRetrofitService, mHttpManager);
        this.mView = mView;
        mView.setPresenter(this);
    }



    /**
     * Appending "" leaves a String unchanged, except that a null classify_id becomes the text
     * "null".
     */
    public void getGoodsTopClassify(String classify_id){
        RequestBody requestBody=new HttpBody().addParams("classify_id",classify_id+"").build();
        mHttpManager.myRequest(mRetrofitService.getGoodsTopClassify(requestBody),mCompositeDisposable,mView, new MyCallBackListener<GoodsTopClassifyResponse>() {
            @Override
            public void onSuccess(MyResponse<GoodsTopClassifyResponse> response) {
                mView.getGoodsTopClassifySuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<GoodsTopClassifyResponse> response, String error_msg) {

            }

            @Override
            public void onFailed(String error_msg, int error_code) {

            }

            @Override
            public void onError(String error_msg) {

            }

            @Override
            public void onLoginError(int errorCode, String error_msg) {

            }
        });
    }

    /**
     * The request object goes to the service as the caller built it, so paging and filter fields
     * must all be set on it first.
     */
    public void getGoodsList(GoodsListRequest request) {
        mHttpManager.myRequest(mRetrofitService.getGoodsList(request), mCompositeDisposable, mView, new MyCallBackListener<GoodsListResponse>() {
            @Override
            public void onSuccess(MyResponse<GoodsListResponse> response) {
                mView.getGoodsListSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<GoodsListResponse> response, String error_msg) {

            }

            @Override
            public void onFailed(String error_msg, int error_code) {

            }

            @Override
            public void onError(String error_msg) {

            }

            @Override
            public void onLoginError(int errorCode, String error_msg) {

            }
        });
    }

    /**
     * Takes no arguments, so the full province list is fetched on every call.
     */
    public void getPro(){
        mHttpManager.myRequest(mRetrofitService.getPro(), mCompositeDisposable, mView, new MyCallBackListener<List<ProAddressResponse>>() {
            @Override
            public void onSuccess(MyResponse<List<ProAddressResponse>> response) {
                mView.getProSuccess(response.getData());
            }

            @Override
            public void onFailureData(MyResponse<List<ProAddressResponse>> response, String error_msg) {

            }

            @Override
            public void onFailed(String error_msg, int error_code) {

            }

            @Override
            public void onError(String error_msg) {

            }

            @Override
            public void onLoginError(int errorCode, String error_msg) {

            }
        });
    }

    /**
     * isChangePro is captured by the callback and handed back with the data, so the view can
     * handle the reply in the context of the call that made it. For example, getCity(id, true)
     * comes back as getCitySuccess(list, true).
     */
    public void getCity(String id, boolean isChangePro){
        RequestBody requestBody=new HttpBody()
                .addParams("id",id)
                .build();
        mHttpManager.myRequest(mRetrofitService.getCity(requestBody), mCompositeDisposable, mView, new MyCallBackListener<List<ProAddressResponse>>() {
            @Override
            public void onSuccess(MyResponse<List<ProAddressResponse>> response) {
                mView.getCitySuccess(response.getData(),isChangePro);
            }

            @Override
            public void onFailureData(MyResponse<List<ProAddressResponse>> response, String error_msg) {

            }

            @Override
            public void onFailed(String error_msg, int error_code) {

            }

            @Override
            public void onError(String error_msg) {

            }

            @Override
            public void onLoginError(int errorCode, String error_msg) {

            }
        });
    }
}

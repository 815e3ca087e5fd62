/*
 * Backs a goods publishing and editing form. It loads the lookup data the form uses: all
 * classifications, brands for a classification, provinces, and the cities of a province. It also
 * fetches an existing goods record, uploads a video, and submits a new or edited listing. Every
 * call goes through mHttpManager with mCompositeDisposable and the bound view; the upload uses
 * myRequests instead of myRequest. Only insertGoods and editGoods report failures to the view. The
 * lookups, the details fetch and the upload pass on success only.
 */
package com.telverio.yueh.dragger.present;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.bean.EditPublishRequest;
import com.telverio.yueh.bean.PublishRequest;
import com.telverio.yueh.dragger.view.PublishGoodsView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.GoodsDetailsResponse;
import com.telverio.yueh.response.ProAddressResponse;
import com.telverio.yueh.response.PublishAllClassifyResponse;
import com.telverio.yueh.response.PublishBrandResponse;
import com.telverio.yueh.response.UploadVideoReponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PublishGoodsPresent extends BasePresenter {

    PublishGoodsView mView;

    public PublishGoodsPresent(RetrofitService retrofitService, HttpManager httpManager, PublishGoodsView publishGoodsView) {
        super(retrofitService, httpManager);
        mView = publishGoodsView;
        publishGoodsView.setPresenter(this);
    }

    /**
     * 编辑商品回显数据
     */
    public void getGoodsDetails(int goods_id) {
        // goods_id is added as an int, unlike the String parameters elsewhere, and member_id is
        // read from SPUtils. Only the details object reaches getGoodsDetailsSuccess.
        RequestBody body = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("goods_id", goods_id)
                .build();
        mHttpManager.myRequest(mRetrofitService.getGoodsDetails(body), mCompositeDisposable, mView, new MyCallBackListener<GoodsDetailsResponse>() {
            @Override
            public void onSuccess(MyResponse<GoodsDetailsResponse> t) {
                mView.getGoodsDetailsSuccess(t.getData());
            }

            @Override
            public void onFailureData(MyResponse<GoodsDetailsResponse> t, String failedMsg) {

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
     * 商品发布
     */
    public void insertGoods(PublishRequest request) {
        // The PublishRequest goes to the service as it is, with no HttpBody. The raw listener
        // means the response data is never read.
        mHttpManager.myRequest(mRetrofitService.insertGoods(request), mCompositeDisposable, mView, new MyCallBackListener() {
            @Override
            public void onSuccess(MyResponse t) {
                // Success always reports the constant pair true and 1, not anything taken from the
                // response.
                mView.insertGoodsSuccess(true, 1);
            }

            @Override
            public void onFailureData(MyResponse t, String failedMsg) {
                // failedMsg is paired with t.getStatus(), the status carried by the failed
                // response itself, so the view receives a code on this path too.
                mView.insertGoodsFailed(failedMsg, t.getStatus());
            }

            @Override
            public void onFailed(String failedMsg, int errCode) {
                // The server code tells the form what is missing (2 no shop, 3 not verified).
                mView.insertGoodsFailed(failedMsg, errCode);
            }

            @Override
            public void onError(String throwable) {
                // A network error has no server code; 0 only shows the message and keeps the form.
                mView.insertGoodsFailed(throwable, 0);
            }

            @Override
            public void onLoginError(int errCode, String failedMsg) {

            }
        });
    }

    /**
     * 修改宝贝
     */
    public void editGoods(EditPublishRequest request) {
        mHttpManager.myRequest(mRetrofitService.editGoods(request), mCompositeDisposable, mView, new MyCallBackListener() {
            @Override
            public void onSuccess(MyResponse t) {
                // Reports the same constant pair, true and 1, as insertGoods does on success.
                mView.editGoodsSuccess(true, 1);
            }

            @Override
            public void onFailureData(MyResponse t, String failedMsg) {
                // As in insertGoods, all three failure kinds are reported, here through
                // editGoodsFailed.
                mView.editGoodsFailed(failedMsg);
            }

            @Override
            public void onFailed(String failedMsg, int errCode) {
                mView.editGoodsFailed(failedMsg);
            }

            @Override
            public void onError(String throwable) {
                mView.editGoodsFailed(throwable);
            }

            @Override
            public void onLoginError(int errCode, String failedMsg) {

            }
        });
    }

    /**
     * 获取所有一级二级级标签
     */
    public void publishAllClassify() {
        // Takes no parameters, and the result arrives as one PublishAllClassifyResponse object
        // rather than a list.
        mHttpManager.myRequest(mRetrofitService.publishAllClassify(), mCompositeDisposable, mView, new MyCallBackListener<PublishAllClassifyResponse>() {
            @Override
            public void onSuccess(MyResponse<PublishAllClassifyResponse> t) {
                mView.publishAllClassifySuccess(t.getData());
            }

            @Override
            public void onFailureData(MyResponse<PublishAllClassifyResponse> t, String failedMsg) {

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
     * 获取所有品牌
     */
    public void publishBrand(String classify_id, String show_type) {
        // Both values are sent as given, under classify_id and show_type. The resulting brand list
        // goes to publishBrandSuccess.
        RequestBody body = new HttpBody()
                .addParams("classify_id", classify_id)
                .addParams("show_type", show_type)
                .build();
        mHttpManager.myRequest(mRetrofitService.publishBrand(body), mCompositeDisposable, mView, new MyCallBackListener<List<PublishBrandResponse>>() {
            @Override
            public void onSuccess(MyResponse<List<PublishBrandResponse>> t) {
                mView.publishBrandSuccess(t.getData());
            }

            @Override
            public void onFailureData(MyResponse<List<PublishBrandResponse>> t, String failedMsg) {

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
     * 获取省
     */
    public void getPro() {
        // Sends no body, and the province list goes straight to getProSuccess.
        mHttpManager.myRequest(mRetrofitService.getPro(), mCompositeDisposable, mView, new MyCallBackListener<List<ProAddressResponse>>() {
            @Override
            public void onSuccess(MyResponse<List<ProAddressResponse>> t) {
                mView.getProSuccess(t.getData());
            }

            @Override
            public void onFailureData(MyResponse<List<ProAddressResponse>> t, String failedMsg) {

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
     * 获取市
     */
    public void getCity(String id, boolean isUpdataPro) {
        // Only id is sent. isUpdataPro stays local: the listener captures it and hands it back
        // with the city list on success, so the view can treat results differently depending on
        // the caller.
        RequestBody body = new HttpBody()
                .addParams("id", id)
                .build();
        mHttpManager.myRequest(mRetrofitService.getCity(body), mCompositeDisposable, mView, new MyCallBackListener<List<ProAddressResponse>>() {
            @Override
            public void onSuccess(MyResponse<List<ProAddressResponse>> t) {
                mView.getCitySuccess(t.getData(), isUpdataPro);
            }

            @Override
            public void onFailureData(MyResponse<List<ProAddressResponse>> t, String failedMsg) {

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
     * 上传视频
     */
    public void startUploadVideo(MultipartBody.Builder builder) {
        // builder.build() assembles the multipart body and parts() extracts its parts for upload.
        // The builder must therefore already hold every part before this method is called.
        List<MultipartBody.Part> partList = builder.build().parts();
        // This is the only call in the file that goes through myRequests rather than myRequest.
        mHttpManager.myRequests(mRetrofitService.upload(partList), mCompositeDisposable, mView, new MyCallBackListener<UploadVideoReponse>() {
            @Override
            public void onSuccess(MyResponse<UploadVideoReponse> t) {
                // On success, both the upload payload and the server message reach the view.
                mView.uploadVideoSuccess(t.getData(), t.getMessage());
            }

            @Override
            public void onFailureData(MyResponse<UploadVideoReponse> t, String failedMsg) {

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

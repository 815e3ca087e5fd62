/*
 * Presenter that loads the extended goods categories under one category. It sends classify_id with
 * a fixed more flag to mRetrofitService.getGoodsTopClassify and passes the returned
 * GoodsTopClassifyResponse to the view. Only a successful response reaches the view.
 */
package com.telverio.yueh.dragger.present;

import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.dragger.view.BrandView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.GoodsTopClassifyResponse;

import okhttp3.RequestBody;

public class BrandPresent extends BasePresenter {
    BrandView mView;

    public BrandPresent(RetrofitService mRetrofitService, HttpManager mHttpManager,BrandView mView) {
        super(mRetrofitService, mHttpManager);
        this.mView = mView;
        // Links the view back to this presenter as soon as it is built.
        mView.setPresenter(this);
    }

    public void getGoodsMoreClassify(String classifyId){
        // "" + classifyId sends a null id as the four-letter text "null" rather than throwing. The
        // more key always carries the literal value more.
        RequestBody requestBody = new HttpBody()
                .addParams("classify_id",""+classifyId)
                .addParams("more","more")
                .build();
        mHttpManager.myRequest(
                mRetrofitService.getGoodsTopClassify(requestBody),
                mCompositeDisposable,
                mView,
                new MyCallBackListener<GoodsTopClassifyResponse>() {
                    @Override
                    public void onSuccess(MyResponse<GoodsTopClassifyResponse> obj) {
                        // Hands the whole response payload to the view unchanged.
                        mView.getGoodsMoreClassifySuccess(obj.getData());
                    }

                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onFailed(String msg, int status) {

                    }

                    @Override
                    public void onFailureData(MyResponse<GoodsTopClassifyResponse> obj, String msg) {

                    }

                    @Override
                    public void onLoginError(int status, String msg) {

                    }
                }
        );
    }

}

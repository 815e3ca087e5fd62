/*
 * Presenter for purchase listings. getBuyInfoTop fetches the top entries for the stored member,
 * and getBuyInfoList fetches one page of entries within a category. Both build a RequestBody with
 * HttpBody and send it through HttpManager.myRequest with the inherited disposable container and
 * the view. Only successful data is forwarded to the view.
 */
package com.telverio.yueh.dragger.present;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.dragger.view.BuyerView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.BuyInfoListResponse;
import com.telverio.yueh.response.BuyInfoTopResponse;

import java.util.List;

import okhttp3.RequestBody;

public class BuyerPresent extends BasePresenter {
    BuyerView mView;

    public BuyerPresent(RetrofitService mRetrofitService, HttpManager mHttpManager,BuyerView mView) {
        super(mRetrofitService, mHttpManager);
        this.mView = mView;
        // Registers this presenter with the view before any request can be made.
        mView.setPresenter(this);
    }

    public void getBuyInfoTop(){
        // member_id is read from SPUtils on each call, so a change of stored account takes effect
        // on the next request.
        RequestBody requestBody = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .build();
        mHttpManager.myRequest(
                mRetrofitService.getBuyInfoTop(requestBody),
                mCompositeDisposable,
                mView,
                new MyCallBackListener<List<BuyInfoTopResponse>>() {
                    @Override
                    public void onSuccess(MyResponse<List<BuyInfoTopResponse>> obj) {
                        // The list is passed on as returned; an empty list goes to the view like
                        // any other.
                        mView.getBuyInfoTopSuccess(obj.getData());
                    }

                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onFailed(String msg, int status) {

                    }

                    @Override
                    public void onFailureData(MyResponse<List<BuyInfoTopResponse>> obj, String msg) {

                    }

                    @Override
                    public void onLoginError(int status, String msg) {

                    }
                }
        );
    }


    public void getBuyInfoList(String classifyId, int page){
        // Unlike getBuyInfoTop, this call sends no member_id. The page is turned into text under
        // key p, e.g. page 3 becomes "3", with no range check.
        RequestBody requestBody = new HttpBody()
                .addParams("classify_id",classifyId)
                .addParams("p",""+page)
                .build();
        mHttpManager.myRequest(
                mRetrofitService.getBuyInfoList(requestBody),
                mCompositeDisposable,
                mView,
                new MyCallBackListener<BuyInfoListResponse>() {
                    @Override
                    public void onSuccess(MyResponse<BuyInfoListResponse> obj) {
                        // The view method is named getBuyInfoList but serves as the success
                        // callback, receiving the page's BuyInfoListResponse.
                        mView.getBuyInfoList(obj.getData());
                    }

                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onFailed(String msg, int status) {

                    }

                    @Override
                    public void onFailureData(MyResponse<BuyInfoListResponse> obj, String msg) {

                    }

                    @Override
                    public void onLoginError(int status, String msg) {
                        
                    }
                }
        );
    }
}

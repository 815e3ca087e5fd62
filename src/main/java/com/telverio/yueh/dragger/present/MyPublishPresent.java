/*
 * Loads and deletes the current member's published items. Both methods build a form body headed by
 * the member_id stored in SPUtils and send it through HttpManager.myRequest with the inherited
 * composite disposable and the MyPublishView. Only successful results are forwarded to the view.
 * Every failure callback in both listeners is empty, so errors produce no view call.
 */
package com.telverio.yueh.dragger.present;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.dragger.view.MyPublishView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.MyPublishResponse;

import okhttp3.RequestBody;

public class MyPublishPresent extends BasePresenter {

    /**
     * View that receives every result; assigned in the constructor before the view is handed this
     * presenter.
     */
    MyPublishView mView;

    public MyPublishPresent(RetrofitService mRetrofitService, HttpManager mHttpManager, MyPublishView mView) {
        super(mRetrofitService, mHttpManager);
        this.mView = mView;
        mView.setPresenter(this);
    }

    //获取我的发布
    public void getMyRelease(int type, int page) {
        // type and page are converted to text by string concatenation, so type 1 and page 2 give
        // "1" and "2". The page key here is page, not the p used by the order and collection
        // lists.
        RequestBody requestBody = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("type", "" + type)
                .addParams("page", "" + page).build();
        mHttpManager.myRequest(mRetrofitService.getMyPublish(requestBody),
                mCompositeDisposable, mView, new MyCallBackListener<MyPublishResponse>() {
                    @Override
                    public void onSuccess(MyResponse<MyPublishResponse> myResponse) {
                        mView.getMyReleaseSuccess(myResponse.getData());
                    }

                    @Override
                    public void onFailureData(MyResponse<MyPublishResponse> myResponse, String msg) {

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


    //删除发布
    public void deleteGoods(String goodsId, final int postion) {
        // postion is final so the anonymous listener can capture it. It is not sent to the server;
        // it is returned unchanged to deleteFabuSuccess alongside the server message.
        RequestBody requestBody = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("goods_id", "" + goodsId).build();
        mHttpManager.myRequest(mRetrofitService.deleteGoods(requestBody),
                mCompositeDisposable, mView, new MyCallBackListener() {
                    @Override
                    public void onSuccess(MyResponse o) {
                        mView.deleteFabuSuccess(o.getMessage(), postion);
                    }

                    @Override
                    public void onFailureData(MyResponse o, String msg) {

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


}

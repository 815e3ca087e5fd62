/*
 * Loads paged search results for a keyword, either goods through getSearchResult or shops through
 * queryShop. Both methods build the same body from the stored member id, the keywords and the page
 * number. They differ only in endpoint, response type and view callback. The caller supplies the
 * page number on each call, and only success reaches the view.
 */
package com.telverio.yueh.dragger.present;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.dragger.view.SearchResultView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.QueryShopResponse;
import com.telverio.yueh.response.SearchResultResponse;

import okhttp3.RequestBody;

public class SearchResultPresent extends BasePresenter {

    SearchResultView mView;

    public SearchResultPresent(RetrofitService retrofitService, HttpManager httpManager, SearchResultView searchResultView) {
        super(retrofitService, httpManager);
        mView = searchResultView;
        searchResultView.setPresenter(this);
    }

    /**
     * 搜索商品结果
     */
    public void getSearchResult(String keywords, int page) {
        // The member id comes from SPUtils, and keywords are sent as given. page is turned into
        // text under the key p, so page 2 is sent as "2".
        RequestBody body = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("keywords", keywords)
                .addParams("p", page + "")
                .build();
        mHttpManager.myRequest(mRetrofitService.getSearchResult(body), mCompositeDisposable, mView, new MyCallBackListener<SearchResultResponse>() {
            @Override
            public void onSuccess(MyResponse<SearchResultResponse> t) {
                // The whole SearchResultResponse payload is handed to the view.
                mView.getSearchResultSuccess(t.getData());

            }

            @Override
            public void onFailureData(MyResponse<SearchResultResponse> t, String failedMsg) {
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
     * 搜索店铺结果
     */
    public void queryShop(String keywords, int page) {
        // Builds the same three parameters as getSearchResult; only the endpoint differs.
        RequestBody body = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .addParams("keywords", keywords)
                .addParams("p", page + "")
                .build();
        mHttpManager.myRequest(mRetrofitService.getSearchResultShop(body), mCompositeDisposable, mView, new MyCallBackListener<QueryShopResponse>() {
            @Override
            public void onSuccess(MyResponse<QueryShopResponse> t) {
                // Shop results arrive as a QueryShopResponse and go to getQueryShopSuccess.
                mView.getQueryShopSuccess(t.getData());
            }

            @Override
            public void onFailureData(MyResponse<QueryShopResponse> t, String failedMsg) {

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

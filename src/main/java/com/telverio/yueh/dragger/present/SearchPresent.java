/*
 * Serves a search page's history and suggestions. getSearchLog loads the current member's past
 * searches, getSearchHot loads popular keywords, and deleteSearchLog clears that member's history.
 * The history calls identify the member by the id stored in SPUtils under member_id, while the hot
 * list needs no member. Both list loads return List<SearchResponse>, so one item type serves
 * history and hot keywords alike. Every method reports success only; failures and login errors
 * produce no view call.
 */
package com.telverio.yueh.dragger.present;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.dragger.view.SearchView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.SearchResponse;

import java.util.List;

import okhttp3.RequestBody;

public class SearchPresent extends BasePresenter {

    SearchView mView;

    public SearchPresent(RetrofitService retrofitService, HttpManager httpManager, SearchView searchView) {
        super(retrofitService, httpManager);
        mView = searchView;
        searchView.setPresenter(this);
    }

    /**
     * 获得搜索历史记录
     */
    public void getSearchLog() {
        // The member id is read from SPUtils when the method runs, and it is the only parameter
        // sent.
        RequestBody body = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .build();
        mHttpManager.myRequest(mRetrofitService.getSearch(body), mCompositeDisposable, mView, new MyCallBackListener<List<SearchResponse>>() {
            @Override
            public void onSuccess(MyResponse<List<SearchResponse>> t) {
                mView.getSearchLogSuccess(t.getData());
            }

            @Override
            public void onFailureData(MyResponse<List<SearchResponse>> t, String failedMsg) {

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
     * 获得热门关键字
     */
    public void getSearchHot() {
        // Sends no request body, because hot keywords do not depend on the member.
        mHttpManager.myRequest(mRetrofitService.getSearchHot(), mCompositeDisposable, mView, new MyCallBackListener<List<SearchResponse>>() {
            @Override
            public void onSuccess(MyResponse<List<SearchResponse>> t) {
                mView.getSearchHotSuccess(t.getData());
            }

            @Override
            public void onFailureData(MyResponse<List<SearchResponse>> t, String failedMsg) {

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
     * 删除历史搜索
     */
    public void deleteSearchLog() {
        // Sends only member_id, so the request names no single entry to delete.
        RequestBody body = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .build();
        mHttpManager.myRequest(mRetrofitService.deleteSearchLog(body), mCompositeDisposable, mView, new MyCallBackListener() {
            @Override
            public void onSuccess(MyResponse t) {
                // Raw listener: only the server message is passed to deleteSearchLogSuccess.
                mView.deleteSearchLogSuccess( t.getMessage());
            }

            @Override
            public void onFailureData(MyResponse t, String failedMsg) {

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

/*
 * Presenter for two levels of categories. getClassify loads the first level with no request body,
 * and getClassifyTwo loads the second level for one category by its numeric id. Both send through
 * HttpManager.myRequest with the inherited disposable container and the view. Each success
 * delivers a list of ClassifyResponse to its own view method.
 */
package com.telverio.yueh.dragger.present;

import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.dragger.view.ClassifyView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.ClassifyResponse;

import java.util.List;

import okhttp3.RequestBody;

public class ClassifyPresent extends BasePresenter {
    ClassifyView mView;

    public ClassifyPresent(RetrofitService mRetrofitService, HttpManager mHttpManager,ClassifyView mView) {
        super(mRetrofitService, mHttpManager);
        this.mView = mView;
        // Hands this presenter to the view right after construction.
        mView.setPresenter(this);
    }

    public void getClassify(){
        // The request carries no parameters or member_id, so every call sends the same request.
        mHttpManager.myRequest(
                mRetrofitService.getClassify(),
                mCompositeDisposable,
                mView,
                new MyCallBackListener<List<ClassifyResponse>>() {
                    @Override
                    public void onSuccess(MyResponse<List<ClassifyResponse>> obj) {
                       // Only success calls the view; the first-level list is passed on as
                       // returned.
                       mView.getClassifySuccess(obj.getData());
                    }

                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onFailed(String msg, int status) {

                    }

                    @Override
                    public void onFailureData(MyResponse<List<ClassifyResponse>> obj, String msg) {

                    }

                    @Override
                    public void onLoginError(int status, String msg) {

                    }
                }
        );
    }

    public void getClassifyTwo(int classify_id){
        // The int id is sent as text, e.g. classify_id 7 becomes "7"; zero or negative ids are not
        // filtered.
        RequestBody requestBody = new HttpBody()
                .addParams("classify_id",""+classify_id)
                .build();
        mHttpManager.myRequest(
                mRetrofitService.getClassifyTwo(requestBody),
                mCompositeDisposable,
                mView,
                new MyCallBackListener<List<ClassifyResponse>>() {
                    @Override
                    public void onSuccess(MyResponse<List<ClassifyResponse>> obj) {
                        // First- and second-level results go to separate view methods, so the view
                        // can keep both lists apart.
                        mView.getClassifyTwoSuccess(obj.getData());
                    }

                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onFailed(String msg, int status) {

                    }

                    @Override
                    public void onFailureData(MyResponse<List<ClassifyResponse>> obj, String msg) {

                    }

                    @Override
                    public void onLoginError(int status, String msg) {

                    }
                }
        );
    }
}

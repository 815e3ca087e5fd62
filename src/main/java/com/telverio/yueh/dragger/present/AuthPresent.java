/*
 * Presenter for personal and company verification. Each method reads the stored member_id and
 * packs it, with its form fields, into a RequestBody through HttpBody. It then sends the body via
 * HttpManager.myRequest together with the inherited disposable container and the view. Fetch and
 * submit calls of the same kind report through the same view callback: getUserAuthSuccess for
 * personal data and getAuthCompanySuccess for company data. Only onSuccess reaches the view; the
 * other callbacks do nothing.
 */
package com.telverio.yueh.dragger.present;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.dragger.view.AuthView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.AuthCompanyResponse;
import com.telverio.yueh.response.UserAuthResponse;

import okhttp3.RequestBody;

public class AuthPresent extends BasePresenter {
    /**
     * Set once in the constructor and used by every callback to deliver results.
     */
    AuthView mView;

    public AuthPresent(RetrofitService mRetrofitService, HttpManager mHttpManager,AuthView mView) {
        super(mRetrofitService, mHttpManager);
        this.mView = mView;
        // Hands this presenter back to the view at construction, so the view can call these
        // methods without being injected separately.
        mView.setPresenter(this);
    }

    //获取用户实名认证
    public void getUserAuth(){
        // The request carries member_id alone. It is read from SPUtils on each call rather than
        // cached, so it follows the currently stored account.
        RequestBody requestBody = new HttpBody()
                .addParams("member_id", SPUtils.getInstance().getString("member_id"))
                .build();
        mHttpManager.myRequest(
                mRetrofitService.getUserAuth(requestBody),
                mCompositeDisposable,
                mView,
                new MyCallBackListener<UserAuthResponse>() {
                    @Override
                    public void onSuccess(MyResponse<UserAuthResponse> obj) {
                        // The payload is handed to the view without checks; a null from getData()
                        // reaches getUserAuthSuccess as null.
                        mView.getUserAuthSuccess(obj.getData());
                    }

                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onFailed(String msg, int status) {

                    }

                    @Override
                    public void onFailureData(MyResponse<UserAuthResponse> obj, String msg) {

                    }

                    @Override
                    public void onLoginError(int status, String msg) {

                    }
                }
        );
    }

    //实名认证
    public void setUserAuth(String realName,String IDCard,String proofFace,String proofBack){
        // Maps arguments to server keys: realName to name, IDCard to card, proofFace to front_card
        // and proofBack to reverse_card. The two proof values are sent as plain strings.
        RequestBody requestBody = new HttpBody()
                .addParams("member_id",SPUtils.getInstance().getString("member_id"))
                .addParams("name",realName)
                .addParams("card",IDCard)
                .addParams("front_card",proofFace)
                .addParams("reverse_card",proofBack)
                .build();
        mHttpManager.myRequest(
                mRetrofitService.setUserAuth(requestBody),
                mCompositeDisposable,
                mView,
                new MyCallBackListener<UserAuthResponse>() {
                    @Override
                    public void onSuccess(MyResponse<UserAuthResponse> obj) {
                        // A successful submit reuses getUserAuthSuccess, so the view treats the
                        // returned record like fetched data.
                        mView.getUserAuthSuccess(obj.getData());
                    }

                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onFailed(String msg, int status) {

                    }

                    @Override
                    public void onFailureData(MyResponse<UserAuthResponse> obj, String msg) {

                    }

                    @Override
                    public void onLoginError(int status, String msg) {

                    }
                }
        );
    }

    //企业认证
    public void setAuthCompany(String companyName,String legalName,String licenseFace,String licenseBack){
        // Maps companyName to company_name, legalName to possessor, licenseFace to manage_path and
        // licenseBack to business_license. member_id comes from SPUtils, as in the other requests.
        RequestBody requestBody = new HttpBody()
                .addParams("member_id",SPUtils.getInstance().getString("member_id"))
                .addParams("company_name",companyName)
                .addParams("possessor",legalName)
                .addParams("manage_path",licenseFace)
                .addParams("business_license",licenseBack)
                .build();
        mHttpManager.myRequest(
                mRetrofitService.setAuthCompany(requestBody),
                mCompositeDisposable,
                mView,
                new MyCallBackListener<AuthCompanyResponse>() {
                    @Override
                    public void onSuccess(MyResponse<AuthCompanyResponse> obj) {
                        // Uses the same callback as getAuthCompany, so a successful submit and a
                        // fetch look alike to the view.
                        mView.getAuthCompanySuccess(obj.getData());
                    }

                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onFailed(String msg, int status) {

                    }

                    @Override
                    public void onFailureData(MyResponse<AuthCompanyResponse> obj, String msg) {

                    }

                    @Override
                    public void onLoginError(int status, String msg) {

                    }
                }
        );
    }

    //获取企业认证
    public void getAuthCompany(){
        // Sends member_id only, mirroring getUserAuth but against the company endpoint.
        RequestBody requestBody = new HttpBody()
                .addParams("member_id",SPUtils.getInstance().getString("member_id"))
                .build();
        mHttpManager.myRequest(
                mRetrofitService.getAuthCompany(requestBody),
                mCompositeDisposable,
                mView,
                new MyCallBackListener<AuthCompanyResponse>() {
                    @Override
                    public void onSuccess(MyResponse<AuthCompanyResponse> obj) {
                        // Delivers the fetched company record; on any non-success path the view
                        // gets no call at all.
                        mView.getAuthCompanySuccess(obj.getData());
                    }

                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onFailed(String msg, int status) {

                    }

                    @Override
                    public void onFailureData(MyResponse<AuthCompanyResponse> obj, String msg) {

                    }

                    @Override
                    public void onLoginError(int status, String msg) {

                    }
                }
        );
    }
}

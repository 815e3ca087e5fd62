/*
 * Presenter for the member's delivery addresses: adding, listing, deleting and choosing the
 * default. Listing, deleting and setting the default build a RequestBody with the stored member_id
 * through HttpBody. Adding sends a prepared AddAddressRequest object instead. Each call runs
 * through HttpManager.myRequest with the inherited disposable container and the view. Deleting
 * also posts an UpdateAddressEvent on the default EventBus carrying the removed id, and both
 * delete and set-default ask the view to reload its list.
 */
package com.telverio.yueh.dragger.present;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.bean.AddAddressRequest;
import com.telverio.yueh.dragger.view.ChooseAddressView;
import com.telverio.yueh.event.UpdateAddressEvent;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.network.HttpBody;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.MyResponse;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.response.AddressResponse;

import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ChooseAddressPresent extends BasePresenter {
    /**
     * Receives all results; set in the constructor.
     */
    ChooseAddressView mView;

    public ChooseAddressPresent(RetrofitService mRetrofitService, HttpManager mHttpManager,ChooseAddressView mView) {
        super(mRetrofitService, mHttpManager);
        this.mView = mView;
        mView.setPresenter(this);
    }

    public void addAddress(AddAddressRequest addAddressRequest){
        // The request object is sent without adding member_id, so its contents are entirely up to
        // the caller.
        mHttpManager.myRequest(
                mRetrofitService.addAddress(addAddressRequest),
                mCompositeDisposable,
                mView,
                new MyCallBackListener() {
                    @Override
                    public void onSuccess(MyResponse obj) {
                        // Success passes the server message to saveAddressSuccess. Of the failure
                        // paths, only onFailed reaches saveAddressFailed.
                        mView.saveAddressSuccess(obj.getMessage());
                    }

                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onFailed(String msg, int status) {
                        mView.saveAddressFailed(msg);
                    }

                    @Override
                    public void onFailureData(MyResponse obj, String msg) {

                    }

                    @Override
                    public void onLoginError(int status, String msg) {

                    }
                }
        );
    }

    public void getAddrlist(){
        RequestBody requestBody = new HttpBody()
                .addParams("member_id",SPUtils.getInstance().getString("member_id"))
                .build();
        // Sent with member_id only, so the whole list for the stored account is requested.
        mHttpManager.myRequest(
                mRetrofitService.getAddrlist(requestBody),
                mCompositeDisposable,
                mView,
                new MyCallBackListener<List<AddressResponse>>() {
                    @Override
                    public void onSuccess(MyResponse<List<AddressResponse>> obj) {
                        // Success hands over the address list unchanged.
                        mView.getAddrlistSuccess(obj.getData());
                    }

                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onFailed(String msg, int status) {

                    }

                    @Override
                    public void onFailureData(MyResponse<List<AddressResponse>> obj, String msg) {
                        // The failure path forwards obj.getData(), not msg, so getAddrlistFailed
                        // receives whatever list the response holds, possibly null.
                        mView.getAddrlistFailed(obj.getData());
                    }

                    @Override
                    public void onLoginError(int status, String msg) {

                    }
                }
        );
    }

    public void deleteAddress(String addid){
        // addid is captured by the success callback below, so it must stay effectively final.
        RequestBody requestBody = new HttpBody()
                .addParams("member_id",SPUtils.getInstance().getString("member_id"))
                .addParams("address_id",addid)
                .build();
        mHttpManager.myRequest(
                mRetrofitService.delAddrlist(requestBody),
                mCompositeDisposable,
                mView,
                new MyCallBackListener() {
                    @Override
                    public void onSuccess(MyResponse obj) {
                        // The event is posted before refreshAddrlist. It carries the constant 1
                        // and the deleted address id, e.g. deleting id "42" posts
                        // UpdateAddressEvent(1, "42").
                        EventBus.getDefault().post(new UpdateAddressEvent(1,addid));
                        mView.refreshAddrlist(obj.getMessage());
                    }

                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onFailed(String msg, int status) {

                    }

                    @Override
                    public void onFailureData(MyResponse obj, String msg) {

                    }

                    @Override
                    public void onLoginError(int status, String msg) {

                    }
                }
        );
    }

    public void setDefaultAddress(String addressId){
        // Same shape as deleteAddress, but no event is posted, so this method notifies only the
        // view.
        RequestBody requestBody = new HttpBody()
                .addParams("member_id",SPUtils.getInstance().getString("member_id"))
                .addParams("address_id",addressId)
                .build();
        mHttpManager.myRequest(
                mRetrofitService.setDefaultAddrlist(requestBody),
                mCompositeDisposable,
                mView,
                new MyCallBackListener() {
                    @Override
                    public void onSuccess(MyResponse obj) {
                        // Reuses refreshAddrlist with the server message, the same entry point as
                        // a delete.
                        mView.refreshAddrlist(obj.getMessage());
                    }

                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onFailed(String msg, int status) {

                    }

                    @Override
                    public void onFailureData(MyResponse obj, String msg) {

                    }

                    @Override
                    public void onLoginError(int status, String msg) {

                    }
                }
        );
    }
}

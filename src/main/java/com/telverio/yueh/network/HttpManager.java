/*
 * Runs Retrofit observables for presenters and turns their outcomes into MyCallBackListener calls.
 * Both request methods subscribe on the IO scheduler and deliver on the Android main thread. Each
 * registers its Disposable in the caller's CompositeDisposable so the caller can cancel pending
 * work. A response whose status is 1 goes to onSuccess; any other status goes to onFailed, and so
 * does a ResultException. Other exceptions go to onError, most of them after a toast. myRequests
 * differs from myRequest: it drops null responses, also fires onError for a non-1 status, and has
 * no JSON-parse branch.
 */
package com.telverio.yueh.network;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.telverio.yueh.base.BasePresenter;
import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.interfaces.MyCallBackListener;
import com.telverio.yueh.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * Description:http请求管理
 */
public class HttpManager {

    private static final String TAG = "HttpManager";

    private Gson gson = new Gson();


    /**
     * 功能描述：自定义网络请求
     *
     * @param observable
     * @param compositeDisposable
     * @param view
     * @param myCallBackListener
     */
    public <T, K extends BasePresenter, R extends MyResponse<T>> void myRequest(Observable<R> observable,
                                                                                final CompositeDisposable compositeDisposable, BaseView<K> view,
                                                                                final MyCallBackListener<T> myCallBackListener) {

        // Any null argument makes the call a silent no-op: nothing is subscribed and the listener
        // gets no callback at all.
        if (observable == null || compositeDisposable == null
                || view == null || myCallBackListener == null) {
            return;
        }

        // subscribeOn(io) runs the network call off the main thread, while observeOn(mainThread)
        // makes every listener callback and toast below run on the UI thread, so listeners may
        // touch views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyResponse<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the Disposable lets the presenter cancel this request by clearing
                        // or disposing the CompositeDisposable, after which no listener method is
                        // called.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(MyResponse<T> response) {
                        // Status 1 is the only success value. For example, status 0 with message
                        // "x" becomes onFailed("x", 0), while onSuccess receives the whole
                        // MyResponse, not just its data.
                        int status = response.getStatus();
                        if (status == 1) {
                            myCallBackListener.onSuccess(response);
                        } else {
                            myCallBackListener.onFailed(response.getMessage(),status);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e == null) return; //保证不空指针
                        // Every HTTP error code reaches onError with the exception message.
                        if (e instanceof HttpException) {     //   HTTP错误
                            HttpException exception = (HttpException) e;
                            // Only the code is logged; HTTP errors show no toast, unlike the
                            // exception branches below.
                            LogUtils.e(TAG, "onError: 错误码" + exception.code());
                            switch (exception.code()) {
                                case 404://   找不到
                                    myCallBackListener.onError(exception.getMessage());
                                    break;
                                case 500://    服务器端错误
                                    myCallBackListener.onError(exception.getMessage());
                                    break;
                                case 504:
                                default:
                                    myCallBackListener.onError(exception.getMessage());
                                    break;
                            }
                        } else if (e instanceof ResultException) {
                            // A ResultException fires two callbacks in order: first onFailed with
                            // its message and code, then onLoginError with the same code and
                            // message. No toast is shown, so a listener must expect both.
                            myCallBackListener.onFailed(((ResultException) e).getMsg(),((ResultException) e).getErrCode());
                            myCallBackListener.onLoginError(((ResultException) e).getErrCode(), ((ResultException) e).getMsg());
                        } else if (e instanceof ConnectException) {
                            //连接异常
                            ToastUtil.showToast("无法连接到服务器");
                            // ConnectException is a subclass of SocketException, so its test must
                            // stay ahead of the SocketException one. If they were swapped, a
                            // refused connection would show the generic network message.
                            myCallBackListener.onError("无法连接到服务器");
                        } else if (e instanceof SocketException) {
                            //网络异常
                            ToastUtil.showToast("网络异常,请稍候再试");
                            myCallBackListener.onError("网络异常,请稍候再试");
                        } else if (e instanceof SocketTimeoutException) {
                            //网络超时
                            ToastUtil.showToast("网络超时");
                            // SocketTimeoutException does not extend SocketException, so it still
                            // reaches this branch even though its test comes after the
                            // SocketException one.
                            myCallBackListener.onError("网络超时");
                        } else if (e instanceof SecurityException) {
                            //没有网络权限
                            ToastUtil.showToast("没有网络权限");
                            // A SecurityException is taken to mean the app lacks network
                            // permission, so the listener gets the permission message.
                            myCallBackListener.onError("没有网络权限");
                        } else if (e instanceof JsonSyntaxException) {
                            //Json解析错误
                            ToastUtil.showToast("Json字段解析异常，请检查");
                            // Taken when a JsonSyntaxException reaches the stream; myRequests has
                            // no such branch.
                            myCallBackListener.onError("Json字段解析异常，请检查");
                        } else {
                            // A Throwable that matches none of these types gets the generic network message.
                            ToastUtil.showToast("网络异常,请稍候再试");
                            myCallBackListener.onError("网络异常,请稍候再试");
                        }
                    }

                    // Completion triggers nothing; every listener call comes from onNext or
                    // onError.
                    @Override
                    public void onComplete() {
                    }

                });
    }

    /**
     * 功能描述：自定义网络请求
     *
     * @param observable
     * @param compositeDisposable
     * @param view
     * @param myCallBackListener
     */
    public <T, K extends BasePresenter, R extends MyResponse<T>> void myRequests(Observable<R> observable,
                                                                                final CompositeDisposable compositeDisposable, BaseView<K> view,
                                                                                final MyCallBackListener<T> myCallBackListener) {
        // The same silent-return guard as in myRequest: a null argument means no subscription and
        // no callback.
        if (observable == null || compositeDisposable == null
                || view == null || myCallBackListener == null) {
            return;
        }

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyResponse<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext( MyResponse<T> response) {
                        // A null response is logged and dropped, so the listener receives no
                        // callback for this emission.
                        if (response == null){
                            LogUtils.e(TAG, "response == null");
                            return;
                        }
                        int status = response.getStatus();
                        if (status == 1) {
                            myCallBackListener.onSuccess(response);
                        } else {
                            // Unlike myRequest, a non-1 status fires onFailed and then onError
                            // with the same message. For example, status 2 with message "x" gives
                            // onFailed("x", 2) followed by onError("x"), so a listener that
                            // reports in both reports twice.
                            myCallBackListener.onFailed(response.getMessage(),status);
                            myCallBackListener.onError(response.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        if (e == null) return; //保证不空指针
                        if (e instanceof HttpException) {     //   HTTP错误
                            HttpException exception = (HttpException) e;
                            // As in myRequest, only the code is logged, and every HTTP status
                            // passes the exception message to onError without a toast.
                            LogUtils.e(TAG, "onError: 错误码" + exception.code());
                            switch (exception.code()) {
                                case 404://   找不到
                                    myCallBackListener.onError(exception.getMessage());
                                    break;
                                case 500://    服务器端错误
                                    myCallBackListener.onError(exception.getMessage());
                                    break;
                                case 504:
                                default:
                                    myCallBackListener.onError(exception.getMessage());
                                    break;
                            }
                        } else if (e instanceof ResultException) {
                            // The same double dispatch as in myRequest: onFailed first, then
                            // onLoginError with the same code and message.
                            myCallBackListener.onFailed(((ResultException) e).getMsg(),((ResultException) e).getErrCode());
                            myCallBackListener.onLoginError(((ResultException) e).getErrCode(), ((ResultException) e).getMsg());
                        } else if (e instanceof ConnectException) {
                            //连接异常
                            ToastUtil.showToast("无法连接到服务器");
                            // Must stay ahead of the SocketException test, since ConnectException
                            // is its subclass.
                            myCallBackListener.onError("无法连接到服务器");
                        } else if (e instanceof SocketException) {
                            //网络异常
                            ToastUtil.showToast("网络异常,请稍候再试");
                            myCallBackListener.onError("网络异常,请稍候再试");
                        } else if (e instanceof SocketTimeoutException) {
                            //网络超时
                            ToastUtil.showToast("网络超时");
                            myCallBackListener.onError("网络超时");
                        } else if (e instanceof SecurityException) {
                            //没有网络权限
                            ToastUtil.showToast("没有网络权限");
                            // The SecurityException branch carries the permission message, as in
                            // myRequest.
                            myCallBackListener.onError("没有网络权限");
                        } else {
                            // There is no JsonSyntaxException branch here, so parse errors and any
                            // other unlisted Throwable get the generic network message.
                            ToastUtil.showToast("网络异常,请稍候再试");
                            myCallBackListener.onError("网络异常,请稍候再试");
                        }

                    }

                    // Empty, as in myRequest, so a stream that completes without emitting leaves
                    // the listener uncalled.
                    @Override
                    public void onComplete() {
                    }
                });
    }



}

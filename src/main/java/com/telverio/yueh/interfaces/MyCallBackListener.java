/*
 * Request callback: two methods receive the MyResponse<T>, the other three only a message, two of
 * them with a code.
 */
package com.telverio.yueh.interfaces;

import com.telverio.yueh.network.MyResponse;

public interface MyCallBackListener<T> {
    public void onSuccess(MyResponse<T> response);

    public void onFailureData(MyResponse<T> response,String msg);

    public void onError(String msg);

    public void onFailed(String msg, int code);

    public void onLoginError(int code, String msg);

}

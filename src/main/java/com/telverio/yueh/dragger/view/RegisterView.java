/*
 * Registration callbacks bound to RegisterPresent: the registration outcome arrives as messages,
 * and the SMS request as an int code or a failure message.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.RegisterPresent;

public interface RegisterView extends BaseView<RegisterPresent> {

    void registerSuccess(String msg);

    void registerFailed(String msg);

    void getSMS(int resultCode);

    void getSMSFaild(String msg);
}

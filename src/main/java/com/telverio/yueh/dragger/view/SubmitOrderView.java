/*
 * Order-payment callbacks bound to SubmitOrderPresent. Payment reports a PayResponse or a failure
 * message, and wallet info arrives as MyWalletResponse. Password existence and password matching
 * both arrive as the same CommonCodeResponse type, so the callback name, not the type, tells which
 * check answered.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.SubmitOrderPresent;
import com.telverio.yueh.response.CommonCodeResponse;
import com.telverio.yueh.response.MyWalletResponse;
import com.telverio.yueh.response.PayResponse;

public interface SubmitOrderView extends BaseView<SubmitOrderPresent> {

    void paymentSuccess(PayResponse payResponse);

    void paymentFailed(String msg);

    void matchPayPswSuccess(CommonCodeResponse commonCodeResponse);

    void getMyWalletInfoSuccess(MyWalletResponse myWalletResponse);

    void payPswExistenceSuccess(CommonCodeResponse commonCodeResponse);

    void payPswExistenceFailed(String msg);
}

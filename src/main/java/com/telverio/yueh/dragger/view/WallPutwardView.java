/*
 * Withdrawal-screen callbacks bound to WalletPutWardPresent, covering Alipay authorization, bank
 * card and the other payout paths. Password existence and matching checks return
 * CommonCodeResponse through separate callbacks per path (plain, Wx and Bank names), so the
 * callback name tells which path answered. The withdrawal itself reports only messages.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.WalletPutWardPresent;
import com.telverio.yueh.response.AlipayAuthResponse;
import com.telverio.yueh.response.BankDefaultResponse;
import com.telverio.yueh.response.CommonCodeResponse;

public interface WallPutwardView extends BaseView<WalletPutWardPresent> {

    void zfbAuthSuccess(AlipayAuthResponse alipayAuthResponse);

    /**
     * Takes no argument, unlike the other success callbacks, so only the fact of success reaches
     * the view.
     */
    void putForwardForBankCardSuccess();

    void withDrawSuccess(String msg);

    void withDrawFailed(String msg);

    void payPswExistenceSuccess(CommonCodeResponse commonCodeResponse);

    void matchPayPswSuccess(CommonCodeResponse commonCodeResponse);

    void payWxPswExistenceSuccess(CommonCodeResponse commonCodeResponse);

    void wxmatchPayPswSuccess(CommonCodeResponse commonCodeResponse);

    void payBankPswExistenceSuccess(CommonCodeResponse commonCodeResponse);

    void getBankDefaultSuccess(BankDefaultResponse bankDefaultResponse);
}

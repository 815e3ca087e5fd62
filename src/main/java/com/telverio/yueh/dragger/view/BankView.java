/*
 * Callbacks for a screen bound to BankPresent: a BankCardResponse for the card list and message
 * strings for delete, bind and set-default outcomes; only binding has a failure callback.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.BankPresent;
import com.telverio.yueh.response.BankCardResponse;

public interface BankView extends BaseView<BankPresent> {
    void getBankCardListSuccess(BankCardResponse response);

    void deleteCardSuccess(String message);

    void bindBankCardSuccess(String message);
    void bindBankCardFailed(String message);

    void setdefaultCardSuccess(String message);
}

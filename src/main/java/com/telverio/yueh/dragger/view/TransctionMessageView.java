/*
 * One-callback contract bound to TransctionMessagePresent that hands the parsed
 * TransactionMessageResponse to the screen showing transaction messages.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.TransctionMessagePresent;
import com.telverio.yueh.response.TransactionMessageResponse;

public interface TransctionMessageView extends BaseView<TransctionMessagePresent> {
    void getTransactionMessageSuccess(TransactionMessageResponse transactionMessageResponse);
}

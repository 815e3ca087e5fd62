/*
 * Single callback for a screen bound to MyWalletPresent, taking a MyWalletResponse.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.MyWalletPresent;
import com.telverio.yueh.response.MyWalletResponse;

public interface MyWalletView extends BaseView<MyWalletPresent> {
    void getMyWalletInfoSuccess(MyWalletResponse response);
}

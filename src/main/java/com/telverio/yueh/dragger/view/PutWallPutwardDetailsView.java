/*
 * Single-callback contract bound to WalletPutWardDetailsPresent that hands a screen the parsed
 * PutForwardResponse.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.WalletPutWardDetailsPresent;
import com.telverio.yueh.response.PutForwardResponse;

public interface PutWallPutwardDetailsView extends BaseView<WalletPutWardDetailsPresent> {

    void getPutForwardListSuccess(PutForwardResponse putForwardResponse);
}

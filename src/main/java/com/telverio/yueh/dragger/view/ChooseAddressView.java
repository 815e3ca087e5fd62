/*
 * Address callbacks for a screen bound to ChooseAddressPresent, with message strings for refresh
 * and save outcomes.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.ChooseAddressPresent;
import com.telverio.yueh.response.AddressResponse;

import java.util.List;

public interface ChooseAddressView extends BaseView<ChooseAddressPresent> {
    void refreshAddrlist(String message);

    void getAddrlistSuccess(List<AddressResponse> response);
    /**
     * The failure callback takes the same List<AddressResponse> type as the success one, not a
     * message string.
     */
    void getAddrlistFailed(List<AddressResponse> response);

    void saveAddressSuccess(String message);
    void saveAddressFailed(String message);
}

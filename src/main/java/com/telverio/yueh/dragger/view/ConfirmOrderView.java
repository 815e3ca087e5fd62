/*
 * Order submission callbacks for a screen bound to ConfirmOrderPresent; success and failure both
 * carry an int code and a SubmitOrderResponse, so the body is available on either path.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.ConfirmOrderPresent;
import com.telverio.yueh.response.SubmitOrderResponse;

public interface ConfirmOrderView extends BaseView<ConfirmOrderPresent> {

    void submitOrderSuccess(int code, SubmitOrderResponse response);

    void submitOrderFailed(int code, SubmitOrderResponse response);
}

/*
 * Callbacks for a screen bound to MyOrderPresent. It takes list data and message strings for
 * cancel, delete, confirm-send and push actions. It also takes CommonCodeResponse results for the
 * payment-password match and existence checks.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.MyOrderPresent;
import com.telverio.yueh.response.CommonCodeResponse;
import com.telverio.yueh.response.OrderExpressResponse;
import com.telverio.yueh.response.OrderListResponse;

import java.util.List;

public interface MyOrderView extends BaseView<MyOrderPresent> {
    void getOrderListSuccess(OrderListResponse response);

    void cancleOrderSuccess(String message);

    void cancleOrderFailed(String message);

    void deleteOrderSuccess(String message);

    void matchPayPswSuccess(CommonCodeResponse response);

    void confirmSendGoodsSuccess(String message);

    void pushMessageSuccess(String message);

    /**
     * The int type arrives together with the express list, so the implementation can branch on it
     * without keeping its own state.
     */
    void getOrderExpressSuccess(List<OrderExpressResponse> response, int type);

    void confirmSendGoodsFailed(String message);

    void pushMessageFailed(String message);

    void payPswExistenceSuccess(CommonCodeResponse response);
}

/*
 * Callbacks for a screen bound to OrderReturnGoodsPresent: a refund cause list, an express list
 * and return-goods outcome messages.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.OrderReturnGoodsPresent;
import com.telverio.yueh.response.OrderExpressResponse;
import com.telverio.yueh.response.ReturnGoodsResponse;

import java.util.List;

public interface OrderReturnGoodsView extends BaseView<OrderReturnGoodsPresent> {
    void getRefundCauseListSuccess(List<ReturnGoodsResponse> list);

    /**
     * A remark string comes with the express list, whereas MyOrderView's callback of the same name
     * takes an int type.
     */
    void getOrderExpressSuccess(List<OrderExpressResponse> list, String remark);

    void returnGoodsSuccess(String message);

    void returnGoodsFailed(String message);
}

/*
 * Callbacks for a screen bound to GoodsDetailPresent, covering details, collect, attention, cart
 * insertion and order confirmation results.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.GoodsDetailPresent;
import com.telverio.yueh.response.ConfirmOrderNewResponse;
import com.telverio.yueh.response.ConfirmOrderResponse;
import com.telverio.yueh.response.GoodsCollectResponse;
import com.telverio.yueh.response.GoodsDetailsResponse;

public interface GoodDetailsView extends BaseView<GoodsDetailPresent> {
    void getGoodsDetailsSuccess(GoodsDetailsResponse response);

    void goodsCollectSuccess(GoodsCollectResponse response);

    void attentionSuccess(String message);

    void attentionFailed(String message);

    void insertShopCartSuccess(String message);

    void confirmOrderSuccess(ConfirmOrderResponse response);

    void confirmOrderFailed(String message);

    /**
     * The Menu-prefixed methods mirror insertShopCartSuccess and confirmOrderSuccess with the same
     * parameter types; MenuconfirmOrderNewSuccess alone takes a ConfirmOrderNewResponse.
     */
    void MenuinsertShopCartSuccess(String message);

    void MenuconfirmOrderSuccess(ConfirmOrderResponse response);
    void MenuconfirmOrderNewSuccess(ConfirmOrderNewResponse response);

}

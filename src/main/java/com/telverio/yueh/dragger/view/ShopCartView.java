/*
 * Cart-screen callbacks bound to ShopCartPresent. The cart arrives as a list, deletion reports
 * messages on either path, and order confirmation and goods collection each arrive as one parsed
 * response.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.ShopCartPresent;
import com.telverio.yueh.response.ConfirmOrderResponse;
import com.telverio.yueh.response.GoodsCollectResponse;
import com.telverio.yueh.response.ShoppingCartResponse;

import java.util.List;

public interface ShopCartView extends BaseView<ShopCartPresent> {

    void getShoppingCartListSuccess(List<ShoppingCartResponse> shoppingCartResponses);

    void deleteCartSuccess(String msg);

    void deleteCartFailed(String msg);

    void confirmOrderSuccess(ConfirmOrderResponse confirmOrderResponse);

    void goodsCollectSuccess(GoodsCollectResponse goodsCollectResponse);
}

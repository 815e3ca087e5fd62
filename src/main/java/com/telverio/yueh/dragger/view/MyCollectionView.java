/*
 * Callbacks for a screen bound to MyCollectionPresent: the collection list, message strings for
 * deleting, and an order-confirmation pair shaped like GoodDetailsView's (a ConfirmOrderResponse
 * or a message).
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.MyCollectionPresent;
import com.telverio.yueh.response.ConfirmOrderResponse;
import com.telverio.yueh.response.MyCollectionResponse;

public interface MyCollectionView extends BaseView<MyCollectionPresent> {
    void getMyCollectionList(MyCollectionResponse response);

    void deleteCollectionSuccess(String message);

    void deleteCollectionFailed(String message);

    void confirmOrderSuccess(ConfirmOrderResponse response);

    void confirmOrderFailed(String message);
}

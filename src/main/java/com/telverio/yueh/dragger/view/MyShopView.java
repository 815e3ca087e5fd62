/*
 * Callbacks for a screen bound to MyShopPresent: shop data and its goods list as separate
 * responses, plus message strings for a data load failure and for attention success or failure.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.MyShopPresent;
import com.telverio.yueh.response.MyShopGoodsResponse;
import com.telverio.yueh.response.MyShopResponse;

public interface MyShopView extends BaseView<MyShopPresent> {
    void getMyShopDataSuccess(MyShopResponse response);

    void getMyShopDataFailed(String message);

    void getMyShopGoodsListSuccess(MyShopGoodsResponse response);

    void attentionSuccess(String message);

    void attentionFailed(String message);
}

/*
 * Callbacks for a screen bound to MyShopEditPresent: the current MyShopInfoResponse, and a message
 * string after saving.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.MyShopEditPresent;
import com.telverio.yueh.response.MyShopInfoResponse;

public interface MyShopEditView extends BaseView<MyShopEditPresent> {
    void getMyShopInfoSuccess(MyShopInfoResponse response);

    void saveMyShopInfoSuccess(String message);
}

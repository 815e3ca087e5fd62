/*
 * Callbacks for a screen bound to FansPresent: a MyFansResponse for the list data and a message
 * string after an attention change.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.FansPresent;
import com.telverio.yueh.response.MyFansResponse;

public interface MyFansView extends BaseView<FansPresent> {
    void getMyFansDataSuccess(MyFansResponse response);

    void attentionSuccess(String message);
}

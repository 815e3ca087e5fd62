/*
 * Single callback for a screen bound to MyInfoPresent, taking a MyTopInfoResponse.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.MyInfoPresent;
import com.telverio.yueh.response.MyTopInfoResponse;

public interface MyInfoView extends BaseView<MyInfoPresent> {
    void getMyTopInfoSuccess(MyTopInfoResponse response);
}

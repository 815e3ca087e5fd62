/*
 * Callbacks for a screen bound to EditUserInfoPresent: profile data as a MyInfoResponse, and
 * message strings for the success or failure of a change.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.EditUserInfoPresent;
import com.telverio.yueh.response.MyInfoResponse;

public interface EditUserInfoView extends BaseView<EditUserInfoPresent> {
    void getMyInfoSuccess(MyInfoResponse response);
    void changeUserInfoSuccess(String message);
    void changeUserInfoFailed(String message);
}

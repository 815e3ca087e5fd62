/*
 * Single callback for a screen bound to FollowMessagePresent, taking a FollowMessageResponse as a
 * whole object.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.FollowMessagePresent;
import com.telverio.yueh.response.FollowMessageResponse;

public interface FollowMessageView extends BaseView<FollowMessagePresent> {
    void getFollowMessageSuccess(FollowMessageResponse response);

}

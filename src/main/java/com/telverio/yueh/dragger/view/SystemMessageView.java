/*
 * One-callback contract bound to SystemMessagePresent that passes the parsed SystemMessageResponse
 * to its screen.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.SystemMessagePresent;
import com.telverio.yueh.response.SystemMessageResponse;

public interface SystemMessageView extends BaseView<SystemMessagePresent> {
    void getSystemMessageSuccess(SystemMessageResponse systemMessageResponse);
}

/*
 * Callbacks for a screen bound to EditLoginPwdPresent; success reports an int code, while failure
 * reports a message string.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.EditLoginPwdPresent;

public interface EditLoginPwdView extends BaseView<EditLoginPwdPresent> {
    void saveSucceed(int code);

    void savefailed(String message);
}

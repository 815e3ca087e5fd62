/*
 * Callbacks for a screen bound to EditPayPswPresent: getSMS takes an int code, and the set and
 * edit outcomes take message strings.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.EditPayPswPresent;

public interface EditPayPswView extends BaseView<EditPayPswPresent> {
    void getSMS(int code);

    void setSuccess(String message);

    void setFailed(String message);

    void editSuccess(String message);
}

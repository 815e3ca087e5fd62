/*
 * Callbacks for a screen bound to LoginPresent: a LoginResponse on password login success, and
 * message strings for sending the code and for login failure.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.LoginPresent;
import com.telverio.yueh.response.LoginResponse;

public interface LoginView extends BaseView<LoginPresent> {
    void sendYzmFailed(String s);

    void pswLoginSuccess(LoginResponse response);

    void pswLoginFailed(String message);

    void sendYzmSuccess(String message);
    /**
     * This is kept separate from pswLoginFailed, so an implementer can treat the two
     * password-login outcomes differently.
     */
    void pswLoginError(String message);
}

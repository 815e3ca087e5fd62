/*
 * Callback contract for a screen bound to AuthPresent through BaseView, receiving either an
 * AuthCompanyResponse or a UserAuthResponse.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.AuthPresent;
import com.telverio.yueh.response.AuthCompanyResponse;
import com.telverio.yueh.response.UserAuthResponse;

public interface AuthView extends BaseView<AuthPresent> {
    void getAuthCompanySuccess(AuthCompanyResponse response);

    void getUserAuthSuccess(UserAuthResponse response);
}

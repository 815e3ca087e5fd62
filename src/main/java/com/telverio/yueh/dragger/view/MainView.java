/*
 * Single callback for a screen bound to MainPresent, taking an UpdateApkResponse.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.MainPresent;
import com.telverio.yueh.response.UpdateApkResponse;

public interface MainView extends BaseView<MainPresent> {

    void getUpdateApkInfoSuccess(UpdateApkResponse response);
}

/*
 * Callbacks for a screen bound to GoodsFilterPresent, one per result type. ScreenPowerResponse,
 * ScreenTypeResponse, ScreenExpreResponse, ScreenServiceResponse and ScreenResponse each have
 * their own method, so each result can be handled apart from the others.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.GoodsFilterPresent;
import com.telverio.yueh.response.ScreenExpreResponse;
import com.telverio.yueh.response.ScreenPowerResponse;
import com.telverio.yueh.response.ScreenResponse;
import com.telverio.yueh.response.ScreenServiceResponse;
import com.telverio.yueh.response.ScreenTypeResponse;

public interface GoodsFilterView extends BaseView<GoodsFilterPresent> {
    void getScreenPowerSuccess(ScreenPowerResponse response);

    void getScreenTypeSuccess(ScreenTypeResponse response);

    void getScreenExpreSuccess(ScreenExpreResponse response);

    void getScreenServiceSuccess(ScreenServiceResponse response);

    void getScreenSuccess(ScreenResponse response);
}

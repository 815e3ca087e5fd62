/*
 * Callbacks for a screen bound to BuyerPresent; the top entries arrive as a
 * List<BuyInfoTopResponse>, while the main list arrives as one BuyInfoListResponse.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.BuyerPresent;
import com.telverio.yueh.response.BuyInfoListResponse;
import com.telverio.yueh.response.BuyInfoTopResponse;

import java.util.List;

public interface BuyerView extends BaseView<BuyerPresent> {
    void getBuyInfoTopSuccess(List<BuyInfoTopResponse> response);
    void getBuyInfoList(BuyInfoListResponse response);
}

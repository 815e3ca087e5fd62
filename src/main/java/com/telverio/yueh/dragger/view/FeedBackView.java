/*
 * Callbacks for a screen bound to FeedBackPresent: a List<FeedeckResponse>, plus message strings
 * for the success or failure of sending.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.FeedBackPresent;
import com.telverio.yueh.response.FeedeckResponse;

import java.util.List;

public interface FeedBackView extends BaseView<FeedBackPresent> {
    void getFeedBackSuccess(List<FeedeckResponse> res);

    void sendFeedeckSuccess(String message);

    void sendFeedeckFailed(String message);
}

/*
 * Callbacks for a screen bound to MyPublishPresent, covering list data, deletion and price
 * changes.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.MyPublishPresent;
import com.telverio.yueh.response.MyPublishResponse;

public interface MyPublishView extends BaseView<MyPublishPresent> {
    void getMyReleaseSuccess(MyPublishResponse response);

    /**
     * position is passed back with the message, so the implementation knows which entry the delete
     * referred to.
     */
    void deleteFabuSuccess(String message, int position);

    void priceModifySuccess(String message);
}

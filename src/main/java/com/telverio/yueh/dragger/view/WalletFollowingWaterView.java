/*
 * One-callback contract bound to WalletFollowWaterPresent that delivers the fetched money records
 * as a list of RecordMoneyResponse.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.WalletFollowWaterPresent;
import com.telverio.yueh.response.RecordMoneyResponse;

import java.util.List;

public interface WalletFollowingWaterView extends BaseView<WalletFollowWaterPresent> {

    void getRecordMoneySuccess(List<RecordMoneyResponse> recordMoneyResponseList);
}

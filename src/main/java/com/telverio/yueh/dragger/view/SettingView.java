/*
 * Callbacks bound to SettingPresent for two separate requests, fetching update package info and
 * deleting the member, each with a success and a failure path.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.SettingPresent;
import com.telverio.yueh.response.UpdateApkResponse;

public interface SettingView extends BaseView<SettingPresent> {

    void getUpdateApkInfoSuccess(UpdateApkResponse updateApkResponse);

    void getUpdateApkInfoFailed(String msg);

    void deleteMemberFailed(String msg);

    void deleteMemberSuccess(String msg);
}

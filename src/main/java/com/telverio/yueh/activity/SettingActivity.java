/*
 * Settings screen whose rows each trigger one action in onClick. An update check and member
 * deletion go through the injected SettingPresent, which answers through the SettingView callbacks
 * below. Both callback paths close the loading dialog. Other rows open pages, clear the image disk
 * cache, or log out after a confirmation dialog. Logging out removes the stored member id and
 * username, posts a "login_out" event, opens the login screen through startKillActivity and
 * deletes the push alias. A successful member deletion ends with the same logout.
 */
package com.telverio.yueh.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.MyApplication;
import com.telverio.yueh.R;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.dialog.CommonDialog;
import com.telverio.yueh.dialog.CustomDialog;
import com.telverio.yueh.dragger.componet.DaggerSettingComponent;
import com.telverio.yueh.dragger.module.SettingModule;
import com.telverio.yueh.dragger.present.SettingPresent;
import com.telverio.yueh.dragger.view.SettingView;
import com.telverio.yueh.event.CommonEvent;
import com.telverio.yueh.response.UpdateApkResponse;
import com.telverio.yueh.update.UpdateWrapper;
import com.telverio.yueh.update.common.RadiusEnum;
import com.telverio.yueh.util.GlideUtil;
import com.telverio.yueh.util.MyUtil;
import com.telverio.yueh.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity<SettingPresent> implements View.OnClickListener, SettingView {
    private RelativeLayout actSettingRlAccountSecurity;
    private RelativeLayout actSettingRlAboutUs;
    private RelativeLayout actSettingRlXinshou;
    private RelativeLayout actSettingRlCustomerServiceCenter;
    private RelativeLayout actSettingRlFeedback;
    private RelativeLayout actSettingLlUpdataApk;
    private TextView actSettingTvAppVersion;
    private RelativeLayout actSettingRlClearCache;
    private TextView actSettingTvCacheSize;
    /**
     * Taken from GlideUtil.getInstance in initView; clearCache creates an instance if that
     * returned null.
     */
    GlideUtil glideCacheUtil;
    private int progress;
    /**
     * Holds the store URL from the latest update response whose version differed from the
     * installed one.
     */
    private String apkUrl;
    private Button ivLoginOut;
    private RelativeLayout mActDeleteUsername;

    @Override
    protected void findView() {
        actSettingRlAccountSecurity = findViewById(R.id.act_setting_rl_account_security);
        actSettingRlAboutUs = findViewById(R.id.act_setting_rl_about_us);
        actSettingRlXinshou = findViewById(R.id.act_setting_rl_xinshou);
        actSettingRlCustomerServiceCenter = findViewById(R.id.act_setting_rl_customer_service_center);
        actSettingRlFeedback = findViewById(R.id.act_setting_rl_feedback);
        actSettingLlUpdataApk = findViewById(R.id.act_setting_ll_updata_apk);
        actSettingTvAppVersion = findViewById(R.id.act_setting_tv_app_version);
        actSettingRlClearCache = findViewById(R.id.act_setting_rl_clear_cache);
        actSettingTvCacheSize = findViewById(R.id.act_setting_tv_cache_size);
        ivLoginOut = findViewById(R.id.iv_login_out);
        mActDeleteUsername = findViewById(R.id.act_delete_username);

        ivLoginOut.setOnClickListener(this);
        actSettingLlUpdataApk.setOnClickListener(this);
        actSettingRlClearCache.setOnClickListener(this);
        actSettingRlAboutUs.setOnClickListener(this);
        actSettingRlXinshou.setOnClickListener(this);
        actSettingRlCustomerServiceCenter.setOnClickListener(this);
        actSettingTvAppVersion.setOnClickListener(this);
        actSettingRlAccountSecurity.setOnClickListener(this);
        actSettingRlFeedback.setOnClickListener(this);
        mActDeleteUsername.setOnClickListener(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        setTitleText("设置");
        glideCacheUtil = GlideUtil.getInstance();
        // The cache size is filled in only when the GlideUtil singleton is available; otherwise
        // the label keeps its layout text.
        if (glideCacheUtil != null) {
            actSettingTvCacheSize.setText(GlideUtil.getCacheSize(this));
        }
        // The installed version name is shown with a "V" prefix.
        actSettingTvAppVersion.setText("V" + MyUtil.getAppVersionName(MyApplication.getContext()));
    }

    @Override
    public void initInjector() {
        DaggerSettingComponent
                .builder()
                .appComponent(getAppComponent())
                .settingModule(new SettingModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_setting_ll_updata_apk:
                /*检查更新*/
                showLoadingDialog();
                // The loading dialog opened here is closed by getUpdateApkInfoSuccess or
                // getUpdateApkInfoFailed. The request carries a fixed label and the installed
                // version name.
                mPresenter.updateApk("确实制冷", MyUtil.getAppVersionName());
                break;
            case R.id.act_setting_rl_clear_cache:
                /*清除缓存*/
                clearCache();
                break;
            case R.id.act_delete_username:
                /*注销会员*/
                CommonDialog.show(SettingActivity.this, "提示", getResString(R.string.del_member), getResString(R.string.yes), getResString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                mPresenter.deleteMemeber();
                                break;
                        }
                    }
                });
                break;
            case R.id.iv_login_out:
                /*退出登录*/
                CommonDialog.show(SettingActivity.this, "提示", getResString(R.string.login_out), getResString(R.string.yes), getResString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                loginOut();
                                dialog.dismiss();
                                break;
                        }
                    }
                });
                break;
            case R.id.act_setting_rl_account_security:
                /*账号安全*/
                startActivity(AccountSecurityActivity.class);
                finish();
                break;
            case R.id.act_setting_rl_about_us:
                /*关于我们*/
                Bundle bundleAboutUs = new Bundle();
                bundleAboutUs.putString("webtitle", "关于我们");
                bundleAboutUs.putString("weburl", "http://shop.example/h5/html/aboutUsAz.html");
                startActivity(WebViewActivity.class, bundleAboutUs);
                break;
            case R.id.act_setting_rl_xinshou:
                /*新手指南*/
                Bundle bundleXinshou = new Bundle();
                bundleXinshou.putString("webtitle", "新手指南");
                bundleXinshou.putString("weburl", "http://shop.example/h5/html/novice.html");
                startActivity(WebViewActivity.class, bundleXinshou);
                break;
            case R.id.act_setting_rl_customer_service_center:
                /*客服中心*/
                Bundle bundleKefu = new Bundle();
                bundleKefu.putString("webtitle", "客服中心");
                bundleKefu.putString("weburl", "http://shop.example/h5/html/service.html");
                startActivity(WebViewActivity.class, bundleKefu);
                break;
            case R.id.act_setting_rl_feedback:
                startActivity(FeedBackActivity.class);
                break;
        }
    }

    /**
     * Clearing is asynchronous and reports through ClearListener. The size label is refreshed only
     * on success, and the loading dialog is dismissed on both outcomes.
     */
    private void clearCache() {
        if (glideCacheUtil == null) {
            glideCacheUtil = new GlideUtil();
        }
        glideCacheUtil.clearImageDiskCache(this, new GlideUtil.ClearListener() {
            @Override
            public void onSuccess() {
                dismissLoadingDialog();
                ToastUtil.showToast("清除完成");
                actSettingTvCacheSize.setText(GlideUtil.getCacheSize(SettingActivity.this));
            }

            @Override
            public void onFailure() {
                dismissLoadingDialog();
            }
        });
    }

    private void loginOut() {
        // The stored member id and username are removed before the event is posted, so subscribers
        // to "login_out" no longer find them.
        SPUtils.getInstance().remove("member_id");
        SPUtils.getInstance().remove("username");
        EventBus.getDefault().post(new CommonEvent("login_out"));
        startKillActivity(LoginActivity.class);
        // Removes the push alias with sequence number 0 after the login screen has been started.
        JPushInterface.deleteAlias(MyApplication.getContext(), 0);
    }

    @Override
    public void getUpdateApkInfoSuccess(UpdateApkResponse response) {
        dismissLoadingDialog();
        if (response != null) {
            try {
                // Versions are compared by exact string equality, so any difference opens the
                // update dialog. For example, "1.2.0" against "1.2.1" opens it, and so does
                // "1.2.0" against "1.1.9"; only "1.2.0" against "1.2.0" shows the up-to-date
                // toast.
                if (MyUtil.getAppVersionName(MyApplication.getContext()).equals(response.getVersion_name())) {
                    ToastUtil.showToast("当前已是最新版本，无需更新");
                } else {
                    apkUrl = response.getStore_url();
                    // The update flow uses a custom dialog with the response title and update
                    // library labels. It takes the whole response as its model, does not limit
                    // checks to once a day and has no download callback.
                    new UpdateWrapper.Builder(this, null)
                            .customDialog(new CustomDialog(this, response.getTitle(),
                                    getResString(R.string.update_lib_cancel),
                                    getResString(R.string.update_lib_update),
                                    R.layout.custom_update_dialog)).
                            model(response).
                            radius(RadiusEnum.UPDATE_RADIUS_30).
                            checkEveryday(false).
                            downloadCallback(null).
                            build().
                            start();
                }

            } catch (Exception e) {
                // Any exception while comparing versions or starting the update flow is only
                // logged; the user sees no message.
                LogUtils.e(e.toString());
            }
        }
    }

    @Override
    public void getUpdateApkInfoFailed(String error) {
        dismissLoadingDialog();
    }

    @Override
    public void deleteMemberSuccess(String response) {
        // The server's message is shown and the user is then logged out locally by the same path
        // as the logout button.
        dismissLoadingDialog();
        ToastUtil.showToast(response);
        loginOut();
    }

    @Override
    public void deleteMemberFailed(String message) {
        // On failure only the message is shown, and the stored login is left in place.
        dismissLoadingDialog();
        ToastUtil.showToast(message);
    }
}

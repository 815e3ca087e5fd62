/*
 * Login screen with two modes, password and SMS code, chosen by loginType and shown through the
 * rows that setViewType reveals or hides. Each click goes through onClick, which checks the
 * account and the second field, requires the agreement checkbox, shows a loading dialog and passes
 * the request to the injected presenter. The presenter answers through the LoginView callbacks,
 * and every one of them shown here dismisses that dialog. Sending a code also starts a countdown
 * on the send button, kept in time, isTiming and timerSubscription and stopped in onDestroy. A
 * successful login saves the user fields to shared preferences, posts a login_success event, sets
 * a push alias and closes the screen.
 */
package com.telverio.yueh.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.dragger.componet.DaggerLoginComponent;
import com.telverio.yueh.dragger.module.LoginModule;
import com.telverio.yueh.dragger.present.LoginPresent;
import com.telverio.yueh.dragger.view.LoginView;
import com.telverio.yueh.event.CommonEvent;
import com.telverio.yueh.response.LoginResponse;
import com.telverio.yueh.util.PermissionManager;
import com.telverio.yueh.util.StringUtils;
import com.telverio.yueh.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity<LoginPresent> implements View.OnClickListener, LoginView {
    /**
     * Read in initView with a default of true, so the permission prompt runs until
     * requstPermission stores false.
     */
    private boolean isRequestPermission;

    private ImageView actLoginNewIvColse;//关闭
    private TextView actLoginNewTvRegister;//注册

    private LinearLayout actLoginNewLlPswLogin;//密码登录
    private TextView actLoginNewTvPswLogin;//密码登录
    private View actLoginNewLinePswLogin;//密码登录
    private LinearLayout actLoginNewLlSmsLogin;//短信登录
    private TextView actLoginNewTvSmsLogin;//短信登录
    private View actLoginNewLineSmsLogin;//短信登录


    private EditText actLoginNewEtAccount;//帐号
    private ImageView actLoginImXx;
    private LinearLayout actLoginNewLlPsw;//密码
    private EditText actLoginNewEtPsw;//密码
    private ImageView actLoginImXx1;
    private View actLoginNewLinePsw;
    private LinearLayout actLoginNewLlYzm;//验证码
    private EditText actLoginNewEtYzm;//验证码
    private TextView actLoginNewTvSendYzm;
    private View actLoginNewLineYzm;

    private TextView actLoginNewTvRegister2;//注册
    private TextView actLoginNewTvForgetPsw;//忘记密码

    private Button actLoginNewBtnLogin;//登录按钮

    private TextView actLoginNewTvXieyi; // 跳转到协议

    private LinearLayout argeementLayout; // 隐私协议

    /**
     * Only 1 and 2 are handled, so any other value makes both the login button and setViewType do
     * nothing.
     */
    private int loginType;//1:密码登录 2：验证码登录

    /**
     * Both login modes refuse to call the presenter while this is unchecked, but sending a code
     * does not check it.
     */
    private CheckBox clauseChoose;

    @Override
    protected void findView() {
        actLoginNewIvColse = findViewById(R.id.act_login_new_iv_colse);
        actLoginNewTvRegister = findViewById(R.id.act_login_new_tv_register);
        actLoginNewLlPswLogin = findViewById(R.id.act_login_new_ll_psw_login);
        actLoginNewTvPswLogin = findViewById(R.id.act_login_new_tv_psw_login);
        actLoginNewLinePswLogin = findViewById(R.id.act_login_new_line_psw_login);
        actLoginNewLlSmsLogin = findViewById(R.id.act_login_new_ll_sms_login);
        actLoginNewTvSmsLogin = findViewById(R.id.act_login_new_tv_sms_login);
        actLoginNewLineSmsLogin = findViewById(R.id.act_login_new_line_sms_login);

        actLoginNewEtAccount = findViewById(R.id.act_login_new_et_account);
        actLoginImXx = findViewById(R.id.act_login_im_xx);
        actLoginNewLlPsw = findViewById(R.id.act_login_new_ll_psw);
        actLoginNewEtPsw = findViewById(R.id.act_login_new_et_psw);
        actLoginImXx1 = findViewById(R.id.act_login_im_xx1);
        actLoginNewLinePsw = findViewById(R.id.act_login_new_line_psw);
        actLoginNewLlYzm = findViewById(R.id.act_login_new_ll_yzm);
        actLoginNewEtYzm = findViewById(R.id.act_login_new_et_yzm);
        actLoginNewTvSendYzm = findViewById(R.id.act_login_new_tv_send_yzm);
        actLoginNewLineYzm = findViewById(R.id.act_login_new_line_yzm);

        actLoginNewTvRegister2 = findViewById(R.id.act_login_new_tv_register2);
        actLoginNewTvForgetPsw = findViewById(R.id.act_login_new_tv_forget_psw);

        actLoginNewBtnLogin = findViewById(R.id.act_login_new_btn_login);

        actLoginNewTvXieyi = findViewById(R.id.act_login_new_tv_xieyi);
        argeementLayout = findViewById(R.id.argeement_layout);
        clauseChoose = findViewById(R.id.cb);

        // All these listeners point at onClick, which switches on the view id, so a new clickable
        // view needs a listener here and a case there.
        actLoginNewIvColse.setOnClickListener(this);
        actLoginNewLlPswLogin.setOnClickListener(this);
        actLoginNewLlSmsLogin.setOnClickListener(this);
        actLoginImXx.setOnClickListener(this);
        actLoginImXx1.setOnClickListener(this);
        actLoginNewTvRegister.setOnClickListener(this);
        actLoginNewTvSendYzm.setOnClickListener(this);
        actLoginNewTvRegister2.setOnClickListener(this);
        actLoginNewBtnLogin.setOnClickListener(this);
        actLoginNewTvForgetPsw.setOnClickListener(this);
        actLoginNewTvXieyi.setOnClickListener(this);
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_login_new;
    }

    @Override
    public void initView() {
        // Password mode is set up by hiding the code row and its line directly rather than through
        // setViewType, so the tab colours and other rows keep what the layout gives them.
        loginType = 1;
        actLoginNewLlYzm.setVisibility(View.GONE);
        actLoginNewLineYzm.setVisibility(View.GONE);

        // The default is true, so a first launch asks for permissions; requstPermission then
        // writes false and later launches skip the request.
        isRequestPermission = SPUtils.getInstance().getBoolean("isRequestPermission", true);
        if (isRequestPermission) {
            requstPermission();
        }

        // Fills in the account with the mobile saved by an earlier successful login and puts the
        // cursor at its end.
        String phone = SPUtils.getInstance().getString("mobile");
        if (!StringUtils.isEmpty(phone)) {
            actLoginNewEtAccount.setText(phone);
            actLoginNewEtAccount.setSelection(phone.length());
        }


    }

    @Override
    public void initInjector() {
        // Passes this activity as the LoginView to LoginModule and injects the presenter; this
        // must happen before any click reaches mPresenter.
        DaggerLoginComponent.builder()
                .appComponent(getAppComponent())
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    /**
     * Requests both permission groups, each with its own rationale text; the grant and denial
     * callbacks are empty, so the result does not change the login flow.
     */
    private void requstPermission() {
        // 自定义权限申请提示语
        Map<String, String> permissionMap = new HashMap<>();
        permissionMap.put("MDroidS.permission-group.CAMERA",
                "申请相机理由:为了需要拍摄产品和详情图片,需要此权限");
        permissionMap.put("MDroidS.permission-group.STORAGE",
                "申请写入数据理由:通过拍摄显示在界面上,需要此权限");

        PermissionManager.permission(this, permissionMap,
                new PermissionManager.OnPermissionGrantCallback() {

                    @Override
                    public void onGranted() {

                    }

                    @Override
                    public void onDenied() {

                    }
                },
                "MDroidS.permission-group.CAMERA",
                "MDroidS.permission-group.STORAGE");
        // The flag is written after the request call and does not depend on the callbacks, so the
        // prompt appears once whatever the user answers.
        SPUtils.getInstance().put("isRequestPermission", false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_login_im_xx://清空帐号
                actLoginNewEtAccount.setText("");
                break;
            case R.id.act_login_im_xx1://清空密码
                actLoginNewEtPsw.setText("");
                break;
            case R.id.act_login_new_btn_login://登录
                // In password mode any non-empty trimmed account passes, while code mode below
                // also requires at least 11 characters.
                String account = actLoginNewEtAccount.getText().toString().trim();
                if (loginType == 1) {
                    String psw = actLoginNewEtPsw.getText().toString().trim();
                    if (!StringUtils.isEmpty(account) && !StringUtils.isEmpty(psw)) {
                        // The agreement check comes after the empty-field check, so an empty field
                        // shows login_error even when the box is unchecked.
                        if (!clauseChoose.isChecked()) {
                            ToastUtil.showToast(getResString(R.string.login_agree_ques));
                            return;
                        }
                        showLoadingDialog();
                        mPresenter.pswLogin(account, psw);
                    } else {
                        ToastUtil.showToast(getResString(R.string.login_error));
                    }
                } else if (loginType == 2) {
                    // For example, a 10-character entry shows the mobile hint and a 12-character
                    // one is accepted, because only the minimum length is checked.
                    if (!StringUtils.isEmpty(account) && account.length() >= 11) {

                        String yzm = actLoginNewEtYzm.getText().toString().trim();
                        // The code is checked before the agreement box, so a missing code is
                        // reported first.
                        if (StringUtils.isEmpty(yzm)) {
                            ToastUtil.showToast(getResString(R.string.please_code));
                            return;
                        }

                        if (!clauseChoose.isChecked()) {
                            ToastUtil.showToast(getResString(R.string.login_agree_ques));
                            return;
                        }

                        showLoadingDialog();
                        mPresenter.loginSms(account, yzm);

                    } else {
                        ToastUtil.showToast(getResString(R.string.please_input_login_mobile_hint));
                    }
                }
                break;
            case R.id.act_login_new_iv_colse:
                finish();
                break;
            case R.id.act_login_new_ll_psw_login://密码登录
                // Each tab sets loginType first because setViewType reads it to decide which rows
                // to show.
                loginType = 1;
                setViewType();
                break;
            case R.id.act_login_new_ll_sms_login://短信登录
                loginType = 2;
                setViewType();
                break;
            case R.id.act_login_new_tv_forget_psw://忘记密码
                Bundle bundle = new Bundle();
                bundle.putInt("edit_psw_type", 1);
                startActivity(ForGetPwdActivity.class, bundle);
                break;
            // Both register links fall through to the same case.
            case R.id.act_login_new_tv_register://注册
            case R.id.act_login_new_tv_register2://注册
                startActivity(RegisterActivity.class);
                break;
            case R.id.act_login_new_tv_send_yzm: // 发送验证码
                String phone = actLoginNewEtAccount.getText().toString().trim();
                // Uses the same 11-character minimum as code login; startTimer both requests the
                // code and starts the countdown.
                if (!StringUtils.isEmpty(phone) && phone.length() >= 11) {
                    startTimer(phone);
                } else {
                    ToastUtil.showToast(getResString(R.string.please_input_login_mobile_hint));
                }
                break;
            case R.id.act_login_new_tv_xieyi: // 服务协议
                Bundle bundles = new Bundle();
                bundles.putString("webtitle", getResString(R.string.agreement_service));
                bundles.putString("weburl", "https://app.example/index.php/Home/Explain/details?explain_id=32");
                startActivity(WebViewActivity.class, bundles);
                break;
        }
    }

    /**
     * The active tab gets main_color22 and a visible underline, and the other tab gets black and
     * an INVISIBLE underline that keeps its space. The password and code rows swap using GONE, and
     * the second register link and the forget-password link show only in password mode.
     */
    private void setViewType() {
        if (loginType == 1) {
            actLoginNewTvPswLogin.setTextColor(getResources().getColor(R.color.main_color22));
            actLoginNewLinePswLogin.setVisibility(View.VISIBLE);

            actLoginNewTvSmsLogin.setTextColor(getResources().getColor(R.color.black));
            actLoginNewLineSmsLogin.setVisibility(View.INVISIBLE);

            actLoginNewLlPsw.setVisibility(View.VISIBLE);
            actLoginNewLinePsw.setVisibility(View.VISIBLE);
            actLoginNewLlYzm.setVisibility(View.GONE);
            actLoginNewLineYzm.setVisibility(View.GONE);

            actLoginNewTvRegister2.setVisibility(View.VISIBLE);
            actLoginNewTvForgetPsw.setVisibility(View.VISIBLE);
        } else if (loginType == 2) {
            actLoginNewTvPswLogin.setTextColor(getResources().getColor(R.color.black));
            actLoginNewLinePswLogin.setVisibility(View.INVISIBLE);

            actLoginNewTvSmsLogin.setTextColor(getResources().getColor(R.color.main_color22));
            actLoginNewLineSmsLogin.setVisibility(View.VISIBLE);

            actLoginNewLlPsw.setVisibility(View.GONE);
            actLoginNewLinePsw.setVisibility(View.GONE);
            actLoginNewLlYzm.setVisibility(View.VISIBLE);
            actLoginNewLineYzm.setVisibility(View.VISIBLE);

            actLoginNewTvRegister2.setVisibility(View.GONE);
            actLoginNewTvForgetPsw.setVisibility(View.GONE);
        }
    }


    /**
     * 进行发送操作
     */
    private void startTimer(String phone) {

        // While a countdown is running, a repeat tap only shows sms_error and sends nothing.
        if (isTiming) {
            ToastUtil.showToast(getResString(R.string.sms_error));
        } else {
            //发送验证码
            if (!StringUtils.isEmpty(phone)) {
                showLoadingDialog();
                mPresenter.sendSms(phone);
            }

            // The countdown starts at once and does not wait for sendYzmSuccess or sendYzmFailed.
            isTiming = true;

            // Ticks once a second, and takeWhile ends the stream at the first tick that finds time
            // at 0. Starting from 60, ticks one to sixty show 60 down to 1, and the 61st tick
            // completes the stream about 61 seconds after the tap.
            timerSubscription = Observable.interval(1000, TimeUnit.MILLISECONDS).takeWhile(new Func1<Long, Boolean>() {
                @Override
                public Boolean call(Long aLong) {
                    return time > 0;
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Long>() {

                        @Override
                        public void onCompleted() {
                            LogUtils.e("onCompleted " + time);
                            // Resets the state so another code can be sent: time goes back to 60
                            // and the button is enabled again with the getcode label.
                            if (isTiming && time <= 0) {
                                isTiming = false;
                                time = 60;
                                actLoginNewTvSendYzm.setEnabled(true);
                                actLoginNewTvSendYzm.setText(getResString(R.string.getcode));
                                actLoginNewTvSendYzm.setTextColor(getResColor(R.color.white));
                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            LogUtils.e("time = " + time);
                            // setEnabled(false) runs on every tick rather than at the tap, so the
                            // button is disabled about a second later; isTiming blocks repeat
                            // sends until then.
                            if (time > 0) {
                                actLoginNewTvSendYzm.setEnabled(false);
                                actLoginNewTvSendYzm.setText(time + getResString(R.string.minutes));
                                actLoginNewTvSendYzm.setTextColor(getResColor(R.color.white));
                                time--;
                            }
                        }
                    });
        }
    }

    /**
     * Seconds left; it is decremented in onNext on the main thread and set back to 60 in
     * onCompleted.
     */
    private int time = 60;
    /**
     * True from the send tap until onCompleted resets it.
     */
    private boolean isTiming = false;
    private Subscription timerSubscription;

    @Override
    protected void onDestroy() {
        // Stops further ticks from updating the button once the activity is destroyed; the null
        // check covers a screen where no code was ever sent.
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void sendYzmSuccess(String msg) {
        // Both code callbacks only close the dialog and show the message, and the countdown keeps
        // running in either case.
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
    }

    @Override
    public void sendYzmFailed(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
    }

    @Override
    public void pswLoginSuccess(LoginResponse response) {
        // The fields are saved only for a non-null response, and the next initView uses mobile to
        // fill in the account. On null the dialog closes, but the screen stays open and no message
        // is shown.
        dismissLoadingDialog();
        if (response != null) {
            SPUtils.getInstance().put("member_id", response.getMember_id());
            SPUtils.getInstance().put("account", response.getAccount());
            SPUtils.getInstance().put("username", response.getUsername());
            SPUtils.getInstance().put("mobile", response.getMobile());
            // Subscribers to login_success are notified after the fields are saved and before
            // finish.
            EventBus.getDefault().post(new CommonEvent("login_success"));

            //极光推送别名
            JPushInterface.setAlias(this, 0, response.getAccount() + "");

            finish();
        }
    }

    @Override
    public void pswLoginFailed(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
    }

    @Override
    public void pswLoginError(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
    }
}

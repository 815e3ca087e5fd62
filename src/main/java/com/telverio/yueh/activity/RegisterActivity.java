/*
 * Drives the registration screen: the user enters a mobile number, requests a verification code,
 * types that code and a password, ticks the terms box and submits. onClick checks the input and
 * calls the injected mPresenter. Results come back through the RegisterView callbacks, which
 * dismiss the loading dialog and toast the message; on success they also move on to LoginActivity.
 * Requesting a code starts an RxJava countdown that rewrites the send-code label every second. The
 * shared fields isTiming and time block repeat requests until the countdown ends, and onDestroy
 * cancels it.
 */
package com.telverio.yueh.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.dialog.DisclaimerDialog;
import com.telverio.yueh.dragger.componet.DaggerRegisterComponent;
import com.telverio.yueh.dragger.module.RegisterModule;
import com.telverio.yueh.dragger.present.RegisterPresent;
import com.telverio.yueh.dragger.view.RegisterView;
import com.telverio.yueh.event.CommonEvent;
import com.telverio.yueh.util.ToastUtil;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 注册
 */

public class RegisterActivity extends BaseActivity<RegisterPresent> implements RegisterView, View.OnClickListener {

    private EditText mActRegisterEdtAccount;
    private EditText mActRegisterEdtPsw;
    private EditText mActRegisterEdtYzm;
    private TextView mActRegisterTvSendYzm;
    private Button mActRegisterBtnRegister;
    private TextView mActRegisterTvToLogin;
    private TextView mActRegisterTvForgetPsw;
    private CheckBox clauseChoose;
    private TextView actLoginNewTvXieyi;

    private int yzmCode; // 验证码
    /**
     * Becomes true once the user agrees in DisclaimerDialog, so later register taps in this
     * activity's lifetime skip the dialog.
     */
    private boolean isAgree = false;
    /**
     * Seconds left in the code countdown; onNext decrements it from 60 and onCompleted puts it
     * back to 60 once it has reached 0.
     */
    private int time = 60;

    /**
     * True from the moment a code is requested until the countdown completes; startTimer refuses a
     * new request while it is set.
     */
    private boolean isTiming = false;

    /**
     * Handle to the running countdown, kept so onDestroy can unsubscribe it.
     */
    private Subscription mTimerSubscription;

    /**
     * Binds the layout's views and routes five of them to onClick; the terms CheckBox gets no
     * listener and is only read when registering.
     */
    @Override
    protected void findView() {
        mActRegisterEdtAccount = findViewById(R.id.act_register_edt_account);
        mActRegisterEdtPsw = findViewById(R.id.act_register_edt_psw);
        mActRegisterEdtYzm = findViewById(R.id.act_register_edt_yzm);
        mActRegisterTvSendYzm = findViewById(R.id.act_register_tv_send_yzm);
        mActRegisterBtnRegister = findViewById(R.id.act_register_btn_register);
        mActRegisterTvToLogin = findViewById(R.id.act_register_tv_to_login);
        mActRegisterTvForgetPsw = findViewById(R.id.act_register_tv_forget_psw);
        clauseChoose = findViewById(R.id.cb);
        actLoginNewTvXieyi = findViewById(R.id.act_login_new_tv_xieyi);
        mActRegisterBtnRegister.setOnClickListener(this);
        mActRegisterTvToLogin.setOnClickListener(this);
        mActRegisterTvSendYzm.setOnClickListener(this);
        mActRegisterTvForgetPsw.setOnClickListener(this);
        actLoginNewTvXieyi.setOnClickListener(this);
    }

    @Override
    public void initView() {
        setTitleText("注册");
    }

    @Override
    public void initInjector() {
        // Builds this screen's Dagger component from the app component and a RegisterModule bound
        // to this view, then injects this activity so mPresenter is available to the click
        // handlers.
        DaggerRegisterComponent.builder()
                .appComponent(getAppComponent())
                .registerModule(new RegisterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void getSMS(int yzm) {
        // RegisterView callback after a code request; it stores the received code in yzmCode and
        // leaves the countdown running.
        this.yzmCode = yzm;
    }

    @Override
    public void getSMSFaild(String msg) {
        // A failed code request only reports the message; isTiming and the countdown are not
        // reset, so the user still waits for the countdown to end before asking again.
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
    }

    @Override
    public void registerSuccess(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
        // On success the user goes to LoginActivity through startKillActivity, the same call the
        // go-to-login link uses.
        startKillActivity(LoginActivity.class);
    }

    @Override
    public void registerFailed(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
    }

    /**
     * Requests a code for userMobie and starts the resend countdown; a second call while isTiming
     * is true only shows a toast.
     */
    private void startTimer(String userMobie) {

        if (isTiming) {
            ToastUtil.showToast("短时间内不能重复获取");
            return;
        }

        if (!TextUtils.isEmpty(userMobie)) {

            mPresenter.sendYzm(userMobie);
            // isTiming is set as soon as sendYzm is issued, before any reply arrives, so quick
            // repeat taps are already blocked.
            isTiming = true;

            // Ticks once a second, and takeWhile checks time before each tick reaches onNext.
            // Trace: ticks 1 to 60 show 60秒 down to 1秒 and leave time at 0, so the tick at about
            // 61 seconds fails the check and completes the stream.
            mTimerSubscription = Observable.interval(1000, TimeUnit.MILLISECONDS)
                    .takeWhile(new Func1<Long, Boolean>() {
                        @Override
                        public Boolean call(Long aLong) {
                            return time > 0;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                            LogUtils.e("onCompleted " + time);
                            // The isTiming and time checks limit the reset to a countdown that
                            // actually ran out; the reset re-enables requests, restores 60 seconds
                            // and shows the resend label in the main colour.
                            if (isTiming && time <= 0) {
                                isTiming = false;
                                time = 60;
                                mActRegisterTvSendYzm.setText("重新发送");
                                mActRegisterTvSendYzm.setTextColor(getResources().getColor(R.color.main_color));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            LogUtils.e("time = " + time);
                            // The guard keeps the label and counter from going below 1 even if a
                            // tick arrives after time has reached 0.
                            if (time > 0) {
                                mActRegisterTvSendYzm.setText(time + "秒");
                                mActRegisterTvSendYzm.setTextColor(getResources().getColor(R.color.black));
                                time--;
                            }
                        }
                    });
        } else {
            ToastUtil.showToast("服务器异常");
        }

    }

    @Override
    public void onClick(View v) {
        // The trimmed mobile number is read on every click, though only the send-code and register
        // branches use it.
        final String userMobie = mActRegisterEdtAccount.getText().toString().trim();
        switch (v.getId()) {
            case R.id.act_register_tv_send_yzm:
                // Only emptiness and a minimum length of 11 are checked: the 10 characters
                // 1380013800 are rejected, while any 11 or more characters pass, digits or not.
                if (TextUtils.isEmpty(userMobie) || userMobie.length() < 11) {
                    ToastUtil.showToast("请输入正确的手机号");
                    return;
                }
                startTimer(userMobie);

                break;
            case R.id.act_register_btn_register:
                if (TextUtils.isEmpty(userMobie) || userMobie.length() < 11) {
                    ToastUtil.showToast("请输入正确的手机号");
                    return;
                }

                // Checks run in this order: code, password, password format, terms box. The first
                // failure toasts and returns without calling the presenter.
                final String yzm = mActRegisterEdtYzm.getText().toString().trim();
                if (TextUtils.isEmpty(yzm)) {
                    ToastUtil.showToast("请输入验证码");
                    return;
                }
                final String psw = mActRegisterEdtPsw.getText().toString().trim();
                if (TextUtils.isEmpty(psw)) {
                    ToastUtil.showToast("请输入登录密码");
                    return;
                }
                // Whole-string match of one letter followed by 5 to 17 letters or digits, so 6 to
                // 18 characters in all: a12345 passes, 123456 fails on its first character and
                // abc12 fails with only 5.
                if (!psw.matches("[A-Za-z][A-Za-z\\d]{5,17}")) {
                    ToastUtil.showToast("密码以字母开头，长度在6~18位之间");
                    return;
                }
                if (!clauseChoose.isChecked()) {
                    ToastUtil.showToast(getResString(R.string.login_agree_ques));
                    return;
                }

                // The disclaimer is shown only until the user agrees once. agree shows the loading
                // dialog and submits the values captured here; disagree posts a cart_to_main
                // CommonEvent and opens MainActivity.
                if (!isAgree) {
                    DisclaimerDialog mDiscliamerDialog = new DisclaimerDialog(this);
                    mDiscliamerDialog.show();
                    mDiscliamerDialog.setOnDisclaimerClickLinsentr(new DisclaimerDialog.OnDisclaimerClickLinsentr() {
                        @Override
                        public void agree() {
                            showLoadingDialog();
                            mPresenter.register(userMobie, psw, yzm);
                            isAgree = true;
                        }

                        @Override
                        public void disagree() {
                            EventBus.getDefault().post(new CommonEvent("cart_to_main"));
                            startActivity(MainActivity.class);
                        }
                    });

                } else {
                    showLoadingDialog();
                    mPresenter.register(userMobie, psw, yzm);
                }
                break;

            case R.id.act_login_new_tv_xieyi:
                // Opens the service agreement in WebViewActivity, passing the title and page
                // address under the webtitle and weburl keys.
                Bundle mBundle = new Bundle();
                mBundle.putString("webtitle", getResString(R.string.agreement_service));
                mBundle.putString("weburl", "https://app.example/index.php/Home/Explain/details?explain_id=32");
                startActivity(WebViewActivity.class, mBundle);
                break;

            case R.id.act_register_tv_to_login: // 已有账号，登录
                startKillActivity(LoginActivity.class);
                break;

            case R.id.act_register_tv_forget_psw: // 忘记密码
                Bundle bundle = new Bundle();
                // Opens EditLoginPwdActivity with edit_psw_type set to 1 in its extras.
                bundle.putInt("edit_psw_type", 1);
                startActivity(EditLoginPwdActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its main-thread callbacks no longer touch this activity's views
        // once it is destroyed; the null check covers a screen where no code was ever requested.
        if (mTimerSubscription != null && !mTimerSubscription.isUnsubscribed()) {
            mTimerSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_register;
    }

}

/*
 * Drives a screen for changing, recovering or setting a payment password, where the integer "type"
 * intent extra picks the mode. initInjector supplies mPresenter, and initView adapts the title and
 * visible fields to the mode. onClick validates the inputs and forwards them to setPayPsw,
 * forgetPayPsw, savePayPsw or sendYzm on the presenter. The callbacks editSuccess and setSuccess
 * toast and close the screen, while setFailed only toasts. An RxJava interval runs a resend
 * countdown on the SMS button, sharing the time and isTiming fields, and onDestroy cancels it.
 */
package com.telverio.yueh.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.dragger.componet.DaggerEditPayPswComponent;
import com.telverio.yueh.dragger.module.EditPayPswModule;
import com.telverio.yueh.dragger.present.EditPayPswPresent;
import com.telverio.yueh.dragger.view.EditPayPswView;
import com.telverio.yueh.util.StringUtils;
import com.telverio.yueh.util.ToastUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class EditPayPswActivity extends BaseActivity<EditPayPswPresent> implements View.OnClickListener, EditPayPswView {

    private RelativeLayout mActEditPayPswRlPhone;
    private EditText mActEditPayPswEtPhone;
    private TextView mActEditPayPswTvSendSms;
    private EditText mActEditPayPswEtOldPsw;
    private TextView mLine1;
    private EditText mActEditPayPswEtNewPsw1;
    private EditText mActEditPayPswEtNewPsw2;
    private Button mActEditPayPswBtnConfirm;
    /**
     * Mode: 1 changes the password using the old one, 2 and 3 use an SMS code, and 4 sets a
     * password without either; -1 with no extras matches no branch in initView or onClick.
     */
    private int activityType = -1;
    /**
     * Seconds left in the resend countdown; each tick lowers it, and only onCompleted puts it back
     * to 60.
     */
    private int time = 60;
    /**
     * True while a countdown runs; startTimer refuses new SMS requests until onCompleted clears
     * it.
     */
    private boolean isTiming = false;
    /**
     * Kept so onDestroy can stop the ticks.
     */
    private Subscription mTimerSubscription;


    @Override
    protected void findView() {
        mActEditPayPswRlPhone = findViewById(R.id.act_edit_pay_psw_rl_phone);
        mActEditPayPswEtPhone = findViewById(R.id.act_edit_pay_psw_et_phone);
        mActEditPayPswTvSendSms = findViewById(R.id.act_edit_pay_psw_tv_send_sms);
        mActEditPayPswEtOldPsw = findViewById(R.id.act_edit_pay_psw_et_old_psw);
        mLine1 = findViewById(R.id.line1);
        mActEditPayPswEtNewPsw1 = findViewById(R.id.act_edit_pay_psw_et_new_psw1);
        mActEditPayPswEtNewPsw2 = findViewById(R.id.act_edit_pay_psw_et_new_psw2);
        mActEditPayPswBtnConfirm = findViewById(R.id.act_edit_pay_psw_btn_confirm);
        mActEditPayPswTvSendSms.setOnClickListener(this);
        mActEditPayPswBtnConfirm.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // When extras exist but hold no "type", getInt returns 0, which also matches no case and
        // leaves the layout as inflated.
        if(getIntent().getExtras() != null){
            activityType = getIntent().getExtras().getInt("type");
        }
        switch (activityType){
            case 1:
                //修改支付密码
                setTitleText("修改支付密码");
                mActEditPayPswRlPhone.setVisibility(View.GONE);
                mActEditPayPswEtOldPsw.setHint("请输入旧密码");
                break;
            case 2:
            case 3:
                // Modes 2 and 3 share one layout and differ only in title; the old-password field
                // is reused for the SMS code.
                if(activityType == 2){
                    setTitleText("忘记支付密码");
                }else{
                    setTitleText("设置支付密码");
                }
                mActEditPayPswRlPhone.setVisibility(View.VISIBLE);
                mActEditPayPswEtOldPsw.setHint("请输入验证码");
                mActEditPayPswEtPhone.setFocusable(true);
                break;
            // Mode 4 hides the phone row, the old-password field and its divider, leaving only the
            // two new-password fields.
            case 4://设置支付密码
                setTitleText("设置支付密码");
                mActEditPayPswRlPhone.setVisibility(View.GONE);
                mActEditPayPswEtOldPsw.setVisibility(View.GONE);
                mLine1.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void initInjector() {
        // Builds the component from the app component and a module wrapping this activity as the
        // view, then injects mPresenter, which onClick and startTimer rely on.
        DaggerEditPayPswComponent.builder()
                .appComponent(getAppComponent())
                .editPayPswModule(new EditPayPswModule(this))
                .build().inject(this);
    }

    @Override
    public void getSMS(int time) {

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // 验证码
            case R.id.act_edit_pay_psw_tv_send_sms:
                String phone = mActEditPayPswEtPhone.getText().toString().trim();
                // Only numbers shorter than 11 characters are rejected; longer input passes.
                if (TextUtils.isEmpty(phone) || phone.length() < 11) {
                    ToastUtil.showToast("请输入正确的手机号");
                    return;
                }
                startTimer(phone);
                break;
            case R.id.act_edit_pay_psw_btn_confirm:
                String phone2 = mActEditPayPswEtPhone.getText().toString().trim();
                // In mode 1 this holds the old password, and in modes 2 and 3 it holds the SMS
                // code.
                String old = mActEditPayPswEtOldPsw.getText().toString().trim();
                String new1 = mActEditPayPswEtNewPsw1.getText().toString().trim();
                String new2 = mActEditPayPswEtNewPsw2.getText().toString().trim();
                // 修改密码
                 if(activityType == 1){
                    if (TextUtils.isEmpty(old) || TextUtils.isEmpty(new1) || TextUtils.isEmpty(new2)) {
                        ToastUtil.showToast("您有密码没有输入");
                        return;
                    }
                    if (!new1.equals(new2)) {
                        ToastUtil.showToast("两次密码不一致,请验证后重新输入");
                        return;
                    }

                    mPresenter.setPayPsw(old, new1);
                }else if(activityType == 2 || activityType == 3){// 忘记密码 /设置密码
                    if (TextUtils.isEmpty(phone2)) {
                        ToastUtil.showToast("请输入手机号");
                        return;
                    }
                     if (TextUtils.isEmpty(old)) {
                        ToastUtil.showToast("请输入验证码");
                        return;
                    }
                     if (TextUtils.isEmpty(new1) || StringUtils.isEmpty(new2)) {
                        ToastUtil.showToast("请输入密码");
                        return;
                    }
                     if (!new1.equals(new2)) {
                        ToastUtil.showToast("两次密码不一致,请验证后重新输入");
                        return;
                    }
                    mPresenter.forgetPayPsw(phone2,old,new1);
                 }else if(activityType == 4){
                     if( TextUtils.isEmpty(new1) || TextUtils.isEmpty(new2)){
                        ToastUtil.showToast("请输入密码");
                        return;
                    }
                    if (!new1.equals(new2)) {
                        ToastUtil.showToast("两次密码不一致,请验证后重新输入");
                        return;
                    }
                    // Both entries are passed on, and they are already known to be equal here.
                    mPresenter.savePayPsw(new1,new2);
                 }
                break;
        }
    }

    /**
     * Sends the code request and starts a one-second countdown shown on the send button, unless a
     * countdown is already running.
     */
    private void startTimer(String phone) {
        if (isTiming) {
            ToastUtil.showToast("短时间内不能重复获取");
            return;
        }
        if (!StringUtils.isEmpty(phone)) {
            mPresenter.sendYzm(phone);
            // Set immediately after the request, so a second tap during the countdown hits the
            // isTiming guard instead of sending again.
            isTiming = true;
            // Each onNext shows the current count and then lowers it, so the label runs 60, 59, …
            // 1. When takeWhile sees time at 0, the stream completes, and updates are delivered on
            // the main thread so the TextView can be touched.
            mTimerSubscription = Observable
                    .interval(1000, TimeUnit.MILLISECONDS)
                    .takeWhile(new Func1<Long, Boolean>() {
                        @Override public Boolean call(Long aLong) {
                            return time > 0;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Long>() {
                        @Override public void onCompleted() {
                            LogUtils.e("onCompleted " + time);
                            // Resets time to 60 and relabels the button, so the next request
                            // counts down from the start again.
                            if (isTiming && time <= 0) {
                                isTiming = false;
                                time = 60;
                                mActEditPayPswTvSendSms.setText("重新发送");
                            }
                        }

                        @Override public void onError(Throwable e) {

                        }

                        @Override public void onNext(Long s) {
                            LogUtils.e("time = " + time);
                            // Guards against a tick that arrives after time has already reached
                            // zero, so the label never shows 0 or a negative count.
                            if (time > 0) {
                                mActEditPayPswTvSendSms.setText(time + "秒");
                                time--;
                            }
                        }
                    });

        } else {
            ToastUtil.showToast("服务器异常");

        }
    }
    /**
     * Hides the loading dialog, shows the message and closes the screen.
     */
    @Override
    public void editSuccess(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
        finish();
    }

    @Override
    public void setSuccess(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
        finish();
    }

    /**
     * Unlike the success callbacks, the screen stays open so the user can correct the input and
     * try again.
     */
    @Override
    public void setFailed(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so they no longer update this activity's button after it is
        // destroyed.
        if (mTimerSubscription != null && !mTimerSubscription.isUnsubscribed()) {
            mTimerSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_pay_psw;
    }
}

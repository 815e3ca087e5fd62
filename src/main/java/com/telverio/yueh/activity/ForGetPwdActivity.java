/*
 * Drives the forgotten-password screen: one button sends an SMS code for the entered phone number,
 * and the other checks the form and submits the reset. Sending a code starts a 60-step, one-second
 * RxJava countdown on the send label and blocks repeat sends until it ends. save checks each field
 * in order and stops at the first problem with a toast; only then does it call the presenter.
 * saveSucceed closes the screen when the result is 1, and onDestroy stops any running countdown.
 */
package com.telverio.yueh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telverio.yueh.R;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.dragger.componet.DaggerEditLoginPwdComponent;
import com.telverio.yueh.dragger.module.EditLoginPwdModule;
import com.telverio.yueh.dragger.present.EditLoginPwdPresent;
import com.telverio.yueh.dragger.view.EditLoginPwdView;
import com.telverio.yueh.util.StringUtils;
import com.telverio.yueh.util.ToastUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ForGetPwdActivity extends BaseActivity<EditLoginPwdPresent> implements View.OnClickListener,EditLoginPwdView {


    private EditText mActEditLoginPwdEtTel;
    private EditText mActEditLoginPwdEtSecurityCode;
    private TextView mActEditLoginPwdTvSendYzm;
    private EditText mActEditLoginPwdEtPswOne;
    private EditText mActEditLoginPwdEtPswTwo;
    private final int type = -1;
    private Button mUpdatePwd;

    @Override
    public int getContentViewId() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    protected void findView() {
        mActEditLoginPwdEtTel = findViewById(R.id.act_edit_login_pwd_et_tel);
        mActEditLoginPwdEtSecurityCode = findViewById(R.id.act_edit_login_pwd_et_security_code);
        mActEditLoginPwdTvSendYzm = findViewById(R.id.act_edit_login_pwd_tv_send_yzm);
        mActEditLoginPwdEtPswOne = findViewById(R.id.act_edit_login_pwd_et_psw_one);
        mActEditLoginPwdEtPswTwo = findViewById(R.id.act_edit_login_pwd_et_psw_two);
        mUpdatePwd = findViewById(R.id.update_pwd);

        mActEditLoginPwdTvSendYzm.setOnClickListener(this);
        mUpdatePwd.setOnClickListener(this);
    }

    @Override
    public void initView() {
        setTitleText("忘记密码");
    }

    @Override
    public void initInjector() {
        DaggerEditLoginPwdComponent.builder()
                .appComponent(getAppComponent())
                .editLoginPwdModule(new EditLoginPwdModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            //发送验证码
            case R.id.act_edit_login_pwd_tv_send_yzm:
                String tel = mActEditLoginPwdEtTel.getText().toString().trim();
                // Numbers shorter than 11 characters are refused here; longer ones pass this
                // check.
                if (StringUtils.isEmpty(tel) || tel.length() < 11) {
                    ToastUtil.showToast("请输入正确的手机号");
                    return;
                }
                startTimer(tel);
                break;
            case R.id.update_pwd:
                save();
                break;
        }
    }

    /**
     * isTiming blocks new code requests during a countdown; time counts the seconds left and is
     * reset to 60 when the countdown completes.
     */
    private boolean isTiming = false;
    private int time = 60;
    private Subscription mTimerSubscription;

    private void startTimer(String tel) {
        if (isTiming) {
            ToastUtil.showToast("短时间内不能重复获取");
            return;
        }
        if (!StringUtils.isEmpty(tel)) {
            //调接口获取验证码
            mPresenter.sendSms(tel);
            isTiming = true;
            //开启定时
            mTimerSubscription = Observable.interval(1 * 1000, TimeUnit.MILLISECONDS)//每秒发送事件
                    .takeWhile(new Func1<Long, Boolean>() {
                        @Override
                        public Boolean call(Long aLong) {
                            return time > 0;
                        }
                    })
                    .subscribeOn(Schedulers.io())//在IO线程发送数字
                    .observeOn(AndroidSchedulers.mainThread())//在主线程处理数字
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                            // Only a countdown that ran down to 0 resets the state and shows the
                            // resend label.
                            if (isTiming && time <= 0) {
                                isTiming = false;
                                time = 60;
                                mActEditLoginPwdTvSendYzm.setText("重新发送");
                                mActEditLoginPwdTvSendYzm.setTextColor(getResources().getColor(R.color.black));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // The label shows 60秒 on the first tick and 1秒 on the sixtieth; time
                            // is decremented after each display.
                            if (time > 0) {
                                mActEditLoginPwdTvSendYzm.setText(time + "秒");
                                mActEditLoginPwdTvSendYzm.setTextColor(getResources().getColor(R.color.black));
                                time--;
                            }
                        }
                    });
        } else {
            ToastUtil.showToast("服务器异常");
        }
    }

    private void save() {
        String tel = mActEditLoginPwdEtTel.getText().toString().trim();//手机号
        String code = mActEditLoginPwdEtSecurityCode.getText().toString().trim();//验证码
        String pswOne = mActEditLoginPwdEtPswOne.getText().toString().trim();
        String pswTwo = mActEditLoginPwdEtPswTwo.getText().toString().trim();
        if (StringUtils.isEmpty(tel)) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        if (StringUtils.isEmpty(pswOne)) {
            ToastUtil.showToast("请输入新密码");
            return;
        }
        if (StringUtils.isEmpty(pswTwo)) {
            ToastUtil.showToast("请输入确认密码");
            return;
        }
        // The two passwords are compared after trimming, so spaces at either end do not count.
        if (!pswOne.equals(pswTwo)) {
            ToastUtil.showToast("两次密码不一致,请重新确认");
            return;
        }
        // The password needs a letter first, then 5 to 17 letters or digits, so 6 to 18 characters
        // in all: "a12345" passes, while "1abcde" and "abc12" fail.
        if (!pswOne.matches("[A-Za-z][A-Za-z\\d]{5,17}")) {
            ToastUtil.showToast("密码以字母开头，长度在6~18位之间");
            return;
        }
        mPresenter.LoginPwd(tel,code,pswOne,pswTwo);
    }
    @Override
    public void saveSucceed(int msg) {
        dismissLoadingDialog();
        // Only the result 1 shows the success toast and closes the screen; any other value just
        // closes the dialog.
        if(msg==1){
            ToastUtil.showToast("密码已找回，请重新登录");
            finish();
        }
    }

    @Override
    public void savefailed(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops the interval so later ticks cannot update the label of a destroyed
        // activity.
        if (mTimerSubscription != null && !mTimerSubscription.isUnsubscribed()) {
            mTimerSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}

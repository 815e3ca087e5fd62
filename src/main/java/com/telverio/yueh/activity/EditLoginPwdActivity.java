/*
 * Handles both changing and recovering the login password; the edit_psw_type extra picks between
 * them but changes only the title. The phone field is prefilled from stored preferences. The
 * send-code button checks the number, asks the presenter to send an SMS and runs a countdown on
 * the button, and the save button checks the form before calling the presenter. The presenter
 * reports back through saveSucceed or savefailed. The countdown state lives in time, isTiming and
 * mTimerSubscription, and onDestroy cancels the running subscription.
 */
package com.telverio.yueh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.MyApplication;
import com.telverio.yueh.R;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.dragger.componet.DaggerEditLoginPwdComponent;
import com.telverio.yueh.dragger.module.EditLoginPwdModule;
import com.telverio.yueh.dragger.present.EditLoginPwdPresent;
import com.telverio.yueh.dragger.view.EditLoginPwdView;
import com.telverio.yueh.event.CommonEvent;
import com.telverio.yueh.util.StringUtils;
import com.telverio.yueh.util.ToastUtil;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class EditLoginPwdActivity extends BaseActivity<EditLoginPwdPresent> implements View.OnClickListener, EditLoginPwdView {

    private EditText mActEditLoginPwdEtTel;
    private EditText mActEditLoginPwdEtSecurityCode;
    private TextView mActEditLoginPwdTvSendYzm;
    private EditText mActEditLoginPwdEtPswOld;
    private EditText mActEditLoginPwdEtPswOne;
    private EditText mActEditLoginPwdEtPswTwo;
    private Button mUpdatePwd;


    @Override
    protected void findView() {

        mActEditLoginPwdEtTel = findViewById(R.id.act_edit_login_pwd_et_tel);
        mActEditLoginPwdEtSecurityCode = findViewById(R.id.act_edit_login_pwd_et_security_code);
        mActEditLoginPwdTvSendYzm = findViewById(R.id.act_edit_login_pwd_tv_send_yzm);
        mActEditLoginPwdEtPswOld = findViewById(R.id.act_edit_login_pwd_et_psw_old);
        mActEditLoginPwdEtPswOne = findViewById(R.id.act_edit_login_pwd_et_psw_one);
        mActEditLoginPwdEtPswTwo = findViewById(R.id.act_edit_login_pwd_et_psw_two);
        mUpdatePwd = findViewById(R.id.update_pwd);

        mUpdatePwd.setOnClickListener(this);
        mActEditLoginPwdTvSendYzm.setOnClickListener(this);
    }

    /**
     * Stays -1 when the activity starts without extras; 1 selects the forgot-password title and
     * every other value the change-password title, with no other difference in behaviour.
     */
    private int editPwdtype = -1;

    @Override
    public void initView() {
        if (getIntent().getExtras() != null) {
            editPwdtype = getIntent().getExtras().getInt("edit_psw_type");
        }

        if (editPwdtype == 1) {
            setTitleText("忘记密码");
        } else {
            setTitleText("修改登录密码");
        }

        // Prefills the number saved under mobile; with nothing stored the field is left for the
        // user to fill.
        String tel = SPUtils.getInstance().getString("mobile");
        if (!StringUtils.isEmpty(tel)) {
            mActEditLoginPwdEtTel.setText(tel);
        }

    }

    @Override
    public void initInjector() {
        DaggerEditLoginPwdComponent
                .builder()
                .appComponent(getAppComponent())
                .editLoginPwdModule(new EditLoginPwdModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_edit_login_pwd_tv_send_yzm:
                String phone = mActEditLoginPwdEtTel.getText().toString().trim();
                // Rejects empty input and anything shorter than 11 characters, e.g. a 10-digit
                // entry; longer input passes and is sent as typed.
                if (StringUtils.isEmpty(phone) || phone.length() < 11) {
                    ToastUtil.showToast("请输入正确的手机号");
                    return;
                }
                startTimer(phone);
                break;
            case R.id.update_pwd:
                save();
                break;
        }
    }

    private void save() {
        String telString = mActEditLoginPwdEtTel.getText().toString().trim();
        // The old password is read untrimmed while the other fields are trimmed, so surrounding
        // spaces count as part of it.
        String oldPsw = mActEditLoginPwdEtPswOld.getText().toString();
        String newPsw = mActEditLoginPwdEtPswOne.getText().toString().trim();
        String confirmPsw = mActEditLoginPwdEtPswTwo.getText().toString().trim();
        // Checks run in field order and stop at the first problem, so each tap shows at most one
        // toast.
        if (StringUtils.isEmpty(telString)) {
            ToastUtil.showToast("请输入手机号");
            return;
        }

        if (StringUtils.isEmpty(oldPsw)) {
            ToastUtil.showToast("请输入旧密码");
            return;
        }

        if (StringUtils.isEmpty(newPsw)) {
            ToastUtil.showToast("请输入新密码");
            return;
        }

        if (StringUtils.isEmpty(confirmPsw)) {
            ToastUtil.showToast("请输入确认密码");
            return;
        }

        // Both values were trimmed above, so "abc " and "abc" count as equal here.
        if (!newPsw.equals(confirmPsw)) {
            ToastUtil.showToast("两次密码不一致,请重新确认");
            return;
        }
        mPresenter.editLoginPwd(telString, oldPsw, newPsw, confirmPsw);
    }


    /**
     * Seconds left on the countdown; the subscriber in startTimer counts it down and resets it to
     * 60 when the countdown completes.
     */
    private int time = 60;
    /**
     * Blocks a second code request while a countdown runs; it is set in startTimer and cleared
     * only in onCompleted.
     */
    private boolean isTiming = false;
    private Subscription mTimerSubscription;

    private void startTimer(String mobile) {
        //rx.Observable:被观察者，事件源
        //Observer/Subscriber:订阅者，对事件做出响应
        if (isTiming) {
            ToastUtil.showToast("短时间内不能重复获取");
            return;
        }

        // The SMS request goes out before the countdown starts, and the countdown runs without
        // waiting for the request's outcome.
        if (!StringUtils.isEmpty(mobile)) {
            mPresenter.sendSms(mobile);
        }

        isTiming = true;
        // Worked case: the first tick comes after one second and shows 60 seconds, each later tick
        // shows one less, the 60th tick shows 1 and leaves time at 0, and the 61st tick fails
        // takeWhile, ending the stream so onCompleted can reset the button.
        mTimerSubscription = Observable
                .interval(1000, TimeUnit.MILLISECONDS)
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
                        // Only a countdown that reached zero resets time to 60, clears isTiming
                        // and restores the resend text and main colour.
                        if (isTiming && time <= 0) {
                            isTiming = false;
                            time = 60;
                            mActEditLoginPwdTvSendYzm.setText("重新发送");
                            mActEditLoginPwdTvSendYzm.setTextColor(getResources().getColor(R.color.main_color));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        LogUtils.e("time = " + time);
                        if (time > 0) {
                            mActEditLoginPwdTvSendYzm.setText(time + "秒");
                            mActEditLoginPwdTvSendYzm.setTextColor(getResources().getColor(R.color.black));
                            time--;
                        }
                    }
                });
    }

    @Override
    public void saveSucceed(int status) {
        // Only status 1 is acted on: the stored member_id and username are removed, a login_out
        // CommonEvent is posted, LoginActivity is opened and the JPush alias is deleted; any other
        // status leaves the screen unchanged.
        if (status == 1) {
            ToastUtil.showToast("密码已找回，请重新登录");
            SPUtils.getInstance().remove("member_id");
            SPUtils.getInstance().remove("username");
            EventBus.getDefault().post(new CommonEvent("login_out"));
            startKillActivity(LoginActivity.class);
            JPushInterface.deleteAlias(MyApplication.getContext(), 0);
        }
    }


    @Override
    public void savefailed(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops later ticks from changing the button, time and isTiming after the
        // activity is destroyed.
        if (mTimerSubscription != null && !mTimerSubscription.isUnsubscribed()) {
            mTimerSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_editloginpwd;
    }
}

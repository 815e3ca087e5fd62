/*
 * Asks for a payment password in a full-width dialog anchored to the bottom of the screen; the
 * PasswordView reports a finished entry, a close or a forgotten password, and a finished entry
 * goes to OnConfirmLisenter before the dialog closes. Register the listener before the user can
 * finish typing.
 */
package com.telverio.yueh.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.telverio.yueh.R;
import com.telverio.yueh.activity.EditPayPswActivity;
import com.telverio.yueh.view.PasswordView;

/**
 * 输入支付密码
 */
public class PayPasswordDialog extends Dialog {
    OnConfirmLisenter lisenter;
    /**
     * Kept as an Activity rather than a Context because onCreate needs its WindowManager for the
     * display width.
     */
    private final Activity mContext;

    private PasswordView vpwd_view;

    public PayPasswordDialog(Activity context) {
        super(context, R.style.LocatonDialogStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pay_psw);

        Display display = mContext.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        windowParams.width = display.getWidth() * 1; //设置dialog宽度为屏幕宽度
        getWindow().setAttributes(windowParams);
        initView();
        initEvent();
    }

    private void initView() {
        vpwd_view = findViewById(R.id.dialog_pay_psw_vpwd_view);
        vpwd_view.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // Read once the view reports the input finished, passed on unchanged, and then the
                // dialog is dismissed.
                String pwd = vpwd_view.getStrPassword();

                lisenter.confirm(pwd);
                dismiss();
            }

            @Override
            public void outfo() {
                dismiss();
            }

            @Override
            public void forgetPwd() {
                // Opens EditPayPswActivity with the extra "type" set to 2; this dialog itself
                // stays open underneath.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);

                Intent intent = new Intent(mContext, EditPayPswActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    public void setOnConfirmLisenter(OnConfirmLisenter lisenter) {
        this.lisenter = lisenter;
    }

    private void initEvent() {

    }

    public interface OnConfirmLisenter {
        void confirm(String pwd);
    }
}

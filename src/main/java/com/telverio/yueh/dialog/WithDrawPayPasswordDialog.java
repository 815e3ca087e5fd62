/*
 * Shows a full-width dialog anchored to the bottom of the screen around a WithDrawPasswordView and
 * forwards the completed password to an OnConfirmLisenter. The view's three callbacks decide the
 * outcome. Finished input passes the password to the listener and dismisses the dialog. The close
 * action only dismisses. The forgotten-password action starts EditPayPswActivity while the dialog
 * stays open.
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

import com.blankj.utilcode.util.LogUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.EditPayPswActivity;
import com.telverio.yueh.view.WithDrawPasswordView;

/**
 * @描述: 提现支付密码弹窗
 */

public class WithDrawPayPasswordDialog extends Dialog{
    private WithDrawPasswordView vpwd_view;
    private Activity mContext;

    /**
     * Must be set through setOnConfirmLisenter before the user finishes typing, because
     * inputFinish calls it without a null check.
     */
    OnConfirmLisenter lisenter;

    public WithDrawPayPasswordDialog(Activity context) {
        super(context, R.style.LocatonDialogStyle);
        this.mContext = context;
    }



    @Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, as requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_withpay_psw);

        Display d = mContext.getWindowManager().getDefaultDisplay();// 获取屏幕宽、高用
        // 设置窗口大小、位置
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width comes from the host Activity's default display in pixels, and the bottom
        // gravity pins the window to the lower edge of the screen.
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.width = d.getWidth(); // 宽度为屏幕宽度
        getWindow().setAttributes(lp);

        initView();
        LogUtils.e("----------------initView");
        initEvent();

    }

    public void setData(String callCenterPhone) {
        LogUtils.e("----------------setData");
    }

    private void initEvent() {

    }


    private void initView() {


        vpwd_view = findViewById(R.id.dialog_pay_psw_vpwd_view);
        vpwd_view.setOnFinishInput(new WithDrawPasswordView.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                String strPassword = vpwd_view.getStrPassword();
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                lisenter.confirm(strPassword);
                dismiss();
            }

            @Override
            public void outfo() {
                dismiss();
            }

            @Override
            public void forgetPwd() {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                // The type value 2 travels as an extra to EditPayPswActivity; the dialog is not
                // dismissed here.
                Intent intent = new Intent(mContext, EditPayPswActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    public void setOnConfirmLisenter(OnConfirmLisenter lisenter) {
        this.lisenter = lisenter;
    }

    public interface OnConfirmLisenter {
        void confirm(String psw);
    }
}

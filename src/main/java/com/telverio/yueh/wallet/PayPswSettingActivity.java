/*
 * A settings menu of three rows, each of which opens another screen with an integer "type" in its
 * launch Bundle. Managing bank cards opens BankCardListActivity, while setting and recovering the
 * pay password both open EditPayPswActivity, told apart only by the type value. No presenter is
 * set up, so initView and initInjector have no body.
 */
package com.telverio.yueh.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.telverio.yueh.R;
import com.telverio.yueh.activity.EditPayPswActivity;
import com.telverio.yueh.base.BaseActivity;

/**
 * 支付密码设置
 * */
public class PayPswSettingActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout mActPayPswSettingLlBankCard;
    private LinearLayout mActPayPswSettingLlSetPayPsw;
    private LinearLayout mActPayPswSettingLlForgetPayPsw;

    @Override
    protected void findView() {
        mActPayPswSettingLlBankCard = findViewById(R.id.act_pay_psw_setting_ll_bank_card);
        mActPayPswSettingLlSetPayPsw = findViewById(R.id.act_pay_psw_setting_ll_set_pay_psw);
        mActPayPswSettingLlForgetPayPsw = findViewById(R.id.act_pay_psw_setting_ll_forget_pay_psw);
        mActPayPswSettingLlBankCard.setOnClickListener(this);
        mActPayPswSettingLlForgetPayPsw.setOnClickListener(this);
        mActPayPswSettingLlSetPayPsw.setOnClickListener(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_pay_psw_setting;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initInjector() {

    }

    @Override
    public void onClick(View v) {
        // A fresh Bundle is built on each click and filled only by the matching case; a click from
        // any other id leaves it unused.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.act_pay_psw_setting_ll_bank_card://管理银行卡
                bundle.putInt("type",2);
                startActivity(BankCardListActivity.class,bundle);
                break;
            case R.id.act_pay_psw_setting_ll_forget_pay_psw://忘记支付密码
                // This opens the same screen as the set-password row below; only the type value
                // differs, 2 here and 1 there.
                bundle.putInt("type",2);
                startActivity(EditPayPswActivity.class, bundle);
                break;
            case R.id.act_pay_psw_setting_ll_set_pay_psw://设置支付密码
                bundle.putInt("type",1);
                startActivity(EditPayPswActivity.class, bundle);
                break;
        }
    }
}

/*
 * Lets the user enter a recharge amount and, when the next button is tapped, hands it to
 * SubmitOrderPayActivity in a Bundle. An empty field shows a toast instead of navigating. The
 * layout comes from getContentViewId, and initView sets the title.
 */
package com.telverio.yueh.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.SubmitOrderPayActivity;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.util.ToastUtil;

public class RechargeActivity extends BaseActivity {
    private EditText mActMyWalletRechargeEtMonery;
    private Button mActMyWalletRechargeBtnNext;

    @Override
    protected void findView() {
        mActMyWalletRechargeEtMonery = findViewById(R.id.act_my_wallet_recharge_et_monery);
        mActMyWalletRechargeBtnNext = findViewById(R.id.act_my_wallet_recharge_btn_next);
        mActMyWalletRechargeBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mActMyWalletRechargeEtMonery.getText().toString())) {
                    // The toast asks the user to enter the recharge amount, and the screen stays
                    // where it is.
                    ToastUtil.showToast("请输入充值金额");
                } else {
                    Bundle bundle = new Bundle();
                    // The stored member_id is sent under the order_id key, together with the
                    // trimmed amount and an order_type of 2.
                    bundle.putString("order_id", SPUtils.getInstance().getString("member_id"));
                    bundle.putString("order_money", mActMyWalletRechargeEtMonery.getText().toString().trim());
                    bundle.putInt("order_type", 2);
                    startActivity(SubmitOrderPayActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void initView() {
        setTitleText("充值");
    }

    @Override
    public void initInjector() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_wallet_recharge;
    }
}

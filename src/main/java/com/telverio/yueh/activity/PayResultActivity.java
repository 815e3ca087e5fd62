/*
 * Shows the outcome of a payment described by a PayResult passed as the "payresult" extra: the
 * amount, the stored mobile number, a success or failure title, and the payment method named by
 * payTag. Opening the screen with extras posts a PAY_FINISH CommonEvent. The check-order button
 * sends a member with a stored member_id to the order list and sends anyone else to login.
 */
package com.telverio.yueh.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.bean.PayResult;
import com.telverio.yueh.event.CommonEvent;
import com.telverio.yueh.orderbuy.MyOrderBuyActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付结果页面
 */
public class PayResultActivity extends BaseActivity {

    private String type;
    private ImageView mImPayIco;
    private TextView mTvPayResultDesc;
    private View mView;
    private LinearLayout mLlResult;
    private TextView mTvMoney;
    private TextView mTvTep;
    private TextView mTvPhone;
    private Button mBtnCheckOrder;
    private PayResult payResult = null;

    @Override
    protected void findView() {
        mImPayIco = findViewById(R.id.im_pay_ico);
        mTvPayResultDesc = findViewById(R.id.tv_pay_result_desc);
        mView = findViewById(R.id.view);
        mLlResult = findViewById(R.id.ll_result);
        mTvMoney = findViewById(R.id.tv_money);
        mTvTep = findViewById(R.id.tv_tep);
        mTvPhone = findViewById(R.id.tv_phone);
        mBtnCheckOrder = findViewById(R.id.btn_check_order);
        mBtnCheckOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-empty stored member_id counts as signed in here.
                String member_id = SPUtils.getInstance().getString("member_id");
                if (!TextUtils.isEmpty(member_id)) {
                    startKillActivity(MyOrderBuyActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void initView() {
        if (getIntent().getExtras() != null) {
            payResult = (PayResult) getIntent().getExtras().getSerializable("payresult");
            // PAY_FINISH is posted whenever extras exist, even when "payresult" is missing from
            // them.
            EventBus.getDefault().post(new CommonEvent("PAY_FINISH"));
        }
        if (payResult == null) {
            // Without a result, the layout keeps its defaults and nothing is filled in.
            return;
        }
        type = payResult.getOrdertype();
        String phone = SPUtils.getInstance().getString("mobile");
        mTvPhone.setText(phone);
        mTvMoney.setText("¥ " + payResult.getAmount());
        String payTag = payResult.getPayTag();
        // The success branch sets only the title; the icon and description stay as the layout
        // defines them, and only failure swaps them.
        if (payResult.getIsSuccess()) {
            setTitleText("支付成功");
        } else {
            setTitleText("支付失败");
            mImPayIco.setImageResource(R.mipmap.icon_pay_result_shibai);
            mTvPayResultDesc.setText("抱歉,支付失败");
            mTvPayResultDesc.setTextColor(getResColor(R.color.main_color22));
        }
        // payTag "2", "3" and "1" pick the method label; any other value, null included, leaves
        // the layout's default text.
        if (TextUtils.equals(payTag, "2")) {
            mTvTep.setText("微信");
        } else if (TextUtils.equals(payTag, "3")) {
            mTvTep.setText("支付宝");
        } else if (TextUtils.equals(payTag, "1")) {
            mTvTep.setText("余额支付");
        }
    }
}

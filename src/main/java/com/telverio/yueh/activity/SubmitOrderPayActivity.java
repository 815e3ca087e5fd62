/*
 * Payment screen for one order: it reads the amount, order id and order type from the launching
 * intent. The user picks wallet balance (payType 1), WeChat (2) or Alipay (3), and the injected
 * presenter is asked to pay. Results return through the SubmitOrderView callbacks; wallet payment
 * first checks that a pay password exists and matches. WeChat and Alipay hand the server reply to
 * their SDK wrappers together with mHandler, and Alipay's outcome is handled in mHandler. Order
 * type 2 is a recharge: the wallet option is hidden and payment carries "5" instead of "2".
 */
package com.telverio.yueh.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.telverio.yueh.PayConstant;
import com.telverio.yueh.R;
import com.telverio.yueh.alipay.AliPayResult;
import com.telverio.yueh.alipay.AlipayPayNew;
import com.telverio.yueh.alipay.ResultBean;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.bean.PayResult;
import com.telverio.yueh.dialog.CommonDialog;
import com.telverio.yueh.dragger.componet.DaggerSubmitOrderComponent;
import com.telverio.yueh.dragger.module.SubmitOrderModule;
import com.telverio.yueh.dragger.present.SubmitOrderPresent;
import com.telverio.yueh.dragger.view.SubmitOrderView;
import com.telverio.yueh.event.CommonEvent;
import com.telverio.yueh.event.EventBusConstants;
import com.telverio.yueh.event.RechargeEvent;
import com.telverio.yueh.orderbuy.MyOrderBuyActivity;
import com.telverio.yueh.pay.InitPayOrderBean;
import com.telverio.yueh.pay.WeiXinPay;
import com.telverio.yueh.response.CommonCodeResponse;
import com.telverio.yueh.response.MyWalletResponse;
import com.telverio.yueh.response.PayResponse;
import com.telverio.yueh.util.StringUtils;
import com.telverio.yueh.util.ToastUtil;
import com.telverio.yueh.view.PasswordView;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description：支付界面
 */
public class SubmitOrderPayActivity extends BaseActivity<SubmitOrderPresent> implements SubmitOrderView, View.OnClickListener {


    /**
     * Views bound in findView; mActSubmitOrderNewLlPay is the payment panel that swaps places with
     * the password pad mActSubmitOrderNewVpwdView.
     */
    private LinearLayout mActSubmitOrderNewLlPay;
    private TextView mActSubmitOrderNewTvOrderMoney, mActSubmitOrderNewTvOrderInfo;
    private LinearLayout mActSubmitOrderNewLlQianbao;
    private TextView mActSubmitOrderNewTvQianbaoMoney;
    private CheckBox mActSubmitOrderNewCbQianbao;
    private View mActSubmitOrderNewLineQianbao;
    private LinearLayout mActSubmitOrderNewLlWeixin;
    private CheckBox mActSubmitOrderNewCbWeixin;
    private LinearLayout mActSubmitOrderNewLlAli;
    private CheckBox mActSubmitOrderNewCbAli;
    private Button mActSubmitOrderNewBtnGoPay;
    private PasswordView mActSubmitOrderNewVpwdView;
    private TextView mTopRight;

    /**
     * Amount and id from the intent extras; both are passed as strings to payment and copied into
     * every PayResult by setPayResult.
     */
    private String mOrderMoney;
    private String mOrderId;
    /**
     * Chosen method: -1 none yet (the pay button refuses), 1 balance, 2 WeChat, 3 Alipay; it also
     * becomes the first payment argument and the PayResult pay tag.
     */
    int payType = -1;
    /**
     * Wallet balance string from the server; while it is empty, initView requests it unless the
     * order is a recharge.
     */
    String balance = "";
    /**
     * Set when the balance is below the order amount; while true, the wallet row cannot be
     * selected.
     */
    boolean isMissOrderMonery = false;
    private String payTpyeName = "";
    /**
     * Stays -1 without extras and reads 0 if the extras lack order_type; the screen branches on 1,
     * 2 (recharge) and 3.
     */
    private int orderType = -1;

    /**
     * Handler subclass holding the activity only through a WeakReference; the anonymous handler
     * below extends it.
     */
    private static class NoLeakHandler extends Handler {
        WeakReference<SubmitOrderPayActivity> wf;

        private NoLeakHandler(SubmitOrderPayActivity wf) {
            this.wf = new WeakReference<>(wf);
        }
    }

    /**
     * Created on the main thread, so it is bound to the main looper and passed to AlipayPayNew and
     * WeiXinPay; only PayConstant.ALIPAY_SDK_PAY_FLAG messages are acted on, others fall to
     * default.
     */
    private Handler mHandler = new NoLeakHandler(this) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // 支付宝支付结果，需要根据返回码状态码来判断是否支付成功
                case PayConstant.ALIPAY_SDK_PAY_FLAG:
                    try {
                        LogUtils.e("--------支付宝payResult--------");

                        // msg.obj must be a map of result fields; any other type throws, and the
                        // catch below only logs, leaving the user on this screen.
                        AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                        /**
                         * 对于支付宝返回的结果不应该做为真正的支付结果，最终支付结果应该以异步通知或者查询接口为准。
                         */

                        String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                        LogUtils.e("resultInfo: " + resultInfo);
                        String resultStatus = payResult.getResultStatus();

                        LogUtils.e("resultStatus: " + resultStatus);


                        LogUtils.e("---------------支付宝payResult2---------------------");
                        // Parsed only for logging; a null bean or missing nested response just
                        // logs and does not change the outcome.
                        ResultBean resultBean = new Gson().fromJson(resultInfo, ResultBean.class);
                        if (resultBean != null) {
                            ResultBean.AlipayTradeAppPayResponseBean alipayTradeAppPayResponseBean = resultBean.getAlipay_trade_app_pay_response();
                            if (alipayTradeAppPayResponseBean != null) {
                                LogUtils.e(alipayTradeAppPayResponseBean.toString());
                            } else {
                                LogUtils.e("alipayTradeAppPayResponseBean==null");
                            }
                        }

                        // Status "9000" counts as success; any other status, including null,
                        // builds a failed result, and either way the result page opens.
                        PayResult payResult2 = new PayResult();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            LogUtils.e("支付成功");
                            EventBus.getDefault().post(new RechargeEvent());
                            payResult2.setIsSuccess(true);
                        } else {
                            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                            LogUtils.e("支付失败");
                            payResult2.setIsSuccess(false);
                        }
                        LogUtils.e("支付宝payResult: " + payResult2.toString());
                        // Fills amount, pay tag and order id before the result is serialized into
                        // the bundle under "payresult".
                        setPayResult(payResult2);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("payresult", payResult2);
                        startKillActivityWithBundle(PayResultActivity.class, bundle);

                        //发送通知刷新数据
                        EventBus.getDefault().post(new CommonEvent("change_order"));
                        //更新钱包余额
                        EventBus.getDefault().post(new RechargeEvent());


                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }

                    break;
                default:
                    break;
            }


        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_submitorder;
    }

    @Override
    protected void findView() {
        mActSubmitOrderNewLlPay = findViewById(R.id.act_submit_order_new_ll_pay);
        mActSubmitOrderNewTvOrderMoney = findViewById(R.id.act_submit_order_new_tv_order_money);
        mActSubmitOrderNewTvOrderInfo = findViewById(R.id.act_submit_order_new_tv_order_info);
        mActSubmitOrderNewLlQianbao = findViewById(R.id.act_submit_order_new_ll_qianbao);
        mActSubmitOrderNewTvQianbaoMoney = findViewById(R.id.act_submit_order_new_tv_qianbao_money);
        mActSubmitOrderNewCbQianbao = findViewById(R.id.act_submit_order_new_cb_qianbao);
        mActSubmitOrderNewLineQianbao = findViewById(R.id.act_submit_order_new_line_qianbao);
        mActSubmitOrderNewLlWeixin = findViewById(R.id.act_submit_order_new_ll_weixin);
        mActSubmitOrderNewCbWeixin = findViewById(R.id.act_submit_order_new_cb_weixin);
        mActSubmitOrderNewLlAli = findViewById(R.id.act_submit_order_new_ll_ali);
        mActSubmitOrderNewCbAli = findViewById(R.id.act_submit_order_new_cb_ali);
        mActSubmitOrderNewBtnGoPay = findViewById(R.id.act_submit_order_new_btn_go_pay);
        mActSubmitOrderNewVpwdView = findViewById(R.id.act_submit_order_new_vpwd_view);
        mTopRight = findViewById(R.id.top_right);

        // The pay button, the three method rows and the close text all route to onClick.
        mActSubmitOrderNewBtnGoPay.setOnClickListener(this);
        mActSubmitOrderNewLlQianbao.setOnClickListener(this);
        mActSubmitOrderNewLlWeixin.setOnClickListener(this);
        mActSubmitOrderNewLlAli.setOnClickListener(this);
        mTopRight.setOnClickListener(this);
    }


    @Override
    public void initInjector() {
        // Dagger builds the component from the app component and a module wrapping this view, then
        // injects mPresenter, which initView and the click handlers use.
        DaggerSubmitOrderComponent.builder().appComponent(getAppComponent())
                .submitOrderModule(new SubmitOrderModule(this))
                .build()
                .inject(this);

    }

    @Override
    public void initView() {
        // Undone in onDestroy; without it payFinish would never receive PAY_FINISH.
        EventBus.getDefault().register(this);

        // With extras present but a key missing, getString yields null and getInt yields 0.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            mOrderMoney = bundle.getString("order_money");
            mOrderId = bundle.getString("order_id");
            orderType = bundle.getInt("order_type");
        }

        setTitleText("确认付款");
        mTopRight.setVisibility(View.VISIBLE);
        mTopRight.setText(getResString(R.string.close));
        mActSubmitOrderNewTvOrderMoney.setText("¥  " + mOrderMoney);
        // Recharge (type 2) hides the wallet row and its divider, so payType 1 cannot be chosen
        // for a recharge.
        if (orderType == 2) {
            mActSubmitOrderNewLlQianbao.setVisibility(View.GONE);
            mActSubmitOrderNewLineQianbao.setVisibility(View.GONE);

            mActSubmitOrderNewTvOrderInfo.setText("充值");
            mActSubmitOrderNewBtnGoPay.setText("确认支付");
        } else {
            mActSubmitOrderNewLlQianbao.setVisibility(View.VISIBLE);
            mActSubmitOrderNewLineQianbao.setVisibility(View.VISIBLE);

            mActSubmitOrderNewBtnGoPay.setText("立即付款");
        }


        // balance starts empty, so this runs on each creation for non-recharge orders; the reply
        // arrives in getMyWalletInfoSuccess.
        if (StringUtils.isEmpty(balance) && orderType != 2) {
            mPresenter.getMyWalletInfo();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // With no method chosen only a toast shows; otherwise the loading dialog opens and
            // goPay sends the request.
            case R.id.act_submit_order_new_btn_go_pay: {
                if (payType == -1) {
                    ToastUtil.showToast("请选择支付方式");
                    return;
                }
                showLoadingDialog();
                goPay();
                break;
            }
            // Each row checks its own box and clears the other two, so exactly one method is
            // marked at a time.
            case R.id.act_submit_order_new_ll_ali: {
                mActSubmitOrderNewCbQianbao.setChecked(false);
                mActSubmitOrderNewCbWeixin.setChecked(false);
                mActSubmitOrderNewCbAli.setChecked(true);
                payTpyeName = "支付宝支付";
                payType = 3;

                break;
            }
            case R.id.act_submit_order_new_ll_qianbao: {
                // Example: balance 20.00 and order 35.50 set this flag in getMyWalletInfoSuccess,
                // so the click returns without changing the current choice.
                if (isMissOrderMonery) {
                    ToastUtil.showToast("余额不足,请选择其他支付方式");
                    return;
                }
                mActSubmitOrderNewCbQianbao.setChecked(true);
                mActSubmitOrderNewCbWeixin.setChecked(false);
                mActSubmitOrderNewCbAli.setChecked(false);
                payTpyeName = "余额支付";
                payType = 1;
                break;
            }
            case R.id.act_submit_order_new_ll_weixin: {
                mActSubmitOrderNewCbQianbao.setChecked(false);
                mActSubmitOrderNewCbWeixin.setChecked(true);
                mActSubmitOrderNewCbAli.setChecked(false);
                payTpyeName = "微信支付";

                payType = 2;
                break;
            }
            case R.id.top_right: {
                closePay();
                break;
            }
        }

    }

    /**
     * 去支付
     */
    private void goPay() {
        try {
            // Balance payment first asks whether a pay password exists; the answer arrives in
            // payPswExistenceSuccess, and money moves only after matchPayPswSuccess.
            if (payType == 1) {
                LogUtils.e("余额支付");
                showLoadingDialog();
                mPresenter.payPswExistence();
            } else if (payType == 2) {
                LogUtils.e("微信支付");
                // The last payment argument is "5" for a recharge and "2" for other orders; Alipay
                // below uses the same split.
                if (orderType == 2) {
                    showLoadingDialog();
                    mPresenter.payment(payType + "", mOrderMoney, mOrderId, "5");
                } else {
                    showLoadingDialog();
                    mPresenter.payment(payType + "", mOrderMoney, mOrderId, "2");
                }


            } else if (payType == 3) {

                LogUtils.e("支付宝支付");
                if (orderType == 2) {
                    showLoadingDialog();
                    mPresenter.payment(payType + "", mOrderMoney, mOrderId, "5");
                } else {
                    showLoadingDialog();
                    mPresenter.payment(payType + "", mOrderMoney, mOrderId, "2");
                }


            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }


    /**
     * 获取钱包信息成功
     *
     * @param myWallet
     */
    @Override
    public void getMyWalletInfoSuccess(MyWalletResponse myWallet) {
        dismissLoadingDialog();

        if (myWallet != null) {
            try {
                balance = myWallet.getBalance();
                //余额
                double balanceDouble = 0d;
                //订单金额
                double orderMoneyFloat = 0d;

                balanceDouble = StringUtils.toDouble(balance);

                mActSubmitOrderNewTvQianbaoMoney.setText("(当前余额:" + balance + ")");
                orderMoneyFloat = StringUtils.toDouble(mOrderMoney);
                if (balanceDouble < orderMoneyFloat) {
                    isMissOrderMonery = true;
                    // A short balance changes the label text and colour; the flag then blocks the
                    // wallet row in onClick.
                    mActSubmitOrderNewTvQianbaoMoney.setText("(当前余额:" + balance + "  余额不足)");
                    mActSubmitOrderNewTvQianbaoMoney.setTextColor(getResColor(R.color.main_color22));
                } else {
                    isMissOrderMonery = false;
                }

            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
        }
    }

    /**
     * 查询用户支付密码是否存在成功
     *
     * @param payPswExistence
     */
    @Override
    public void payPswExistenceSuccess(CommonCodeResponse payPswExistence) {
        // Code 0 opens EditPayPswActivity with type 3 to set a password; code 1 swaps the payment
        // panel for the password pad.
        dismissLoadingDialog();
        // 0 不存在 1 存在
        if (payPswExistence != null) {
            int code = payPswExistence.getCode();
            LogUtils.e("----------------------------    code =" + code);
            if (code == 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                startActivity(EditPayPswActivity.class, bundle);
            } else if (code == 1) {

                mActSubmitOrderNewVpwdView.setVisibility(View.VISIBLE);
                mActSubmitOrderNewLlPay.setVisibility(View.GONE);
                // The listener is set again on each existence check: inputFinish sends the typed
                // password for matching, outfo restores the payment panel, and forgetPwd opens
                // EditPayPswActivity with type 2.
                mActSubmitOrderNewVpwdView.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
                    @Override
                    public void inputFinish() {

                        String strPassword = mActSubmitOrderNewVpwdView.getStrPassword();
                        /**
                         * 匹配支付密码
                         */
                        mPresenter.matchPayPsw(strPassword);
                    }

                    @Override
                    public void outfo() {
                        mActSubmitOrderNewLlPay.setVisibility(View.VISIBLE);
                        mActSubmitOrderNewVpwdView.setVisibility(View.GONE);
                    }

                    @Override
                    public void forgetPwd() {

                        //修改支付密码
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 2);
                        startActivity(EditPayPswActivity.class, bundle);
                    }
                });


            }
        }
    }

    /**
     * 查询用户支付密码是否存在失败
     *
     * @param msg
     */
    @Override
    public void payPswExistenceFailed(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
    }

    /**
     * 匹配支付密码成功
     *
     * @param commonCodeResponse
     */
    @Override
    public void matchPayPswSuccess(CommonCodeResponse commonCodeResponse) {

        // Code 1 means the password matched, and the balance payment is sent with "2"; recharges
        // never reach here because their wallet row is hidden.
        dismissLoadingDialog();
        if (commonCodeResponse != null) {
            if (commonCodeResponse.getCode() == 1) {
                showLoadingDialog();
                mPresenter.payment(payType + "", mOrderMoney, mOrderId, "2");

            } else {
                // A mismatch clears the pad and shows the payment panel again, while the password
                // view itself stays visible.
                ToastUtil.showToast("密码错误");
                mActSubmitOrderNewVpwdView.cleanPsw();
                mActSubmitOrderNewLlPay.setVisibility(View.VISIBLE);
            }

        } else {
            ToastUtil.showToast("密码错误");
            mActSubmitOrderNewVpwdView.cleanPsw();
            mActSubmitOrderNewLlPay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 余额支付/微信支付结果获取
     *
     * @param payResponse
     */
    @Override
    public void paymentSuccess(PayResponse payResponse) {
        // Branches on the payType chosen when the request was sent; a null response counts as a
        // failed payment and opens the result page.
        dismissLoadingDialog();

        if (payResponse != null) {
            LogUtils.e("payResponse == " + payResponse.toString());
            if (payType == 1) {
                // Wallet payment counts as successful once the server replies; setPayResult leaves
                // the success flag alone, so setting it afterwards is enough.
                PayResult payResult = new PayResult();
                setPayResult(payResult);
                payResult.setIsSuccess(true);
                Bundle bundle = new Bundle();
                bundle.putSerializable("payresult", payResult);
                startKillActivityWithBundle(PayResultActivity.class, bundle);

                //发送通知刷新数据
                EventBus.getDefault().post(new CommonEvent("change_order"));
                //通知更新钱包数据
                EventBus.getDefault().post(EventBusConstants.REFRESH_DATA);
            } else if (payType == 2) {

                InitPayOrderBean initPayOrderBean = new InitPayOrderBean();
                initPayOrderBean.setOutOrderNo(mOrderId);
                initPayOrderBean.setAmount(mOrderMoney);
                initPayOrderBean.setSubject("确实制冷订单");
                initPayOrderBean.setBody("确实制冷订单");
                WeiXinPay weiXinPay = new WeiXinPay();
                if (payResponse != null) {
                    // The WeChat app id comes from the server reply and is stored in the static
                    // PayConstant.WEIXIN_APP_ID before the wrapper is set up.
                    PayConstant.WEIXIN_APP_ID = payResponse.getAppid();
                }
                weiXinPay.initPayInfo(this, initPayOrderBean, mHandler, payResponse);
                // Saved through SPUtils, so these values persist beyond this activity;
                // getOrdertype is read from a bean on which only order number, amount, subject and
                // body were set.
                SPUtils.getInstance().put("amount", initPayOrderBean.getAmount());
                SPUtils.getInstance().put("orderno", initPayOrderBean.getOutOrderNo());
                SPUtils.getInstance().put("order_type", initPayOrderBean.getOrdertype());
                weiXinPay.Pay();
            } else if (payType == 3) {
                //支付宝支付
                AlipayPayNew apn = new AlipayPayNew(this, mHandler);
                if (payResponse != null) {
                    // The server's contents go to the Alipay wrapper; mHandler handles the Alipay
                    // result under PayConstant.ALIPAY_SDK_PAY_FLAG.
                    apn.pay(payResponse.getContents());
                }
            }
        } else {
            PayResult payResult = new PayResult();
            setPayResult(payResult);
            Bundle bundle = new Bundle();
            payResult.setIsSuccess(false);
            bundle.putSerializable("payresult", payResult);
            startKillActivityWithBundle(PayResultActivity.class, bundle);
            //发送通知刷新数据
            EventBus.getDefault().post(new CommonEvent("change_order"));

        }
    }

    /**
     * 余额支付/微信支付结果获取失败
     *
     * @param msg
     */
    @Override
    public void paymentFailed(String msg) {
        // Hides and clears the password pad and shows the payment panel again, so the user can
        // choose a method anew.
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
        mActSubmitOrderNewVpwdView.setVisibility(View.GONE);
        mActSubmitOrderNewVpwdView.cleanPsw();
        mActSubmitOrderNewLlPay.setVisibility(View.VISIBLE);
    }


    private void closePay() {

        // Only the positive button acts: order type 1 opens MyOrderBuyActivity with order_type 1
        // and order_status 1, types 2 and 3 just finish, and any other type leaves the screen as
        // it is.
        CommonDialog.show(this, "退出", "您是否放弃支付?", "是", "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE: {
                        if (orderType == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("order_type", 1);
                            bundle.putInt("order_status", 1);
                            startKillActivityWithBundle(MyOrderBuyActivity.class, bundle);
                            //发送通知刷新数据
                            EventBus.getDefault().post(new CommonEvent("change_order"));
                        } else if (orderType == 3 || orderType == 2) {
                            finish();
                        }
                        break;
                    }

                    case DialogInterface.BUTTON_NEGATIVE: {
                        dialog.dismiss();
                        break;
                    }

                    default:
                        break;
                }
            }
        });

    }


    /**
     * Fills the fields shared by every PayResult; the order id goes into setOrdertype, and
     * isHuoDao is always false here.
     */
    private void setPayResult(PayResult payResult) {
        payResult.setAmount(mOrderMoney);
        payResult.setPayTag(payType + "");
        payResult.setOrdertype(mOrderId);
        payResult.setIsHuoDao(false);
    }

    /**
     * Finishes on a CommonEvent tagged "PAY_FINISH"; other tags and null events are ignored.
     */
    @Subscribe
    public void payFinish(CommonEvent event) {
        if (event == null) {
            return;
        }
        if ("PAY_FINISH".equals(event.getTag())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView.
        EventBus.getDefault().unregister(this);
    }
}

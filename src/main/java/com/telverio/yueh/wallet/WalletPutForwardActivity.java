/*
 * Runs the wallet withdrawal screen, where the user picks WeChat, Alipay or a bank card, enters an
 * amount and confirms with a payment password before the presenter submits the withdrawal. onClick
 * checks the amount, then each channel starts its own chain of presenter callbacks. The chain is a
 * password-existence check, then for WeChat and Alipay a password match and an authorization whose
 * code is passed to draw. Channel passwords and the bank card id are held in fields between these
 * asynchronous steps. EventBus delivers the WeChat auth code and bank card choices, so
 * registration in initView is paired with unregistration in onDestroy.
 */
package com.telverio.yueh.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.blankj.utilcode.util.LogUtils;
import com.telverio.yueh.PayConstant;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.EditPayPswActivity;
import com.telverio.yueh.alipay.AuthResult;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.bean.WxCode;
import com.telverio.yueh.dialog.WithDrawPayPasswordDialog;
import com.telverio.yueh.dragger.componet.DaggerWalletPutWardComponent;
import com.telverio.yueh.dragger.module.WalletPutWardModule;
import com.telverio.yueh.dragger.present.WalletPutWardPresent;
import com.telverio.yueh.dragger.view.WallPutwardView;
import com.telverio.yueh.event.BankInfoEvent;
import com.telverio.yueh.response.AlipayAuthResponse;
import com.telverio.yueh.response.BankDefaultResponse;
import com.telverio.yueh.response.CommonCodeResponse;
import com.telverio.yueh.util.GlideUtil;
import com.telverio.yueh.util.MyUtil;
import com.telverio.yueh.util.StringUtils;
import com.telverio.yueh.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletPutForwardActivity extends BaseActivity<WalletPutWardPresent> implements View.OnClickListener, WallPutwardView {
    private LinearLayout mActMyWalletPutForwardLlWallet;
    private CheckBox mWalletCbBank;
    private LinearLayout mActMyWalletPutForwardLlCrdLayout;
    private LinearLayout mActMyWalletPutForwardLlCrd;
    private TextView mActMyWalletPutForwardTvBankName;
    private TextView mActMyWalletPutForwardTvBankCart;
    private ImageView mActMyWalletPutForwardIvBank;
    private TextView mActMyWalletPutForwardTvHint;
    private LinearLayout mActMyWalletPutForwardLlAli;
    private CheckBox mActMyWalletPutForwardCbAli;
    private LinearLayout mActMyWalletPutForwardLlWeixin;
    private CheckBox mActMyWalletPutForwardCbWeixin;
    private EditText mActMyWalletPutForwardEtMoney;
    private TextView mActMyWalletPutForwardTvTackMoney;
    private TextView mAllDrawTxt;
    private Button mActMyWalletPutForwardBtnPutMoney;
    /**
     * Each selection branch in onClick sets this to match the check box it ticks; it stays -1
     * until a channel is picked.
     */
    private int putForwardType = -1;//1微信 2支付宝 3银行卡
    /**
     * Comes from the "walletmonty" intent extra and stays null when the activity is started
     * without extras; it is shown as the balance and checked again as an upper bound on submit.
     */
    private String mBalance;
    private IWXAPI wx_api;
    /**
     * Filled from the default card response or a BankInfoEvent and sent only with bank
     * withdrawals; it becomes an empty string when no default card comes back.
     */
    private String cartId;//银行卡ID
    /**
     * Each channel keeps the password typed into its own dialog here, because the value is only
     * used several asynchronous callbacks later when the match or draw request is made.
     */
    private String inputPsw;//支付密码
    private String bankinputPsw;//银行卡支付密码
    private String wxinputPsw;//微信支付密码
    private TextView mTopRight;

    /**
     * Both the row and the check box of each channel get the same listener, so a tap on either one
     * selects that channel.
     */
    @Override
    protected void findView() {
        mActMyWalletPutForwardLlWallet = findViewById(R.id.act_my_wallet_put_forward_ll_wallet);
        mWalletCbBank = findViewById(R.id.wallet_cb_bank);
        mActMyWalletPutForwardLlCrdLayout = findViewById(R.id.act_my_wallet_put_forward_ll_crd_layout);
        mActMyWalletPutForwardLlCrd = findViewById(R.id.act_my_wallet_put_forward_ll_crd);
        mActMyWalletPutForwardTvBankName = findViewById(R.id.act_my_wallet_put_forward_tv_bank_name);
        mActMyWalletPutForwardTvBankCart = findViewById(R.id.act_my_wallet_put_forward_tv_bank_cart);
        mActMyWalletPutForwardIvBank = findViewById(R.id.act_my_wallet_put_forward_iv_bank);
        mActMyWalletPutForwardTvHint = findViewById(R.id.act_my_wallet_put_forward_tv_hint);
        mActMyWalletPutForwardLlAli = findViewById(R.id.act_my_wallet_put_forward_ll_ali);
        mActMyWalletPutForwardCbAli = findViewById(R.id.act_my_wallet_put_forward_cb_ali);
        mActMyWalletPutForwardLlWeixin = findViewById(R.id.act_my_wallet_put_forward_ll_weixin);
        mActMyWalletPutForwardCbWeixin = findViewById(R.id.act_my_wallet_put_forward_cb_weixin);
        mActMyWalletPutForwardEtMoney = findViewById(R.id.act_my_wallet_put_forward_et_money);
        mActMyWalletPutForwardTvTackMoney = findViewById(R.id.act_my_wallet_put_forward_tv_tack_money);
        mAllDrawTxt = findViewById(R.id.all_draw_txt);
        mActMyWalletPutForwardBtnPutMoney = findViewById(R.id.act_my_wallet_put_forward_btn_put_money);
        mTopRight =findViewById(R.id.top_right);

        mTopRight.setOnClickListener(this);
        mAllDrawTxt.setOnClickListener(this);
        mActMyWalletPutForwardBtnPutMoney.setOnClickListener(this);
        mActMyWalletPutForwardLlWeixin.setOnClickListener(this);
        mActMyWalletPutForwardLlAli.setOnClickListener(this);
        mActMyWalletPutForwardCbWeixin.setOnClickListener(this);
        mActMyWalletPutForwardCbAli.setOnClickListener(this);
        mActMyWalletPutForwardLlCrdLayout.setOnClickListener(this);
        mActMyWalletPutForwardLlWallet.setOnClickListener(this);
        mWalletCbBank.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Must run before any WxCode or BankInfoEvent can arrive and is undone in onDestroy;
        // without it the WeChat withdrawal would never reach draw.
        EventBus.getDefault().register(this);
        if (getIntent().getExtras() != null) {
            mBalance = getIntent().getExtras().getString("walletmonty");
        }
        setTitleText(getResString(R.string.withdraw_title));
        mTopRight.setVisibility(View.VISIBLE);
        mTopRight.setText(getResString(R.string.withdraw_details));
        mActMyWalletPutForwardTvHint.setVisibility(View.VISIBLE);
        // The card row stays hidden and the hint shown until getBankDefaultSuccess reports a card.
        mActMyWalletPutForwardLlCrd.setVisibility(View.GONE);
        mActMyWalletPutForwardTvTackMoney.setText(mBalance);
        // Asynchronous lookup whose result lands in getBankDefaultSuccess.
        mPresenter.getBankDefault();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_wallet_put_forward;
    }

    @Override
    public void initInjector() {
        // Builds the component with this activity as the view, which supplies the mPresenter that
        // every presenter call in this class relies on.
        DaggerWalletPutWardComponent.builder()
                .appComponent(getAppComponent())
                .walletPutWardModule(new WalletPutWardModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_draw_txt:
                // Copies the displayed balance text, for example "120.50", into the amount field
                // so the user can withdraw everything.
                mActMyWalletPutForwardEtMoney.setText(mActMyWalletPutForwardTvTackMoney.getText().toString());
                break;

            case R.id.top_right:
                startActivity(PutForwardDetailsActivity.class);
                break;

            case R.id.act_my_wallet_put_forward_ll_ali:
                // 支付宝
                mWalletCbBank.setChecked(false);
                mActMyWalletPutForwardLlCrdLayout.setVisibility(View.GONE);
                mActMyWalletPutForwardCbWeixin.setChecked(false);
                mActMyWalletPutForwardCbAli.setChecked(true);
                putForwardType = 2;
                break;

            case R.id.wallet_cb_bank:
                // A CheckBox toggles itself before its click listener runs, so forcing true keeps
                // the box ticked when the user taps an already ticked box.
                mWalletCbBank.setChecked(true);
                mActMyWalletPutForwardLlCrdLayout.setVisibility(View.VISIBLE);
                mActMyWalletPutForwardCbWeixin.setChecked(false);
                mActMyWalletPutForwardCbAli.setChecked(false);
                putForwardType = 3;
                break;

            case R.id.act_my_wallet_put_forward_ll_wallet:
                mWalletCbBank.setChecked(true);
                mActMyWalletPutForwardCbWeixin.setChecked(false);
                mActMyWalletPutForwardCbAli.setChecked(false);
                mActMyWalletPutForwardLlCrdLayout.setVisibility(View.VISIBLE);
                putForwardType = 3;
                break;
            case R.id.act_my_wallet_put_forward_cb_ali:
                // 支付宝
                mWalletCbBank.setChecked(false);
                mActMyWalletPutForwardLlCrdLayout.setVisibility(View.GONE);
                mActMyWalletPutForwardCbWeixin.setChecked(false);
                mActMyWalletPutForwardCbAli.setChecked(true);
                putForwardType = 2;
                break;

            case R.id.act_my_wallet_put_forward_ll_weixin:
                //微信
                mWalletCbBank.setChecked(false);
                mActMyWalletPutForwardLlCrdLayout.setVisibility(View.GONE);
                mActMyWalletPutForwardCbWeixin.setChecked(true);
                mActMyWalletPutForwardCbAli.setChecked(false);
                putForwardType = 1;
                break;
            case R.id.act_my_wallet_put_forward_cb_weixin:
                //微信
                mWalletCbBank.setChecked(false);
                mActMyWalletPutForwardLlCrdLayout.setVisibility(View.GONE);
                mActMyWalletPutForwardCbWeixin.setChecked(true);
                mActMyWalletPutForwardCbAli.setChecked(false);
                putForwardType = 1;
                break;
            //银行卡
            case R.id.act_my_wallet_put_forward_ll_crd_layout:
                // The chosen card comes back through a BankInfoEvent handled in selectBank.
                startActivity(BankCardListActivity.class);
                break;
            case R.id.act_my_wallet_put_forward_btn_put_money:
                // Checks run in order: a channel is chosen, the amount is not empty, it is at
                // least 1, and it is at most the shown balance and mBalance; the first failure
                // shows a toast and stops.
                if (!mActMyWalletPutForwardCbWeixin.isChecked() && !mActMyWalletPutForwardCbAli.isChecked() && !mWalletCbBank.isChecked()) {
                    ToastUtil.showToast(getResString(R.string.choosewithdraw_type));
                    return;
                }
                String money = mActMyWalletPutForwardEtMoney.getText().toString().trim();
                if (StringUtils.isEmpty(money)) {
                    ToastUtil.showToast(getResString(R.string.input_withdrawmoney));
                    return;
                }
                // An amount such as "0.5" is rejected here.
                if (StringUtils.toFloat(money) < 1) {
                    ToastUtil.showToast(getResString(R.string.low_one_money));
                    return;
                }
                // With a balance text of "100", an input of "150" stops here before any dialog
                // opens.
                if (StringUtils.toFloat(money) > StringUtils.toFloat(mActMyWalletPutForwardTvTackMoney.getText().toString())) {
                    ToastUtil.showToast(getResString(R.string.high_one_money));
                    return;
                }
                if (StringUtils.toFloat(money) > StringUtils.toFloat(mBalance)) {
                    // The requested amount is appended to the message text.
                    ToastUtil.showToast(getResString(R.string.balance_isnot) + money);
                    return;
                }
                if (mActMyWalletPutForwardCbAli.isChecked()) {
                    // The Alipay branch is tried first, so if several boxes were somehow ticked,
                    // Alipay wins over WeChat and the bank card.
                    if (!MyUtil.checkAliPayInstalled(this)) {
                        ToastUtil.showToast(getResString(R.string.no_alipay));
                        return;
                    }
                    // Confirming only stores the password and asks the presenter whether one is
                    // set; the rest continues in payPswExistenceSuccess.
                    final WithDrawPayPasswordDialog dialog = new WithDrawPayPasswordDialog(this);
                    dialog.show();
                    dialog.setOnConfirmLisenter(new WithDrawPayPasswordDialog.OnConfirmLisenter() {
                        @Override
                        public void confirm(String password) {
                            inputPsw = password;
                            mPresenter.payPswExistence();
                        }
                    });
                    return;
                }
                if (mActMyWalletPutForwardCbWeixin.isChecked()) {
                    // This local instance is used only to see whether WeChat is installed.
                    IWXAPI wx_api = WXAPIFactory.createWXAPI(this, PayConstant.WEIXIN_SHARE_ID);
                    if (!wx_api.isWXAppInstalled()) {
                        ToastUtil.showToast(getResString(R.string.no_wx));
                        return;
                    }

                    final WithDrawPayPasswordDialog dialog = new WithDrawPayPasswordDialog(this);
                    dialog.show();
                    dialog.setOnConfirmLisenter(new WithDrawPayPasswordDialog.OnConfirmLisenter() {
                        @Override
                        public void confirm(String password) {
                            wxinputPsw = password;
                            mPresenter.wxpayPswExistence();
                        }
                    });
                    return;
                }

                if (mWalletCbBank.isChecked()) {
                    // Bank withdrawals need no app check and go straight to the password dialog.
                    final WithDrawPayPasswordDialog dialog = new WithDrawPayPasswordDialog(this);
                    dialog.show();
                    dialog.setOnConfirmLisenter(new WithDrawPayPasswordDialog.OnConfirmLisenter() {
                        @Override
                        public void confirm(String password) {
                            bankinputPsw = password;
                            mPresenter.bankpayPswExistence();
                        }
                    });
                    return;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Runs on the main thread, so the amount field can be read safely; the WeChat code goes in the
     * fifth argument with type "1" and the stored WeChat password.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxCode wxCode) {
        //微信提现
       mPresenter.draw(mActMyWalletPutForwardEtMoney.getText().toString(),"1","","",wxCode.code,wxinputPsw);
    }

    @Override
    public void getBankDefaultSuccess(BankDefaultResponse response) {
        // Any exception while binding the card views is only logged and the screen stays as it
        // was.
        try {
            if (response != null) {
                mActMyWalletPutForwardTvHint.setVisibility(View.GONE);
                mActMyWalletPutForwardLlCrd.setVisibility(View.VISIBLE);
                GlideUtil.loadImageView(mActMyWalletPutForwardIvBank, response.getBank_image());
                mActMyWalletPutForwardTvBankName.setText(response.getBank_name());
                mActMyWalletPutForwardTvBankCart.setText(response.getCard_num());
                // Concatenating with "" turns the id into text, for example 42 becomes "42".
                cartId = response.getCard_id() + "";
            } else {
                // A null response means no default card, so a later bank draw would send an empty
                // card id.
                cartId = "";
                mActMyWalletPutForwardTvHint.setVisibility(View.VISIBLE);
                mActMyWalletPutForwardLlCrd.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    /**
     * A code of 0 opens EditPayPswActivity with type 4 and ends the chain; any other code moves on
     * to matching the Alipay password. A null response does nothing.
     */
    @Override
    public void payPswExistenceSuccess(CommonCodeResponse response) {
        if (response != null) {
            if (response.getCode() == 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 4);
                startActivity(EditPayPswActivity.class, bundle);
                return;
            }
            mPresenter.matchPayPsw(inputPsw);
        }
    }

    /**
     * Same branching as payPswExistenceSuccess, but it continues with the WeChat password through
     * wxmatchPayPsw.
     */
    @Override
    public void payWxPswExistenceSuccess(CommonCodeResponse response) {
        if (response != null) {
            if (response.getCode() == 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 4);
                startActivity(EditPayPswActivity.class, bundle);
                return;
            }
            mPresenter.wxmatchPayPsw(wxinputPsw);
        }
    }

    /**
     * The bank chain has no separate match step: any non-null response goes straight to draw with
     * type "3", the card id and the bank password.
     */
    @Override
    public void payBankPswExistenceSuccess(CommonCodeResponse response) {
        if (response != null) {
            mPresenter.draw(mActMyWalletPutForwardEtMoney.getText().toString(), "3", cartId, "", "", bankinputPsw);
        }
    }

    /**
     * A code of 0 means a wrong password and shows a toast; otherwise zfbAuth fetches the auth
     * info string handled in zfbAuthSuccess.
     */
    @Override
    public void matchPayPswSuccess(CommonCodeResponse response) {
        if (response != null) {
            if (response.getCode() == 0) {
                ToastUtil.showToast(getResString(R.string.paypass_error));
                return;
            }
            mPresenter.zfbAuth();
        }
    }

    /**
     * After a matching password a WeChat SendAuth request is sent; its code returns later as a
     * WxCode event to onMessageEvent.
     */
    @Override
    public void wxmatchPayPswSuccess(CommonCodeResponse response) {
        if (response.getCode() == 0) {
            ToastUtil.showToast(getResString(R.string.paypass_error));
            return;
        }
        IWXAPI wx_api = WXAPIFactory.createWXAPI(this, PayConstant.WEIXIN_SHARE_ID);
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wx_login_duzun";
        wx_api.sendReq(req);
    }

    /**
     * Uses the default EventBus thread mode, so it runs on the thread that posts the event. A
     * refresh flag makes it query the default card again, and otherwise the event's own card is
     * shown and its id kept for the bank draw.
     */
    @Subscribe
    public void selectBank(BankInfoEvent bankInfoEvent) {
        if (bankInfoEvent != null) {
            LogUtils.w("--------------  selectBank  ------------");
            if (bankInfoEvent.isRefresh()) {
                mPresenter.getBankDefault();
            } else {
                mActMyWalletPutForwardTvHint.setVisibility(View.GONE);
                mActMyWalletPutForwardLlCrd.setVisibility(View.VISIBLE);
                GlideUtil.loadImageView(mActMyWalletPutForwardIvBank, bankInfoEvent.getBank_image());
                mActMyWalletPutForwardTvBankName.setText(bankInfoEvent.getBank_name());
                mActMyWalletPutForwardTvBankCart.setText(bankInfoEvent.getCard_num());
                cartId = bankInfoEvent.getCard_id() + "";
            }
        }
    }

    @Override
    public void putForwardForBankCardSuccess() {
        // Shows a fixed success message and closes the screen.
        ToastUtil.showToast("申请成功,等待后台审核");
        finish();
    }

    @Override
    public void withDrawSuccess(String desc) {
        ToastUtil.showToast(desc);
        // Opens the withdrawal details screen before closing this one.
        startActivity(PutForwardDetailsActivity.class);
        finish();
    }

    @Override
    public void withDrawFailed(String desc) {
        // Dismisses the loading dialog and keeps the screen open, so the user can correct the
        // input and submit again.
        dismissLoadingDialog();
        ToastUtil.showToast(desc);
    }

    @Override
    public void zfbAuthSuccess(AlipayAuthResponse response) {
        // Hands the auth info string from the server response to the Alipay SDK.
        getAuthResultFromAuthInfo(response.getContents());
    }

    /**
     * authV2 blocks until the user finishes the Alipay authorization, so it runs on a new thread
     * and posts its result map to mHandler.
     */
    private void getAuthResultFromAuthInfo(final String alipay_sdk_auth_info) {
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                AuthTask authTask = new AuthTask(WalletPutForwardActivity.this);

                Map<String, String> result = authTask.authV2(alipay_sdk_auth_info, true);
                LogUtils.e("授权结果:" + result);
                Message msg = new Message();
                // The value 2 is what handleMessage switches on to read this result.
                msg.what = 2;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 授权在子线程中执行，结果通过 mHandler 返回
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }



    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views and call the presenter.
     */
    private Handler mHandler = new NoLeakHandler(WalletPutForwardActivity.this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2: {
                    // The cast matches the Map that the auth thread puts into msg.obj.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // resultStatus 为“9000”且 result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        LogUtils.e("返回code:" + authResult.getAuthCode());
                        ToastUtil.showToast("授权成功");
                        // The Alipay auth code goes in the fourth argument with type "2" and the
                        // password stored from the Alipay dialog.
                        mPresenter.draw(mActMyWalletPutForwardEtMoney.getText().toString(), "2", "", authResult.getAuthCode(), "", inputPsw);
                    } else {
                        // 其他状态值则为授权失败
                        if (TextUtils.isEmpty(authResult.getUser_id())) {
                            ToastUtil.showToast(authResult.getResult());
                        } else {
                            ToastUtil.showToast(authResult.getResult());
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so EventBus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores the activity only through a WeakReference; message handling comes from the anonymous
     * subclass assigned to mHandler.
     */
    private static class NoLeakHandler extends Handler {
        WeakReference<WalletPutForwardActivity> wf;
        private NoLeakHandler(WalletPutForwardActivity activity) {
            wf = new WeakReference<WalletPutForwardActivity>(activity);
        }
    }
}

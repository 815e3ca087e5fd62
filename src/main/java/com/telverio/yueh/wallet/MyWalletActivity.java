/*
 * Shows the wallet balance and the deduction amount, and links to recharge, withdrawal,
 * transaction history and pay-password settings. Data is requested from the injected
 * MyWalletPresent on every onResume and on pull-down. The reply arrives in getMyWalletInfoSuccess,
 * which fills the text views and keeps the balance in mBalance. The withdrawal screen receives
 * that stored balance in its launch Bundle, so it gets whatever value the latest successful load
 * left there.
 */
package com.telverio.yueh.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.dragger.componet.DaggerMyWalletComponent;
import com.telverio.yueh.dragger.module.MyWalletModule;
import com.telverio.yueh.dragger.present.MyWalletPresent;
import com.telverio.yueh.dragger.view.MyWalletView;
import com.telverio.yueh.response.MyWalletResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 我的钱包
 * */
public class MyWalletActivity extends BaseActivity<MyWalletPresent> implements View.OnClickListener, MyWalletView {


    private ImageView mActMyWalletIvSetting;
    private TextView mActMyWalletTvAccountBalance;
    private TextView mActMyWalletTvCoupon;
    private LinearLayout mActMyWalletLlRecharge;
    private LinearLayout mActMyWalletLlPutforward;
    private LinearLayout mActMyWalletLlFlowingwater;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Starts as "0.00" so the withdrawal screen has a value even if it opens before the first load
     * finishes; after that it holds the server's balance string unchanged.
     */
    private String mBalance="0.00";

    @Override
    protected void findView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mActMyWalletIvSetting = findViewById(R.id.act_my_wallet_iv_setting);
        mActMyWalletTvAccountBalance = findViewById(R.id.act_my_wallet_tv_account_balance);
        mActMyWalletTvCoupon = findViewById(R.id.act_my_wallet_tv_coupon);
        mActMyWalletLlRecharge = findViewById(R.id.act_my_wallet_ll_recharge);
        mActMyWalletLlPutforward = findViewById(R.id.act_my_wallet_ll_putforward);
        mActMyWalletLlFlowingwater = findViewById(R.id.act_my_wallet_ll_flowingwater);
        // All four views send clicks to this activity's onClick, which switches on the view id.
        mActMyWalletLlRecharge.setOnClickListener(this);
        mActMyWalletLlPutforward.setOnClickListener(this);
        mActMyWalletLlFlowingwater.setOnClickListener(this);
        mActMyWalletIvSetting.setOnClickListener(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView() {
        setTitleText("我的钱包");
        // Pull-down reloads the same wallet data as onResume; only refresh is wired up here, with
        // no load-more listener.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getMyWalletInfo();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again each time the screen returns, so the balance reflects recharges or
        // withdrawals made in screens opened from here.
        getMyWalletInfo();
    }

    private void getMyWalletInfo() {
        mPresenter.getMyWalletInfo();
    }

    @Override
    public void initInjector() {
        DaggerMyWalletComponent.builder()
                .appComponent(getAppComponent())
                .myWalletModule(new MyWalletModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_my_wallet_ll_recharge://充值
                startActivity(RechargeActivity.class);
                break;
            case R.id.act_my_wallet_ll_putforward://提现
                Bundle bundle=new Bundle();
                // The balance travels under the key "walletmonty" with request code 0; the other
                // rows start their screens without asking for a result.
                bundle.putString("walletmonty",mBalance);
                startActivityBundleForResult(WalletPutForwardActivity.class,bundle,0);
                break;
            case R.id.act_my_wallet_ll_flowingwater://流水
                startActivity(WalletFlowingWaterActivity.class);
                break;
            case R.id.act_my_wallet_iv_setting://设置
                startActivity(PayPswSettingActivity.class);
                break;
        }
    }

    @Override
    public void getMyWalletInfoSuccess(MyWalletResponse beans) {
        // The indicator is stopped before the try block, so it ends even if reading the response
        // throws.
        finishRefresh();
        // Any exception while reading the response, for example a null beans, is logged instead of
        // crashing; views not yet updated keep their previous text.
        try{
            mBalance = beans.getBalance();
            mActMyWalletTvAccountBalance.setText("¥ " + beans.getBalance());
            mActMyWalletTvCoupon.setText("交易抵扣金:  "+beans.getDeduction()+" 元");
        }catch (Exception e){
            LogUtils.e(e.toString());
        }

    }

    /**
     * 关闭下拉刷新
     */
    private void finishRefresh() {
        // Finishes a pull-down refresh if one is running, and otherwise finishes the load-more
        // footer.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }
}

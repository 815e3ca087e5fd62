/*
 * Tests the wallet screens under Robolectric against one StandInServer per class, using fixed
 * accounts. The first test checks the balance and coupon text, then starts a recharge of 200.
 * WeChat is refused with a toast but the amount is still saved in SPUtils. Alipay leads to
 * PayResultActivity showing a failure, and the server balance does not change. The second test
 * makes a 150 withdrawal through server posts only, then checks the new balance and this month's
 * statement. wallet() is also the entry point to MyWalletActivity for PayPasswordTest and
 * WithdrawTest.
 */
package com.telverio.yueh.wallet;

import static com.telverio.yueh.AppTestSupport.PIN;
import static com.telverio.yueh.AppTestSupport.balance;
import static com.telverio.yueh.AppTestSupport.idleUntil;
import static com.telverio.yueh.AppTestSupport.launch;
import static com.telverio.yueh.AppTestSupport.launchNext;
import static com.telverio.yueh.AppTestSupport.login;
import static com.telverio.yueh.AppTestSupport.payPass;
import static com.telverio.yueh.AppTestSupport.post;
import static com.telverio.yueh.AppTestSupport.text;
import static com.telverio.yueh.AppTestSupport.toastShown;
import static com.telverio.yueh.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.PayResultActivity;
import com.telverio.yueh.activity.SubmitOrderPayActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

/** Wallet balance, recharge (WeChat / Alipay answer not paid), monthly statement. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Shared by both tests in this class, so what one test does to an account is still there for
     * the other.
     */
    private static StandInServer server;

    @BeforeClass
    public static void start() {
        server = com.telverio.yueh.AppTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /**
     * Launches MyWalletActivity and waits up to 10000 ms until the balance view shows the currency
     * prefix. Callers then read or click a screen that is already filled; if it is not filled in
     * time, the assertion fails.
     */
    static MyWalletActivity wallet() {
        MyWalletActivity w = launch(new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class));
        assertTrue(idleUntil(() -> text(w, R.id.act_my_wallet_tv_account_balance).startsWith("¥ "), 10000));
        return w;
    }

    @Test
    public void balanceThenRechargeIsLeftUnpaid() throws Exception {
        String me = login(server, "13800000001", "123456");
        MyWalletActivity w = wallet();
        // The starting balance this account has on the server; balance() is expected to still give
        // 10000.00 at the end.
        assertEquals("¥ 10000.00", text(w, R.id.act_my_wallet_tv_account_balance));
        assertEquals("交易抵扣金:  0.00 元", text(w, R.id.act_my_wallet_tv_coupon));

        w.findViewById(R.id.act_my_wallet_ll_recharge).performClick();
        RechargeActivity recharge = launchNext(w);
        // With no amount typed, Next gives only a toast, and assertNull confirms that no activity
        // was started.
        recharge.findViewById(R.id.act_my_wallet_recharge_btn_next).performClick();
        assertTrue(toastShown("请输入充值金额"));
        assertNull(shadowOf(recharge).peekNextStartedActivity());
        type(recharge, R.id.act_my_wallet_recharge_et_monery, "200");
        recharge.findViewById(R.id.act_my_wallet_recharge_btn_next).performClick();
        Intent next = shadowOf(recharge).peekNextStartedActivity();
        // The recharge intent carries the member id as order_id, the typed amount as a string and
        // order_type 2.
        assertEquals(me, next.getStringExtra("order_id"));
        assertEquals("200", next.getStringExtra("order_money"));
        assertEquals(2, next.getIntExtra("order_type", 0));

        SubmitOrderPayActivity pay = launchNext(recharge);
        // The wallet-balance option is hidden when the order is a recharge.
        assertEquals(View.GONE, pay.findViewById(R.id.act_submit_order_new_ll_qianbao).getVisibility());
        pay.findViewById(R.id.act_submit_order_new_ll_weixin).performClick();
        pay.findViewById(R.id.act_submit_order_new_btn_go_pay).performClick();
        // WeChat is refused with the no_wx toast, yet the amount has already been saved under
        // "amount", and nothing is started.
        assertTrue(toastShown(pay.getString(R.string.no_wx)));
        assertEquals("200", SPUtils.getInstance().getString("amount"));
        assertNull(shadowOf(pay).peekNextStartedActivity());
        pay.findViewById(R.id.act_submit_order_new_ll_ali).performClick();
        pay.findViewById(R.id.act_submit_order_new_btn_go_pay).performClick();
        // The Alipay path runs PayTask, whose payV2 as shown returns resultStatus 6001, so a
        // failed-payment result screen follows.
        assertTrue(idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null, 10000));
        PayResultActivity result = launchNext(pay);
        assertEquals("抱歉,支付失败", text(result, R.id.tv_pay_result_desc));
        assertEquals("¥ 200", text(result, R.id.tv_money));
        // The unpaid recharge must not reach the server balance.
        assertEquals("10000.00", balance(server, me));
    }

    @Test
    public void statementShowsThisMonthsWithdrawal() throws Exception {
        // A different account from the first test, so this 150 withdrawal leaves the 10000.00
        // expected there unchanged, whichever test runs first.
        String me = login(server, "13800000002", "123456");
        payPass(server, me);
        WalletSteps.bindCard(server, me, "6222020200112233445", "中国工商银行");
        // The card just bound is read back as the default to get the card_id that withdraw needs.
        String card = post(server, "Api/member_card/get_default", "member_id", me)
                .getAsJsonObject("data").get("card_id").getAsString();
        // pay_type 3 is the value the app's bank-card withdrawal records in WithdrawTest.
        post(server, "Api/chan_pay/withdraw", "member_id", me, "money", "150", "pay_type", "3", "card_id", card,
                "payee_account", "", "code", "", "pay_pass", PIN);

        MyWalletActivity w = wallet();
        // 10000.00 − 150 = 9850.00, which shows the withdrawal was taken off the balance at once.
        assertEquals("¥ 9850.00", text(w, R.id.act_my_wallet_tv_account_balance));
        w.findViewById(R.id.act_my_wallet_ll_flowingwater).performClick();
        WalletFlowingWaterActivity flow = launchNext(w);
        // The statement opens on the current month in yyyy-MM form; this waits for the month label
        // to match it.
        String month = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(new Date());
        assertTrue(idleUntil(() -> month.equals(text(flow, R.id.act_my_wallet_flowing_water_tv_month)), 10000));
        // The withdrawal counts as expenditure only; income stays at zero.
        assertEquals("支出 ¥ 150.00", text(flow, R.id.act_my_wallet_flowing_water_tv_expenditure_money));
        assertEquals("收入 ¥ 0.00", text(flow, R.id.act_my_wallet_flowing_water_tv_income_money));
        // Each total shows its word once: the row holds only the two totals.
        assertEquals(2, ((ViewGroup) flow.findViewById(R.id.act_my_wallet_flowing_water_tv_income_money).getParent()).getChildCount());
        RecyclerView list = flow.findViewById(R.id.act_my_wallet_flowing_water_listview);
        // One statement row: the single withdrawal.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}

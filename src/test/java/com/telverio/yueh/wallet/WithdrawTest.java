/*
 * Tests WalletPutForwardActivity under Robolectric against one StandInServer per class. The first
 * test binds two cards and picks the second from BankCardListActivity. It withdraws 100 after the
 * pin is typed in the dialog, then follows the record screen to its H5 details link. It then adds
 * ten withdrawals by server posts and pulls up on the list until an eleventh row loads. The second
 * test starts with an account that has no pay password. It works through the amount and method
 * checks, sets a password from the withdrawal flow once an Alipay app is registered, is refused a
 * wrong pin, and reaches Alipay authorisation, which leaves balance and records unchanged.
 */
package com.telverio.yueh.wallet;

import static com.telverio.yueh.AppTestSupport.PIN;
import static com.telverio.yueh.AppTestSupport.balance;
import static com.telverio.yueh.AppTestSupport.idleFor;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.EditPayPswActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

/**
 * Withdraw to a bank card (picked from the list), withdrawal records, Alipay and
 * WeChat up to the provider, first pay password from the withdrawal, and the amount checks.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    /**
     * Shared by both tests, which log in different accounts so their balances and records do not
     * mix.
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
     * Types the amount and presses withdraw; whether a toast or the pin dialog follows depends on
     * the method chosen before.
     */
    private static void submit(WalletPutForwardActivity a, String money) {
        type(a, R.id.act_my_wallet_put_forward_et_money, money);
        a.findViewById(R.id.act_my_wallet_put_forward_btn_put_money).performClick();
    }

    @Test
    public void withdrawToPickedBankCardThenSeeRecord() throws Exception {
        String me = login(server, "13800000001", "123456");
        // Gives this account its pay password, so the pin typed later in the dialog is accepted.
        payPass(server, me);
        WalletSteps.bindCard(server, me, "6222020200112233445", "中国工商银行");
        WalletSteps.bindCard(server, me, "6228480011223344556", "中国农业银行");
        MyWalletActivity w = WalletTest.wallet();
        w.findViewById(R.id.act_my_wallet_ll_putforward).performClick();
        WalletPutForwardActivity a = launchNext(w);
        // The withdrawable amount shows the full wallet balance.
        assertEquals("10000.00", text(a, R.id.act_my_wallet_put_forward_tv_tack_money));
        // The first card bound is shown as the default; this waits up to 10000 ms for the server
        // answer.
        assertTrue(idleUntil(() -> "中国工商银行".equals(text(a, R.id.act_my_wallet_put_forward_tv_bank_name)), 10000));

        // A withdrawal method must be chosen first; without one, submit only shows the
        // choosewithdraw_type toast, as the second test shows.
        a.findViewById(R.id.act_my_wallet_put_forward_ll_wallet).performClick();
        a.findViewById(R.id.act_my_wallet_put_forward_ll_crd_layout).performClick();
        BankCardListActivity picker = launchNext(a);
        RecyclerView cards = picker.findViewById(R.id.recyclerview);
        // Both bound cards must be listed before a row can be tapped.
        assertTrue(idleUntil(() -> cards.getAdapter().getItemCount() == 2, 10000));
        // Tapping the second row passes that card back to the withdrawal screen, which is read
        // directly below.
        cards.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("中国农业银行", text(a, R.id.act_my_wallet_put_forward_tv_bank_name));
        // Only the last four digits of 6228480011223344556 are shown, after three masked groups.
        assertEquals("**** **** **** 4556", text(a, R.id.act_my_wallet_put_forward_tv_bank_cart));

        // The withdraw-all link fills in the whole balance; submit then replaces it with 100.
        a.findViewById(R.id.all_draw_txt).performClick();
        assertEquals("10000.00", text(a, R.id.act_my_wallet_put_forward_et_money));
        submit(a, "100");
        WalletSteps.typePinInDialog(PIN);
        assertTrue(toastShown("提现申请已提交"));
        // 10000.00 − 100 = 9900.00 on the server straight after the pin is accepted.
        assertEquals("9900.00", balance(server, me));
        // A successful withdrawal opens the records screen and finishes the withdrawal screen.
        PutForwardDetailsActivity records = launchNext(a);
        assertTrue(a.isFinishing());

        // The newest finance record on the server gives the pay_type and the order_code used in
        // the details URL.
        JsonObject row = post(server, "Api/member_card/get_bankcard_status", "member_id", me)
                .getAsJsonObject("data").getAsJsonArray("frinance").get(0).getAsJsonObject();
        assertEquals("3", row.get("pay_type").getAsString());
        RecyclerView list = records.findViewById(R.id.recyclerview);
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 1, 10000));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a record opens a web screen whose weburl is the details page for that
        // order_code.
        Intent web = shadowOf(records).getNextStartedActivity();
        assertEquals("http://app.example/h5/html/txxq.html?order=" + row.get("order_code").getAsString(),
                web.getStringExtra("weburl"));

        // With eleven records, pulling up at the end of the first ten adds the eleventh once.
        String card = post(server, "Api/member_card/get_default", "member_id", me)
                .getAsJsonObject("data").get("card_id").getAsString();
        // Ten more withdrawals of 1 make eleven records, one more than the first page holds.
        for (int i = 0; i < 10; i++) {
            post(server, "Api/chan_pay/withdraw", "member_id", me, "money", "1", "pay_type", "3", "card_id", card,
                    "payee_account", "", "code", "", "pay_pass", PIN);
        }
        PutForwardDetailsActivity all = launch(new Intent(RuntimeEnvironment.getApplication(), PutForwardDetailsActivity.class));
        RecyclerView pages = all.findViewById(R.id.recyclerview);
        // The first load shows ten rows, so the eleventh can only come from a pull-up.
        assertTrue(idleUntil(() -> pages.getAdapter().getItemCount() == 10, 10000));
        pages.scrollToPosition(9);
        // Lets the scroll to the last row settle before the drag starts.
        idleFor(100);
        long t = SystemClock.uptimeMillis();
        // A drag at x 100 from y 900 up to y 10, all stamped at time t: a pull-up on the refresh
        // layout, which asks for the next page.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 900}, {MotionEvent.ACTION_MOVE, 850},
                {MotionEvent.ACTION_MOVE, 10}, {MotionEvent.ACTION_UP, 10}}) {
            all.findViewById(R.id.refreshLayout).dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        assertTrue(idleUntil(() -> pages.getAdapter().getItemCount() > 10, 10000));
        // After more than ten rows appear, this idles a further 300 ms, so a second load of the
        // same page would show as 12 rather than 11.
        idleFor(300);
        assertEquals(11, pages.getAdapter().getItemCount());
    }

    @Test
    public void checksThenAlipayAsksForAPayPasswordFirst() throws Exception {
        // payPass is not called here, so this account has no pay password until the test sets one.
        String me = login(server, "13800000002", "123456");
        // walletmonty passes the balance the amount checks compare against; 10000.01 is one cent
        // over it.
        WalletPutForwardActivity a = launch(new Intent(RuntimeEnvironment.getApplication(),
                WalletPutForwardActivity.class).putExtra("walletmonty", "10000.00"));
        submit(a, "100");
        assertTrue(toastShown(a.getString(R.string.choosewithdraw_type)));
        a.findViewById(R.id.act_my_wallet_put_forward_ll_wallet).performClick();
        submit(a, "0.5");
        assertTrue(toastShown(a.getString(R.string.low_one_money)));
        submit(a, "10000.01");
        assertTrue(toastShown(a.getString(R.string.high_one_money)));
        submit(a, "100");
        WalletSteps.typePinInDialog(PIN);
        // The pin is typed, but the server finds no password set and the screen asks for one
        // instead.
        assertTrue(toastShown("请先设置支付密码"));

        a.findViewById(R.id.act_my_wallet_put_forward_ll_weixin).performClick();
        submit(a, "100");
        // Without a WeChat or Alipay app present, each method is refused with its own toast.
        assertTrue(toastShown(a.getString(R.string.no_wx)));
        a.findViewById(R.id.act_my_wallet_put_forward_ll_ali).performClick();
        submit(a, "100");
        assertTrue(toastShown(a.getString(R.string.no_alipay)));
        a.findViewById(R.id.wallet_cb_bank).performClick();
        // Choosing the bank option unchecks Alipay and shows the card row; Alipay is then chosen
        // again.
        assertFalse(((CheckBox) a.findViewById(R.id.act_my_wallet_put_forward_cb_ali)).isChecked());
        assertEquals(View.VISIBLE, a.findViewById(R.id.act_my_wallet_put_forward_ll_crd_layout).getVisibility());
        a.findViewById(R.id.act_my_wallet_put_forward_cb_ali).performClick();

        // With an Alipay app present, the app's own password steps run up to the provider.
        ResolveInfo alipay = new ResolveInfo();
        // Registers an activity for the alipays URI, so the app's check finds an Alipay app
        // installed.
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "com.alipay.Entry";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
        submit(a, "100");
        WalletSteps.typePinInDialog(PIN);
        assertTrue(idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 10000));
        // The pin dialog leads to EditPayPswActivity started with type 4, a form with only the two
        // new-password fields.
        assertEquals(4, shadowOf(a).peekNextStartedActivity().getIntExtra("type", 0));
        EditPayPswActivity set = launchNext(a);
        type(set, R.id.act_edit_pay_psw_et_new_psw1, PIN);
        type(set, R.id.act_edit_pay_psw_et_new_psw2, "135791");
        set.findViewById(R.id.act_edit_pay_psw_btn_confirm).performClick();
        // Two different new passwords are refused with a toast, and the screen stays open for
        // another try.
        assertTrue(toastShown("两次密码不一致,请验证后重新输入"));
        type(set, R.id.act_edit_pay_psw_et_new_psw2, PIN);
        set.findViewById(R.id.act_edit_pay_psw_btn_confirm).performClick();
        assertTrue(toastShown("设置成功"));
        assertTrue(set.isFinishing());
        // The server now holds PIN, so the next pin dialog is checked against it.
        assertTrue(WalletSteps.payPassIs(server, me, PIN));

        submit(a, "100");
        WalletSteps.typePinInDialog("000000");
        assertTrue(toastShown(a.getString(R.string.paypass_error)));
        // A wrong pin is refused with paypass_error, and nothing is taken from the balance.
        assertEquals("10000.00", balance(server, me));

        // The right one: the server's sign-in request reaches AuthTask; Alipay does not authorise.
        submit(a, "100");
        WalletSteps.typePinInDialog(PIN);
        // Waits up to 10000 ms for the activity's log line with the authorisation result, showing
        // that AuthTask ran.
        assertTrue(idleUntil(() -> ShadowLog.getLogsForTag("WalletPutForwardActivity").stream()
                .anyMatch(log -> log.msg.startsWith("授权结果:")), 10000));
        // AuthTask.authV2 as shown returns resultStatus 6001, so the success toast never appears.
        assertFalse(ShadowToast.showedToast("授权成功"));
        assertEquals("10000.00", balance(server, me));
        // No withdrawal was made, so the server has no finance records for this account.
        assertEquals(0, post(server, "Api/member_card/get_bankcard_status", "member_id", me)
                .getAsJsonObject("data").getAsJsonArray("frinance").size());
    }
}

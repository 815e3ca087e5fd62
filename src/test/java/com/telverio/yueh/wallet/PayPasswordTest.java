/*
 * Drives the pay-password screens under Robolectric against one StandInServer per class: each test
 * registers a user with the number from mobile(), gives it a pay password through payPass, and
 * opens EditPayPswActivity from the wallet settings. One test changes the password by giving the
 * old one. The other resets it with an SMS code, after a short phone number is refused. Each test
 * checks the toast, that the screen finishes, and, by asking the server, that the new password is
 * now in force.
 */
package com.telverio.yueh.wallet;

import static com.telverio.yueh.AppTestSupport.PIN;
import static com.telverio.yueh.AppTestSupport.idleUntil;
import static com.telverio.yueh.AppTestSupport.launchNext;
import static com.telverio.yueh.AppTestSupport.mobile;
import static com.telverio.yueh.AppTestSupport.payPass;
import static com.telverio.yueh.AppTestSupport.registerAndLogin;
import static com.telverio.yueh.AppTestSupport.smsCode;
import static com.telverio.yueh.AppTestSupport.text;
import static com.telverio.yueh.AppTestSupport.toastShown;
import static com.telverio.yueh.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telverio.yueh.R;
import com.telverio.yueh.activity.EditPayPswActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StandInServer;

/** Change the pay password with the old one, reset it with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {
    private static final String NEW_PIN = "975310";
    /**
     * Shared by both tests and stopped only in stop, so users and passwords set by one test stay
     * on the server while the other runs.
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

    /** MINE wallet › settings › the given row, opening EditPayPswActivity. */
    private static EditPayPswActivity open(int row) {
        // wallet() waits up to 10000 ms for the balance to appear, so the settings icon is clicked
        // on a loaded screen.
        MyWalletActivity w = WalletTest.wallet();
        w.findViewById(R.id.act_my_wallet_iv_setting).performClick();
        PayPswSettingActivity settings = launchNext(w);
        // The row decides the mode: set_pay_psw gives the change form, with the phone row hidden,
        // and forget_pay_psw gives the SMS reset form.
        settings.findViewById(row).performClick();
        return launchNext(settings);
    }

    /**
     * In reset mode the old-password field takes the SMS code, as resetWithAnSmsCode passes it as
     * old.
     */
    private static void confirm(EditPayPswActivity a, String old, String new1, String new2) {
        type(a, R.id.act_edit_pay_psw_et_old_psw, old);
        type(a, R.id.act_edit_pay_psw_et_new_psw1, new1);
        type(a, R.id.act_edit_pay_psw_et_new_psw2, new2);
        a.findViewById(R.id.act_edit_pay_psw_btn_confirm).performClick();
    }

    @Test
    public void changeWithTheOldPassword() throws Exception {
        String me = registerAndLogin(server, mobile(), "pw1234");
        payPass(server, me);
        EditPayPswActivity a = open(R.id.act_pay_psw_setting_ll_set_pay_psw);
        assertEquals(android.view.View.GONE, a.findViewById(R.id.act_edit_pay_psw_rl_phone).getVisibility());
        // An empty second new password must be refused with a toast, and the screen stays open, so
        // the next confirm reuses the same activity.
        confirm(a, PIN, NEW_PIN, "");
        assertTrue(toastShown("您有密码没有输入"));
        confirm(a, PIN, NEW_PIN, NEW_PIN);
        assertTrue(toastShown("支付密码已修改"));
        assertTrue(a.isFinishing());
        // Checked on the server, so a toast without a saved change still fails.
        assertTrue(WalletSteps.payPassIs(server, me, NEW_PIN));
    }

    @Test
    public void resetWithAnSmsCode() throws Exception {
        String mobile = mobile();
        String me = registerAndLogin(server, mobile, "pw1234");
        payPass(server, me);
        EditPayPswActivity a = open(R.id.act_pay_psw_setting_ll_forget_pay_psw);
        // Ten characters are one short of the full number, which trips the phone-number check
        // before any SMS is sent.
        type(a, R.id.act_edit_pay_psw_et_phone, mobile.substring(0, 10));
        a.findViewById(R.id.act_edit_pay_psw_tv_send_sms).performClick();
        assertTrue(toastShown("请输入正确的手机号"));
        type(a, R.id.act_edit_pay_psw_et_phone, mobile);
        a.findViewById(R.id.act_edit_pay_psw_tv_send_sms).performClick();
        // The code is read from the server's record of the SMS sent to this number.
        String code = smsCode(server, mobile);
        // The send button turns into a countdown once the request succeeds; this waits up to 5000
        // ms for its suffix.
        assertTrue(idleUntil(() -> text(a, R.id.act_edit_pay_psw_tv_send_sms).endsWith("秒"), 5000));
        confirm(a, code, NEW_PIN, NEW_PIN);
        assertTrue(toastShown("支付密码已修改"));
        assertTrue(a.isFinishing());
        assertTrue(WalletSteps.payPassIs(server, me, NEW_PIN));
    }
}

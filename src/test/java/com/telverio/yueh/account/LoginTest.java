/*
 * Tests the login screen and the screens it links to: register, forgotten password and the
 * agreement page. Each test reaches the login screen through loginScreen(): MainActivity, then the
 * Mine tab, then the avatar. Accounts are created on the class-wide server through Steps.register,
 * with a different mobile number in each test so their server state does not collide. Outcomes are
 * checked in three places: toasts, values stored in SPUtils (member_id, mobile, username), and
 * Steps.canLogin against the server. SMS codes are read back from the server with smsCode.
 */
package com.telverio.yueh.account;

import static com.telverio.yueh.AppTestSupport.idleUntil;
import static com.telverio.yueh.AppTestSupport.launch;
import static com.telverio.yueh.AppTestSupport.text;
import static com.telverio.yueh.AppTestSupport.toastShown;
import static com.telverio.yueh.AppTestSupport.type;
import static com.telverio.yueh.account.Steps.canLogin;
import static com.telverio.yueh.account.Steps.click;
import static com.telverio.yueh.account.Steps.open;
import static com.telverio.yueh.AppTestSupport.smsCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.AppTestSupport;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.ForGetPwdActivity;
import com.telverio.yueh.activity.LoginActivity;
import com.telverio.yueh.activity.MainActivity;
import com.telverio.yueh.activity.RegisterActivity;
import com.telverio.yueh.activity.WebViewActivity;
import com.telverio.yueh.dialog.DisclaimerDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StandInServer;

/** Log in by password or SMS code, the agreement, register, reset a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Started once for the class and shared by every test, which is why each test registers its
     * own mobile number.
     */
    private static StandInServer server;
    /**
     * Kept as a field so lambdas can read the Mine tab after the login screen has finished.
     */
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** MINE tab, logged out: the avatar opens the login screen. */
    private LoginActivity loginScreen() {
        main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main, R.id.act_main_radio_my);
        // The Mine fragment's views exist only after the tab switch is processed, so idleUntil
        // polls for the avatar for up to 5000 ms.
        assertTrue(idleUntil(() -> main.findViewById(R.id.frg_mine_iv_icon) != null, 5000));
        // This label is the logged-out text, which proves no member is stored before the test goes
        // on.
        assertEquals("请登录", text(main, R.id.frg_mine_tv_username));
        return open(main, R.id.frg_mine_iv_icon);
    }

    @Test
    public void passwordLoginStoresMemberAndRefreshesMine() throws Exception {
        Steps.register(server, "13800000501", "abc123");
        LoginActivity login = loginScreen();
        type(login, R.id.act_login_new_et_account, "13800000501");
        type(login, R.id.act_login_new_et_psw, "abc123");
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        click(login, R.id.act_login_new_btn_login);
        // The screen finishes only after the server has answered, so the test waits up to 10 s.
        assertTrue(idleUntil(login::isFinishing, 10000));
        assertFalse(SPUtils.getInstance().getString("member_id").isEmpty());
        assertEquals("13800000501", SPUtils.getInstance().getString("mobile"));
        // The default username is the prefix followed by the mobile's last four digits:
        // 13800000501 gives 用户0501.
        assertEquals("用户0501", SPUtils.getInstance().getString("username"));
        // The Mine tab refreshes asynchronously after login, so its label is polled rather than
        // read once.
        assertTrue(idleUntil(() -> "昵称:用户0501".equals(text(main, R.id.frg_mine_tv_username)), 10000));
    }

    /** Password login checks: empty password, unticked agreement, wrong password refused by the server. */
    @Test
    public void passwordLoginRefusals() throws Exception {
        Steps.register(server, "13800000502", "abc123");
        LoginActivity login = loginScreen();
        type(login, R.id.act_login_new_et_account, "13800000502");
        // The checks run in order. With no password typed the first toast is the password error,
        // then the unticked agreement, then the server's refusal. Each step fixes only the
        // previous fault.
        click(login, R.id.act_login_new_btn_login);
        assertTrue(toastShown(login.getString(R.string.login_error)));
        type(login, R.id.act_login_new_et_psw, "wrong1");
        click(login, R.id.act_login_new_btn_login);
        assertTrue(toastShown(login.getString(R.string.login_agree_ques)));
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        click(login, R.id.act_login_new_btn_login);
        // Only this third click reaches the server; wrong1 does not match the registered abc123.
        assertTrue(toastShown("手机号或密码错误"));
        assertFalse(login.isFinishing());
        // A refused login leaves member_id empty in SPUtils.
        assertTrue(SPUtils.getInstance().getString("member_id").isEmpty());
    }

    /** SMS tab, send code, log in with it; resending during the countdown is refused. */
    @Test
    public void smsCodeLogin() throws Exception {
        Steps.register(server, "13800000503", "abc123");
        LoginActivity login = loginScreen();
        click(login, R.id.act_login_new_ll_sms_login);
        // Ten digits, one short of a mobile number, so sending a code is refused with the input
        // hint.
        type(login, R.id.act_login_new_et_account, "1380000050");
        click(login, R.id.act_login_new_tv_send_yzm);
        assertTrue(toastShown(login.getString(R.string.please_input_login_mobile_hint)));
        type(login, R.id.act_login_new_et_account, "13800000503");
        click(login, R.id.act_login_new_tv_send_yzm);
        assertTrue(toastShown("验证码已发送"));
        // A second send while the countdown still runs gets the sms_error toast instead of a new
        // code.
        click(login, R.id.act_login_new_tv_send_yzm);
        assertTrue(toastShown(login.getString(R.string.sms_error)));
        // The code is fetched from the server for this number, so the login uses exactly what was
        // issued.
        type(login, R.id.act_login_new_et_yzm, smsCode(server, "13800000503"));
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        click(login, R.id.act_login_new_btn_login);
        assertTrue(idleUntil(login::isFinishing, 10000));
        assertEquals("13800000503", SPUtils.getInstance().getString("mobile"));
        assertFalse(SPUtils.getInstance().getString("member_id").isEmpty());
    }

    @Test
    public void agreementOpensInWebView() {
        LoginActivity login = loginScreen();
        WebViewActivity web = open(login, R.id.act_login_new_tv_xieyi);
        // The agreement link loads a fixed URL, checked through the WebView shadow's last loaded
        // URL.
        assertEquals("https://app.example/index.php/Home/Explain/details?explain_id=32",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** Register with the SMS code after agreeing to the disclaimer, then back to login. */
    @Test
    public void registerNewAccount() throws Exception {
        RegisterActivity reg = open(loginScreen(), R.id.act_login_new_tv_register);
        type(reg, R.id.act_register_edt_account, "13800000504");
        click(reg, R.id.act_register_tv_send_yzm);
        type(reg, R.id.act_register_edt_yzm, smsCode(server, "13800000504"));
        type(reg, R.id.act_register_edt_psw, "123456");
        // 123456 starts with a digit, so the rule in the toast (letter first, 6 to 18 characters)
        // refuses it.
        click(reg, R.id.act_register_btn_register);
        assertTrue(toastShown("密码以字母开头，长度在6~18位之间"));
        type(reg, R.id.act_register_edt_psw, "abc123");
        ((CheckBox) reg.findViewById(R.id.cb)).setChecked(true);
        click(reg, R.id.act_register_btn_register);
        // A valid form shows a DisclaimerDialog, and registration goes on only after its agree
        // button is clicked.
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        assertTrue(disclaimer instanceof DisclaimerDialog);
        disclaimer.findViewById(R.id.dialog_disclaimer_tv_agree).performClick();
        assertTrue(toastShown("注册成功"));
        assertTrue(reg.isFinishing());
        // As it finishes, the register screen starts a login screen, which launchNext brings up.
        assertNotNull(AppTestSupport.<LoginActivity>launchNext(reg));
        // The new account can log in with the password typed on the register screen.
        assertTrue(canLogin(server, "13800000504", "abc123"));
    }

    /** Reset by SMS code; mismatching new passwords are caught first. */
    @Test
    public void resetForgottenPassword() throws Exception {
        Steps.register(server, "13800000505", "abc123");
        // Forgotten-password flow: a mobile number, an SMS code and two new password entries.
        ForGetPwdActivity forget = open(loginScreen(), R.id.act_login_new_tv_forget_psw);
        type(forget, R.id.act_edit_login_pwd_et_tel, "13800000505");
        click(forget, R.id.act_edit_login_pwd_tv_send_yzm);
        type(forget, R.id.act_edit_login_pwd_et_security_code, smsCode(server, "13800000505"));
        type(forget, R.id.act_edit_login_pwd_et_psw_one, "xyz789");
        // xyz788 differs from xyz789 in its last character, which triggers the mismatch toast
        // before any server call.
        type(forget, R.id.act_edit_login_pwd_et_psw_two, "xyz788");
        click(forget, R.id.update_pwd);
        assertTrue(toastShown("两次密码不一致,请重新确认"));
        type(forget, R.id.act_edit_login_pwd_et_psw_two, "xyz789");
        click(forget, R.id.update_pwd);
        assertTrue(toastShown("密码已找回，请重新登录"));
        assertTrue(forget.isFinishing());
        assertTrue(canLogin(server, "13800000505", "xyz789"));
        // After the reset only the new password works; the old abc123 is refused.
        assertFalse(canLogin(server, "13800000505", "abc123"));
    }
}

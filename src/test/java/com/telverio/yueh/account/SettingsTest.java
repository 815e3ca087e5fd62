/*
 * Tests the settings screen and the screens it leads to: account security and password change,
 * logout, account deletion, update check, cache clearing, help pages and feedback.
 * settings(mobile) registers and logs in a fresh account, opens the Mine tab and then the settings
 * icon. Each test passes its own mobile number because the server is shared across the class.
 * Confirmation dialogs are answered through the latest shown dialog. Outcomes are checked through
 * toasts, member_id in SPUtils, the next started intent, Steps.canLogin, and data read back from
 * the server.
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.AppTestSupport;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.AccountSecurityActivity;
import com.telverio.yueh.activity.EditLoginPwdActivity;
import com.telverio.yueh.activity.FeedBackActivity;
import com.telverio.yueh.activity.LoginActivity;
import com.telverio.yueh.activity.MainActivity;
import com.telverio.yueh.activity.SettingActivity;
import com.telverio.yueh.activity.WebViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StandInServer;

/** The settings screen and what it leads to. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Started once for the class and shared by every test, hence the different mobile number in
     * each.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Logs in as mobile, then MINE › settings. */
    private SettingActivity settings(String mobile) throws Exception {
        // Every account uses abc123, which the later canLogin checks rely on.
        AppTestSupport.registerAndLogin(server, mobile, "abc123");
        MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main, R.id.act_main_radio_my);
        // The settings icon is clicked only after the logged-in nickname appears, so settings
        // opens with member data loaded.
        assertTrue(idleUntil(() -> main.findViewById(R.id.frg_mine_tv_username) != null
                && text(main, R.id.frg_mine_tv_username).startsWith("昵称:"), 10000));
        return open(main, R.id.frg_mine_iv_setting);
    }

    /**
     * Acts on the most recently shown dialog, so it must run right after the click that opened
     * that dialog.
     */
    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
    }

    /** Account info masked, then change the password with the old one. */
    @Test
    public void changePasswordWithOldOne() throws Exception {
        AccountSecurityActivity security = open(settings("13800001001"), R.id.act_setting_rl_account_security);
        // The mobile is masked by keeping the first three and last four digits: 13800001001
        // becomes 138****1001.
        assertEquals("138****1001", text(security, R.id.act_account_security_tv_moblie));
        assertEquals("用户1001", text(security, R.id.act_account_security_tv_vip_name));
        EditLoginPwdActivity edit = open(security, R.id.act_account_security_ll_psw);
        // The password screen opened from account security is prefilled with the logged-in mobile.
        assertEquals("13800001001", text(edit, R.id.act_edit_login_pwd_et_tel));
        click(edit, R.id.act_edit_login_pwd_tv_send_yzm);
        // A code is issued but never typed; on this path the change is authorised by the old
        // password.
        assertNotNull(AppTestSupport.smsCode(server, "13800001001"));
        type(edit, R.id.act_edit_login_pwd_et_psw_one, "new456");
        type(edit, R.id.act_edit_login_pwd_et_psw_two, "new456");
        click(edit, R.id.update_pwd);
        // With the old password field empty, the change is refused before any request is sent.
        assertTrue(toastShown("请输入旧密码"));
        type(edit, R.id.act_edit_login_pwd_et_psw_old, "abc123");
        click(edit, R.id.update_pwd);
        assertTrue(toastShown("密码已找回，请重新登录"));
        // A successful change logs the member out: member_id is cleared and the login screen is
        // started.
        assertTrue(SPUtils.getInstance().getString("member_id").isEmpty());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(canLogin(server, "13800001001", "new456"));
    }

    /** A wrong old password is refused by the server and nothing changes. */
    @Test
    public void wrongOldPasswordRefused() throws Exception {
        SettingActivity s = settings("13800001002");
        EditLoginPwdActivity edit = open(open(s, R.id.act_setting_rl_account_security), R.id.act_account_security_ll_psw);
        // The new passwords match and only the old one is wrong, so the refusal below comes from
        // the server.
        type(edit, R.id.act_edit_login_pwd_et_psw_old, "nope99");
        type(edit, R.id.act_edit_login_pwd_et_psw_one, "new456");
        type(edit, R.id.act_edit_login_pwd_et_psw_two, "new456");
        click(edit, R.id.update_pwd);
        assertTrue(toastShown("原密码错误"));
        // The member stays logged in and the original password still works.
        assertFalse(SPUtils.getInstance().getString("member_id").isEmpty());
        assertTrue(canLogin(server, "13800001002", "abc123"));
    }

    @Test
    public void logOut() throws Exception {
        SettingActivity s = settings("13800001003");
        click(s, R.id.iv_login_out);
        // Logging out needs the confirm button of the dialog opened by the logout icon.
        confirmDialog();
        assertTrue(SPUtils.getInstance().getString("member_id").isEmpty());
        assertTrue(s.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    /** "no" keeps the account; "yes" deletes it on the server and logs out. */
    @Test
    public void deleteAccount() throws Exception {
        SettingActivity s = settings("13800001004");
        click(s, R.id.act_delete_username);
        // The cancel button leaves the account alone. The pause lets any pending work settle
        // before the server is checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancle_btn).performClick();
        AppTestSupport.idleFor(500);
        assertTrue(canLogin(server, "13800001004", "abc123"));
        click(s, R.id.act_delete_username);
        confirmDialog();
        assertTrue(toastShown("账号已注销"));
        assertTrue(SPUtils.getInstance().getString("member_id").isEmpty());
        // After confirming, the server refuses the old credentials and the app has cleared
        // member_id.
        assertFalse(canLogin(server, "13800001004", "abc123"));
    }

    /** The server's version is this build's. */
    @Test
    public void manualUpdateCheck() throws Exception {
        click(settings("13800001005"), R.id.act_setting_ll_updata_apk);
        // The server reports this build's version, so no update is offered.
        assertTrue(toastShown("当前已是最新版本，无需更新"));
    }

    @Test
    public void clearImageCache() throws Exception {
        click(settings("13800001006"), R.id.act_setting_rl_clear_cache);
        assertTrue(toastShown("清除完成"));
    }

    /** Each help row opens its page. */
    @Test
    public void helpPages() throws Exception {
        SettingActivity s = settings("13800001007");
        // rows and pages are parallel arrays: row i must load page i under the help base URL.
        int[] rows = {R.id.act_setting_rl_about_us, R.id.act_setting_rl_xinshou, R.id.act_setting_rl_customer_service_center};
        String[] pages = {"aboutUsAz.html", "novice.html", "service.html"};
        for (int i = 0; i < rows.length; i++) {
            // Each page opens from the same settings screen, which stays open between iterations.
            WebViewActivity web = open(s, rows[i]);
            assertEquals("http://shop.example/h5/html/" + pages[i],
                    shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        }
    }

    /** Feedback types from the server, empty text caught, then sent with a picture. */
    @Test
    public void sendFeedback() throws Exception {
        FeedBackActivity fb = open(settings("13800001008"), R.id.act_setting_rl_feedback);
        ViewGroup labels = fb.findViewById(R.id.act_feedback_flowlayout);
        // The number of feedback types is read from the server, then the test waits until the flow
        // layout has one label per type.
        int types = AppTestSupport.post(server, "Api/Feedback/form").getAsJsonArray("data").size();
        assertTrue(idleUntil(() -> labels.getChildCount() == types, 10000));
        // Picks the second label, which assumes the server offers at least two types.
        labels.getChildAt(1).performClick();
        click(fb, R.id.act_feedback_btn_subimit);
        // With a type chosen but no text, the submission is refused.
        assertTrue(toastShown("请填写意见"));
        type(fb, R.id.act_feedback_et_content, "列表加载有点慢");

        // Add cell › 相册: the image selector answers one gallery file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "feedback.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        RecyclerView grid = fb.findViewById(R.id.recyclerview);
        // Position 0 of the picture grid is the add cell; it opens the same gallery popup as the
        // avatar.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.siv_photo).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.native_picture).performClick();
        ArrayList<String> chosen = new ArrayList<>(Collections.singleton(file.getPath()));
        // The image selector's result is a list of file paths under its EXTRA_RESULT key.
        shadowOf(fb).receiveResult(shadowOf(fb).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, chosen));
        // Two items means the added picture plus the add cell.
        assertTrue(idleUntil(() -> grid.getAdapter().getItemCount() == 2, 10000));
        click(fb, R.id.act_feedback_btn_subimit);
        assertTrue(toastShown("感谢您的反馈"));
        // server.uploads returns paths stored under feedback; exactly one picture was sent.
        List<String> pictures = server.uploads("feedback");
        assertEquals(1, pictures.size());
        // The stored path is relative to the server's base URL and must decode as an image.
        assertNotNull(ImageIO.read(new URL(server.baseUrl() + pictures.get(0))));
    }
}

/*
 * Tests the Mine tab summary and the profile editor. Each test logs in its own account through
 * AppTestSupport.registerAndLogin. mineTab() then opens MainActivity's Mine tab and waits for the
 * logged-in nickname label. Robolectric does not deliver an activity's result back to its caller
 * by itself. So editRow records the profile screen's for-result intent and launches the
 * sub-screen, and returnResult passes the sub-screen's result code and intent back through
 * receiveResult. Each editRow must therefore be followed by its returnResult before the next
 * editRow. Server state is checked directly by posting to api/Member/info.
 */
package com.telverio.yueh.account;

import static com.telverio.yueh.AppTestSupport.idleUntil;
import static com.telverio.yueh.AppTestSupport.labelled;
import static com.telverio.yueh.AppTestSupport.launch;
import static com.telverio.yueh.AppTestSupport.text;
import static com.telverio.yueh.AppTestSupport.toastShown;
import static com.telverio.yueh.AppTestSupport.type;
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
import android.net.Uri;
import android.view.View;

import com.google.gson.JsonObject;
import com.telverio.yueh.AppTestSupport;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.EditUserInfoActivity;
import com.telverio.yueh.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StandInServer;

/** The Mine tab summary and editing the profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * One server for the whole class; each test uses its own mobile number.
     */
    private static StandInServer server;
    /**
     * Set by mineTab and read inside idleUntil lambdas after the editor saves.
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

    /**
     * Waits up to 10 s until the username label exists and starts with the nickname prefix, not
     * the logged-out text seen in LoginTest.
     */
    private void mineTab() {
        main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main, R.id.act_main_radio_my);
        assertTrue(idleUntil(() -> main.findViewById(R.id.frg_mine_tv_username) != null
                && text(main, R.id.frg_mine_tv_username).startsWith("昵称:"), 10000));
    }

    /** Name, follow/fan counts and the fallback introduction, as the server computes them. */
    @Test
    public void mineShowsSummary() throws Exception {
        // The returned strings are used as member ids. me is registered last, and the asserts
        // below show that 1801's account is the one displayed.
        String fan = AppTestSupport.registerAndLogin(server, "13800001802", "abc123");
        String me = AppTestSupport.registerAndLogin(server, "13800001801", "abc123");
        // Posts the follow relation straight to the server: fan as member_id, me as friend_id,
        // status 2. The Mine tab then counts one fan and no follows for me.
        AppTestSupport.post(server, "Api/Friend/into", "member_id", fan, "friend_id", me, "status", "2");
        mineTab();
        assertEquals("昵称:用户1801", text(main, R.id.frg_mine_tv_username));
        assertEquals("1", text(main, R.id.frg_mine_tv_fans_num));
        assertEquals("0", text(main, R.id.frg_mine_tv_attention_num));
        // me never set an introduction, so the fallback introduction text is shown.
        assertEquals("简介:加入我们，没事常来转转", text(main, R.id.frg_mine_tv_user_introduction));
        // The message badge stays hidden for this new account.
        assertEquals(View.GONE, main.findViewById(R.id.buy_msg_num).getVisibility());
    }

    /** New nickname (4-20 chars checked), introduction and a cropped avatar, saved; Mine refreshed. */
    @Test
    public void editProfile() throws Exception {
        String me = AppTestSupport.registerAndLogin(server, "13800001901", "abc123");
        mineTab();
        // When logged in, the avatar opens the profile editor instead of the login screen.
        EditUserInfoActivity edit = open(main, R.id.frg_mine_iv_icon);
        assertTrue(idleUntil(() -> "用户1901".equals(text(edit, R.id.act_eidt_user_info_tv_user_name)), 10000));
        assertEquals("暂无简介", text(edit, R.id.act_edit_user_info_tv_inducation));

        Activity name = editRow(edit, R.id.act_eidt_user_info_ll_user_name);
        // abc has three characters, below the lower bound of 4, so saving is refused with the
        // length toast.
        type(name, R.id.act_edit_user_name_et_name, "abc");
        click(name, R.id.top_save);
        assertTrue(toastShown("长度为4-20之间"));
        // Five characters, which lies within 4 to 20.
        type(name, R.id.act_edit_user_name_et_name, "小明同学呀");
        returnResult(edit, name);
        assertEquals("小明同学呀", text(edit, R.id.act_eidt_user_info_tv_user_name));

        Activity intro = editRow(edit, R.id.act_edit_user_info_ll_introduction);
        // The introduction screen reuses the name screen's text field ID and is prefilled with the
        // placeholder from the profile screen.
        assertEquals("暂无简介", text(intro, R.id.act_edit_user_name_et_name));
        type(intro, R.id.act_edit_user_name_et_name, "喜欢旧书");
        returnResult(edit, intro);

        // Avatar › 相册: the gallery answers a JPEG file, cropped on the crop screen.
        File face = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        // Writes a real 300x300 JPEG so the crop screen has an image file it can decode.
        try (FileOutputStream out = new FileOutputStream(face)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        click(edit, R.id.act_eidt_user_info_ll_icon);
        // The avatar row opens a popup window; its gallery option starts the picker.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.native_picture).performClick();
        // Answers the picker with the JPEG's file URI, as a gallery would.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(face)));
        // launchNext brings up the crop screen, whose confirm button is found by its label.
        labelled(AppTestSupport.launchNext(edit).getWindow().getDecorView(), "确定").performClick();

        // One save sends the name, the introduction and the cropped avatar.
        click(edit, R.id.top_save);
        assertTrue(toastShown("修改成功"));
        assertTrue(edit.isFinishing());
        JsonObject info = AppTestSupport.post(server, "api/Member/info", "member_id", me).getAsJsonObject("data");
        assertEquals("小明同学呀", info.get("username").getAsString());
        assertEquals("喜欢旧书", info.get("introduction").getAsString());
        // face holds a path relative to the server's base URL; ImageIO decodes it to prove that an
        // image was stored.
        assertNotNull(ImageIO.read(new URL(server.baseUrl() + info.get("face").getAsString())));
        assertTrue(idleUntil(() -> "简介:喜欢旧书".equals(text(main, R.id.frg_mine_tv_user_introduction)), 10000));
        assertEquals("昵称:小明同学呀", text(main, R.id.frg_mine_tv_username));
    }

    /** With no introduction, a name-only save keeps it empty, not the 暂无简介 placeholder. */
    @Test
    public void nameOnlySaveKeepsIntroductionEmpty() throws Exception {
        String me = AppTestSupport.registerAndLogin(server, "13800001903", "abc123");
        mineTab();
        EditUserInfoActivity edit = open(main, R.id.frg_mine_iv_icon);
        // Waiting for the placeholder ensures the profile has loaded before the name is edited.
        assertTrue(idleUntil(() -> "暂无简介".equals(text(edit, R.id.act_edit_user_info_tv_inducation)), 10000));
        Activity name = editRow(edit, R.id.act_eidt_user_info_ll_user_name);
        type(name, R.id.act_edit_user_name_et_name, "小红同学呀");
        returnResult(edit, name);
        click(edit, R.id.top_save);
        assertTrue(toastShown("修改成功"));
        JsonObject info = AppTestSupport.post(server, "api/Member/info", "member_id", me).getAsJsonObject("data");
        assertEquals("小红同学呀", info.get("username").getAsString());
        // The server gets an empty string, not the placeholder shown on screen.
        assertEquals("", info.get("introduction").getAsString());
    }

    /** Avatar: the gallery is asked for an image; a pick without one is refused. */
    @Test
    public void avatarGalleryPickWithoutImageRefused() throws Exception {
        AppTestSupport.registerAndLogin(server, "13800001902", "abc123");
        mineTab();
        EditUserInfoActivity edit = open(main, R.id.frg_mine_iv_icon);
        click(edit, R.id.act_eidt_user_info_ll_icon);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.native_picture).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivity();
        // The picker is asked for any image type through ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A successful result carrying no data intent is refused with the file-error toast.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, null);
        assertTrue(toastShown("选择图片文件出错"));
    }

    /**
     * Clicks the row, records the for-result intent the profile screen started, then launches that
     * sub-screen.
     */
    private Activity editRow(Activity edit, int row) {
        click(edit, row);
        // peek leaves the intent queued, so launchNext can still start it. The request code it
        // carries lets receiveResult route the result back.
        request = shadowOf(edit).peekNextStartedActivityForResult().intent;
        return AppTestSupport.launchNext(edit);
    }

    /**
     * Overwritten by every editRow call and read by the next returnResult.
     */
    private Intent request;

    /** Saves on the sub-screen and hands its result back to the profile screen. */
    private void returnResult(Activity edit, Activity sub) {
        // Saving finishes the sub-screen with its result set.
        click(sub, R.id.top_save);
        assertTrue(sub.isFinishing());
        ShadowActivity s = shadowOf(sub);
        // Delivers the sub-screen's result to the profile screen under the recorded request.
        shadowOf(edit).receiveResult(request, s.getResultCode(), s.getResultIntent());
        // Taking the result must leave the profile screen open so the final save can happen.
        assertFalse(edit.isFinishing());
    }
}

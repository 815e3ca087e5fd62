package com.telverio.yueh.social;

import static com.telverio.yueh.AppTestSupport.idleFor;
import static com.telverio.yueh.AppTestSupport.idleUntil;
import static com.telverio.yueh.AppTestSupport.labelled;
import static com.telverio.yueh.AppTestSupport.launch;
import static com.telverio.yueh.AppTestSupport.launchNext;
import static com.telverio.yueh.AppTestSupport.post;
import static com.telverio.yueh.AppTestSupport.toastShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telverio.yueh.AppTestSupport;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.MyAuthActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

/** Personal real-name verification, company verification (MINE › 认证中心). */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {
    private static final String ID_NO = "44010119900307123X"; // valid check character
    /**
     * Started once in start and stopped once in stop, so every test in the class talks to the same
     * server instance.
     */
    private static StandInServer server;
    /**
     * member_id of the member registered in open; stored sends it to read back what the server
     * saved for this member only.
     */
    private String me;
    private MyAuthActivity screen;

    @BeforeClass
    public static void start() {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Before
    public void open() throws Exception {
        // A new member for every test, so each test begins with no personal or company
        // verification on record.
        me = Social.me(server);
        // Granted before launch because photo hands the screen a picture file to read through the
        // gallery pick flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        screen = launch(new Intent(RuntimeEnvironment.getApplication(), MyAuthActivity.class));
        // Gives the screen's startup work 300 ms to settle before the test types into it.
        idleFor(300);
    }

    /**
     * Replaces the whole text of the field with the given id directly; no key events are sent.
     */
    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the photo slot, picks a gallery picture (the gallery answers a file) and confirms the crop. */
    private void photo(int slotId) throws Exception {
        // The same cache file is rewritten on every call, so both slots in the personal test
        // receive an identical picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg");
        // A 320×200 solid-colour bitmap saved as JPEG at quality 90 gives the crop screen a real,
        // decodable image.
        Bitmap bitmap = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The slot opens a popup, and its native_picture entry is the one that leads to the
        // gallery pick request checked below.
        screen.findViewById(slotId).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.native_picture).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the pick as the gallery would, with the file's Uri as the result data.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The result makes the screen start the crop activity; its button labelled 确定 confirms the
        // crop and returns the picture to the slot.
        Activity clip = launchNext(screen);
        labelled(clip.getWindow().getDecorView(), "确定").performClick();
        idleFor(100);
    }

    /**
     * Polls up to 10 s for the audited label to become visible, then checks its text; the failure
     * message includes the latest toast so a refused submission shows its reason.
     */
    private void awaitApproved() {
        TextView audited = screen.findViewById(R.id.audited);
        assertTrue("not approved; last toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
                idleUntil(() -> audited.getVisibility() == View.VISIBLE, 10000));
        assertEquals("已审核", audited.getText().toString());
    }

    /**
     * Returns the data element of the reply, which is null or JSON null when the server holds
     * nothing for this member.
     */
    private JsonElement stored(String path) throws Exception {
        return post(server, path, "member_id", me).get("data");
    }

    /** Whether the server serves an image at the auth picture's address (the screen puts "/" before it). */
    private static boolean served(JsonObject auth, String key) throws Exception {
        // ImageIO.read returns null when the downloaded bytes cannot be decoded as an image, so
        // this is true only for a real picture.
        return ImageIO.read(new URL(server.baseUrl() + auth.get(key).getAsString())) != null;
    }

    /**
     * Passing needs the on-screen approval, a disabled name field, state 1 in the stored record
     * and both card pictures downloadable from the server.
     */
    @Test
    public void personalVerificationIsApprovedAndLocked() throws Exception {
        type(R.id.act_my_auth_et_user_name, "李四");
        type(R.id.act_my_auth_et_user_card, ID_NO);
        photo(R.id.act_my_auth_iv_user_card1);
        photo(R.id.act_my_auth_iv_user_card2);
        screen.findViewById(R.id.act_my_auth_btn_user_submit).performClick();

        awaitApproved();
        // The name field stays disabled after approval, so the approved details can no longer be
        // edited on screen.
        assertFalse(screen.findViewById(R.id.act_my_auth_et_user_name).isEnabled());
        JsonObject auth = stored("Api/member_auth/get_personage").getAsJsonObject();
        assertEquals("李四", auth.get("name").getAsString());
        assertEquals(ID_NO, auth.get("card").getAsString());
        assertEquals(1, auth.get("state").getAsInt());
        assertTrue(served(auth, "front_card") && served(auth, "reverse_card"));
    }

    /**
     * Two refused submissions: first a one-character name with no photos, then a full name with
     * both photos but a wrong check character; afterwards nothing may be stored.
     */
    @Test
    public void personalChecksNameAndIdNumberBeforeSending() throws Exception {
        type(R.id.act_my_auth_et_user_name, "李");
        type(R.id.act_my_auth_et_user_card, ID_NO);
        screen.findViewById(R.id.act_my_auth_btn_user_submit).performClick();
        // This toast appears although no photo has been chosen yet, so the name is refused ahead
        // of any photo requirement.
        assertTrue(toastShown("请输入您的真实姓名"));

        type(R.id.act_my_auth_et_user_name, "李四");
        type(R.id.act_my_auth_et_user_card, "440101199003071234"); // wrong check character
        photo(R.id.act_my_auth_iv_user_card1);
        photo(R.id.act_my_auth_iv_user_card2);
        screen.findViewById(R.id.act_my_auth_btn_user_submit).performClick();
        assertTrue(toastShown("请输入正确的身份证号"));
        // Allows 300 ms for any request the screen might still send to reach the server before it
        // is queried.
        idleFor(300);
        JsonElement none = stored("Api/member_auth/get_personage");
        // A missing data field and JSON null both count as nothing saved.
        assertTrue(none == null || none.isJsonNull());
    }

    @Test
    public void companyVerificationIsApproved() throws Exception {
        // The company form is a separate section; this click switches to it before its fields are
        // typed into.
        screen.findViewById(R.id.act_my_auth_ll_auth_company).performClick();
        idleFor(300);
        type(R.id.act_my_auth_et_commpany_name, "广州冷链设备有限公司");
        type(R.id.act_my_auth_et_commpany_person, "王五");
        type(R.id.act_my_auth_et_commpany_addriess, "广州市天河区体育西路1号");
        photo(R.id.act_my_auth_iv_commpany_yyzz);
        screen.findViewById(R.id.act_my_auth_btn_commpany_submit).performClick();

        awaitApproved();
        JsonObject auth = stored("Api/member_auth/get_company").getAsJsonObject();
        assertEquals("广州冷链设备有限公司", auth.get("company_name").getAsString());
        assertEquals("王五", auth.get("possessor").getAsString());
        assertEquals("广州市天河区体育西路1号", auth.get("manage_path").getAsString());
        assertEquals(1, auth.get("state").getAsInt());
        assertTrue(served(auth, "business_license"));
        // After approval the company submit button is gone, not merely disabled.
        assertEquals(View.GONE, screen.findViewById(R.id.act_my_auth_btn_commpany_submit).getVisibility());
    }

    /**
     * Only the person field is filled, and the company-name toast is the one shown, so the name is
     * refused ahead of the address and the licence photo.
     */
    @Test
    public void companyNameIsRequired() {
        screen.findViewById(R.id.act_my_auth_ll_auth_company).performClick();
        type(R.id.act_my_auth_et_commpany_person, "王五");
        screen.findViewById(R.id.act_my_auth_btn_commpany_submit).performClick();
        assertTrue(toastShown("请输入公司名称"));
    }
}

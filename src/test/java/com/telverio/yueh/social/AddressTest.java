package com.telverio.yueh.social;

import static com.telverio.yueh.AppTestSupport.idleUntil;
import static com.telverio.yueh.AppTestSupport.labelled;
import static com.telverio.yueh.AppTestSupport.launch;
import static com.telverio.yueh.AppTestSupport.post;
import static com.telverio.yueh.AppTestSupport.tap;
import static com.telverio.yueh.AppTestSupport.toastShown;
import static com.telverio.yueh.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telverio.yueh.AppTestSupport;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.AddAddressActivity;
import com.telverio.yueh.activity.ChooseAddressActivity;
import com.telverio.yueh.response.AddressResponse;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

/** The address book: add (with the city picker), edit, set default, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    private static StandInServer server;
    /**
     * Refreshed before each test and sent as member_id in every server request.
     */
    private String me;
    /**
     * Set by open and read by form, so open must run before form.
     */
    private ChooseAddressActivity book;

    @BeforeClass
    public static void start() {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Before
    public void login() throws Exception {
        me = Social.me(server);
    }

    /**
     * Seeds an address without the UI; only the recipient differs, and the street address is built
     * from it, for example "甲的家".
     */
    private void save(String recipients) throws Exception {
        post(server, "api/member/save_address", "member_id", me, "recipients", recipients, "mobile", "13900000000",
                "province", "广东省", "city", "广州市", "county", "天河区", "address", recipients + "的家");
    }

    private JsonArray stored() throws Exception {
        // The member's addresses in the order the server returns them, which the tests treat as
        // default first.
        return post(server, "api/member/address", "member_id", me).getAsJsonArray("data");
    }

    /** The address book as EditUserInfoActivity opens it (no extras), once it shows n rows. */
    private RecyclerView open(int rows) {
        book = launch(new Intent(RuntimeEnvironment.getApplication(), ChooseAddressActivity.class));
        return Social.rows((RecyclerView) book.findViewById(R.id.lv_accept_address), rows);
    }

    private AddAddressActivity form(int type) {
        Intent next = shadowOf(book).getNextStartedActivity();
        assertEquals(AddAddressActivity.class.getName(), next.getComponent().getClassName());
        // 0 is returned when the extra is missing, so a form started without a type fails here.
        assertEquals(type, next.getIntExtra("key_extras_type", 0));
        return launch(next);
    }

    @Test
    public void addAddressWithCityPickerShowsInBook() throws Exception {
        // The book must start empty for this member.
        RecyclerView rv = open(0);
        book.findViewById(R.id.top_right_imgs).performClick();
        AddAddressActivity add = form(1);
        type(add, R.id.act_add_address_et_contact_name, "张三");
        type(add, R.id.act_add_address_et_contact_phone, "13912345678");
        type(add, R.id.act_add_address_et_detail_address, "人民路8号");
        add.findViewById(R.id.act_add_address_btn_save_address).performClick();
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast()); // nothing is sent without a region
        add.findViewById(R.id.act_add_address_tv_location_city).performClick();
        // The city picker is confirmed with its preselected region, which the next check expects
        // to begin with 江苏省-苏州市-.
        labelled(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        TextView city = add.findViewById(R.id.act_add_address_tv_location_city);
        assertTrue(city.getText().toString(), city.getText().toString().startsWith("江苏省-苏州市-"));
        add.findViewById(R.id.act_add_address_btn_save_address).performClick();

        // The form closes only after a successful save, bounded by the 10000 limit passed to
        // idleUntil.
        assertTrue(idleUntil(add::isFinishing, 10000));
        Social.rows(rv, 1);
        JsonObject a = stored().get(0).getAsJsonObject();
        assertEquals("张三", a.get("recipients").getAsString());
        assertEquals("13912345678", a.get("mobile").getAsString());
        assertEquals("江苏省", a.get("province").getAsString());
        assertEquals("苏州市", a.get("city").getAsString());
        // The member's only address is stored as the default.
        assertEquals(1, a.get("is_default").getAsInt());
    }

    @Test
    public void editChangesTheAddress() throws Exception {
        save("李四");
        RecyclerView rv = open(1);
        tap(rv, 0, R.id.item_choice_address_ll_edit);
        AddAddressActivity edit = form(2);
        assertEquals("李四", ((EditText) edit.findViewById(R.id.act_add_address_et_contact_name)).getText().toString());
        type(edit, R.id.act_add_address_et_contact_name, "李四四");
        edit.findViewById(R.id.act_add_address_btn_save_address).performClick();

        assertTrue(idleUntil(edit::isFinishing, 10000));
        assertTrue(idleUntil(() -> "李四四".equals(first(rv).getRecipients()), 10000)); // the book reloads
        JsonArray all = stored();
        // Still one address, so editing replaced the entry rather than adding another.
        assertEquals(1, all.size());
        assertEquals("李四四", all.get(0).getAsJsonObject().get("recipients").getAsString());
    }

    private static AddressResponse first(RecyclerView rv) {
        // Reads the adapter's first data item, which backs row 0.
        return (AddressResponse) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(0);
    }

    @Test
    public void setDefaultThenDeleteAfterConfirm() throws Exception {
        save("甲");
        save("乙");
        RecyclerView rv = open(2); // default (甲) first
        tap(rv, 1, R.id.item_choice_address_ll_set_default);
        // Making 乙 the default moves it to the top with is_default 1, and the server lists it
        // first too.
        assertTrue(idleUntil(() -> "乙".equals(first(rv).getRecipients()) && first(rv).getIs_default() == 1, 10000));
        assertEquals("乙", stored().get(0).getAsJsonObject().get("recipients").getAsString());

        // After the reorder, position 1 holds 甲, so deleting and confirming must leave only 乙.
        tap(rv, 1, R.id.item_choice_address_ll_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        Social.rows(rv, 1);
        assertEquals(1, stored().size());
        assertEquals("乙", stored().get(0).getAsJsonObject().get("recipients").getAsString());
    }

    @Test
    public void shortMobileIsRefused() throws Exception {
        open(0);
        book.findViewById(R.id.top_right_imgs).performClick();
        AddAddressActivity add = form(1);
        type(add, R.id.act_add_address_et_contact_name, "张三");
        // A 7-digit mobile number, short of the required 11.
        type(add, R.id.act_add_address_et_contact_phone, "1391234");
        type(add, R.id.act_add_address_et_detail_address, "人民路8号");
        add.findViewById(R.id.act_add_address_btn_save_address).performClick();
        assertTrue(toastShown("请输入正确的11位数手机号"));
        // The refusal happens before anything is saved, so the server holds no address.
        assertEquals(0, stored().size());
    }
}

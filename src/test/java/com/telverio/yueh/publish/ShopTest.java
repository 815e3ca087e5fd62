package com.telverio.yueh.publish;

import static com.telverio.yueh.AppTestSupport.SHOP_A;
import static com.telverio.yueh.AppTestSupport.SHOP_B;
import static com.telverio.yueh.AppTestSupport.await;
import static com.telverio.yueh.AppTestSupport.awaitToast;
import static com.telverio.yueh.AppTestSupport.count;
import static com.telverio.yueh.AppTestSupport.intent;
import static com.telverio.yueh.AppTestSupport.labelled;
import static com.telverio.yueh.AppTestSupport.login;
import static com.telverio.yueh.AppTestSupport.mobile;
import static com.telverio.yueh.AppTestSupport.next;
import static com.telverio.yueh.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import static org.junit.Assert.assertNotNull;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.telverio.yueh.AppTestSupport;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.MainActivity;
import com.telverio.yueh.activity.MyShopActivity;
import com.telverio.yueh.activity.MyShopEditActivity;

import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

/** View a shop page, follow / unfollow a shop, open / edit my shop. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    private static StandInServer server;

    @BeforeClass
    public static void start() {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /**
     * Waiting on the header name makes any later assertion run on loaded data rather than on the
     * layout's initial text.
     */
    private static MyShopActivity shop(Intent intent, String name) {
        MyShopActivity a = AppTestSupport.launch(intent);
        await(() -> name.equals(text(a, R.id.layout_my_shop_head_tv_name)));
        return a;
    }

    @Test
    public void myShopShowsHeaderAndGoodsOfEachTab() throws Exception {
        String me = login(server, SHOP_B, "123456");
        // The only buy request SHOP_B publishes in this class, which is why the buy tab is
        // expected to show exactly one row.
        Pub.publish(server, me, "2", "求购截止阀");
        MyShopActivity a = shop(intent(MyShopActivity.class), "华南制冷配件行");
        assertEquals("店铺简介: 压缩机、阀件批发零售", text(a, R.id.layout_my_shop_head_tv_personal_profile));
        assertEquals("已认证", text(a, R.id.layout_my_shop_head_tv_status));
        RecyclerView grid = a.findViewById(R.id.myshop_recycleview);
        // The supply tab is shown first, and its 3 rows match the supply count in the header.
        await(() -> count(grid) == 3);
        assertEquals("3", text(a, R.id.act_my_shop_tv_supply_num));
        assertEquals("1", text(a, R.id.act_my_shop_tv_buy_num));

        a.findViewById(R.id.act_my_shop_ll_buy).performClick();
        await(() -> count(grid) == 1);
    }

    @Test
    public void followAndUnfollowAnotherShop() throws Exception {
        // The id returned for SHOP_A is reused as the shop id, and logging in SHOP_B last makes it
        // the member who views SHOP_A's shop.
        String shopA = login(server, SHOP_A, "123456");
        login(server, SHOP_B, "123456");
        // shoptype 2 with a shopid opens another member's shop, where the edit button acts as the
        // follow button.
        MyShopActivity a = shop(intent(MyShopActivity.class).putExtra("shoptype", 2)
                .putExtra("shopid", Integer.parseInt(shopA)), "冷鲜设备专营店");
        // The button must show "+ 关注" before the fan count is read, so the count matches the
        // unfollowed state.
        await(() -> "+ 关注".equals(text(a, R.id.act_my_shop_tv_edit)));
        String fans = text(a, R.id.act_my_shop_tv_fens_num);

        a.findViewById(R.id.act_my_shop_tv_edit).performClick();
        awaitToast("关注成功");
        await(() -> "已关注".equals(text(a, R.id.act_my_shop_tv_edit)));
        // Following adds one fan; for example, "5" must become "6".
        assertEquals(String.valueOf(Integer.parseInt(fans) + 1), text(a, R.id.act_my_shop_tv_fens_num));

        a.findViewById(R.id.act_my_shop_tv_edit).performClick();
        awaitToast("取消关注");
        await(() -> "+ 关注".equals(text(a, R.id.act_my_shop_tv_edit)));
    }

    @Test
    public void editMyShopAndTheHeaderReloads() throws Exception {
        String me = login(server, SHOP_A, "123456");
        MyShopActivity a = shop(intent(MyShopActivity.class), "冷鲜设备专营店");
        // On one's own shop the same button opens the editor instead of following.
        a.findViewById(R.id.act_my_shop_tv_edit).performClick();
        Intent editIntent = next(a, MyShopEditActivity.class);
        MyShopEditActivity edit = AppTestSupport.launch(editIntent);
        EditText name = edit.findViewById(R.id.act_my_shop_edit_et_name);
        await(() -> "冷鲜设备专营店".contentEquals(name.getText()));
        ((EditText) edit.findViewById(R.id.act_my_shop_edit_et_describe)).setText("冷柜 冷库 一站式");
        // Logo › 相册: the gallery answers a JPEG file, cropped on the crop screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Tapping the logo opens a popup, whose gallery option is tapped next.
        edit.findViewById(R.id.act_my_shop_edit_ll_logo).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.native_picture).performClick();
        // The gallery request the editor started is answered with the generated JPEG as a file
        // Uri.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(PublishTest.picture()))));
        // The crop screen the editor starts next is launched, and its "确定" control is tapped to
        // accept the crop.
        labelled(AppTestSupport.launchNext(edit).getWindow().getDecorView(), "确定").performClick();
        edit.findViewById(R.id.act_my_shop_edit_btn_save).performClick();
        await(edit::isFinishing);
        // The editor finishes with result code 2, and the same code is later handed to the shop
        // page.
        assertEquals(2, shadowOf(edit).getResultCode());
        // The logo path the server now holds must decode as an image served from its base address.
        assertNotNull(ImageIO.read(new URL(server.baseUrl() + AppTestSupport.post(server, "Api/Shop/get_shop",
                "member_id", me).getAsJsonObject("data").get("logo").getAsString())));

        // The editor's result is passed to the shop page for the intent that opened it, which must
        // make the header show the new description.
        shadowOf(a).receiveResult(editIntent, 2, null);
        await(() -> "店铺简介: 冷柜 冷库 一站式".equals(text(a, R.id.layout_my_shop_head_tv_personal_profile)));
    }

    /** First shop: a new member goes Mine › 我的店铺, is sent to the editor, saves a shop and sees it there. */
    @Test
    public void memberWithoutShopOpensShopEditorAndCreatesIt() throws Exception {
        AppTestSupport.registerAndLogin(server, mobile(), "abc123");
        MainActivity main = AppTestSupport.launch(intent(MainActivity.class));
        main.findViewById(R.id.act_main_radio_my).performClick();
        // The shop entry is only looked up once the Mine tab's views exist.
        await(() -> main.findViewById(R.id.frg_mine_ll_my_shop) != null);
        main.findViewById(R.id.frg_mine_ll_my_shop).performClick();
        MyShopActivity a = AppTestSupport.launch(next(main, MyShopActivity.class));
        // Without a shop the shop page shows this toast and starts the editor.
        awaitToast("请完善店铺信息");
        MyShopEditActivity edit = AppTestSupport.launch(next(a, MyShopEditActivity.class));
        // Its own get_shop fails too (no shop yet): nothing may be left blocking the editor.
        AppTestSupport.idleFor(500);
        // Every dialog shown so far must be closed, including any opened while the editor's own
        // load failed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing());
        }
        ((EditText) edit.findViewById(R.id.act_my_shop_edit_et_name)).setText("新开冷配店");
        edit.findViewById(R.id.act_my_shop_edit_btn_save).performClick();
        await(edit::isFinishing);
        // Opening the shop again must now show the page for the shop just saved.
        main.findViewById(R.id.frg_mine_ll_my_shop).performClick();
        shop(next(main, MyShopActivity.class), "新开冷配店");
    }
}

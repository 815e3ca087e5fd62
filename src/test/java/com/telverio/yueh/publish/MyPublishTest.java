package com.telverio.yueh.publish;

import static com.telverio.yueh.AppTestSupport.SHOP_A;
import static com.telverio.yueh.AppTestSupport.SHOP_B;
import static com.telverio.yueh.AppTestSupport.await;
import static com.telverio.yueh.AppTestSupport.awaitToast;
import static com.telverio.yueh.AppTestSupport.count;
import static com.telverio.yueh.AppTestSupport.intent;
import static com.telverio.yueh.AppTestSupport.login;
import static com.telverio.yueh.AppTestSupport.next;
import static com.telverio.yueh.AppTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.telverio.yueh.AppTestSupport;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.WebViewActivity;
import com.telverio.yueh.buyer.MyPublishActivity;
import com.telverio.yueh.buyer.PublishEditGoodsNewActivity;
import com.telverio.yueh.buyer.PublishSuccessActivity;
import com.telverio.yueh.fragment.FragmentAskGoods;
import com.telverio.yueh.fragment.FragmentSupply;

import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StandInServer;

/** List my publications, edit, delete, share to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class MyPublishTest {

    /**
     * Shared by every test in the class and only stopped in stop, so listings one test publishes
     * stay on the server for the tests that follow.
     */
    private static StandInServer server;

    @BeforeClass
    public static void start() {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void listsMySupplyAndBuyRequestsInTheirTabs() throws Exception {
        String me = login(server, SHOP_A, "123456");
        // Type "2" makes a buy request; the returned id is whatever Pub.goodsId finds under this
        // title on page 1 of the member's listings, or -1.
        int wanted = Pub.publish(server, me, "2", "求购冷凝器");
        MyPublishActivity a = AppTestSupport.launch(intent(MyPublishActivity.class));
        RecyclerView supply = Pub.list(a, FragmentSupply.class);
        // No listing with this title is published in this class, so it is expected among the
        // supply listings the server already holds for SHOP_A.
        assertTrue(Pub.find(supply, R.id.item_my_release_tv_goods_name, "星星立式冷藏展示柜 双门") >= 0);
        RecyclerView asks = Pub.list(a, FragmentAskGoods.class);
        // Pub.find returns -1 when no row shows the text, and the next assertion rejects that
        // before row() is asked for position -1.
        int row = Pub.find(asks, R.id.item_my_release_tv_show_title, "求购冷凝器");
        assertTrue(row >= 0);
        row(asks, row).findViewById(R.id.item_my_release_ll_buy).performClick();
        // The id is turned into text so the check is that the web page's address contains it; for
        // example, id 57 must appear as "57" in the "weburl" extra.
        assertTrue(next(a, WebViewActivity.class).getExtras().getString("weburl").contains("" + wanted));
    }

    @Test
    public void editASupplyListingChangesItsTitle() throws Exception {
        String me = login(server, SHOP_A, "123456");
        int id = Pub.publish(server, me, "1", "待编辑的挂机");
        MyPublishActivity a = AppTestSupport.launch(intent(MyPublishActivity.class));
        RecyclerView supply = Pub.list(a, FragmentSupply.class);
        row(supply, Pub.find(supply, R.id.item_my_release_tv_goods_name, "待编辑的挂机"))
                .findViewById(R.id.item_my_release_tv_edit).performClick();
        Intent edit = next(a, PublishEditGoodsNewActivity.class);
        // The edit screen is told which listing to load through the int extra "GOODID", which must
        // be the seeded listing's id.
        assertEquals(id, edit.getExtras().getInt("GOODID"));

        PublishEditGoodsNewActivity form = AppTestSupport.launch(edit);
        EditText title = form.findViewById(R.id.act_buy_info_et_title);
        // The form's title is polled until it shows the stored one, so the new title is typed over
        // the loaded text and not before it arrives.
        await(() -> "待编辑的挂机".contentEquals(title.getText()));
        title.setText("已编辑的挂机");
        // PublishTest.pick adds one gallery picture to the product grid, giving the listing a
        // second picture besides the one Pub.publish sent.
        PublishTest.pick(form, R.id.chooseproduct_rv);
        form.findViewById(R.id.act_buy_info_btn_fabu).performClick();
        await(form::isFinishing);
        next(form, PublishSuccessActivity.class);
        // The same id found under the new title shows the listing was changed in place and not
        // published again as a new one.
        assertEquals(id, Pub.goodsId(server, me, "1", "已编辑的挂机"));
        // The new picture is stored as an image the server serves; the listing's own one is kept.
        JsonArray pictures = AppTestSupport.post(server, "api/goods/goods_detail", "goods_id", "" + id)
                .getAsJsonObject("data").getAsJsonArray("picture");
        // ImageIO.read returns null for bytes it cannot read as an image, so this proves the first
        // picture path points at an image the server actually serves.
        assertNotNull(ImageIO.read(new URL(server.baseUrl() + pictures.get(0).getAsString())));
        // This is the picture path Pub.publish sent when seeding, so the original picture must be
        // kept as the second entry.
        assertEquals("/upload/goods/1.jpg", pictures.get(1).getAsString());
    }

    @Test
    public void deleteAListingRemovesItsRow() throws Exception {
        String me = login(server, SHOP_B, "123456");
        Pub.publish(server, me, "1", "要删除的膨胀阀");
        MyPublishActivity a = AppTestSupport.launch(intent(MyPublishActivity.class));
        RecyclerView supply = Pub.list(a, FragmentSupply.class);
        // The row count is taken before deleting, so the later check can expect exactly one row
        // fewer.
        int rows = count(supply);
        row(supply, Pub.find(supply, R.id.item_my_release_tv_goods_name, "要删除的膨胀阀"))
                .findViewById(R.id.item_my_release_tv_delete).performClick();
        // Deleting asks for confirmation first; the confirm button is taken from the most recently
        // shown dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        awaitToast("删除成功");
        assertEquals(rows - 1, count(supply));
        assertEquals(-1, Pub.find(supply, R.id.item_my_release_tv_goods_name, "要删除的膨胀阀"));
        // The listing must also be gone on the server, where Pub.goodsId then finds no title match
        // and returns -1.
        assertEquals(-1, Pub.goodsId(server, me, "1", "要删除的膨胀阀"));
    }

    @Test
    public void shareToWeChatSaysWeChatIsMissing() throws Exception {
        login(server, SHOP_B, "123456");
        MyPublishActivity a = AppTestSupport.launch(intent(MyPublishActivity.class));
        RecyclerView supply = Pub.list(a, FragmentSupply.class);
        // Any row will do because the same toast is expected whichever listing is shared; Pub.list
        // has already ensured row 0 exists.
        row(supply, 0).findViewById(R.id.item_my_release_tv_share).performClick();
        awaitToast("请先安装微信");
    }
}

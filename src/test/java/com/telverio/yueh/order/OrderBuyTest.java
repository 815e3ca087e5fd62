package com.telverio.yueh.order;

import static com.telverio.yueh.AppTestSupport.PIN;
import static com.telverio.yueh.AppTestSupport.SHOP_B;
import static com.telverio.yueh.AppTestSupport.balance;
import static com.telverio.yueh.AppTestSupport.idleUntil;
import static com.telverio.yueh.AppTestSupport.launch;
import static com.telverio.yueh.AppTestSupport.launchNext;
import static com.telverio.yueh.AppTestSupport.memberId;
import static com.telverio.yueh.AppTestSupport.mobile;
import static com.telverio.yueh.AppTestSupport.payPass;
import static com.telverio.yueh.AppTestSupport.post;
import static com.telverio.yueh.AppTestSupport.registerAndLogin;
import static com.telverio.yueh.AppTestSupport.startServer;
import static com.telverio.yueh.AppTestSupport.tap;
import static com.telverio.yueh.AppTestSupport.toastShown;
import static com.telverio.yueh.AppTestSupport.typePin;
import static com.telverio.yueh.order.Trades.confirmDialog;
import static com.telverio.yueh.order.Trades.goods;
import static com.telverio.yueh.order.Trades.list;
import static com.telverio.yueh.order.Trades.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.telverio.yueh.R;
import com.telverio.yueh.activity.OrderReturnGoodsActivity;
import com.telverio.yueh.activity.ShowImageActivity;
import com.telverio.yueh.activity.SubmitOrderPayActivity;
import com.telverio.yueh.activity.WebViewActivity;
import com.telverio.yueh.activity.WebViewReturnGoodsActivity;
import com.telverio.yueh.orderbuy.MyOrderAllBuyFragment;
import com.telverio.yueh.orderbuy.MyOrderBuyActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

/** The buyer's order list and its row actions, apply for a refund (with a photo) from the detail page. */
@RunWith(RobolectricTestRunner.class)
public class OrderBuyTest {
    /**
     * Shared by every test in the class; started before the first test and stopped after the last.
     */
    private static StandInServer server;
    /**
     * Ids set anew by orders() before each test; paid is created after unpaid, so it lists above
     * it.
     */
    private String me, shop, unpaid, paid;
    /**
     * Set by open(); started() reads from it, so open() must run first.
     */
    private MyOrderBuyActivity screen;

    @BeforeClass
    public static void start() {
        server = startServer();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** A buyer with an unpaid order (row 1) and a paid one (row 0, newest first) from shop B. */
    @Before
    public void orders() throws Exception {
        me = registerAndLogin(server, mobile(), "pw1234");
        // Funds the buyer with 500 before any order is paid.
        Trades.earn(server, me, "500");
        // Sets the pay password that confirming receipt later checks against PIN.
        payPass(server, me);
        shop = memberId(server, SHOP_B, "123456");
        String g = goods(server, shop, "丹佛斯");
        // Both orders are for the same goods at 168.00; the one created later lists first.
        unpaid = Trades.order(server, me, shop, g, "168.00");
        paid = Trades.order(server, me, shop, g, "168.00");
        Trades.pay(server, me, paid);
    }

    /**
     * Launches the list with order_status 0 and returns its RecyclerView once it holds exactly
     * rows entries and has been laid out; list() fails the test if the count never matches.
     */
    private RecyclerView open(int rows) {
        screen = launch(new Intent(RuntimeEnvironment.getApplication(), MyOrderBuyActivity.class).putExtra("order_status", 0));
        return list(Trades.fragment(screen, MyOrderAllBuyFragment.class), rows);
    }

    /**
     * The next activity started from screen, or null if none; each call consumes one.
     */
    private Intent started() {
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void listShowsRowsAndTabBadges() throws Exception {
        // An order of two goods (as a cart checkout makes) lists as a grid of their images.
        String address = post(server, "api/cart/insert_order_app", "member_id", me, "type", "order", "shop_id", shop,
                "goods_id", "[" + goods(server, shop, "丹佛斯") + "," + goods(server, shop, "大金") + "]",
                "price", "[\"168.00\",\"960.00\"]", "num", "[1,1]").getAsJsonObject("data")
                .getAsJsonObject("address").get("address_id").getAsString();
        // Submitting the previewed cart makes a third order, the newest, so it takes row 0 and
        // pushes the paid order down to row 1.
        post(server, "Api/Order/submit", "member_id", me, "address_id", address, "shop_id", shop, "remark", "", "total", "");
        RecyclerView rv = open(3);
        // The paid order, now in row 1, shows the awaiting-shipment state.
        assertEquals("待发货", ((TextView) rv.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_order_state)).getText().toString());
        // At this point two of the three orders are unpaid, the one from setup and the cart one,
        // matching the expected badge of 2 on the second tab.
        TextView waitPayBadge = ((com.androidkun.xtablayout.XTabLayout) screen.findViewById(R.id.xTablayout)).getTabAt(1)
                .getCustomView().findViewById(R.id.tab_msg_num1);
        assertEquals("2", waitPayBadge.getText().toString());
        // Row 0 is the two-goods cart order, so its grid has one image per goods.
        GridView grid = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gr_product_img);
        assertEquals(2, grid.getChildCount());
        // Clicking the second image (index 1) opens the image viewer, and key_position carries
        // that same index.
        grid.getChildAt(1).findViewById(R.id.iv_product).performClick();
        Intent image = started();
        assertEquals(ShowImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(1, image.getIntExtra("key_position", -1));
    }

    @Test
    public void payPendingOpensThePayScreen() {
        RecyclerView rv = open(2);
        // Row 1 holds the unpaid order.
        tap(rv, 1, R.id.tv_payment_order);
        Intent pay = started();
        assertEquals(SubmitOrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid, pay.getStringExtra("order_id"));
        assertEquals("168.00", pay.getStringExtra("order_money"));
        // getIntExtra's default of 0 keeps a missing extra from passing as 3.
        assertEquals(3, pay.getIntExtra("order_type", 0));
    }

    @Test
    public void cancelThenDeletePendingOrder() throws Exception {
        RecyclerView rv = open(2);
        tap(rv, 1, R.id.tv_cancel_order);
        // Confirms the dialog that the cancel tap opened.
        confirmDialog();
        assertTrue(toastShown("订单已取消"));
        // The server then reports the cancelled order with status 5.
        assertEquals(5, status(server, me, true, unpaid));

        // The list reloads after the cancel, so the test waits until it holds two rows again.
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 2, 10000));
        // The list is fetched and laid out again so the row 1 view holder reflects the cancelled
        // order and its delete control.
        tap(list(Trades.fragment(screen, MyOrderAllBuyFragment.class), 2), 1, R.id.tv_delete_order);
        confirmDialog();
        assertTrue(toastShown("删除成功"));
        // Once deleted, the order is gone from the buyer's list and row() returns null.
        assertEquals(null, Trades.row(server, me, true, unpaid));
    }

    @Test
    public void remindSellerToShip() {
        RecyclerView rv = open(2);
        // Row 0 holds the paid order.
        tap(rv, 0, R.id.tv_hint_fahuo_order);
        assertTrue(toastShown("提醒已发送"));
    }

    @Test
    public void trackThenConfirmReceiptWithPayPassword() throws Exception {
        // The seller ships the paid order first, so its row offers tracking and receipt.
        post(server, "Api/Order/deliver", "member_id", shop, "order_id", paid, "express_id", "2", "waybill", "ZT9");
        RecyclerView rv = open(2);
        tap(rv, 0, R.id.tv_look_wuliu_recieve);
        Intent track = started();
        assertEquals(WebViewActivity.class.getName(), track.getComponent().getClassName());
        assertTrue(track.getStringExtra("weburl").endsWith("express/index?order_id=" + paid));

        // The shop's balance is read before receipt so the payout can be measured.
        String before = balance(server, shop);
        tap(rv, 0, R.id.tv_confirm_recieve);
        // Confirming receipt shows a PIN pad inside the fragment rather than a dialog.
        View pad = Trades.fragment(screen, MyOrderAllBuyFragment.class).getView()
                .findViewById(R.id.act_submit_order_new_vpwd_views);
        assertEquals(View.VISIBLE, pad.getVisibility());
        // A wrong PIN must leave the status at 3 and the shop balance unchanged.
        typePin(pad, "000000");
        assertTrue(toastShown("密码错误"));
        assertEquals(3, status(server, me, true, paid));
        assertEquals(before, balance(server, shop));
        typePin(pad, PIN);
        assertTrue(toastShown("确认收货成功"));
        // With the right PIN the order reaches status 12 and shop B gains the full 168.00; for
        // example, a balance of 500.00 would become 668.00. BigDecimal equals also compares scale,
        // so both sides need the same number of decimals.
        assertEquals(12, status(server, me, true, paid));
        assertEquals(new java.math.BigDecimal(before).add(new java.math.BigDecimal("168.00")),
                new java.math.BigDecimal(balance(server, shop)));
    }

    @Test
    public void detailPageThenApplyForRefund() throws Exception {
        RecyclerView rv = open(2);
        // Tapping the body of row 0 opens the paid order's H5 detail page.
        tap(rv, 0, R.id.item_order_all_layout);
        Intent detail = started();
        assertEquals(WebViewReturnGoodsActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("weburl").endsWith("mdfh.html?order=" + paid));

        // The H5 page hands the goods to the app through its JS bridge.
        WebViewReturnGoodsActivity web = launch(detail);
        // Stands in for the page's bridge call by passing the goods id and total as JSON; the
        // total feeds the amount checked below.
        web.getUserData("{\"gid\":\"" + goods(server, shop, "丹佛斯") + "\",\"tota\":\"168.00\"}");
        // launchNext opens the activity that web has just started, the return form.
        OrderReturnGoodsActivity ret = launchNext(web);
        TextView reason = ret.findViewById(R.id.act_order_return_tv_reason);
        TextView carrier = ret.findViewById(R.id.act_order_return_tv_express);
        // Reason and carrier are filled in only after loading, so the test waits up to 10000 for
        // both.
        assertTrue(idleUntil(() -> "商品与描述不符".contentEquals(reason.getText())
                && "顺丰速运".contentEquals(carrier.getText()), 10000));
        assertEquals("¥ 168.00", ((TextView) ret.findViewById(R.id.act_order_return_tv_monery)).getText().toString());

        // Photo slot › 相册: the image selector answers one gallery file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "return.jpg");
        // A real 320x240 JPEG is written so that the upload later holds a decodable image.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((AdapterView<?>) ret.findViewById(R.id.gv_photo)).performItemClick(null, 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.native_picture).performClick();
        ArrayList<String> chosen = new ArrayList<>(Collections.singleton(file.getPath()));
        // Answers the selector activity the form started with the one file path, as a gallery pick
        // would.
        shadowOf(ret).receiveResult(shadowOf(ret).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, chosen));
        // Submitting uploads the photo and files the request.
        ret.findViewById(R.id.act_order_return_btn_submit).performClick();
        assertTrue(toastShown("申请已提交"));
        // After the request is filed the order reports status 14.
        assertEquals(14, status(server, me, true, paid));
        List<String> pictures = server.uploads("exchange");
        assertEquals(1, pictures.size());
        // ImageIO.read returns null for data it cannot decode, so this shows the stored upload is
        // an image.
        assertNotNull(ImageIO.read(new URL(server.baseUrl() + pictures.get(0))));
    }
}

package com.telverio.yueh.order;

import static com.telverio.yueh.AppTestSupport.SHOP_B;
import static com.telverio.yueh.AppTestSupport.idleUntil;
import static com.telverio.yueh.AppTestSupport.launch;
import static com.telverio.yueh.AppTestSupport.memberId;
import static com.telverio.yueh.AppTestSupport.mobile;
import static com.telverio.yueh.AppTestSupport.post;
import static com.telverio.yueh.AppTestSupport.registerAndLogin;
import static com.telverio.yueh.AppTestSupport.startServer;
import static com.telverio.yueh.AppTestSupport.tap;
import static com.telverio.yueh.AppTestSupport.toastShown;
import static com.telverio.yueh.order.Trades.confirmDialog;
import static com.telverio.yueh.order.Trades.list;
import static com.telverio.yueh.order.Trades.row;
import static com.telverio.yueh.order.Trades.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telverio.yueh.R;
import com.telverio.yueh.activity.WebViewActivity;
import com.telverio.yueh.activity.WebViewReturnGoodsActivity;
import com.telverio.yueh.dialog.LogisticsDialog;
import com.telverio.yueh.ordersell.MyOrderAllSellFragment;
import com.telverio.yueh.ordersell.MyOrderSellActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StandInServer;

/** The seller's order list and its row actions (buyer: seed shop B, paying from its wallet). */
@RunWith(RobolectricTestRunner.class)
public class OrderSellTest {
    /**
     * Shared by every test in the class; started before the first test and stopped after the last.
     */
    private static StandInServer server;
    /**
     * Ids set anew before each test; me is the seller and buyer is shop B's member id.
     */
    private String me, buyer, goods, unpaid, paid;
    /**
     * Set by open(); tests read started intents from it.
     */
    private MyOrderSellActivity screen;

    @BeforeClass
    public static void start() {
        server = startServer();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** A seller with an unpaid order (row 1) and a paid one (row 0, newest first). */
    @Before
    public void orders() throws Exception {
        me = registerAndLogin(server, mobile(), "pw1234");
        // Listed with price 300 and express type 1; orders of this goods show as awaiting payment
        // until paid.
        goods = Trades.openShop(server, me, "300", "1");
        buyer = memberId(server, SHOP_B, "123456");
        unpaid = Trades.order(server, buyer, me, goods, "300.00");
        paid = Trades.order(server, buyer, me, goods, "300.00");
        Trades.pay(server, buyer, paid);
    }

    /**
     * Launches the list with order_status 0 and returns it once it holds exactly rows entries and
     * has been laid out.
     */
    private RecyclerView open(int rows) {
        screen = launch(new Intent(RuntimeEnvironment.getApplication(), MyOrderSellActivity.class).putExtra("order_status", 0));
        return list(Trades.fragment(screen, MyOrderAllSellFragment.class), rows);
    }

    /**
     * Text of a view in the given row; that row must already be laid out, which open() ensures.
     */
    private static String text(RecyclerView rv, int position, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listSalesAndRemindBuyerToPay() {
        RecyclerView rv = open(2);
        // Newest first: the paid order shows awaiting shipment and the unpaid one shows awaiting
        // payment.
        assertEquals("待发货", text(rv, 0, R.id.tv_order_state));
        assertEquals("待付款", text(rv, 1, R.id.tv_order_state));
        // Row 1, the unpaid order, offers reminding the buyer to pay.
        tap(rv, 1, R.id.tv_hint_maijia);
        assertTrue(toastShown("提醒已发送"));
    }

    @Test
    public void changeFreightOfAQuotedOrder() throws Exception {
        // Goods listed with express type 4 yield an order that starts at status 11; the seller's
        // freight edit later moves it to 1.
        String quoted = Trades.order(server, buyer, me, Trades.listGoods(server, me, "冷库门", "1000", "4"), "1000.00");
        assertEquals(11, status(server, me, false, quoted));
        // The quoted order is the newest, so it is row 0 of three.
        RecyclerView rv = open(3);
        tap(rv, 0, R.id.tv_edit_pirce);
        Dialog d = ShadowDialog.getLatestDialog();
        // Confirming with an empty freight field is refused with a toast.
        d.findViewById(R.id.dialog_edit_price_tv_confirm).performClick();
        assertTrue(toastShown("请填写运费"));

        ((EditText) d.findViewById(R.id.dialog_edit_price_et_edit_price)).setText("20");
        d.findViewById(R.id.dialog_edit_price_tv_confirm).performClick();
        assertTrue(toastShown("运费已修改"));
        // Freight of 20 on the 1000.00 order gives the buyer a total of 1020.00 and moves the
        // status to 1.
        assertEquals(1, status(server, me, false, quoted));
        assertEquals("1020.00", row(server, buyer, true, quoted).get("total").getAsString());
    }

    @Test
    public void shipAPaidOrder() throws Exception {
        RecyclerView rv = open(2);
        tap(rv, 0, R.id.tv_confirm_fahuo);
        // The logistics dialog may not be up right after the tap, so the test waits until the
        // latest dialog is one.
        assertTrue(idleUntil(
                () -> ShadowDialog.getLatestDialog() instanceof LogisticsDialog, 10000));
        Dialog d = ShadowDialog.getLatestDialog();
        // The carrier name comes preset; only the waybill has to be typed.
        assertEquals("顺丰速运", ((TextView) d.findViewById(R.id.express_name)).getText().toString());
        // Confirming with an empty waybill is refused with a toast.
        d.findViewById(R.id.dialog_logistics_tv_confirm).performClick();
        assertTrue(toastShown("请填写订单号"));

        ((EditText) d.findViewById(R.id.dialog_logistics_et_order_no)).setText("SF1234567");
        d.findViewById(R.id.dialog_logistics_tv_confirm).performClick();
        assertTrue(toastShown("发货成功"));
        // Shipping sets status 3 and stores the waybill on the buyer's copy of the order.
        assertEquals(3, status(server, me, false, paid));
        assertEquals("SF1234567", row(server, buyer, true, paid).get("waybill").getAsString());
    }

    @Test
    public void cancelDeleteAndInspectSales() throws Exception {
        RecyclerView rv = open(2);
        tap(rv, 0, R.id.item_order_all_layout);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewReturnGoodsActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("weburl").contains("mcfh.html?order=" + paid));
        assertTrue(detail.getStringExtra("weburl").startsWith("https://"));

        // Cancels row 1, the unpaid order, from the seller's side.
        tap(rv, 1, R.id.tv_cancel_order);
        confirmDialog();
        assertTrue(toastShown("订单已取消"));
        // The cancel is visible on the buyer's side as status 5.
        assertEquals(5, status(server, buyer, true, unpaid));
        // list() waits for two rows again and lays them out before the delete tap.
        tap(list(Trades.fragment(screen, MyOrderAllSellFragment.class), 2), 1, R.id.tv_delete_order);
        confirmDialog();
        assertTrue(toastShown("删除成功"));
        // Deleting drops the order only from the seller's income list.
        assertNull(row(server, me, false, unpaid));
        assertEquals(5, status(server, buyer, true, unpaid)); // the buyer still sees it
    }

    @Test
    public void handleARefundAndAReturnRequest() throws Exception {
        // The unpaid order is paid and shipped too, so both orders end up paid but only this one
        // is shipped.
        Trades.pay(server, buyer, unpaid);
        post(server, "Api/Order/deliver", "member_id", me, "order_id", unpaid, "express_id", "1", "waybill", "SF1");
        // Each order gets the same type 1 request for the full 300.00.
        for (String order : new String[] {paid, unpaid}) {
            post(server, "Api/order_exchange/retreat", "member_id", buyer, "order_id", order, "goods_id", goods,
                    "total", "300.00", "type", "1", "attr_id", "2", "express_id", "1", "waybill", "");
        }
        RecyclerView rv = open(2);
        // Row 0, paid but not shipped, shows a pending refund.
        assertEquals("待处理退款", text(rv, 0, R.id.tv_order_state));
        tap(rv, 0, R.id.tv_deal_return_price);
        Intent h5 = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), h5.getComponent().getClassName());
        // The exchange id the server gave the request is read from the seller's row to check the
        // URL.
        String exid = row(server, me, false, paid).get("exchange_id").getAsString();
        assertTrue(h5.getStringExtra("weburl").endsWith("mdtk1.html?order=" + paid + "&uid=" + me + "&exid=" + exid));
        assertTrue(h5.getStringExtra("weburl").startsWith("https://")); // it carries the member id

        // The shipped order's return waits for the seller's 处理退货.
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_deal_return_goods).getVisibility());
        // Row 1, the shipped order, takes the return-handling button instead.
        tap(rv, 1, R.id.tv_deal_return_goods);
        h5 = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), h5.getComponent().getClassName());
        exid = row(server, me, false, unpaid).get("exchange_id").getAsString();
        // This URL carries the order and exid but no uid.
        assertTrue(h5.getStringExtra("weburl").endsWith("mdtk2.html?order=" + unpaid + "&exid=" + exid));
    }
}

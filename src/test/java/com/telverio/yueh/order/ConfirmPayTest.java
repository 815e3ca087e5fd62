/*
 * Walks orders from the cart through to payment against the StandInServer, and each test registers
 * its own buyer. checkout puts two of one shop-B goods in the cart and follows select-all and
 * settlement to ConfirmOrderActivity. payScreen skips that path: it opens SubmitOrderPayActivity
 * for an order made through Trades.order and waits until the balance line has loaded. The tests
 * check the screens' toasts and next Intents, then read the order status and balance back from the
 * server: status 1 after submitting or a failed payment, 2 after a balance payment.
 */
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
import static com.telverio.yueh.AppTestSupport.toastShown;
import static com.telverio.yueh.AppTestSupport.typePin;
import static com.telverio.yueh.order.Trades.goods;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.ConfirmOrderActivity;
import com.telverio.yueh.activity.PayResultActivity;
import com.telverio.yueh.activity.ShopCartActivity;
import com.telverio.yueh.activity.SubmitOrderPayActivity;
import com.telverio.yueh.orderbuy.MyOrderBuyActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

/** Cart checkout, confirm and submit, pay by balance / WeChat / Alipay, abandon. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmPayTest {
    private static StandInServer server;

    @BeforeClass
    public static void start() {
        server = startServer();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /**
     * A new mobile() on each call keeps each test's cart, orders and balance apart.
     */
    private static String buyer() throws Exception {
        return registerAndLogin(server, mobile(), "pw1234");
    }

    /** From the cart with one goods of shop B: select all, check out, on to the confirm screen. */
    private static ConfirmOrderActivity checkout(String me) throws Exception {
        // Two of the 168.00 goods give the 336.00 total that the first test expects on the confirm
        // screen.
        post(server, "api/cart/insert_cart", "member_id", me, "goods_id",
                goods(server, memberId(server, SHOP_B, "123456"), "丹佛斯"), "num", "2");
        ShopCartActivity cart = launch(new Intent(RuntimeEnvironment.getApplication(), ShopCartActivity.class));
        ListView list = cart.findViewById(R.id.act_shop_cart_listview);
        assertTrue(idleUntil(() -> list.getAdapter().getCount() == 1, 10000));
        cart.findViewById(R.id.act_shop_cart_ll_quanxuan).performClick();
        cart.findViewById(R.id.act_shop_cart_tv_go_settlement).performClick();
        // Settlement starts the confirm screen; launchNext opens the Intent that was started.
        assertTrue(idleUntil(() -> shadowOf(cart).peekNextStartedActivity() != null, 10000));
        return launchNext(cart);
    }

    private static SubmitOrderPayActivity payScreen(String orderId, String money) {
        // The order id and money go in as strings, the same form the confirm screen puts into its
        // Intent in checkoutSubmitThenAbandonPayment.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SubmitOrderPayActivity.class)
                .putExtra("order_id", orderId).putExtra("order_money", money).putExtra("order_type", 3);
        SubmitOrderPayActivity pay = launch(i);
        TextView balance = pay.findViewById(R.id.act_submit_order_new_tv_qianbao_money);
        // The balance text is filled only after a server reply, so this prefix signals that the
        // screen is ready for payment clicks.
        assertTrue(idleUntil(() -> balance.getText().toString().startsWith("(当前余额"), 10000));
        return pay;
    }

    @Test
    public void checkoutSubmitThenAbandonPayment() throws Exception {
        String me = buyer();
        // An address is saved first; without one, submit is refused, as
        // submitWithoutAddressIsRefused shows.
        Trades.address(server, me);
        ConfirmOrderActivity confirm = checkout(me);
        assertEquals("¥ 336.00", ((TextView) confirm.findViewById(R.id.act_confirm_order_tv_amount)).getText().toString());
        assertEquals("张三", ((TextView) confirm.findViewById(R.id.tv_realname)).getText().toString());

        ((EditText) confirm.findViewById(R.id.act_confirm_order_et_remark)).setText("下午送货");
        confirm.findViewById(R.id.act_confirm_order_tv_submit).performClick();
        assertTrue(idleUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null, 10000));
        Intent next = shadowOf(confirm).peekNextStartedActivity();
        String orderId = next.getStringExtra("order_id");
        assertEquals("336.00", next.getStringExtra("order_money"));
        // The remark typed on the confirm screen must be stored on the order, and the submitted
        // goods must have left the cart.
        assertEquals("下午送货", Trades.row(server, me, true, orderId).get("remark").getAsString());
        assertEquals(0, post(server, "Api/Cart/into", "member_id", me).getAsJsonArray("data").size());

        SubmitOrderPayActivity pay = launchNext(confirm);
        // top_right abandons payment. Once the dialog is confirmed, the buyer's order list opens
        // on status 1, and the order stays at status 1.
        pay.findViewById(R.id.top_right).performClick();
        Trades.confirmDialog();
        Intent list = shadowOf(pay).getNextStartedActivity();
        assertEquals(MyOrderBuyActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("order_status", -1));
        assertEquals(1, Trades.status(server, me, true, orderId));
    }

    @Test
    public void submitWithoutAddressIsRefused() throws Exception {
        ConfirmOrderActivity confirm = checkout(buyer());
        confirm.findViewById(R.id.act_confirm_order_tv_submit).performClick();
        assertTrue(toastShown("没有选择收货地址"));
    }

    @Test
    public void payWithEarnedBalance() throws Exception {
        String me = buyer();
        // 500 earned minus the 168.00 payment leaves 332.00, the balance checked at the end;
        // payPass sets the PIN that the keypad expects.
        Trades.earn(server, me, "500");
        payPass(server, me);
        String b = memberId(server, SHOP_B, "123456");
        String orderId = Trades.order(server, me, b, goods(server, b, "丹佛斯"), "168.00");
        SubmitOrderPayActivity pay = payScreen(orderId, "168.00");

        // Paying before any method is picked is refused; the balance option is only chosen
        // afterwards.
        pay.findViewById(R.id.act_submit_order_new_btn_go_pay).performClick();
        assertTrue(toastShown("请选择支付方式"));
        pay.findViewById(R.id.act_submit_order_new_ll_qianbao).performClick();
        pay.findViewById(R.id.act_submit_order_new_btn_go_pay).performClick();
        View pad = pay.findViewById(R.id.act_submit_order_new_vpwd_view);
        assertTrue(idleUntil(() -> pad.getVisibility() == View.VISIBLE, 10000));
        // A wrong six-digit PIN is refused with a toast, and the same pad then takes the correct
        // PIN.
        typePin(pad, "000000");
        assertTrue(toastShown("密码错误"));
        typePin(pad, PIN);

        assertTrue(idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null, 10000));
        PayResultActivity result = launchNext(pay);
        assertEquals("余额支付", ((TextView) result.findViewById(R.id.tv_tep)).getText().toString());
        assertEquals("¥ 168.00", ((TextView) result.findViewById(R.id.tv_money)).getText().toString());
        // Status 2 marks the order as paid; the balance check confirms only one 168.00 charge.
        assertEquals(2, Trades.status(server, me, true, orderId));
        assertEquals("332.00", balance(server, me));
    }

    @Test
    public void shortBalanceWeChatAndAlipayLeaveTheOrderUnpaid() throws Exception {
        // This buyer earns nothing, so choosing the balance for a 168.00 order is refused at once.
        String me = buyer();
        String b = memberId(server, SHOP_B, "123456");
        String orderId = Trades.order(server, me, b, goods(server, b, "丹佛斯"), "168.00");
        SubmitOrderPayActivity pay = payScreen(orderId, "168.00");

        pay.findViewById(R.id.act_submit_order_new_ll_qianbao).performClick();
        assertTrue(toastShown("余额不足,请选择其他支付方式"));
        // The server's pay request reaches WeiXinPay, which finds no WeChat app.
        pay.findViewById(R.id.act_submit_order_new_ll_weixin).performClick();
        pay.findViewById(R.id.act_submit_order_new_btn_go_pay).performClick();
        assertTrue(toastShown(pay.getString(R.string.no_wx)));
        // The order id is stored under orderno even though the WeChat step fails, and no screen is
        // opened.
        assertEquals(orderId, SPUtils.getInstance().getString("orderno"));
        assertEquals(null, shadowOf(pay).peekNextStartedActivity());
        // Its Alipay order string reaches AlipayPayNew; Alipay answers not paid.
        pay.findViewById(R.id.act_submit_order_new_ll_ali).performClick();
        pay.findViewById(R.id.act_submit_order_new_btn_go_pay).performClick();
        assertTrue(idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null, 10000));
        PayResultActivity result = launchNext(pay);
        assertEquals("抱歉,支付失败", ((TextView) result.findViewById(R.id.tv_pay_result_desc)).getText().toString());
        assertEquals("支付宝", ((TextView) result.findViewById(R.id.tv_tep)).getText().toString());
        // After the failed Alipay result, the order stays at status 1, the same as after an
        // abandoned payment.
        assertEquals(1, Trades.status(server, me, true, orderId));
    }
}

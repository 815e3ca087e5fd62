/*
 * Tests the cart screen with a new buyer for each test, whose cart is filled through the server
 * API before ShopCartActivity opens. fillCart adds three goods from two shops, and the list shows
 * one entry per shop, hence two. The collection and delete tests first try their action with
 * nothing selected to get the refusal toast. They then select everything through
 * act_shop_cart_ll_quanxuan and check both the screen and the server.
 */
package com.telverio.yueh.order;

import static com.telverio.yueh.AppTestSupport.SHOP_A;
import static com.telverio.yueh.AppTestSupport.SHOP_B;
import static com.telverio.yueh.AppTestSupport.idleUntil;
import static com.telverio.yueh.AppTestSupport.launch;
import static com.telverio.yueh.AppTestSupport.memberId;
import static com.telverio.yueh.AppTestSupport.mobile;
import static com.telverio.yueh.AppTestSupport.post;
import static com.telverio.yueh.AppTestSupport.registerAndLogin;
import static com.telverio.yueh.AppTestSupport.startServer;
import static com.telverio.yueh.AppTestSupport.toastShown;
import static com.telverio.yueh.order.Trades.goods;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.telverio.yueh.R;
import com.telverio.yueh.activity.ShopCartActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

/** View and pick, move to collection, delete (checkout: ConfirmPayTest). */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    private static StandInServer server;
    /**
     * member_id of this test's buyer, reused for the server-side checks.
     */
    private String me;
    private ShopCartActivity cart;

    @BeforeClass
    public static void start() {
        server = startServer();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** A buyer with two goods of shop A and one of shop B in the cart, on the cart screen. */
    @Before
    public void fillCart() throws Exception {
        me = registerAndLogin(server, mobile(), "pw1234");
        // Both shop accounts are logged in to get their member ids, which Trades.goods needs to
        // find a named goods in each shop.
        String a = memberId(server, SHOP_A, "123456"), b = memberId(server, SHOP_B, "123456");
        post(server, "api/cart/insert_cart", "member_id", me, "goods_id", goods(server, a, "格力"), "num", "2");
        post(server, "api/cart/insert_cart", "member_id", me, "goods_id", goods(server, a, "星星"), "num", "1");
        post(server, "api/cart/insert_cart", "member_id", me, "goods_id", goods(server, b, "丹佛斯"), "num", "1");
        cart = launch(new Intent(RuntimeEnvironment.getApplication(), ShopCartActivity.class));
        ListView list = cart.findViewById(R.id.act_shop_cart_listview);
        // Two adapter entries for three goods from two shops; waiting here ensures every test
        // starts with the cart loaded.
        assertTrue(idleUntil(() -> list.getAdapter().getCount() == 2, 10000));
    }

    private String text(int id) {
        return ((TextView) cart.findViewById(id)).getText().toString();
    }

    @Test
    public void viewAndSelectAllTotalsTheCart() {
        // Saved so that the label after the selection is cleared can be compared with it, without
        // hardcoding the unselected text.
        String none = text(R.id.act_shop_cart_tv_go_settlement);
        cart.findViewById(R.id.act_shop_cart_tv_go_settlement).performClick();
        assertTrue(toastShown("您没选择商品"));

        cart.findViewById(R.id.act_shop_cart_ll_quanxuan).performClick();
        // 3 counts the selected goods lines, not the quantity of 4 items.
        assertEquals("去结算(3)", text(R.id.act_shop_cart_tv_go_settlement));
        assertEquals("¥ 9546.00", text(R.id.act_shop_cart_tv_total_price)); // 2×2899 + 3580 + 168
        // A tap on the checkbox itself clears the selection again.
        cart.findViewById(R.id.act_shop_cart_cb_isqx).performClick();
        assertEquals(none, text(R.id.act_shop_cart_tv_go_settlement));
    }

    @Test
    public void moveSelectedToCollection() throws Exception {
        // top_right is clicked before the collection button is used, as in the delete test.
        cart.findViewById(R.id.top_right).performClick();
        cart.findViewById(R.id.act_shop_cart_tv_add_collection).performClick();
        assertTrue(toastShown("当前没有选择要收藏的商品"));

        cart.findViewById(R.id.act_shop_cart_ll_quanxuan).performClick();
        cart.findViewById(R.id.act_shop_cart_tv_add_collection).performClick();
        assertTrue(toastShown("收藏成功"));
        // All three selected goods must now be in the buyer's goods collection on the server.
        assertEquals(3, post(server, "Api/member_collect/goods", "member_id", me)
                .getAsJsonObject("data").getAsJsonArray("collect").size());
    }

    @Test
    public void deleteSelectedItems() throws Exception {
        cart.findViewById(R.id.top_right).performClick();
        cart.findViewById(R.id.act_shop_cart_tv_delete_cart).performClick();
        assertTrue(toastShown("当前没有选择要删除的商品"));

        cart.findViewById(R.id.act_shop_cart_ll_quanxuan).performClick();
        cart.findViewById(R.id.act_shop_cart_tv_delete_cart).performClick();
        assertTrue(toastShown("删除成功"));
        // After a full delete, the empty-cart view must become visible, and the server's cart list
        // for this member must be empty.
        assertTrue(idleUntil(() -> cart.findViewById(R.id.ll_no_data).getVisibility() == android.view.View.VISIBLE, 10000));
        assertEquals(0, post(server, "Api/Cart/into", "member_id", me, "type", "cart").getAsJsonArray("data").size());
    }
}

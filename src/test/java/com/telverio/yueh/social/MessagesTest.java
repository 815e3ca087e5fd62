/*
 * Opens the main screen's message tab as a newly registered member and checks its three pages:
 * followed shops, system messages and transaction messages. Each test seeds data through the API,
 * switches the pager to its page, waits for the list to fill, taps row 0 and checks which activity
 * main starts and with which extras. messages has to run before started, because started reads the
 * next start recorded on the main instance that messages stored.
 */
package com.telverio.yueh.social;

import static com.telverio.yueh.AppTestSupport.SHOP_A;
import static com.telverio.yueh.AppTestSupport.SHOP_B;
import static com.telverio.yueh.AppTestSupport.idleFor;
import static com.telverio.yueh.AppTestSupport.launch;
import static com.telverio.yueh.AppTestSupport.memberId;
import static com.telverio.yueh.AppTestSupport.post;
import static com.telverio.yueh.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.telverio.yueh.AppTestSupport;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.MainActivity;
import com.telverio.yueh.activity.MyShopActivity;
import com.telverio.yueh.activity.WebViewActivity;
import com.telverio.yueh.fragment.FollowMessageFragment;
import com.telverio.yueh.fragment.FragMessagement;
import com.telverio.yueh.fragment.SystemMessageFragment;
import com.telverio.yueh.fragment.TransactionMessageFragment;
import com.telverio.yueh.orderbuy.MyOrderBuyActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

/** The message tab's follow, system and transaction pages and where their rows lead. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private static StandInServer server;
    private String me;
    private MainActivity main;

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

    /** MSG tab opened as a logged-in member taps it; returns the pages' fragment manager. */
    private FragmentManager messages() {
        // Stores the new screen in main, which both started and the pager lookups in the tests
        // read.
        main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.main_radio_msg).performClick();
        // The message pages are children of FragMessagement, so they are found through its child
        // fragment manager rather than the activity's.
        return Social.fragment(main.getSupportFragmentManager(), FragMessagement.class).getChildFragmentManager();
    }

    /**
     * Takes the next start recorded on main, fails unless it targets the expected class, and
     * returns the intent so its extras can be checked.
     */
    private Intent started(Class<?> expected) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void followedShopOpensItsShopPage() throws Exception {
        String shopA = memberId(server, SHOP_A, "123456");
        // The member follows shop A, which gives the follow page one row.
        post(server, "Api/Friend/into", "member_id", me, "friend_id", shopA, "status", "2");
        FollowMessageFragment page = Social.fragment(messages(), FollowMessageFragment.class);
        tap(Social.rows(page.getView(), 1), 0, 0);
        Intent shop = started(MyShopActivity.class);
        // The shop page gets shoptype 2 and shopid equal to shop A's member id parsed as an int.
        assertEquals(2, shop.getIntExtra("shoptype", 0));
        assertEquals(Integer.parseInt(shopA), shop.getIntExtra("shopid", 0));
    }

    @Test
    public void systemMessageOpensItsPage() throws Exception {
        // Read through the API first, so the expected row count and the id of the first message
        // are known before the screen loads.
        JsonArray mine = post(server, "Api/Messages/into", "member_id", me, "p", "1")
                .getAsJsonObject("data").getAsJsonArray("sys_message");
        assertTrue(mine.size() > 0); // the welcome message of registering
        FragmentManager pages = messages();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        // System messages are pager item 1; the list must hold as many rows as the server
        // returned.
        RecyclerView rv = Social.rows(Social.fragment(pages, SystemMessageFragment.class).getView(), mine.size());
        tap(rv, 0, 0);
        // The page address ends with the first server message's id as gid, tying row 0 to that
        // message.
        assertEquals("http://app-server.example/h5/html/systemDelist.html?gid="
                        + mine.get(0).getAsJsonObject().get("id").getAsString(),
                started(WebViewActivity.class).getStringExtra("weburl"));
    }

    @Test
    public void boughtOrderMessageOpensBuyListOnUnpaidTab() throws Exception {
        String shopB = memberId(server, SHOP_B, "123456");
        String goods = post(server, "api/shop/shop_goods", "member_id", shopB).getAsJsonObject("data")
                .getAsJsonArray("goods").get(0).getAsJsonObject().get("goods_id").getAsString();
        post(server, "api/member/save_address", "member_id", me, "recipients", "张三", "mobile", "13900000000",
                "province", "广东省", "city", "广州市", "county", "天河区", "address", "体育西路1号");
        // Builds an order from shop B's first goods at price 1 and quantity 1; the reply's
        // address_id, from the address saved just before, is needed to submit it.
        String addressId = post(server, "api/cart/insert_order_app", "member_id", me, "type", "order", "shop_id", shopB,
                "goods_id", "[" + goods + "]", "price", "[\"1\"]", "num", "[1]").getAsJsonObject("data")
                .getAsJsonObject("address").get("address_id").getAsString();
        post(server, "Api/Order/submit", "member_id", me, "address_id", addressId, "shop_id", shopB, "remark", "", "total", "");

        FragmentManager pages = messages();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        // Extra settle time after switching to page 2 before waiting for its single row.
        idleFor(200);
        RecyclerView rv = Social.rows(Social.fragment(pages, TransactionMessageFragment.class).getView(), 1);
        tap(rv, 0, 0);
        // The buy list must open with order_status 1, the unpaid tab this test expects.
        assertEquals(1, started(MyOrderBuyActivity.class).getIntExtra("order_status", -1));
    }
}

package com.telverio.yueh.social;

import static com.telverio.yueh.AppTestSupport.count;
import static com.telverio.yueh.AppTestSupport.idleUntil;
import static com.telverio.yueh.AppTestSupport.launch;
import static com.telverio.yueh.AppTestSupport.post;
import static com.telverio.yueh.AppTestSupport.tap;
import static com.telverio.yueh.AppTestSupport.toastShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telverio.yueh.AppTestSupport;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.ConfirmOrderActivity;
import com.telverio.yueh.activity.MyCollectionActivity;
import com.telverio.yueh.activity.WebViewActivity;
import com.telverio.yueh.response.ConfirmOrderResponse;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

/** My collected goods, removing ticked ones, buying one straight from the list. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    private static StandInServer server;
    private String me;
    /**
     * Reassigned before every test; page 1 of the goods list must therefore hold at least two
     * goods, or login fails at get(1).
     */
    private JsonObject first, second; // listed goods, collected in this order
    private MyCollectionActivity screen;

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
        JsonArray goods = post(server, "api/goods/list_goods", "p", "1").getAsJsonObject("data").getAsJsonArray("goods");
        first = goods.get(0).getAsJsonObject();
        second = goods.get(1).getAsJsonObject();
    }

    /**
     * Sends a single goods id as a one-element JSON array with status 1; each call adds one entry
     * to this member's collection.
     */
    private void collect(JsonObject goods) throws Exception {
        post(server, "api/member_collect/collect_all", "member_id", me, "type", "goods", "status", "1",
                "collect_id", "[" + goods.get("goods_id").getAsString() + "]");
    }

    /**
     * Launches a new screen on every call and waits up to 10 s until the list's adapter holds
     * exactly the given number of rows.
     */
    private RecyclerView open(int rows) {
        screen = launch(new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class));
        return Social.rows(screen.findViewById(R.id.recyclerview), rows);
    }

    /**
     * Page 1 of the member's collection as the server holds it, used to confirm what a removal
     * left behind.
     */
    private JsonArray collected() throws Exception {
        return post(server, "Api/member_collect/goods", "member_id", me, "p", "1").getAsJsonObject("data")
                .getAsJsonArray("collect");
    }

    @Test
    public void listsNewestFirstAndOpensDetailPage() throws Exception {
        // second is collected after first, so the list is expected to show second in row 0.
        collect(first);
        collect(second);
        RecyclerView rv = open(2);
        tap(rv, 0, R.id.collection_main_layout);
        TextView title = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_my_collection_tv_name);
        assertEquals(second.get("title").getAsString(), title.getText().toString());
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web page address ends with the row's goods_id as gid, tying row 0 to the second
        // goods.
        assertEquals("http://shop.example/h5/html/commodityDetails.html?gid=" + second.get("goods_id").getAsString(),
                web.getStringExtra("weburl"));
    }

    @Test
    public void removesOnlyTheTickedGoods() throws Exception {
        collect(first);
        collect(second);
        RecyclerView rv = open(2);
        // Switches the list into edit mode, in which tapping a row's header ticks that row.
        screen.findViewById(R.id.top_right).performClick(); // 编辑
        // Row 0 holds second, because the newest is listed first, so only second is removed and
        // first must remain on the server.
        tap(rv, 0, R.id.item_my_collection_ll_shop_headr);
        screen.findViewById(R.id.act_my_collection_tv_delete_cart).performClick();

        assertTrue(toastShown("已取消收藏"));
        // Waits for the list to shrink to one row before asking the server.
        Social.rows(rv, 1);
        JsonArray left = collected();
        assertEquals(1, left.size());
        assertEquals(first.get("goods_id").getAsString(), left.get(0).getAsJsonObject().get("goods_id").getAsString());
    }

    @Test
    public void selectAllRemovesEverything() throws Exception {
        collect(first);
        collect(second);
        open(2);
        screen.findViewById(R.id.top_right).performClick();
        // Ticks every row at once rather than tapping each one.
        screen.findViewById(R.id.act_my_collection_ll_quanxuan).performClick();
        screen.findViewById(R.id.act_my_collection_tv_delete_cart).performClick();
        assertTrue(toastShown("已取消收藏"));
        assertTrue(idleUntil(() -> count(screen.findViewById(R.id.recyclerview)) == 0, 10000));
        assertEquals(0, collected().size());
    }

    @Test
    public void deleteWithNothingCollectedIsRefused() {
        // open(0) waits until the list is empty; deleting with nothing ticked must be refused with
        // a toast.
        open(0);
        screen.findViewById(R.id.top_right).performClick();
        screen.findViewById(R.id.act_my_collection_tv_delete_cart).performClick();
        assertTrue(toastShown("当前没有选择要删除的"));
    }

    @Test
    public void buyOpensConfirmOrderForOne() throws Exception {
        collect(first);
        RecyclerView rv = open(1);
        tap(rv, 0, R.id.item_my_collection_tv_buy);
        // The start may follow a server reply, so the next start is peeked for up to 10 s before
        // it is taken.
        assertTrue(idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 10000));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // The order arrives as a serializable extra; its first line must be the collected goods
        // with quantity "1".
        ConfirmOrderResponse order = (ConfirmOrderResponse) next.getSerializableExtra("key_order_info_bean");
        assertEquals(first.get("title").getAsString(), order.getData().get(0).getName());
        assertEquals("1", order.getData().get(0).getNum());
    }
}

/*
 * Exercises the search screens against a class-wide StandInServer: goods search from the home bar,
 * empty-keyword refusals, shop search and clearing the history. Keywords go in through search(),
 * which fills the query field and clicks the search icon on whichever screen it is given, so one
 * helper drives both SearchActity and SearchResultActity. Tests that need history tied to a user
 * first register and log in through AppTestSupport. Results are checked against ids and lists read
 * back from the server.
 */
package com.telverio.yueh.goods;

import static com.telverio.yueh.AppTestSupport.await;
import static com.telverio.yueh.AppTestSupport.awaitToast;
import static com.telverio.yueh.AppTestSupport.count;
import static com.telverio.yueh.AppTestSupport.intent;
import static com.telverio.yueh.AppTestSupport.mobile;
import static com.telverio.yueh.AppTestSupport.next;
import static com.telverio.yueh.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.telverio.yueh.AppTestSupport;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.GoodDetailsActivity;
import com.telverio.yueh.activity.MainActivity;
import com.telverio.yueh.activity.MyShopActivity;
import com.telverio.yueh.activity.SearchActity;
import com.telverio.yueh.activity.SearchResultActity;
import com.telverio.yueh.activity.SearchShopResultActity;
import com.telverio.yueh.view.FlowLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

/** Searching goods and shops, and clearing the search history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Launches the search screen directly and idles for 200 so that its initial load settles
     * before a test reads it.
     */
    private static SearchActity openSearch() {
        SearchActity search = AppTestSupport.launch(intent(SearchActity.class));
        AppTestSupport.idleFor(200);
        return search;
    }

    /**
     * Works on any activity whose layout has both act_search_et_query and act_search_iv_query; the
     * search and result screens both use those ids here.
     */
    private static void search(Activity screen, String keywords) {
        ((EditText) screen.findViewById(R.id.act_search_et_query)).setText(keywords);
        screen.findViewById(R.id.act_search_iv_query).performClick();
    }

    @Test
    public void goodsSearchFromHomeListsMatchesOpensOneAndRecordsHistory() throws Exception {
        // The history checked at the end of this test belongs to this freshly registered user, so
        // it starts empty.
        AppTestSupport.registerAndLogin(server, mobile(), "abc123");
        MainActivity main = AppTestSupport.launch(intent(MainActivity.class));
        main.findViewById(R.id.view_main_rl_query).performClick();
        SearchActity search = AppTestSupport.launch(next(main, SearchActity.class));

        search(search, "压缩机");
        // The search screen hands the keyword to SearchResultActity as the keywords extra instead
        // of listing results itself; the test launches that Intent.
        Intent asked = next(search, SearchResultActity.class);
        assertEquals("压缩机", asked.getStringExtra("keywords"));
        SearchResultActity results = AppTestSupport.launch(asked);
        RecyclerView rows = results.findViewById(R.id.recyclerview);
        // Exactly one match is expected for this keyword, and its goods id must equal the server's
        // id for the goods that Flow.goodsId looks up by name.
        await(() -> count(rows) == 1);
        tap(rows, 0, 0);
        assertEquals(Flow.goodsId(server, "谷轮"), next(results, GoodDetailsActivity.class).getIntExtra("GOODID", 0));

        // Back on the search screen the history is reloaded and holds the keyword.
        shadowOf(search).receiveResult(asked, Activity.RESULT_CANCELED, null);
        FlowLayout history = search.findViewById(R.id.act_search_flowlayout_history);
        await(() -> history.getChildCount() == 1);
        assertEquals("压缩机", ((TextView) history.getChildAt(0)).getText().toString());
    }

    @Test
    public void emptyKeywordIsRefusedOnSearchAndResultScreens() {
        SearchActity search = openSearch();
        // A whitespace-only keyword must be refused like an empty one, with the toast and without
        // starting any activity.
        search(search, "  ");
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(search).getNextStartedActivity());

        // The result screen is opened with a keyword and first shows its one row; then its own
        // search bar is tried with an empty string. Its refusal toast is a different string from
        // the search screen's, so each is asserted separately.
        SearchResultActity results = AppTestSupport.launch(intent(SearchResultActity.class).putExtra("keywords", "格力"));
        await(() -> count(results.findViewById(R.id.recyclerview)) == 1);
        search(results, "");
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shopSearchListsMatchingShopAndEntersIt() throws Exception {
        // Logging in as the seller account yields its member_id, which the shop found by the
        // search must pass on as shopid.
        String sellerId = AppTestSupport.post(server, "api/login/into", "mobile", "13800000002", "password", "123456",
                "device_number", "test").getAsJsonObject("data").get("member_id").getAsString();
        SearchActity search = openSearch();
        // Switches the search to shops before typing, so the query leads to SearchShopResultActity
        // instead of the goods results.
        search.findViewById(R.id.act_search_ll_shop).performClick();
        search(search, "制冷");
        SearchShopResultActity shops = AppTestSupport.launch(next(search, SearchShopResultActity.class));
        RecyclerView rows = shops.findViewById(R.id.recyclerview);
        await(() -> count(rows) == 1);
        // Taps the enter-shop view inside row 0 rather than the row itself; the Intent must carry
        // shoptype 2 and the seller's id parsed as an int.
        tap(rows, 0, R.id.item_shops_list_tv_shop_in);
        Intent shop = next(shops, MyShopActivity.class);
        assertEquals(2, shop.getIntExtra("shoptype", 0));
        assertEquals(Integer.parseInt(sellerId), shop.getIntExtra("shopid", 0));
    }

    @Test
    public void clearingHistoryEmptiesItHereAndOnTheServer() throws Exception {
        String me = AppTestSupport.registerAndLogin(server, mobile(), "abc123");
        // Seeds one history entry through the search API, so the screen's history starts with
        // exactly one child.
        AppTestSupport.post(server, "api/search/into", "member_id", me, "keywords", "格力", "p", "1");
        SearchActity search = openSearch();
        FlowLayout history = search.findViewById(R.id.act_search_flowlayout_history);
        await(() -> history.getChildCount() == 1);

        // Clearing must both empty the local layout and leave api/search_log/into returning an
        // empty data array for this member.
        search.findViewById(R.id.act_search_iv_delete).performClick();
        awaitToast("清除成功");
        assertEquals(0, history.getChildCount());
        assertEquals(0, AppTestSupport.post(server, "api/search_log/into", "member_id", me).getAsJsonArray("data").size());
    }
}

/*
 * Drives the main screen's home tab under Robolectric against one StandInServer that every test in
 * the class shares, started once before them and stopped after them. Each test gets a freshly
 * launched MainActivity from openMain and waits for a list or grid to reach its expected row
 * count. It then taps or clicks and checks the Intent the app would start. Expected goods ids and
 * URLs are read back from the same server endpoints through AppTestSupport.post, so the assertions
 * follow whatever data the server serves rather than fixed ids.
 */
package com.telverio.yueh.goods;

import static com.telverio.yueh.AppTestSupport.await;
import static com.telverio.yueh.AppTestSupport.count;
import static com.telverio.yueh.AppTestSupport.intent;
import static com.telverio.yueh.AppTestSupport.next;
import static com.telverio.yueh.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.telverio.yueh.AppTestSupport;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.GoodDetailsActivity;
import com.telverio.yueh.activity.HotGoodsActivity;
import com.telverio.yueh.activity.MainActivity;
import com.telverio.yueh.activity.TodayGoodsActivity;
import com.telverio.yueh.activity.WebViewActivity;
import com.telverio.yueh.adapter.ClassifyAdapter;
import com.telverio.yueh.buyer.BuyerInfoActivity;
import com.telverio.yueh.view.FlowLayout;
import com.sunfusheng.marqueeview.MarqueeView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StandInServer;

/** The home tab (sections, marquee, goods taps), its "more" screens and its category grid. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /**
     * Static so that one server spans the whole class; startServer and stopServer are the only
     * code that touches it.
     */
    private static StandInServer server;
    /**
     * Replaced before each test, so no test sees another test's activity.
     */
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void openMain() {
        main = AppTestSupport.launch(intent(MainActivity.class));
    }

    /**
     * Looks the id up in the current main activity, so it only works once openMain has run.
     */
    private RecyclerView list(int id) {
        return main.findViewById(id);
    }

    /**
     * Returns goods_id of the first element of the data array that the server sends back for path;
     * each "more" screen's first row is expected to carry this id. If data is empty, rows.get(0)
     * throws.
     */
    private int firstId(String path) throws Exception {
        JsonArray rows = AppTestSupport.post(server, path).getAsJsonArray("data");
        return rows.get(0).getAsJsonObject().get("goods_id").getAsInt();
    }

    @Test
    public void homeTabFillsEverySectionAndOpensTappedGoodsAndNotice() throws Exception {
        RecyclerView goods = list(R.id.frg_home_lv_shopping_goods);
        // All four home sections are awaited together, each at six rows, before any tap, so the
        // taps below never hit a half-filled list.
        await(() -> count(goods) == 6 && count(list(R.id.frg_home_lv_hot_goods)) == 6
                && count(list(R.id.frg_home_lv_tuijian_goods)) == 6
                && count(list(R.id.frg_home_girdview)) == 6);

        tap(goods, 0, 0);
        // list_goods nests its rows one level deeper than the other endpoints, under data.goods,
        // and is asked for page 1 to match the first row tapped above.
        int newest = AppTestSupport.post(server, "api/goods/list_goods", "p", "1").getAsJsonObject("data")
                .getAsJsonArray("goods").get(0).getAsJsonObject().get("goods_id").getAsInt();
        assertEquals(newest, next(main, GoodDetailsActivity.class).getIntExtra("GOODID", 0));

        MarqueeView marquee = main.findViewById(R.id.frg_home_marqueeView);
        // Marquee children appear only after the notice data loads, so the test waits for one
        // before clicking the first, whose weburl must equal the first url from
        // api/advance/advance.
        await(() -> marquee.getChildCount() > 0);
        marquee.getChildAt(0).performClick();
        String url = AppTestSupport.post(server, "api/advance/advance").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("url").getAsString();
        assertEquals(url, next(main, WebViewActivity.class).getStringExtra("weburl"));
    }

    @Test
    public void pullToRefreshReloadsGoodsWithoutDuplicatingThem() {
        RecyclerView goods = list(R.id.frg_home_lv_shopping_goods);
        await(() -> count(goods) == 6);
        // Kept by reference: a reload that rebuilds the rows yields different objects, which is
        // how the wait below tells a refresh from the original load.
        Object first = Flow.rows(goods).get(0);
        // The user pulls the page down from its top and lets go.
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and a y coordinate at x 100: down at 10, a move to 60, a long
        // drag to 900, then release at 900, all stamped with the same time t.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60},
                {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}}) {
            main.findViewById(R.id.refreshLayout).dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        // Waits until the first row is a new object, then idles for 300 so that a late second
        // batch would have landed; six rows rather than twelve means the refresh replaced the list
        // instead of appending to it.
        await(() -> count(goods) > 0 && Flow.rows(goods).get(0) != first);
        AppTestSupport.idleFor(300);
        assertEquals(6, count(goods));
    }

    @Test
    public void seeAllHotGoodsListsThemAndOpensOne() throws Exception {
        // The Intent for HotGoodsActivity is launched by the test itself, and its first row must
        // open the first goods from api/goods/hot_goods.
        main.findViewById(R.id.hot_more).performClick();
        HotGoodsActivity hot = AppTestSupport.launch(next(main, HotGoodsActivity.class));
        RecyclerView rows = hot.findViewById(R.id.recyclerview);
        await(() -> count(rows) == 6);
        tap(rows, 0, 0);
        assertEquals(firstId("api/goods/hot_goods"), next(hot, GoodDetailsActivity.class).getIntExtra("GOODID", 0));
    }

    @Test
    public void seeAllTodaysRecommendationsListsThem() throws Exception {
        // Follows the same path as the hot list, through today_more and the commend_goods
        // endpoint.
        main.findViewById(R.id.today_more).performClick();
        TodayGoodsActivity today = AppTestSupport.launch(next(main, TodayGoodsActivity.class));
        RecyclerView rows = today.findViewById(R.id.recyclerview);
        await(() -> count(rows) == 6);
        tap(rows, 0, 0);
        assertEquals(firstId("api/goods/commend_goods"), next(today, GoodDetailsActivity.class).getIntExtra("GOODID", 0));
    }

    @Test
    public void homeCategorySelectsItsRowOnTheCategoryTab() {
        RecyclerView grid = list(R.id.frg_home_girdview);
        await(() -> count(grid) == 6);
        // The first tap creates the category tab, which still selects the tapped row.
        tap(grid, 2, 0); // 制冷配件 (377)
        // Home grid row 2 must become the selected row 2 on the category tab, and the radio
        // buttons show that the tab actually switched away from home.
        assertCategory(2, "压缩机", "冷凝器", "膨胀阀");
        assertTrue(((RadioButton) main.findViewById(R.id.act_main_radio_lazycat)).isChecked());
        assertFalse(((RadioButton) main.findViewById(R.id.act_main_radio_home)).isChecked());

        // Returns to home through its radio button and idles for 100 before the second tap, so
        // that tap reaches a category tab that already exists.
        main.findViewById(R.id.act_main_radio_home).performClick();
        AppTestSupport.idleFor(100);
        tap(grid, 1, 0); // 冷柜冷库 (375), the tab now existing
        assertCategory(1, "冷藏展示柜", "冷库机组", "制冰机");
    }

    /**
     * First waits for the flow layout to exist, since it can be absent before the first category
     * tap. It then waits for exactly labels.length children starting with labels[0], so children
     * left over from an earlier category can't pass. labels must be non-empty, or labels[0]
     * throws. Finally the left list's ClassifyAdapter must report row as its position.
     */
    private void assertCategory(int row, String... labels) {
        await(() -> main.findViewById(R.id.frg_classsfiy_flowlayout) != null);
        FlowLayout flow = main.findViewById(R.id.frg_classsfiy_flowlayout);
        await(() -> flow.getChildCount() == labels.length
                && labels[0].equals(((TextView) flow.getChildAt(0)).getText().toString()));
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((TextView) flow.getChildAt(i)).getText().toString());
        }
        RecyclerView left = main.findViewById(R.id.frg_classfiy_lv_zuo);
        assertEquals(row, ((ClassifyAdapter) left.getAdapter()).getPosition());
    }

    @Test
    public void buyRequestCategoryOpensTheBoard() {
        RecyclerView grid = list(R.id.frg_home_girdview);
        await(() -> count(grid) == 6);
        // Row 5 is expected to open BuyerInfoActivity instead of switching tabs; only the started
        // activity is checked.
        tap(grid, 5, 0); // 求购信息
        next(main, BuyerInfoActivity.class);
    }
}

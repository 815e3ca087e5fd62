package com.telverio.yueh.goods;

import static com.telverio.yueh.AppTestSupport.await;
import static com.telverio.yueh.AppTestSupport.count;
import static com.telverio.yueh.AppTestSupport.intent;
import static com.telverio.yueh.AppTestSupport.next;
import static com.telverio.yueh.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.telverio.yueh.AppTestSupport;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.GoodDetailsActivity;
import com.telverio.yueh.activity.GoodsClassifysActivity;
import com.telverio.yueh.activity.GoodsFilterActivity;
import com.telverio.yueh.activity.MainActivity;
import com.telverio.yueh.response.GoodsListResponse;
import com.telverio.yueh.view.FlowLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StandInServer;

/** The category tab's tree and the goods list of a category with its tabs and brand row. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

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
     * Casts the child to TextView, so it fails if the flow holds any other kind of view.
     */
    private static String label(FlowLayout labels, int i) {
        return ((TextView) labels.getChildAt(i)).getText().toString();
    }

    @Test
    public void categoryTreeShowsChildrenOfTheTappedRowAndOpensALabel() {
        MainActivity main = AppTestSupport.launch(intent(MainActivity.class));
        main.findViewById(R.id.act_main_radio_lazycat).performClick();
        // Brief idling lets the tab's fragment attach before its views are looked up through the
        // activity.
        AppTestSupport.idleFor(100);
        FlowLayout labels = main.findViewById(R.id.frg_classsfiy_flowlayout);
        RecyclerView left = main.findViewById(R.id.frg_classfiy_lv_zuo);
        // The first row's children show by default.
        await(() -> count(left) == 5 && labels.getChildCount() == 3 && "家用空调".equals(label(labels, 0)));

        tap(left, 2, 0); // 制冷配件 (377)
        // The label flow is rebuilt for the tapped row; the first label changing shows that the
        // old children were replaced.
        await(() -> labels.getChildCount() == 3 && "压缩机".equals(label(labels, 0)));
        labels.getChildAt(0).performClick();

        // The label's own id (421) becomes CLASSIFTYID, and the tapped tree row's id (377) becomes
        // show_type.
        Intent list = next(main, GoodsClassifysActivity.class);
        assertEquals(421, list.getIntExtra("CLASSIFTYID", 0));
        assertEquals("压缩机", list.getStringExtra("CLASSIFTYNAME"));
        assertEquals(377, list.getIntExtra("show_type", 0));
    }

    @Test
    public void categoryGoodsFollowTypeTabsAndBrandFilterUntilDefaultClearsIt() throws Exception {
        // Uses the same extras that the tree produced, so the screen starts as it would from a
        // label tap.
        GoodsClassifysActivity screen = AppTestSupport.launch(intent(GoodsClassifysActivity.class)
                .putExtra("CLASSIFTYID", 421).putExtra("CLASSIFTYNAME", "压缩机").putExtra("show_type", 377));
        assertEquals("压缩机", ((TextView) screen.findViewById(R.id.act_classify_tv_classify_name)).getText().toString());
        RecyclerView brands = screen.findViewById(R.id.good_classifty_recycleview);
        // The compressor on sale is new, so the default second-hand tab is empty.
        await(() -> Flow.showsEmpty(screen.findViewById(R.id.recyclerview)) && count(brands) == 4);

        screen.findViewById(R.id.layout_goods_calssify_head_tv_new).performClick();
        await(() -> count(screen.findViewById(R.id.recyclerview)) == 1);
        // Flow.rows reads the adapter's data list, so the row is the bean itself and not a view.
        GoodsListResponse.GoodsBean row = (GoodsListResponse.GoodsBean) Flow.rows(screen.findViewById(R.id.recyclerview)).get(0);
        assertTrue(row.getTitle().startsWith("谷轮"));

        tap(brands, 0, 0); // 丹佛斯: no new compressor of that brand
        await(() -> Flow.showsEmpty(screen.findViewById(R.id.recyclerview)));

        // Tapping the default tab shows the one compressor again, so it drops the brand filter as
        // well.
        screen.findViewById(R.id.layout_goods_calssify_head_ll_default).performClick();
        await(() -> count(screen.findViewById(R.id.recyclerview)) == 1);
        tap(screen.findViewById(R.id.recyclerview), 0, 0);
        // The id passed to the detail screen must match the id that the server lists for the same
        // title prefix.
        assertEquals(Flow.goodsId(server, "谷轮"), next(screen, GoodDetailsActivity.class).getIntExtra("GOODID", 0));
    }

    @Test
    public void filterChoiceNarrowsTheListAndResetClearsIt() {
        GoodsClassifysActivity screen = AppTestSupport.launch(intent(GoodsClassifysActivity.class)
                .putExtra("CLASSIFTYID", 421).putExtra("CLASSIFTYNAME", "压缩机").putExtra("show_type", 377));
        // The first (empty second-hand) page must be in before the tab asks again, or the two
        // replies may cross.
        await(() -> Flow.showsEmpty(screen.findViewById(R.id.recyclerview)));
        screen.findViewById(R.id.layout_goods_calssify_head_tv_new).performClick();
        await(() -> count(screen.findViewById(R.id.recyclerview)) == 1);

        filter(screen, false); // 包邮 only; the compressor's seller quotes freight
        await(() -> Flow.showsEmpty(screen.findViewById(R.id.recyclerview)));
        // With reset pressed after the choice, the confirmed filter is empty and the new goods
        // come back.
        filter(screen, true);
        await(() -> count(screen.findViewById(R.id.recyclerview)) == 1);
    }

    /** Opens the filter screen, picks the first express choice (then 重置 when reset) and confirms. */
    private static void filter(GoodsClassifysActivity screen, boolean reset) {
        // Opens the filter screen; its start is then read back as an intent.
        screen.findViewById(R.id.layout_goods_calssify_head_ll_screen).performClick();
        // The same intent is later passed to receiveResult, so the result matches this request.
        Intent asked = next(screen, GoodsFilterActivity.class);
        GoodsFilterActivity filter = AppTestSupport.launch(asked);
        GridView express = filter.findViewById(R.id.act_screen_girdview_expre);
        // Waits until the four express choices have loaded before picking one.
        await(() -> express.getAdapter().getCount() == 4);
        // Clicks position 0 with no item view and id 0; only the position matters to the choice.
        express.performItemClick(null, 0, 0);
        if (reset) {
            filter.findViewById(R.id.act_screen_tv_reset).performClick();
        }
        filter.findViewById(R.id.act_screen_tv_confirm).performClick();
        // Robolectric does not pass results between activities that were launched separately, so
        // the filter's result code and intent are delivered to the list screen by hand.
        shadowOf(screen).receiveResult(asked, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }
}

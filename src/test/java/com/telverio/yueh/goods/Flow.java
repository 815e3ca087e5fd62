package com.telverio.yueh.goods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telverio.yueh.AppTestSupport;
import com.telverio.yueh.activity.GoodDetailsActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

/** Small steps the goods tests share: finding seed goods, reading and tapping lists, waiting. */
final class Flow {

    private static int mobiles = 0;

    private Flow() {
    }

    /** A fresh mobile number for a member a test registers. */
    static String mobile() {
        return String.format("139%08d", (System.nanoTime() / 1000 + ++mobiles) % 100000000L);
    }

    /** The id of the listed goods whose title starts with the given text. */
    static int goodsId(StandInServer server, String title) throws Exception {
        JsonObject data = AppTestSupport.post(server, "api/goods/list_goods", "p", "1").getAsJsonObject("data");
        for (JsonElement e : data.getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("title").getAsString().startsWith(title)) {
                return e.getAsJsonObject().get("goods_id").getAsInt();
            }
        }
        throw new AssertionError("no goods " + title);
    }

    static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    static GoodDetailsActivity detail(int goodsId, String waitForTitle) {
        GoodDetailsActivity a = AppTestSupport.launch(intent(GoodDetailsActivity.class).putExtra("GOODID", goodsId));
        android.widget.TextView title = a.findViewById(com.telverio.yueh.R.id.layout_goods_tv_goods_name);
        await(() -> waitForTitle.equals(String.valueOf(title.getText())));
        return a;
    }

    static void await(java.util.function.BooleanSupplier condition) {
        if (!AppTestSupport.idleUntil(condition, 10000)) {
            throw new AssertionError("timed out waiting; last toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The rows a list's adapter holds (its data, not counting an empty view). */
    static java.util.List<?> rows(RecyclerView list) {
        return list.getAdapter() == null ? java.util.Collections.emptyList()
                : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    static int count(RecyclerView list) {
        return rows(list).size();
    }

    /** True when the list shows its empty view (no rows). */
    static boolean showsEmpty(RecyclerView list) {
        return list.getAdapter() != null && count(list) == 0
                && list.getAdapter().getItemCount() == 1;
    }

    /** Taps row position of a list as a user would (laying the list out first if it has no rows yet). */
    static void tapRow(RecyclerView list, int position, int childId) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 4000));
            holder = list.findViewHolderForAdapterPosition(position);
        }
        View target = childId == 0 ? holder.itemView : holder.itemView.findViewById(childId);
        target.performClick();
    }

    /** The activity the given one asked to start next, which must be of the given class. */
    static Intent next(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return next;
    }
}

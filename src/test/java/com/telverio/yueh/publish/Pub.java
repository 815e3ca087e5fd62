package com.telverio.yueh.publish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telverio.yueh.AppTestSupport;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

/** Small steps the publishing and shop tests share. */
final class Pub {

    static final String SHOP_A = "13800000001";
    static final String SHOP_B = "13800000002";
    private static int mobiles;

    private Pub() {
    }

    static String mobile() {
        return String.format("137%08d", (System.nanoTime() / 1000 + ++mobiles) % 100000000L);
    }

    /** Publishes a listing for the member straight at the server (type "1" supply, "2" buy request). */
    static int publish(StandInServer server, String memberId, String type, String title) throws Exception {
        AppTestSupport.post(server, "api/goods/insert_goods", "member_id", memberId, "type", type,
                "classify_id", "374,401", "title", title, "slogan", "急需", "brand", "格力", "price", "100",
                "picture", "/upload/goods/1.jpg");
        return goodsId(server, memberId, type, title);
    }

    /** The id of the member's listing with that title, or -1. */
    static int goodsId(StandInServer server, String memberId, String type, String title) throws Exception {
        JsonObject data = AppTestSupport.post(server, "api/goods/my_goods", "member_id", memberId, "type", type,
                "page", "1").getAsJsonObject("data");
        for (JsonElement e : data.getAsJsonArray("list")) {
            if (title.equals(e.getAsJsonObject().get("title").getAsString())) {
                return e.getAsJsonObject().get("goods_id").getAsInt();
            }
        }
        return -1;
    }

    static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    static void await(java.util.function.BooleanSupplier condition) {
        if (!AppTestSupport.idleUntil(condition, 10000)) {
            throw new AssertionError("timed out waiting; last toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The list (R.id.recyclerview) of the activity's fragment of that class, once it has a row. */
    static RecyclerView list(FragmentActivity a, Class<? extends Fragment> cls) {
        RecyclerView[] found = new RecyclerView[1];
        await(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getView() != null) {
                    found[0] = f.getView().findViewById(com.telverio.yueh.R.id.recyclerview);
                }
            }
            return found[0] != null && count(found[0]) > 0;
        });
        return found[0];
    }

    /** The row view at that position of a list, laid out first if needed. */
    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 4000));
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder.itemView;
    }

    /** The position of the row whose view with that id shows the text, or -1. */
    static int find(RecyclerView list, int textId, String text) {
        for (int i = 0; i < count(list); i++) {
            TextView t = row(list, i).findViewById(textId);
            if (t != null && text.contentEquals(t.getText())) {
                return i;
            }
        }
        return -1;
    }

    /** The activity the given one asked to start next, which must be of the given class. */
    static Intent next(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null
                || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next
                    + "; last toast: " + ShadowToast.getTextOfLatestToast());
        }
        return next;
    }
}

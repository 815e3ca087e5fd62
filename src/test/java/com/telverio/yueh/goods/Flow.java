package com.telverio.yueh.goods;

import static com.telverio.yueh.AppTestSupport.await;
import static com.telverio.yueh.AppTestSupport.count;
import static com.telverio.yueh.AppTestSupport.intent;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telverio.yueh.AppTestSupport;
import com.telverio.yueh.activity.GoodDetailsActivity;

import stubserver.StandInServer;

/** Small steps the goods tests share: finding seed goods, reading and tapping lists, waiting. */
final class Flow {

    private Flow() {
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

    static GoodDetailsActivity detail(int goodsId, String waitForTitle) {
        GoodDetailsActivity a = AppTestSupport.launch(intent(GoodDetailsActivity.class).putExtra("GOODID", goodsId));
        android.widget.TextView title = a.findViewById(com.telverio.yueh.R.id.layout_goods_tv_goods_name);
        await(() -> waitForTitle.equals(String.valueOf(title.getText())));
        return a;
    }

    /** The rows a list's adapter holds (its data, not counting an empty view). */
    static java.util.List<?> rows(RecyclerView list) {
        return list.getAdapter() == null ? java.util.Collections.emptyList()
                : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** True when the list shows its empty view (no rows). */
    static boolean showsEmpty(RecyclerView list) {
        return list.getAdapter() != null && count(list) == 0
                && list.getAdapter().getItemCount() == 1;
    }
}

package com.telverio.yueh.publish;

import static com.telverio.yueh.AppTestSupport.await;
import static com.telverio.yueh.AppTestSupport.count;
import static com.telverio.yueh.AppTestSupport.row;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telverio.yueh.AppTestSupport;

import stubserver.StandInServer;

/** Small steps the publishing and shop tests share. */
final class Pub {

    private Pub() {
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
}

package com.telverio.yueh.order;

import static com.telverio.yueh.AppTestSupport.SHOP_B;
import static com.telverio.yueh.AppTestSupport.idleUntil;
import static com.telverio.yueh.AppTestSupport.memberId;
import static com.telverio.yueh.AppTestSupport.post;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

import org.robolectric.shadows.ShadowDialog;

import stubserver.StandInServer;

/** Orders set up through the server's own endpoints, and the list/dialog steps the order tests share. */
final class Trades {
    private Trades() {
    }

    /**
     * Saves a fixed delivery address; order() calls this first so the cart preview returns an
     * address id.
     */
    static void address(StandInServer s, String mid) throws IOException {
        post(s, "api/member/save_address", "member_id", mid, "recipients", "张三", "mobile", "13900000000",
                "province", "广东省", "city", "广州市", "county", "天河区", "address", "体育西路1号");
    }

    /** The id of the shop's goods whose title contains the text. */
    static String goods(StandInServer s, String shopMid, String title) throws IOException {
        // Returns the first goods, in server order, whose title contains title; if several match,
        // the first one wins.
        for (JsonElement g : post(s, "api/shop/shop_goods", "member_id", shopMid).getAsJsonObject("data")
                .getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("title").getAsString().contains(title)) {
                return g.getAsJsonObject().get("goods_id").getAsString();
            }
        }
        // No match fails the test.
        throw new AssertionError("no goods " + title);
    }

    /** Makes the member a verified shop selling one goods; returns its id. */
    static String openShop(StandInServer s, String mid, String price, String expressType) throws IOException {
        // Names the shop with the member id appended, then files personal verification before any
        // goods are listed.
        post(s, "api/shop/set_shop", "member_id", mid, "name", "测试店" + mid);
        post(s, "Api/member_auth/set_personage", "member_id", mid, "name", "李四", "card", "440101199001011234",
                "front_card", "/upload/a.jpg", "reverse_card", "/upload/b.jpg");
        return listGoods(s, mid, "二手冷柜", price, expressType);
    }

    static String listGoods(StandInServer s, String mid, String title, String price, String expressType)
            throws IOException {
        // The member id is appended to the title, so the goods() lookup with the plain title still
        // matches by containment.
        post(s, "api/goods/insert_goods", "member_id", mid, "type", "1", "title", title + mid,
                "classify_id", "374,401", "picture", "/upload/p.jpg", "brand", "格力", "price_type", "1",
                "price", price, "number", "5", "express_type", expressType);
        return goods(s, mid, title);
    }

    /** Buyer previews and submits an order of one goods; returns the order id. */
    static String order(StandInServer s, String buyer, String shop, String goodsId, String price) throws IOException {
        address(s, buyer);
        // The preview supplies the address id that submit needs; goods ids, prices and quantities
        // are sent as one-element JSON arrays.
        JsonObject preview = post(s, "api/cart/insert_order_app", "member_id", buyer, "type", "order", "shop_id", shop,
                "goods_id", "[" + goodsId + "]", "price", "[\"" + price + "\"]", "num", "[1]").getAsJsonObject("data");
        String addressId = preview.getAsJsonObject("address").get("address_id").getAsString();
        // Submits with an empty total; the new order id comes back under data.
        return post(s, "Api/Order/submit", "member_id", buyer, "address_id", addressId, "shop_id", shop,
                "remark", "", "total", "").getAsJsonObject("data").get("order_id").getAsString();
    }

    static JsonObject pay(StandInServer s, String buyer, String orderId) throws IOException {
        // Returns the server's response; the callers here use it only for its effect of paying the
        // order.
        return post(s, "Api/Payment/into", "member_id", buyer, "payment_mode", "1", "type", "2", "money", "",
                "ids", orderId);
    }

    /** The member earns the price by selling its own goods to seed shop B, shipped and received. */
    static void earn(StandInServer s, String mid, String price) throws IOException {
        // The member lists its own goods at price and sells it to shop B.
        String goods = openShop(s, mid, price, "1");
        String b = memberId(s, SHOP_B, "123456");
        String order = order(s, b, mid, goods, price);
        pay(s, b, order);
        post(s, "Api/Order/deliver", "member_id", mid, "order_id", order, "express_id", "1", "waybill", "SF1");
        // Receipt by shop B comes last, after payment and delivery, completing the sale.
        post(s, "Api/Order/take_goods", "member_id", b, "order_id", order);
    }

    /** The order's row as the buyer (expend) or seller (income) list reports it. */
    static JsonObject row(StandInServer s, String mid, boolean asBuyer, String orderId) throws IOException {
        // Buyers read the expend list and sellers the income list; the order is then found by
        // linear search, and null means that member's list lacks it.
        JsonArray rows = post(s, asBuyer ? "Api/Order/expend" : "Api/Order/income", "member_id", mid, "type", "0")
                .getAsJsonObject("data").getAsJsonArray("order");
        for (JsonElement e : rows) {
            if (e.getAsJsonObject().get("order_id").getAsString().equals(orderId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static int status(StandInServer s, String mid, boolean asBuyer, String orderId) throws IOException {
        // The order must be in the list: a null row throws NullPointerException here.
        return row(s, mid, asBuyer, orderId).get("status").getAsInt();
    }

    // ---------------------------------------------------------------- screen steps

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
        // Returns the first attached fragment of the type and fails the test if there is none.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (F) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The fragment's order list once it holds n rows, laid out. */
    static RecyclerView list(Fragment f, int n) {
        RecyclerView rv = f.getView().findViewById(com.telverio.yueh.R.id.recyclerview);
        // Waits up to 10000 for an adapter holding exactly n rows; any other count fails with this
        // message.
        assertTrue("rows never came", idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n, 10000));
        // Measured at exactly 1080 wide and at most 4000 high, then laid out, so view holders
        // exist and findViewHolderForAdapterPosition does not return null; rows beyond that height
        // would get none.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** Presses the positive button of the confirm dialog showing. */
    static void confirmDialog() {
        // Takes the most recently shown dialog, so call this right after the tap that opens the
        // confirm dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(com.telverio.yueh.R.id.confirm_btn).performClick();
    }
}

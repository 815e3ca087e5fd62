package com.telverio.yueh.goods;

import static com.telverio.yueh.AppTestSupport.await;
import static com.telverio.yueh.AppTestSupport.awaitToast;
import static com.telverio.yueh.AppTestSupport.mobile;
import static com.telverio.yueh.AppTestSupport.next;
import static com.telverio.yueh.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.telverio.yueh.AppTestSupport;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.ConfirmOrderActivity;
import com.telverio.yueh.activity.ConfirmOrderNewActivity;
import com.telverio.yueh.activity.GoodDetailsActivity;
import com.telverio.yueh.activity.LoginActivity;
import com.telverio.yueh.activity.MyShopActivity;
import com.telverio.yueh.activity.ShopCartActivity;
import com.telverio.yueh.response.ConfirmOrderNewResponse;
import com.telverio.yueh.view.FlowLayout;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

/** The goods detail screen and everything done from it. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    /**
     * Full title that Flow.detail waits for, so each test starts only after the goods data has
     * loaded.
     */
    private static final String GREE = "格力1.5匹变频挂机 全新未拆封"; // seed goods of shop 13800000001
    private static StandInServer server;
    /**
     * Looked up anew before each test by findGoods.
     */
    private int gree;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void findGoods() throws Exception {
        // Clearing the stored member id means the screen sees no logged-in member unless the test
        // logs one in.
        SPUtils.getInstance().remove("member_id");
        // Matches by prefix on the server's first goods page and throws AssertionError when
        // nothing matches.
        gree = Flow.goodsId(server, "格力");
    }

    /**
     * Counts the entries under arrayKey in the first page of a member's list; collect and follow
     * tests use it to read what the server stored.
     */
    private static int count(String path, String member, String arrayKey) throws Exception {
        JsonObject data = AppTestSupport.post(server, path, "member_id", member, "p", "1").getAsJsonObject("data");
        return data.getAsJsonArray(arrayKey).size();
    }

    @Test
    public void detailShowsGoodsAndShopAndQuantityStaysAtLeastOne() {
        GoodDetailsActivity a = Flow.detail(gree, GREE);
        assertEquals("¥2899.00", text(a, R.id.layout_goods_tv_goods_pic));
        assertEquals("格力", text(a, R.id.layout_goods_tv_goods_pinpai));
        assertEquals("空调整机", text(a, R.id.layout_goods_tv_goods_xinghao));
        assertEquals("发货地:广东省广州市", text(a, R.id.layout_goods_tv_goods_address));
        // Only the shape is checked, since the view count changes with each open.
        assertTrue(text(a, R.id.layout_goods_tv_goods_liulan).matches("浏览 \\d+"));
        assertEquals("冷鲜设备专营店", text(a, R.id.layout_goods_tv_shop_name));

        // Tapping minus at 1 leaves the quantity at 1; one plus then makes it 2.
        a.findViewById(R.id.layout_goods_iv_goods_jian).performClick();
        assertEquals("1", text(a, R.id.layout_goods_tv_goods_num));
        a.findViewById(R.id.layout_goods_iv_goods_add).performClick();
        assertEquals("2", text(a, R.id.layout_goods_tv_goods_num));
    }

    @Test
    public void collectThenUncollectIsStoredOnTheServer() throws Exception {
        // Registers a fresh mobile and logs it in; the returned member id is then used for the
        // server checks.
        String me = AppTestSupport.registerAndLogin(server, mobile(), "abc123");
        GoodDetailsActivity a = Flow.detail(gree, GREE);
        a.findViewById(R.id.layout_goods_iv_is_shoucang).performClick();
        awaitToast("收藏成功");
        assertEquals(1, count("Api/member_collect/goods", me, "collect"));

        a.findViewById(R.id.layout_goods_iv_is_shoucang).performClick();
        awaitToast("取消成功");
        assertEquals(0, count("Api/member_collect/goods", me, "collect"));
    }

    @Test
    public void alreadyCollectedGoodsIsUncollectedByTheFirstTap() throws Exception {
        String me = AppTestSupport.registerAndLogin(server, mobile(), "abc123");
        // Marks the goods as collected on the server before the screen opens. The screen therefore
        // loads the collected state, and the first tap uncollects.
        AppTestSupport.post(server, "api/member_collect/collect_all", "member_id", me, "type", "goods", "status", "1",
                "collect_id", "[" + gree + "]");
        GoodDetailsActivity a = Flow.detail(gree, GREE);
        a.findViewById(R.id.layout_goods_iv_is_shoucang).performClick();
        awaitToast("取消成功");
        assertEquals(0, count("Api/member_collect/goods", me, "collect"));
    }

    @Test
    public void ownGoodsCannotBeCollected() throws Exception {
        // Logs in as the seller of the seed goods.
        String me = AppTestSupport.login(server, "13800000001", "123456");
        GoodDetailsActivity a = Flow.detail(gree, GREE);
        a.findViewById(R.id.layout_goods_iv_is_shoucang).performClick();
        // Read at once with no await, so this refusal comes directly from the click.
        assertEquals("您不能收藏自己的商品", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("Api/member_collect/goods", me, "collect"));
    }

    @Test
    public void followSellerFlipsTheLabelAndIsStored() throws Exception {
        String me = AppTestSupport.registerAndLogin(server, mobile(), "abc123");
        GoodDetailsActivity a = Flow.detail(gree, GREE);
        // Unfollowed label before the tap; the same view shows the followed label after the
        // success toast.
        assertEquals("+ 关注", text(a, R.id.layout_goods_tv_guanzhu));
        a.findViewById(R.id.layout_goods_tv_guanzhu).performClick();
        awaitToast("关注成功");
        assertEquals("已关注", text(a, R.id.layout_goods_tv_guanzhu));
        assertEquals(1, count("Api/Friend/my_attention", me, "friend"));
    }

    @Test
    public void loggedOutFollowAndCartOpenLogin() {
        GoodDetailsActivity a = Flow.detail(gree, GREE);
        a.findViewById(R.id.layout_goods_tv_guanzhu).performClick();
        // next consumes the first login start, so the second call checks the cart button's own
        // start.
        next(a, LoginActivity.class);
        a.findViewById(R.id.act_goods_details_tv_add_to_cart).performClick();
        next(a, LoginActivity.class);
    }

    @Test
    public void shopCardOpensTheSellersShop() throws Exception {
        // Posts the login straight to the server only to read the seller's member id; the app's
        // stored member is not changed.
        String seller = AppTestSupport.post(server, "api/login/into", "mobile", "13800000001", "password", "123456",
                "device_number", "test").getAsJsonObject("data").get("member_id").getAsString();
        GoodDetailsActivity a = Flow.detail(gree, GREE);
        a.findViewById(R.id.shop_info_layout).performClick();
        Intent shop = next(a, MyShopActivity.class);
        assertEquals(2, shop.getIntExtra("shoptype", 0));
        // shopid carries the seller's numeric member id, and shoptype is 2.
        assertEquals(Integer.parseInt(seller), shop.getIntExtra("shopid", 0));
    }

    @Test
    public void phoneDialsTheSellersNumber() {
        GoodDetailsActivity a = Flow.detail(gree, GREE);
        a.findViewById(R.id.act_goods_details_ll_chat).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number goes into a dial intent, so the dialler only opens and nothing calls.
        assertEquals("tel:13800000001", dial.getDataString());
    }

    @Test
    public void shareMenuRunsUpToWeChatAndSaysItIsMissing() {
        GoodDetailsActivity a = Flow.detail(gree, GREE);
        a.findViewById(R.id.act_goods_details_iv_share).performClick();
        // The share menu is the latest popup window; its child at index 1 is the share entry.
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("分享", ((TextView) menu.getChildAt(1)).getText().toString());
        menu.getChildAt(1).performClick();
        awaitToast("请先安装微信");
    }

    @Test
    public void addToCartStoresTheQuantityAndOffersTheCart() throws Exception {
        String me = AppTestSupport.registerAndLogin(server, mobile(), "abc123");
        GoodDetailsActivity a = Flow.detail(gree, GREE);
        a.findViewById(R.id.layout_goods_iv_goods_add).performClick();
        a.findViewById(R.id.act_goods_details_tv_add_to_cart).performClick();
        // Waits for a showing dialog that has confirm_btn, since the latest dialog may be another
        // one until the cart reply comes.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        next(a, ShopCartActivity.class);
        // The cart reply groups rows: data holds groups, and each group's data holds rows. A fresh
        // member has one group with one row.
        JsonObject row = AppTestSupport.post(server, "Api/Cart/into", "member_id", me).getAsJsonArray("data")
                .get(0).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(gree, row.get("id").getAsInt());
        // The quantity of 2 set on screen by one plus from 1.
        assertEquals(2, row.get("num").getAsInt());
    }

    @Test
    public void buyNowAtFixedPriceOpensOrderConfirmation() throws Exception {
        AppTestSupport.registerAndLogin(server, mobile(), "abc123");
        GoodDetailsActivity a = Flow.detail(gree, GREE);
        a.findViewById(R.id.act_goods_details_tv_nowbuy).performClick();
        // Buying runs through a server request, so the test waits for any start before checking
        // which activity it is.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertNotNull(next(a, ConfirmOrderActivity.class).getSerializableExtra("key_order_info_bean"));
    }

    @Test
    public void buyNowOfOwnGoodsShowsTheServersRefusal() throws Exception {
        AppTestSupport.login(server, "13800000001", "123456");
        GoodDetailsActivity a = Flow.detail(gree, GREE);
        a.findViewById(R.id.act_goods_details_tv_nowbuy).performClick();
        awaitToast("不能购买自己的商品");
    }

    @Test
    public void buyNowWithSpecificationOrdersTheChosenSpec() throws Exception {
        // Publishing logs the seller in, so the buyer's login must come after it to become the
        // current member.
        int specGoods = publishGoodsWithSpecs();
        AppTestSupport.registerAndLogin(server, mobile(), "abc123");
        GoodDetailsActivity a = Flow.detail(specGoods, "铜管套装");
        a.findViewById(R.id.act_goods_details_tv_nowbuy).performClick();
        // Waits until the spec sheet's dialog holds a FlowLayout of specs.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), FlowLayout.class, null) != null);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        FlowLayout specs = find(sheet, FlowLayout.class, null);
        assertEquals(2, specs.getChildCount());
        specs.getChildAt(1).performClick(); // 小号, 200
        // The buy button is found by its text inside the sheet.
        find(sheet, TextView.class, "立即购买").performClick();

        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        // A spec order opens ConfirmOrderNewActivity, and its extra is read as
        // ConfirmOrderNewResponse.
        ConfirmOrderNewResponse order = (ConfirmOrderNewResponse) next(a, ConfirmOrderNewActivity.class)
                .getSerializableExtra("key_order_info_bean");
        assertEquals("小号", order.getData().get(0).getSize_name().getName());
        // The chosen spec's price of 200 comes back with two decimals.
        assertEquals("200.00", order.getData().get(0).getPrice());
    }

    /** A member opens a verified shop and publishes a goods priced by spec (大号 300, 小号 200); returns its id. */
    private static int publishGoodsWithSpecs() throws Exception {
        String seller = AppTestSupport.registerAndLogin(server, mobile(), "abc123");
        // Sets up a shop and a personal verification for the new seller before the goods are
        // published.
        AppTestSupport.post(server, "api/shop/set_shop", "member_id", seller, "name", "铜管专卖");
        AppTestSupport.post(server, "Api/member_auth/set_personage", "member_id", seller, "name", "张三",
                "card", "440101199001011234", "front_card", "/upload/auth/f.jpg", "reverse_card", "/upload/auth/r.jpg");
        // price_type 2 together with size_data gives two specs with their own prices; number is
        // the stock.
        JsonObject published = AppTestSupport.post(server, "api/goods/insert_goods", "member_id", seller, "type", "1",
                "title", "铜管套装", "classify_id", "377,422", "goods_type", "0", "picture", "/upload/goods/t.jpg",
                "brand", "松下", "price_type", "2", "number", "5",
                "size_data", "[{\"name\":\"大号\",\"price\":\"300\"},{\"name\":\"小号\",\"price\":\"200\"}]");
        // The whole response is the failure message, so a refusal shows the server's reason.
        assertEquals(published.toString(), 1, published.get("status").getAsInt());
        // The new seller has just this one goods, so the first entry of its list is the goods
        // published above.
        return AppTestSupport.post(server, "api/goods/my_goods", "member_id", seller, "type", "1")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("goods_id").getAsInt();
    }

    /** The first view of the type (with the text, when given) in a view tree. */
    private static <V extends View> V find(View root, Class<V> type, String text) {
        // Checks the root first and then its children in order, depth-first, so the first match in
        // that order wins. When text is given, any match is cast to TextView, so text should only
        // be given for TextView types.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

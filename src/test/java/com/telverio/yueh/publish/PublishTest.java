/*
 * Drives the publishing screens through their UI and checks the outcome on the server. openForm
 * taps a button on the PublishActivity chooser and launches the PublishGoodsNewActivity it starts.
 * A category is then chosen in a picker dialog, text is typed in, and pick feeds a generated JPEG
 * back as the image selector's answer before the form is submitted. Success is the form finishing
 * with PublishSuccessActivity started, confirmed by the listing's id, price, pictures or presence
 * on the buy board. Refusals are checked by the toast shown and by nothing being started or
 * stored. pick and picture are package-visible because MyPublishTest and ShopTest reuse them.
 */
package com.telverio.yueh.publish;

import static com.telverio.yueh.AppTestSupport.SHOP_A;
import static com.telverio.yueh.AppTestSupport.SHOP_B;
import static com.telverio.yueh.AppTestSupport.await;
import static com.telverio.yueh.AppTestSupport.awaitToast;
import static com.telverio.yueh.AppTestSupport.count;
import static com.telverio.yueh.AppTestSupport.intent;
import static com.telverio.yueh.AppTestSupport.login;
import static com.telverio.yueh.AppTestSupport.mobile;
import static com.telverio.yueh.AppTestSupport.next;
import static com.telverio.yueh.AppTestSupport.row;
import static com.telverio.yueh.AppTestSupport.text;
import static com.telverio.yueh.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.telverio.yueh.AppTestSupport;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.MainActivity;
import com.telverio.yueh.activity.MyAuthActivity;
import com.telverio.yueh.activity.MyShopEditActivity;
import com.telverio.yueh.adapter.NineDetailsGridAdapter;
import com.telverio.yueh.buyer.MyPublishActivity;
import com.telverio.yueh.buyer.PublishActivity;
import com.telverio.yueh.buyer.PublishGoodsNewActivity;
import com.telverio.yueh.buyer.PublishSuccessActivity;
import com.telverio.yueh.dialog.PublishClassfiy2BrandDialog;
import com.telverio.yueh.dialog.PublishClassifyDialog;
import com.telverio.yueh.view.MyItemTouchHelperCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

/** Publish a supply listing, publish a buy request, after publishing; refusals. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    /**
     * Started once for the class and shared, so members, shops and listings created in one test
     * remain for later ones.
     */
    private static StandInServer server;

    @BeforeClass
    public static void start() {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** PUB › supply (1) or buy (2) button, the form launched as the chooser asked. */
    private static PublishGoodsNewActivity openForm(int button) {
        PublishActivity chooser = AppTestSupport.launch(intent(PublishActivity.class));
        chooser.findViewById(button).performClick();
        // The intent the chooser actually started is launched, so the form receives whatever
        // extras the chooser put on it for the button that was tapped.
        return AppTestSupport.launch(next(chooser, PublishGoodsNewActivity.class));
    }

    /** Taps the category row until the form has its categories and the dialog of that class shows. */
    private static Dialog openPicker(Activity form, int row, Class<? extends Dialog> cls) {
        // Each poll taps the category row only while the wanted dialog is not showing. A tap made
        // before the form has its categories is therefore retried, and once the dialog is up no
        // further tap can open a second one.
        await(() -> {
            if (!cls.isInstance(ShadowDialog.getLatestDialog()) || !ShadowDialog.getLatestDialog().isShowing()) {
                form.findViewById(row).performClick();
            }
            return cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing();
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Fills and submits the buy-request form; returns it. */
    private static PublishGoodsNewActivity publishBuyRequest(String title) throws Exception {
        PublishGoodsNewActivity form = openForm(R.id.act_publish_ll_buy);
        Dialog picker = openPicker(form, R.id.layout_relese_buy_ll_classify, PublishClassifyDialog.class);
        ((ListView) picker.findViewById(R.id.act_fabu_classify_listview)).performItemClick(null, 0, 0);
        type(form, R.id.act_buy_info_et_title, title);
        type(form, R.id.layout_relese_buy_et_slogan, "量大从优");
        pick(form, R.id.product_buy_rv);
        form.findViewById(R.id.act_buy_info_btn_fabu).performClick();
        // Returned without waiting, so each caller checks its own outcome: a finished form on
        // success, or a refusal toast and the screen it leads to.
        return form;
    }

    /** Add cell of the grid › 相册: the image selector is asked for up to 6 pictures; it answers one file. */
    static void pick(Activity form, int gridId) throws Exception {
        // Defaults to one picture, which leaves a grid of two cells: the picture and the add cell.
        pick(form, gridId, 1);
    }

    /** As above, the selector answering that many pictures. */
    static void pick(Activity form, int gridId, int pictures) throws Exception {
        RecyclerView grid = form.findViewById(gridId);
        // Row 0 is the add cell while the grid is empty, and tapping it opens a popup whose
        // gallery option is native_picture.
        row(grid, 0).findViewById(R.id.siv_photo).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.native_picture).performClick();
        Intent pick = next(form, MultiImageSelectorActivity.class);
        // The form must ask the selector for up to 6 pictures; a 0 here would mean the extra was
        // missing.
        assertEquals(6, pick.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));
        ArrayList<String> chosen = new ArrayList<>();
        for (int i = 0; i < pictures; i++) {
            // picture() rewrites the same cache file each time, so every chosen entry is the same
            // path.
            chosen.add(picture());
        }
        // The selector's answer is handed straight to the form as an OK result for the intent it
        // started.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, chosen));
        // The grid shows the pictures plus an add cell until it is full at 6. For example, 1
        // picture gives min(2, 6) = 2 cells, while 6 pictures give min(7, 6) = 6 cells with no add
        // cell.
        await(() -> count(grid) == Math.min(pictures + 1, 6));
    }

    /** The listing's pictures (or detail photos) as the server holds them, each checked to be an image it serves. */
    private static JsonArray served(int goodsId, String key) throws Exception {
        JsonArray paths = AppTestSupport.post(server, "api/goods/goods_detail", "goods_id", "" + goodsId)
                .getAsJsonObject("data").getAsJsonArray(key);
        for (JsonElement path : paths) {
            // Each path is fetched from the server's base address and must decode as an image;
            // ImageIO.read gives null otherwise.
            assertNotNull(ImageIO.read(new URL(server.baseUrl() + path.getAsString())));
        }
        return paths;
    }

    @Test
    public void publishSupplyListingWithPictureFromGallery() throws Exception {
        String me = login(server, SHOP_A, "123456");
        PublishGoodsNewActivity form = openForm(R.id.act_publish_ll_supply);
        Dialog picker = openPicker(form, R.id.layout_relese_supply_ll_classify, PublishClassfiy2BrandDialog.class);
        picker.findViewById(R.id.dialog_fabu_classify_brand_tv_cofirm).performClick();
        // The chosen category must read as three non-empty parts joined by " - ".
        assertTrue(text(form, R.id.layout_relese_supply_tv_classify).matches(".+ - .+ - .+"));
        type(form, R.id.act_buy_info_et_title, "九成新冷藏柜 自提");
        type(form, R.id.layout_relese_supply_et_price, "1200");

        pick(form, R.id.product_rv);
        pick(form, R.id.details_rv);
        form.findViewById(R.id.act_buy_info_btn_fabu).performClick();
        await(form::isFinishing);
        next(form, PublishSuccessActivity.class);
        int id = Pub.goodsId(server, me, "1", "九成新冷藏柜 自提");
        assertTrue(id > 0);
        // The price typed as "1200" comes back from the server with two decimals.
        assertEquals("1200.00", AppTestSupport.post(server, "api/goods/goods_detail", "goods_id", "" + id)
                .getAsJsonObject("data").get("price").getAsString());
        // product_rv feeds the "picture" array and details_rv the "photo" array, one gallery
        // picture each.
        assertEquals(1, served(id, "picture").size());
        assertEquals(1, served(id, "photo").size());
    }

    /** Deleting a dragged photo removes that photo, not the one first bound at its place. */
    @Test
    public void deleteAfterDragRemovesTheDraggedPhoto() throws Exception {
        login(server, SHOP_A, "123456");
        PublishGoodsNewActivity form = openForm(R.id.act_publish_ll_supply);
        RecyclerView grid = form.findViewById(R.id.details_rv);
        // Six pictures fill the details grid, so position 0 holds a photo rather than the add
        // cell.
        pick(form, R.id.details_rv, 6);
        NineDetailsGridAdapter photos = (NineDetailsGridAdapter) grid.getAdapter();
        // A copy is taken because the adapter's list is compared after it has been reordered and
        // shortened.
        List<Bitmap> before = new ArrayList<>(photos.getDetailsPhotoFiles());
        row(grid, 0);
        // Calls the drag callback directly to move the photo at position 0 to position 1, as a
        // drag would.
        new MyItemTouchHelperCallback(photos).onMove(grid, grid.findViewHolderForAdapterPosition(0),
                grid.findViewHolderForAdapterPosition(1));
        row(grid, 1).findViewById(R.id.iv_delete).performClick();
        // Traced by position: [p0..p5] becomes [p1, p0, p2..p5] after the move, and deleting
        // position 1 leaves [p1..p5], which is before.subList(1, 6).
        assertEquals(before.subList(1, 6), photos.getDetailsPhotoFiles());
    }

    @Test
    public void publishBuyRequestShowsOnTheBoard() throws Exception {
        String me = login(server, SHOP_B, "123456");
        PublishGoodsNewActivity form = publishBuyRequest("求购谷轮压缩机两台");
        await(form::isFinishing);
        next(form, PublishSuccessActivity.class);
        int id = Pub.goodsId(server, me, "2", "求购谷轮压缩机两台");
        assertEquals(1, served(id, "picture").size());
        // The buy board is read for category 0, page 1, and the title only has to appear somewhere
        // in the response text.
        assertTrue(AppTestSupport.post(server, "api/goods/buy_list", "classify_id", "0", "p", "1")
                .toString().contains("求购谷轮压缩机两台"));
    }

    @Test
    public void afterPublishingOpenMyListingsOrGoHome() {
        // Launched with no extras; both buttons are checked only for the screen they start.
        PublishSuccessActivity done = AppTestSupport.launch(intent(PublishSuccessActivity.class));
        done.findViewById(R.id.act_publish_success_btn_lock_details).performClick();
        next(done, MyPublishActivity.class);
        // Opening my listings must also close the success screen.
        assertTrue(done.isFinishing());

        PublishSuccessActivity again = AppTestSupport.launch(intent(PublishSuccessActivity.class));
        again.findViewById(R.id.act_publish_success_btn_black_home).performClick();
        next(again, MainActivity.class);
    }

    @Test
    public void emptyTitleIsNotSent() throws Exception {
        login(server, SHOP_A, "123456");
        PublishGoodsNewActivity form = openForm(R.id.act_publish_ll_supply);
        form.findViewById(R.id.act_buy_info_btn_fabu).performClick();
        // Read right after the click, so the refusal happens on the click itself.
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        AppTestSupport.idleFor(300);
        // After idling, no screen has been started, meaning the empty title went no further.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void memberWithoutShopIsSentToShopEditorAndUnverifiedToVerification() throws Exception {
        // A freshly registered member has no shop, so the first check met is the shop check.
        String me = AppTestSupport.registerAndLogin(server, mobile(), "abc123");
        PublishGoodsNewActivity form = publishBuyRequest("求购冷库门");
        awaitToast("请先创建店铺");
        next(form, MyShopEditActivity.class);

        // The shop is created straight on the server, so the same request then meets the next
        // check, verification.
        AppTestSupport.post(server, "api/shop/set_shop", "member_id", me, "name", "新开的店");
        form = publishBuyRequest("求购冷库门");
        awaitToast("请先完成认证");
        next(form, MyAuthActivity.class);
        // Neither refused attempt may leave a buy request under this title.
        assertEquals(-1, Pub.goodsId(server, me, "2", "求购冷库门"));
    }

    /** A JPEG made for the test, standing in for a picture in the device's gallery. */
    static String picture() throws Exception {
        // The same file is overwritten on every call, so all returned paths are equal.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg");
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 320 by 240 bitmap filled with one colour, saved at JPEG quality 90, gives ImageIO
            // and the server a real image to read.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }
}

/*
 * Drives the buy-request board under Robolectric: shop B publishes a request, shop A logs in and
 * opens the board, and the tests find that request's row by its title. One test opens the
 * request's detail page and then the board's publish entry. The other calls the requester through
 * a dialog and checks the dial intent. Both tests share one server, started once for the class.
 */
package com.telverio.yueh.publish;

import static com.telverio.yueh.AppTestSupport.SHOP_A;
import static com.telverio.yueh.AppTestSupport.SHOP_B;
import static com.telverio.yueh.AppTestSupport.await;
import static com.telverio.yueh.AppTestSupport.intent;
import static com.telverio.yueh.AppTestSupport.login;
import static com.telverio.yueh.AppTestSupport.next;
import static com.telverio.yueh.AppTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.telverio.yueh.AppTestSupport;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.WebViewActivity;
import com.telverio.yueh.buyer.BuyerFragment;
import com.telverio.yueh.buyer.BuyerInfoActivity;
import com.telverio.yueh.buyer.PublishGoodsNewActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StandInServer;

/** Browse the buy-request board, call a requester (and the buy-request entry from the board). */
@RunWith(RobolectricTestRunner.class)
public class BuyBoardTest {

    private static StandInServer server;

    @BeforeClass
    public static void start() {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /**
     * Shop B publishes a type 2 request with the title, then shop A logs in before the board
     * launches; returns once the pager has at least one page.
     */
    private BuyerInfoActivity board(String title) throws Exception {
        String seller = login(server, SHOP_B, "123456");
        Pub.publish(server, seller, "2", title);
        login(server, SHOP_A, "123456");
        BuyerInfoActivity a = AppTestSupport.launch(intent(BuyerInfoActivity.class));
        ViewPager pager = a.findViewById(R.id.pager);
        await(() -> pager.getAdapter().getCount() > 0);
        return a;
    }

    @Test
    public void browseRequestsOfACategoryAndOpenOne() throws Exception {
        BuyerInfoActivity a = board("求购二手冷柜");
        RecyclerView list = Pub.list(a, BuyerFragment.class);
        // The row is found by title because requests from the other test may be listed as well.
        int row = Pub.find(list, R.id.item_my_release_tv_show_title, "求购二手冷柜");
        assertTrue(row >= 0);
        row(list, row).findViewById(R.id.item_my_release_ll_buy).performClick();
        Intent web = next(a, WebViewActivity.class);
        // The request opens its H5 detail page.
        assertTrue(web.getExtras().getString("weburl").startsWith("http://app.example/h5/html/purchaseDetails.html?gid="));

        a.findViewById(R.id.act_home_buy_info_iv_fabu).performClick();
        // The publish entry opens the publish screen with PUBLISHTYPE 2, the same type that
        // board() publishes with.
        assertEquals(2, next(a, PublishGoodsNewActivity.class).getExtras().getInt("PUBLISHTYPE"));
    }

    @Test
    public void callARequesterDialsTheirNumber() throws Exception {
        BuyerInfoActivity a = board("求购压缩机");
        RecyclerView list = Pub.list(a, BuyerFragment.class);
        row(list, Pub.find(list, R.id.item_my_release_tv_show_title, "求购压缩机"))
                .findViewById(R.id.item_my_release_tv_call).performClick();
        // The call tap opens a dialog, and its button starts the dial.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_iphone_tv_share).performClick();
        Intent dial = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number dialled is SHOP_B, the account that published the request.
        assertEquals("tel:" + SHOP_B, dial.getDataString());
    }
}

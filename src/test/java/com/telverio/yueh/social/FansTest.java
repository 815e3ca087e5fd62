package com.telverio.yueh.social;

import static com.telverio.yueh.AppTestSupport.SHOP_A;
import static com.telverio.yueh.AppTestSupport.SHOP_B;
import static com.telverio.yueh.AppTestSupport.launch;
import static com.telverio.yueh.AppTestSupport.memberId;
import static com.telverio.yueh.AppTestSupport.post;
import static com.telverio.yueh.AppTestSupport.tap;
import static com.telverio.yueh.AppTestSupport.toastShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.telverio.yueh.AppTestSupport;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.MyFansActivity;
import com.telverio.yueh.fragment.FragmentAttendtion;
import com.telverio.yueh.fragment.FragmentFans;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

/** Whom I follow and unfollowing, my fans and following one back (MINE › 我的关注). */
@RunWith(RobolectricTestRunner.class)
public class FansTest {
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
     * Launches a new screen on every call.
     */
    private static MyFansActivity open() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), MyFansActivity.class));
    }

    /**
     * Page 1 of the members that member follows.
     */
    private static JsonArray following(String member) throws Exception {
        return post(server, "Api/Friend/my_attention", "member_id", member, "p", "1").getAsJsonObject("data")
                .getAsJsonArray("friend");
    }

    @Test
    public void unfollowFromFollowingTab() throws Exception {
        String me = Social.me(server);
        String shopA = memberId(server, SHOP_A, "123456");
        // The member follows shop A through the API, so the following tab opens with exactly one
        // row.
        post(server, "Api/Friend/into", "member_id", me, "friend_id", shopA, "status", "2");
        FragmentAttendtion tab = Social.fragment(open().getSupportFragmentManager(), FragmentAttendtion.class);
        RecyclerView rv = Social.rows(tab.getView(), 1);

        // On this tab the icon unfollows; the test then waits for the row to disappear before
        // checking the server.
        tap(rv, 0, R.id.item_my_fans_iv_is_attendtion);
        assertTrue(toastShown("取消关注"));
        Social.rows(rv, 0);
        assertEquals(0, following(me).size());
    }

    @Test
    public void followBackFromFansTab() throws Exception {
        String me = Social.me(server);
        String shopB = memberId(server, SHOP_B, "123456");
        // The reverse direction: shop B follows the member, so shop B is listed on the member's
        // fans tab.
        post(server, "Api/Friend/into", "member_id", shopB, "friend_id", me, "status", "2");
        MyFansActivity screen = open();
        ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(1);
        // The fans page is the pager's second item; the lookup waits until its fragment exists and
        // has a view.
        FragmentFans tab = Social.fragment(screen.getSupportFragmentManager(), FragmentFans.class);
        RecyclerView rv = Social.rows(tab.getView(), 1);

        tap(rv, 0, R.id.item_my_fans_iv_is_attendtion); // status 2: not followed yet, so "2" follows
        assertTrue(toastShown("关注成功"));
        // Following back makes shop B the first entry of the member's following list.
        assertEquals(shopB, following(me).get(0).getAsJsonObject().get("friend_id").getAsString());
    }
}

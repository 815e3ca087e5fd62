/*
 * Simulates a tapped push notification by broadcasting JPush's notification-opened intent with a
 * JSON extras string, then reading the next activity the application started. Order pushes are
 * checked by which order list opens and which pager tab it lands on. That depends on whether the
 * logged-in member is named as member_id or member_pid, and on whether exchange_id is present. A
 * system push brings the running main screen to the system page of its message tab, and with no
 * member registered neither push starts anything.
 */
package com.telverio.yueh.social;

import static com.telverio.yueh.AppTestSupport.idleFor;
import static com.telverio.yueh.AppTestSupport.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telverio.yueh.AppTestSupport;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.MainActivity;
import com.telverio.yueh.fragment.FragMessagement;
import com.telverio.yueh.orderbuy.MyOrderBuyActivity;
import com.telverio.yueh.ordersell.MyOrderSellActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

/** A tapped JPush notification, delivered as JPush's broadcast, opens the list it is about. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static StandInServer server;

    @BeforeClass
    public static void start() {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The user taps a notification carrying these extras; returns the screen asked for, if any. */
    private static Intent tapNotification(String extras) {
        // The JSON string travels under JPush's extra key, as a real notification-opened broadcast
        // would carry it.
        app().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", extras));
        // Idling delivers the broadcast; the result is null when the receiver started nothing.
        idleFor(100);
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * Checks the target class and the NEW_TASK flag, which a start from outside an activity needs,
     * then launches the intent and returns the pager's current tab.
     */
    private static int tab(Intent opened, Class<?> expected) {
        assertEquals(expected.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return ((ViewPager) launch(opened).findViewById(R.id.pager)).getCurrentItem();
    }

    @Test
    public void orderPushToBuyerOpensBuyListAtStatusTab() throws Exception {
        String me = Social.me(server);
        // The member appears as member_id with status 2, so the buy list must open on tab 2.
        Intent opened = tapNotification("{\"type\":\"order\",\"member_id\":\"" + me + "\",\"member_pid\":1,\"status\":2}");
        assertEquals(2, tab(opened, MyOrderBuyActivity.class));
    }

    @Test
    public void refundPushToSellerOpensSellListAtRefundTab() throws Exception {
        String me = Social.me(server);
        // The member appears as member_pid and exchange_id is present, so the sell list must open
        // on tab 4.
        Intent opened = tapNotification("{\"type\":\"order\",\"member_id\":\"1\",\"member_pid\":" + me
                + ",\"status\":2,\"exchange_id\":7}");
        assertEquals(4, tab(opened, MyOrderSellActivity.class));
    }

    @Test
    public void otherPushOpensSystemMessagesInRunningApp() throws Exception {
        Social.me(server);
        // Message tab first, so FragMessagement exists and can be kept, then back to home, so the
        // push itself has to bring the messages back.
        MainActivity main = launch(new Intent(app(), MainActivity.class));
        main.findViewById(R.id.main_radio_msg).performClick();
        FragMessagement msg = Social.fragment(main.getSupportFragmentManager(), FragMessagement.class);
        main.findViewById(R.id.act_main_radio_home).performClick();
        idleFor(100);

        Intent opened = tapNotification("{\"type\":\"system\"}");
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // With CLEAR_TOP the running instance (main) stays, rather than a new one on the home tab,
        // only when MainActivity's launch mode is not standard.
        assertNotEquals(ActivityInfo.LAUNCH_MULTIPLE, app().getPackageManager().getActivityInfo(opened.getComponent(), 0).launchMode);
        idleFor(300);
        // After the push the kept fragment is visible, not hidden, and its pager is on item 1.
        assertEquals(View.VISIBLE, msg.getView().getVisibility());
        assertTrue(!msg.isHidden());
        assertEquals(1, ((ViewPager) msg.getView().findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void nothingOpensWhenLoggedOut() {
        // No member is registered in this test, and both an order push and a system push must
        // start nothing.
        assertNull(tapNotification("{\"type\":\"order\",\"member_id\":\"\",\"member_pid\":0,\"status\":1}"));
        assertNull(tapNotification("{\"type\":\"system\"}"));
    }
}

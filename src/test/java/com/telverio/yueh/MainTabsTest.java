/*
 * Drives MainActivity's bottom bar under Robolectric and checks one of two outcomes: which
 * fragment is visible after a tab click, or which activity the screen started next. One server is
 * started before the tests and stopped after all of them. After each tab click the test calls
 * AppTestSupport.idleFor before shows() looks at the fragment manager. No one logs in here, so the
 * message tab and the publish screen's supply entry both end in an intent to LoginActivity.
 */
package com.telverio.yueh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;

import com.telverio.yueh.activity.LoginActivity;
import com.telverio.yueh.activity.MainActivity;
import com.telverio.yueh.buyer.PublishActivity;
import com.telverio.yueh.fragment.ClassifyFragment;
import com.telverio.yueh.fragment.MineFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StandInServer;

/**
 * MainActivity's bottom bar: each tab shows its page, and the message tab and publishing ask a
 * logged-out user to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Shared by every test in the class. It is set in startServer and stopped only in stopServer.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Returns true when some fragment in the activity's support fragment manager is an instance of
     * page (subclasses count) and is visible. The visibility check stops a fragment that an
     * earlier tab left in the manager from counting.
     */
    private static boolean shows(MainActivity main, Class<? extends Fragment> page) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment) && fragment.isVisible()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tabsOpenTheirPagesAndLoggedOutUsersAreSentToLogin() {
        // setup() takes the activity through create, start, resume and visible before the first
        // click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idleFor(500);

        main.findViewById(R.id.act_main_radio_lazycat).performClick();
        AppTestSupport.idleFor(300);
        assertTrue(shows(main, ClassifyFragment.class));

        main.findViewById(R.id.act_main_radio_my).performClick();
        AppTestSupport.idleFor(300);
        assertTrue(shows(main, MineFragment.class));

        // The started intent is recorded by the shadow when startActivity runs, so
        // getNextStartedActivity can read it at once without idling.
        main.findViewById(R.id.main_radio_msg).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.act_main_ll_publish).performClick();
        // The publish screen is the next activity main started; launchNext brings it up so its
        // supply entry can be clicked, which also requires a login.
        PublishActivity publish = AppTestSupport.launchNext(main);
        publish.findViewById(R.id.act_publish_ll_supply).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
    }
}

package com.telverio.yueh.account;

import static com.telverio.yueh.AppTestSupport.idleUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.telverio.yueh.AppTestSupport;


import stubserver.StandInServer;

/** Small steps the account tests share: clicking through to the next screen, other devices, SMS. */
final class Steps {

    private Steps() {
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Clicks the control and launches the screen it started. */
    static <A extends Activity> A open(Activity from, int id) {
        click(from, id);
        return AppTestSupport.launchNext(from);
    }

    /**
     * Waits until from has asked to start cls (other starts, such as permission requests, are
     * passed over) and launches it.
     */
    static <A extends Activity> A launchStarted(Activity from, Class<A> cls) {
        Intent[] found = new Intent[1];
        assertTrue("not started: " + cls.getSimpleName(), idleUntil(() -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        }, 10000));
        return AppTestSupport.launch(found[0]);
    }

    /** Registers a member with the server only (SMS code, then register), as another device would. */
    static void register(StandInServer server, String mobile, String password) throws Exception {
        String code = AppTestSupport.post(server, "api/sms/into", "mobile", mobile)
                .getAsJsonObject("data").get("code").getAsString();
        AppTestSupport.post(server, "api/register/into", "mobile", mobile, "password", password, "verify_code", code);
    }

    /** Whether the server accepts this mobile and password now. */
    static boolean canLogin(StandInServer server, String mobile, String password) throws Exception {
        return AppTestSupport.post(server, "api/login/into", "mobile", mobile, "password", password,
                "device_number", "test").get("status").getAsInt() == 1;
    }
}

package com.telverio.yueh.account;

import static com.telverio.yueh.AppTestSupport.idleUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.telverio.yueh.AppTestSupport;

import java.lang.reflect.Field;
import java.util.Map;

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

    /**
     * The code the server "sent" by SMS to mobile. The stand-in has no SMS provider and only logs
     * the code; the test reads it from the server's store as the user would read the message.
     */
    static String smsCode(StandInServer server, String mobile) {
        String[] code = new String[1];
        assertTrue("no SMS code for " + mobile, idleUntil(() -> (code[0] = storedCode(server, mobile)) != null, 10000));
        return code[0];
    }

    private static String storedCode(StandInServer server, String mobile) {
        try {
            Field storeField = StandInServer.class.getDeclaredField("store");
            storeField.setAccessible(true);
            Object store = storeField.get(server);
            Field codes = store.getClass().getDeclaredField("smsCodes");
            codes.setAccessible(true);
            synchronized (store) {
                return (String) ((Map<?, ?>) codes.get(store)).get(mobile);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

package com.telverio.yueh;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telverio.yueh.network.AppModule;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

/**
 * What the tests and the start command share: the stand-in server on a free loopback port with
 * the app pointed at it, and the host's part of running activities (the main looper is paused
 * under Robolectric, so work posted from Rx or OkHttp threads runs while we idle it).
 */
public final class AppTestSupport {

    /** The stand-in server's seed shops, password 123456. */
    public static final String SHOP_A = "13800000001";
    public static final String SHOP_B = "13800000002";
    /** The pay password {@link #payPass} sets. */
    public static final String PIN = "246810";
    private static int mobiles;

    private AppTestSupport() {
    }

    public static StandInServer startServer() {
        resetEventBus();
        StandInServer server = StandInServer.start(0);
        System.setProperty(AppModule.BASE_URL_PROPERTY, server.baseUrl());
        return server;
    }

    /**
     * Screens of earlier test classes are never destroyed and stay subscribed to the app's
     * EventBus, where they would answer this class's events against a stopped server. A fresh
     * default bus leaves them behind.
     */
    private static void resetEventBus() {
        try {
            Field field = EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** POSTs a flat JSON body to the server as the app's HttpBody does; returns the reply. */
    public static JsonObject post(StandInServer server, String path, String... keysAndValues) throws IOException {
        JsonObject body = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /**
     * Registers a member with the server (SMS code, then register) and logs in, storing what the
     * app's login stores; returns the member_id.
     */
    public static String registerAndLogin(StandInServer server, String mobile, String password) throws IOException {
        String code = post(server, "api/sms/into", "mobile", mobile)
                .getAsJsonObject("data").get("code").getAsString();
        post(server, "api/register/into", "mobile", mobile, "password", password, "verify_code", code);
        return login(server, mobile, password);
    }

    /** Logs an existing member in, storing what the app's login stores; returns the member_id. */
    public static String login(StandInServer server, String mobile, String password) throws IOException {
        JsonObject data = loginData(server, mobile, password);
        String memberId = data.get("member_id").getAsString();
        SPUtils.getInstance().put("member_id", memberId);
        SPUtils.getInstance().put("account", data.get("account").getAsInt());
        SPUtils.getInstance().put("mobile", mobile);
        return memberId;
    }

    /**
     * The member_id of an existing member, logged in at the server only (as from another device):
     * the login the app has stored stays as it is.
     */
    public static String memberId(StandInServer server, String mobile, String password) throws IOException {
        return loginData(server, mobile, password).get("member_id").getAsString();
    }

    private static JsonObject loginData(StandInServer server, String mobile, String password) throws IOException {
        return post(server, "api/login/into", "mobile", mobile, "password", password,
                "device_number", "test").getAsJsonObject("data");
    }

    /** A fresh mobile number for a member a test registers. */
    public static String mobile() {
        return String.format("139%08d", (System.nanoTime() / 1000 + ++mobiles) % 100000000L);
    }

    public static void payPass(StandInServer server, String memberId) throws IOException {
        post(server, "Api/member/save_pass", "member_id", memberId, "pay_pass", PIN, "re_pay_pass", PIN);
    }

    public static String balance(StandInServer server, String memberId) throws IOException {
        return post(server, "Api/member_wallet/into", "member_id", memberId).getAsJsonObject("data")
                .get("balance").getAsString();
    }

    /** Waits for the SMS code the server sent to the mobile (at the app's request) and returns it. */
    public static String smsCode(StandInServer server, String mobile) {
        String[] code = new String[1];
        if (!idleUntil(() -> (code[0] = server.smsCode(mobile)) != null, 10000)) {
            throw new AssertionError("no SMS code for " + mobile);
        }
        return code[0];
    }

    /** Idles the main looper until the condition holds or timeoutMs passes; returns the condition. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // Advances the main looper's clock with real time, so delayed posts come due too.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Idles until the condition holds; fails after 10 s, naming the latest toast. */
    public static void await(BooleanSupplier condition) {
        if (!idleUntil(condition, 10000)) {
            throw new AssertionError("timed out waiting; last toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Idles until the latest toast reads text. */
    public static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Idles the main looper for a while of real time, letting timers and replies arrive. */
    public static void idleFor(long ms) {
        idleUntil(() -> false, ms);
    }

    /**
     * Idles until a toast reading text has been shown in this test; false after 10 s. Not only the
     * latest: screens left over from earlier tests still hear EventBus posts and may toast after it.
     */
    public static boolean toastShown(String text) {
        return idleUntil(() -> ShadowToast.showedToast(text), 10000);
    }

    /** Types text into the activity's TextView (or EditText) of that id. */
    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The text the activity's TextView of that id shows. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first view under root showing exactly this text that takes clicks (a key, an unnamed button), or null. */
    public static View labelled(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.hasOnClickListeners()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = labelled(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types the digits on a keypad (a PasswordView's) by clicking its keys. */
    public static void typePin(View pad, String pin) {
        for (char c : pin.toCharArray()) {
            labelled(pad, String.valueOf(c)).performClick();
        }
    }

    /** The rows a list's adapter holds (its data, not an empty view); 0 without an adapter. */
    public static int count(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        return adapter instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) adapter).getData().size()
                : adapter == null ? 0 : adapter.getItemCount();
    }

    /** The row view at that position of a list, laid out first. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view of that id in a list's row (0, or the row's own id: the row itself). */
    public static void tap(RecyclerView list, int position, int viewId) {
        View row = row(list, position);
        assertTrue((viewId == 0 || row.getId() == viewId ? row : row.findViewById(viewId)).performClick());
    }

    public static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** The activity the given one asked to start next, which must be of the given class. */
    public static Intent next(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null
                || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next
                    + "; last toast: " + ShadowToast.getTextOfLatestToast());
        }
        return next;
    }

    /** Launches the activity the way the system would for the intent, resumed and visible. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A launch(Intent intent) {
        Class<A> cls;
        try {
            cls = (Class<A>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next app activity that {@code from} asked to start, launched; null if it started none. */
    public static <A extends Activity> A launchNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Intents for the system's own screens (e.g. the permission request) have no component.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next == null ? null : launch(next);
    }
}

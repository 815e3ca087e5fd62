package com.telverio.yueh.wallet;

import static com.telverio.yueh.AppTestSupport.idleUntil;
import static com.telverio.yueh.AppTestSupport.post;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.telverio.yueh.R;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

/** Steps the wallet tests share: seed-shop login, server set-up, the pay-password pad, toasts. */
final class W {
    static final String PIN = "246810";

    private W() {
    }

    /** Logs a seed shop (password 123456) in and stores what the app's login stores. */
    static String loginShop(StandInServer s, String mobile) throws IOException {
        JsonObject d = post(s, "api/login/into", "mobile", mobile, "password", "123456", "device_number", "t")
                .getAsJsonObject("data");
        SPUtils.getInstance().put("member_id", d.get("member_id").getAsString());
        SPUtils.getInstance().put("account", d.get("account").getAsInt());
        SPUtils.getInstance().put("mobile", mobile);
        return d.get("member_id").getAsString();
    }

    static void payPass(StandInServer s, String me) throws IOException {
        post(s, "Api/member/save_pass", "member_id", me, "pay_pass", PIN, "re_pay_pass", PIN);
    }

    static void bindCard(StandInServer s, String me, String num, String bank) throws IOException {
        post(s, "Api/member_card/bind_card", "member_id", me, "cardholder", "李四", "card_num", num,
                "bank_name", bank, "id_card", "");
    }

    static String balance(StandInServer s, String me) throws IOException {
        return post(s, "Api/member_wallet/into", "member_id", me).getAsJsonObject("data").get("balance").getAsString();
    }

    /** Whether the pay password is pin now. */
    static boolean payPassIs(StandInServer s, String me, String pin) throws IOException {
        return post(s, "Api/member/pay_pass", "member_id", me, "pay_pass", pin)
                .getAsJsonObject("data").get("code").getAsInt() == 1;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static boolean toast(String text) {
        return idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /** Types the pin on the keypad of the pay-password dialog now showing. */
    static void typePinInDialog(String pin) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        View pad = d.findViewById(R.id.dialog_pay_psw_vpwd_view);
        for (char c : pin.toCharArray()) {
            key(pad, String.valueOf(c)).performClick();
        }
    }

    private static View key(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText()) && v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View k = key(((ViewGroup) v).getChildAt(i), label);
                if (k != null) {
                    return k;
                }
            }
        }
        return null;
    }

    /** The code the stand-in "sent" by SMS to mobile (it has no SMS provider; the user reads the message). */
    static String smsCode(StandInServer server, String mobile) throws Exception {
        Field storeField = StandInServer.class.getDeclaredField("store");
        storeField.setAccessible(true);
        Object store = storeField.get(server);
        Field codes = store.getClass().getDeclaredField("smsCodes");
        codes.setAccessible(true);
        String[] code = new String[1];
        assertTrue(idleUntil(() -> {
            synchronized (store) {
                try {
                    code[0] = (String) ((Map<?, ?>) codes.get(store)).get(mobile);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            return code[0] != null;
        }, 10000));
        assertNotNull(code[0]);
        return code[0];
    }
}

package com.telverio.yueh.wallet;

import static com.telverio.yueh.AppTestSupport.post;
import static com.telverio.yueh.AppTestSupport.typePin;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.telverio.yueh.R;

import java.io.IOException;

import org.robolectric.shadows.ShadowDialog;

import stubserver.StandInServer;

/** Steps the wallet tests share: server set-up, the pay-password dialog, SMS codes. */
final class WalletSteps {
    private WalletSteps() {
    }

    static void bindCard(StandInServer s, String me, String num, String bank) throws IOException {
        post(s, "Api/member_card/bind_card", "member_id", me, "cardholder", "李四", "card_num", num,
                "bank_name", bank, "id_card", "");
    }

    /** Whether the pay password is pin now. */
    static boolean payPassIs(StandInServer s, String me, String pin) throws IOException {
        return post(s, "Api/member/pay_pass", "member_id", me, "pay_pass", pin)
                .getAsJsonObject("data").get("code").getAsInt() == 1;
    }

    /** Types the pin on the keypad of the pay-password dialog now showing. */
    static void typePinInDialog(String pin) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        typePin(d.findViewById(R.id.dialog_pay_psw_vpwd_view), pin);
    }
}

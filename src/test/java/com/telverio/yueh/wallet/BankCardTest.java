package com.telverio.yueh.wallet;

import static com.telverio.yueh.AppTestSupport.PIN;
import static com.telverio.yueh.AppTestSupport.idleUntil;
import static com.telverio.yueh.AppTestSupport.launchNext;
import static com.telverio.yueh.AppTestSupport.mobile;
import static com.telverio.yueh.AppTestSupport.payPass;
import static com.telverio.yueh.AppTestSupport.post;
import static com.telverio.yueh.AppTestSupport.registerAndLogin;
import static com.telverio.yueh.AppTestSupport.text;
import static com.telverio.yueh.AppTestSupport.toastShown;
import static com.telverio.yueh.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telverio.yueh.R;
import com.telverio.yueh.adapter.BankListAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StandInServer;

/** Bank card list (set default, delete with the pay password), add a bank card. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {
    private static StandInServer server;

    @BeforeClass
    public static void start() {
        server = com.telverio.yueh.AppTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** MINE wallet › settings › bank cards, kept as a controller so the list can be resumed. */
    private static ActivityController<BankCardListActivity> cardList() {
        // The wallet's settings icon starts the pay password settings screen, whose bank card row
        // starts the list; that intent is then built with setup, which creates, starts and resumes
        // the list.
        MyWalletActivity w = WalletTest.wallet();
        w.findViewById(R.id.act_my_wallet_iv_setting).performClick();
        PayPswSettingActivity settings = launchNext(w);
        settings.findViewById(R.id.act_pay_psw_setting_ll_bank_card).performClick();
        Intent i = shadowOf(settings).getNextStartedActivity();
        return Robolectric.buildActivity(BankCardListActivity.class, i).setup();
    }

    private static BankListAdapter adapter(BankCardListActivity a) {
        return (BankListAdapter) ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter();
    }

    /**
     * Page 1 of the member's cards as the server holds them.
     */
    private static JsonArray serverCards(String me) throws Exception {
        return post(server, "Api/member_card/into", "member_id", me, "p", "1")
                .getAsJsonObject("data").getAsJsonArray("card");
    }

    @Test
    public void addACardFromTheList() throws Exception {
        String me = registerAndLogin(server, mobile(), "pw1234");
        ActivityController<BankCardListActivity> c = cardList();
        BankCardListActivity list = c.get();
        // With no cards the adapter reports one item although its data list is empty.
        assertTrue(idleUntil(() -> adapter(list).getItemCount() == 1, 10000));
        assertEquals(0, adapter(list).getData().size());

        list.findViewById(R.id.top_right_imgs).performClick();
        AddBankActivity add = launchNext(list);
        // Saving is refused in order: the holder name is checked first, then the card number.
        add.findViewById(R.id.act_bank_card_btn_save_bankcard).performClick();
        assertTrue(toastShown("请输入持卡人"));
        type(add, R.id.act_bank_card_add_et_name, "王五");
        add.findViewById(R.id.act_bank_card_btn_save_bankcard).performClick();
        assertTrue(toastShown("请输入银行卡号"));
        type(add, R.id.act_bank_card_add_et_bank_card, "6222020200112233445");
        // Typing the number fills in the bank name; it must start with the expected bank and is
        // later matched against the stored bank_name.
        String bank = text(add, R.id.act_bank_card_type_name);
        assertTrue(bank, bank.startsWith("中国工商银行"));
        add.findViewById(R.id.act_bank_card_btn_save_bankcard).performClick();
        assertTrue(toastShown("绑定成功"));
        // A successful bind finishes the add screen.
        assertTrue(add.isFinishing());
        JsonObject card = serverCards(me).get(0).getAsJsonObject();
        assertEquals(bank, card.get("bank_name").getAsString());
        assertEquals("王五", card.get("cardholder").getAsString());

        // Pausing and resuming makes the list reload, after which it must show the new card.
        c.pause().resume();
        assertTrue(idleUntil(() -> adapter(list).getData().size() == 1, 10000));
    }

    @Test
    public void setDefaultThenDeleteWithPayPassword() throws Exception {
        String me = registerAndLogin(server, mobile(), "pw1234");
        payPass(server, me);
        // Two cards are bound directly; the second one ends in 4556.
        WalletSteps.bindCard(server, me, "6222020200112233445", "中国工商银行");
        WalletSteps.bindCard(server, me, "6228480011223344556", "中国农业银行");
        BankCardListActivity list = cardList().get();
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        assertTrue(idleUntil(() -> adapter(list).getData().size() == 2, 10000));

        // Setting row 1 as default must make the server's default card the one ending in 4556,
        // returned masked.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_default).performClick();
        assertTrue(toastShown("设置成功"));
        assertEquals("**** **** **** 4556", post(server, "Api/member_card/get_default", "member_id", me)
                .getAsJsonObject("data").get("card_num").getAsString());
        assertTrue(idleUntil(() -> adapter(list).getData().get(1).getIs_default() == 1, 10000));
        // After the data shows the new default, 200 ms more lets row 0 re-bind so its checkbox
        // reads unchecked.
        com.telverio.yueh.AppTestSupport.idleFor(200);
        assertFalse(((CheckBox) rv.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_bank_card_cb_set_default)).isChecked());

        // Deleting row 0 needs the PIN in the dialog; afterwards only the second bank remains,
        // both on screen and on the server.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_bank_card_ll_delete).performClick();
        WalletSteps.typePinInDialog(PIN);
        assertTrue(toastShown("删除成功"));
        assertTrue(idleUntil(() -> adapter(list).getData().size() == 1, 10000));
        assertEquals("中国农业银行", adapter(list).getData().get(0).getBank_name());
        assertEquals(1, serverCards(me).size());
    }
}

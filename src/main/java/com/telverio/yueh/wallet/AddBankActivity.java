/*
 * Screen for adding a bank card. findView wires the save button, which needs a holder name and
 * card number before handing name, card, ID and the shown bank name to the injected BankPresent.
 * initView watches the card number field and fills the bank name label through BankInfo lookups,
 * using the field that findView assigns, so findView has to run first. The presenter reports back
 * through the BankView callbacks: success shows its message, posts a CommonEvent tagged
 * "change_bank_card" on the default EventBus and closes the screen, while failure only shows the
 * message.
 */
package com.telverio.yueh.wallet;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telverio.yueh.R;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.dragger.componet.DaggerBankComponent;
import com.telverio.yueh.dragger.module.BankModule;
import com.telverio.yueh.dragger.present.BankPresent;
import com.telverio.yueh.dragger.view.BankView;
import com.telverio.yueh.event.CommonEvent;
import com.telverio.yueh.response.BankCardResponse;
import com.telverio.yueh.util.BankInfo;
import com.telverio.yueh.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class AddBankActivity extends BaseActivity<BankPresent> implements BankView{

    private EditText mActBankCardAddEtName;
    private EditText mActBankCardAddEtId;
    private EditText mActBankCardAddEtBankCard;
    private Button mActBankCardBtnSaveBankcard;
    private TextView mActBankCardTypeName;
    @Override
    protected void findView() {
        mActBankCardAddEtName = findViewById(R.id.act_bank_card_add_et_name);
        mActBankCardAddEtId = findViewById(R.id.act_bank_card_add_et_id);
        mActBankCardAddEtBankCard = findViewById(R.id.act_bank_card_add_et_bank_card);
        mActBankCardBtnSaveBankcard = findViewById(R.id.act_bank_card_btn_save_bankcard);
        mActBankCardTypeName = findViewById(R.id.act_bank_card_type_name);
        mActBankCardBtnSaveBankcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = mActBankCardAddEtName.getText().toString().trim();
                String id = mActBankCardAddEtId.getText().toString().trim();
                String card = mActBankCardAddEtBankCard.getText().toString().trim();
                // Only the holder name and card number are required; an empty ID is passed on as
                // an empty string.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast("请输入持卡人");
                    return;
                }
                if (TextUtils.isEmpty(card)) {
                    ToastUtil.showToast("请输入银行卡号");
                    return;
                }
                // Argument order is name, card, ID, bank name. The bank name is whatever the label
                // shows, so if no lookup has matched it still holds its earlier text.
                mPresenter.bindBankCard(name,card,id,mActBankCardTypeName.getText().toString());
            }
        });
    }

    @Override
    public void initView() {
        setTitleText("添加银行卡");
        mActBankCardAddEtBankCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The card number is trimmed, so leading or trailing spaces don't change which
                // length branch runs.
                String trim = mActBankCardAddEtBankCard.getText().toString().trim();
                // At exactly 6 characters the label is set even when the lookup result is empty,
                // which clears an earlier name. The 8-character and longer-than-15 branches only
                // overwrite it on a non-empty match, and lengths 7 and 9 to 15 leave it as it is.
                if (trim.length() == 6) {
                    String nameOfBank = BankInfo.getNameOfBank(trim);
                    mActBankCardTypeName.setText(nameOfBank);
                } else if (trim.length() == 8) {
                    String nameOfBank = BankInfo.getNameOfBank(trim);
                    if (!TextUtils.isEmpty(nameOfBank)) {
                        mActBankCardTypeName.setText(nameOfBank);
                    }
                } else if (trim.length() > 15) {
                    // Longer than 15 characters uses the detailed lookup, so typing a 16th
                    // character can replace the shorter name set at 6 or 8.
                    String detailNameOfBank = BankInfo.getDetailNameOfBank(trim);
                    if (!TextUtils.isEmpty(detailNameOfBank)) {
                        mActBankCardTypeName.setText(detailNameOfBank);
                    }
                }
            }
        });
    }

    @Override
    public void initInjector() {
        // Injection fills mPresenter from the component built with the app component and a
        // BankModule bound to this view; the save button's handler relies on it being set before a
        // click.
        DaggerBankComponent.builder()
                .appComponent(getAppComponent())
                .bankModule(new BankModule(this))
                .build()
                .inject(this);
    }

    /**
     * The event is posted before finish(), and the loading dialog is dismissed first in both this
     * and the failure callback.
     */
    @Override
    public void bindBankCardSuccess(String s) {
        dismissLoadingDialog();
        ToastUtil.showToast(s);
        EventBus.getDefault().post(new CommonEvent("change_bank_card"));
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_bank_card_add;
    }

    /**
     * BankView callbacks for deleting cards, choosing a default card and listing cards are left
     * empty because this screen never triggers them.
     */
    @Override
    public void deleteCardSuccess(String s) {
        
    }

    /**
     * On failure the screen stays open with the entered values, so the user can correct them and
     * save again.
     */
    @Override
    public void bindBankCardFailed(String s) {
        dismissLoadingDialog();
        ToastUtil.showToast(s);
    }

    @Override
    public void setdefaultCardSuccess(String s) {

    }

    @Override
    public void getBankCardListSuccess(BankCardResponse bankCardResponse) {

    }
}

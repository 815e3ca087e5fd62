/*
 * Binds bank card entries to item_bank_card rows through BaseQuickAdapter: each row shows the bank
 * logo, bank name and card number, plus a checkbox that mirrors whether the card is the default.
 * The checkbox, tv_default and delete views are registered as child click targets, so the owner's
 * item-child click listener handles taps on them.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telverio.yueh.R;
import com.telverio.yueh.response.BankCardResponse;
import com.telverio.yueh.util.GlideUtil;

public class BankListAdapter extends BaseQuickAdapter<BankCardResponse.Card, BaseViewHolder> {

    private Context context;

    public BankListAdapter(Context context) {
        super(R.layout.item_bank_card);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCardResponse.Card bean) {
        // The logo URL is the fixed server base joined directly to the bank_image path, with no
        // separator added here.
        GlideUtil.loadImageView(helper.getView(R.id.item_bank_card_iv_bank), "http://shop.example" + bean.getBank_image());
        helper.setText(R.id.item_bank_card_tv_bank_name, bean.getBank_name());
        helper.setText(R.id.item_bank_card_tv_bank_cart, bean.getCard_num());
        // Only is_default equal to 1 checks the box; any other value unchecks it, which also
        // clears state left over from a recycled row.
        if (bean.getIs_default() == 1) {
            helper.setChecked(R.id.item_bank_card_cb_set_default,  true);

        } else {
            helper.setChecked(R.id.item_bank_card_cb_set_default, false);
        }
        helper.addOnClickListener(R.id.item_bank_card_cb_set_default);
        helper.addOnClickListener(R.id.tv_default);
        helper.addOnClickListener(R.id.item_bank_card_ll_delete);
    }
}

/*
 * Binds saved delivery addresses to item_choose_address rows showing recipient, phone number and
 * address, with a checkbox that is checked only when is_default equals 1. The whole row and the
 * delete, edit and set-default views are registered as child click targets, so selection and each
 * action are handled by the owner's item-child click listener.
 */
package com.telverio.yueh.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telverio.yueh.R;
import com.telverio.yueh.response.AddressResponse;

public class ChooseAddressAdapter extends BaseQuickAdapter<AddressResponse, BaseViewHolder> {

    private Context context;

    public ChooseAddressAdapter(Context context) {
        super(R.layout.item_choose_address);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressResponse bean) {
        // Concatenating with an empty string turns a null recipient into the text "null" instead
        // of passing null on.
        helper.setText(R.id.item_choice_address_tv_name, bean.getRecipients()+"");
        helper.setText(R.id.item_choice_address_tv_number, bean.getMobile());
        helper.setText(R.id.item_choice_address_tv_address, bean.getAddress());
        if (bean.getIs_default() == 1) {
            helper.setChecked(R.id.item_choice_address_cb_set_default, true);
        } else {
            helper.setChecked(R.id.item_choice_address_cb_set_default, false);
        }
        helper.addOnClickListener(R.id.main_layout);
        helper.addOnClickListener(R.id.item_choice_address_ll_delete);
        helper.addOnClickListener(R.id.item_choice_address_ll_edit);
        helper.addOnClickListener(R.id.item_choice_address_ll_set_default);
    }
}

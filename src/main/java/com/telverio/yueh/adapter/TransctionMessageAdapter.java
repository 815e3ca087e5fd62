/*
 * Binds transaction message rows: an icon loaded with GlideUtil from a fixed server address plus
 * the item's face path, the description, and the time string as given. Only the row at adapter
 * position 0 shows the separator line.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telverio.yueh.R;
import com.telverio.yueh.response.TransactionMessageResponse;
import com.telverio.yueh.util.GlideUtil;

public class TransctionMessageAdapter extends BaseQuickAdapter<TransactionMessageResponse.ExchangeBean, BaseViewHolder> {
    private Context context;

    public TransctionMessageAdapter(Context context) {
        super(R.layout.item_transaction_message);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TransactionMessageResponse.ExchangeBean item) {


        // Nothing is inserted between the fixed address and getFace, so the face path must carry
        // its own leading separator.
        GlideUtil.loadImageView(helper.getView(R.id.item_transaction_message_iv_icon), "http://app-server.example" + item.getFace());
        helper.setText(R.id.item_transaction_message_tv_meaage_content, item.getDescribe());
        helper.setText(R.id.item_transaction_message_tv_time, item.getForm_time());

        // Visibility is reset in both branches because a recycled view keeps its state from the
        // last bind.
        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.item_transaction_message_view_line, true);
        } else {
            helper.setVisible(R.id.item_transaction_message_view_line, false);
        }
    }
}

/*
 * Shows each price string as the title of an item_goods_price row. The string is placed unchanged,
 * with no formatting.
 */
package com.telverio.yueh.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telverio.yueh.R;

public class PublishPriceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public PublishPriceAdapter(Context context) {
        super(R.layout.item_goods_price);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.title, item);

    }

}

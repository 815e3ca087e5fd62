/*
 * Binds top-level goods categories as name cells and colors one of them main_color. The
 * highlighted index is kept in Position; select and setPosition both set it and then redraw every
 * row. convert compares it with each holder's adapter position.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telverio.yueh.R;
import com.telverio.yueh.response.GoodsTopClassifyResponse;

public class GoodsTopClassifyAdapter extends BaseQuickAdapter<GoodsTopClassifyResponse.ListBean, BaseViewHolder> {
    private Context context;
    /**
     * -1 matches no adapter position, so at first no category is highlighted.
     */
    private int Position = -1;

    public GoodsTopClassifyAdapter(Context context) {
        super(R.layout.item_classify_girdview);
        this.context = context;
    }

    public void select(int postion) {
        Position = postion;
        notifyDataSetChanged();
    }

    public int getPosition() {
        return Position;
    }

    public void setPosition(int position) {
        Position = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsTopClassifyResponse.ListBean item) {
        helper.setText(R.id.item_classify_girdview_tv_name, item.getName());
        // The else branch resets recycled rows to black. For example, after setPosition(1), only
        // the row at adapter position 1 is main_color.
        if (helper.getAdapterPosition() == getPosition()) {
            helper.setTextColor(R.id.item_classify_girdview_tv_name, ContextCompat.getColor(context, R.color.main_color));
        } else {
            helper.setTextColor(R.id.item_classify_girdview_tv_name, ContextCompat.getColor(context, R.color.black));
        }

    }
}

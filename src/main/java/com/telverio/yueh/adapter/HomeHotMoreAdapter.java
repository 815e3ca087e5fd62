/*
 * Binds the full hot-goods list. It uses the same HomeHotResponse items as HomeHotAdapter, but the
 * item_hotmore layout, which adds a sales count.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telverio.yueh.R;
import com.telverio.yueh.response.HomeHotResponse;
import com.telverio.yueh.util.GlideUtil;

public class HomeHotMoreAdapter extends BaseQuickAdapter<HomeHotResponse, BaseViewHolder> {
    private Context context;

    public HomeHotMoreAdapter(Context context) {
        super(R.layout.item_hotmore);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHotResponse item) {
        helper.setText(R.id.item_hot_tv_title, item.getTitle());
        helper.setText(R.id.item_hot_tv_price, "¥ " + item.getPrice());
        // There is a space before the count but none after; for example, sell 8 gives "已售 8笔".
        helper.setText(R.id.item_hot_tv_sell, "已售 " + item.getSell() + "笔");
        GlideUtil.loadImageView(context, "http://shop.example" + item.getMaster_map(), helper.getView(R.id.item_hot_iv_pic));
    }
}

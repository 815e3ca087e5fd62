/*
 * Binds recommended goods into the same item_hot_goods cells HomeHotAdapter uses, filling in a
 * title, a "¥ "-prefixed price and a rounded main image from the fixed host plus getMaster_map.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telverio.yueh.R;
import com.telverio.yueh.response.HomeHotTuijianResponse;
import com.telverio.yueh.util.GlideUtil;

public class HomeRecommandAdapter extends BaseQuickAdapter<HomeHotTuijianResponse, BaseViewHolder> {
    private Context context;

    public HomeRecommandAdapter(Context context) {
        super(R.layout.item_hot_goods);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHotTuijianResponse item) {
        // The view ids match HomeHotAdapter exactly, so any change to the item_hot_goods layout
        // affects both lists.
        helper.setText(R.id.item_hot_goods_tv_title, item.getTitle());
        helper.setText(R.id.item_hot_goods_tv_pic, "¥ " + item.getPrice());
        GlideUtil.loadRoundImage(context, "http://shop.example" + item.getMaster_map(), helper.getView(R.id.item_hot_goods_iv_icon));
    }
}

/*
 * Binds hot goods into cells with a title, a "¥ "-prefixed price and a main image loaded from the
 * fixed host plus getMaster_map.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telverio.yueh.R;
import com.telverio.yueh.response.HomeHotResponse;
import com.telverio.yueh.util.GlideUtil;

public class HomeHotAdapter extends BaseQuickAdapter<HomeHotResponse, BaseViewHolder> {
    private Context context;

    public HomeHotAdapter(Context context) {
        super(R.layout.item_hot_goods);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHotResponse item) {
        helper.setText(R.id.item_hot_goods_tv_title, item.getTitle());
        helper.setText(R.id.item_hot_goods_tv_pic, "¥ " + item.getPrice());
        // Uses GlideUtil.loadRoundImage rather than loadImageView. The item_hot_goods layout and
        // its view ids are shared with HomeRecommandAdapter.
        GlideUtil.loadRoundImage(context, "http://shop.example" + item.getMaster_map(), helper.getView(R.id.item_hot_goods_iv_icon));
    }
}

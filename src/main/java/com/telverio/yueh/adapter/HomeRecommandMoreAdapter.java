/*
 * Binds the full recommended-goods list into item_recommandmore rows. Each row gets a title, a "¥
 * "-prefixed price, a sales count and a main image loaded with loadImageView from the fixed host
 * plus getMaster_map.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telverio.yueh.R;
import com.telverio.yueh.response.HomeHotTuijianResponse;
import com.telverio.yueh.util.GlideUtil;

public class HomeRecommandMoreAdapter extends BaseQuickAdapter<HomeHotTuijianResponse, BaseViewHolder> {

    private Context context;

    public HomeRecommandMoreAdapter(Context context) {
        super(R.layout.item_recommandmore);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHotTuijianResponse item) {
        helper.setText(R.id.item_recommand_tv_title, item.getTitle());
        helper.setText(R.id.item_recommand_tv_price, "¥ " + item.getPrice());
        // There is a space before the count only; for example, sell 3 gives "已售 3笔".
        helper.setText(R.id.item_recommand_tv_sell, "已售 " + item.getSell() + "笔");
        GlideUtil.loadImageView(context, "http://shop.example" + item.getMaster_map(), helper.getView(R.id.item_recommand_iv_pic));
    }
}

/*
 * Binds home-page goods rows: a main picture (the fixed host plus getMaster_map), a title, a price
 * with a "¥ " prefix, a sales line and the item's name.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telverio.yueh.R;
import com.telverio.yueh.response.HomeGoodsResponse;
import com.telverio.yueh.util.GlideUtil;

public class HomeGoodsAdapter extends BaseQuickAdapter<HomeGoodsResponse.GoodsBean, BaseViewHolder> {
    private Context context;

    public HomeGoodsAdapter(Context context) {
        super(R.layout.item_main_below_goods);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoodsResponse.GoodsBean item) {
        // This GlideUtil overload takes the ImageView first and no Context, unlike the
        // context-first calls used elsewhere in these adapters.
        GlideUtil.loadImageView(helper.getView(R.id.item_mian_below_goods_iv_pic), "http://shop.example" + item.getMaster_map());
        helper.setText(R.id.item_mian_below_goods_tv_title, item.getTitle());
        helper.setText(R.id.item_mian_below_goods_tv_pic, "¥ " + item.getPrice());
        // The count has a space on each side; for example, sell 5 gives "已售 5 笔".
        helper.setText(R.id.item_mian_below_goods_tv_sell, "已售 " + item.getSell() + " 笔");

        helper.setText(R.id.item_mian_below_goods_tv_name, item.getName());
    }
}

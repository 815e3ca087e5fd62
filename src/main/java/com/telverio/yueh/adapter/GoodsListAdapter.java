/*
 * Binds goods search results into rows with a product image, a seller logo, a title, a price, a
 * location, a sales count and a shop name. Both image paths are appended to a fixed host prefix
 * that ends in a slash.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telverio.yueh.R;
import com.telverio.yueh.response.GoodsListResponse;
import com.telverio.yueh.util.GlideUtil;

public class GoodsListAdapter extends BaseQuickAdapter<GoodsListResponse.GoodsBean, BaseViewHolder> {

    private Context context;

    public GoodsListAdapter(Context context) {
        super(R.layout.item_goods_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListResponse.GoodsBean item) {
        GlideUtil.loadImageView(context, "http://shop.example/" + item.getMaster_map(), helper.getView(R.id.item_goods_list_iv_goods_img));
        GlideUtil.loadImageView(context, "http://shop.example/" + item.getLogo(), helper.getView(R.id.item_goods_list_iv_user_img));

        helper.setText(R.id.item_goods_list_tv_goods_name, item.getTitle());
        helper.setText(R.id.item_goods_list_tv_goods_price, "¥ " + item.getPrice());
        // Province and city are joined with no separator; for example, pro "Zhejiang" and city
        // "Hangzhou" give "ZhejiangHangzhou".
        helper.setText(R.id.item_goods_list_tv_goods_address, item.getPro() + item.getCity());
        // The count sits between "已销售" and "笔" with no spaces; for example, 12 gives "已销售12笔".
        helper.setText(R.id.item_goods_list_tv_goods_buy_num, "已销售" + item.getSell() + "笔");

        helper.setText(R.id.item_goods_list_tv_user_name, item.getShop_name());
    }
}

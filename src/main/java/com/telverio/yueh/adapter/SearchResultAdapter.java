/*
 * Binds goods search results to item_goods_list rows. Each row shows the goods image, the seller's
 * logo, title, price, location, sales count and shop name.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telverio.yueh.R;
import com.telverio.yueh.response.SearchResultResponse;
import com.telverio.yueh.util.GlideUtil;

/**
 * 查询结果列表适配器
 */
public class SearchResultAdapter extends BaseQuickAdapter<SearchResultResponse.GoodsBean, BaseViewHolder> {

    private Context context;

    public SearchResultAdapter(Context context) {
        super(R.layout.item_goods_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultResponse.GoodsBean item) {
        // Both images are loaded by prefixing the relative paths from the response with the image
        // host.
        GlideUtil.loadImageView(context, "http://img.example/" + item.getMaster_map(), helper.getView(R.id.item_goods_list_iv_goods_img));
        GlideUtil.loadImageView(context, "http://img.example/" + item.getLogo(), helper.getView(R.id.item_goods_list_iv_user_img));
        helper.setText(R.id.item_goods_list_tv_goods_name, item.getTitle());
        helper.setText(R.id.item_goods_list_tv_goods_price, "¥ " + item.getPrice());
        // The province and city are joined with no separator. The empty string forces string
        // concatenation in case either getter returns a non-String type.
        helper.setText(R.id.item_goods_list_tv_goods_address, item.getPro() + "" + item.getCity());
        // The sales count is wrapped in fixed text, for example 12 becomes "已销售12笔".
        helper.setText(R.id.item_goods_list_tv_goods_buy_num, "已销售" + item.getSell() + "笔");
        helper.setText(R.id.item_goods_list_tv_user_name, item.getShop_name());
    }

}

/*
 * Binds one goods row per order item on the confirm-order screen. Item image, name, brand, model,
 * size name, price and quantity come from each item. The shop logo and name come from the shared
 * order response. The shop header block is shown only on the first row, so the list reads as one
 * shop followed by its goods.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telverio.yueh.R;
import com.telverio.yueh.response.ConfirmOrderResponse;
import com.telverio.yueh.util.GlideUtil;

import java.util.List;

public class OrderGoodsAdapter extends BaseQuickAdapter<ConfirmOrderResponse.DataBean, BaseViewHolder> {
    private List<ConfirmOrderResponse.DataBean> mList;
    private Context context;
    ConfirmOrderResponse confirmOrderResponse;

    public OrderGoodsAdapter(Context context, List<ConfirmOrderResponse.DataBean> data, ConfirmOrderResponse confirmOrderResponse) {
        super(R.layout.item_order_goods);
        this.mList = data;
        this.context = context;
        this.confirmOrderResponse = confirmOrderResponse;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ConfirmOrderResponse.DataBean item) {
        // The same shop data is written into every row, but the header holding it is visible only
        // at position 0; with no response the shop views keep their inflated content.
        if (confirmOrderResponse != null) {
            GlideUtil.loadImageView(helper.getView(R.id.item_order_goods_iv_shop_logo), "http://shop.example" + confirmOrderResponse.getLogo());
            helper.setText(R.id.item_order_goods_tv_shop_name, confirmOrderResponse.getName());
        }
        // The item's stored image path is appended directly after the host with no separator.
        GlideUtil.loadImageView(helper.getView(R.id.item_order_goods_iv_goods_price), "http://shop.example" + item.getMaster_map());
        helper.setText(R.id.item_order_goods_tv_goods_name, item.getName());
        helper.setText(R.id.item_order_goods_tv_goods_brand, item.getBrand());
        helper.setText(R.id.item_order_goods_tv_goods_model, item.getPower());
        helper.setText(R.id.item_order_goods_tv_sizename, item.getSize_name());
        // Price and quantity are shown as text with a currency sign and an "x " prefix, for
        // example "¥ 99.0" and "x 2".
        helper.setText(R.id.item_order_goods_tv_goods_price, "¥ " + item.getPrice());
        helper.setText(R.id.item_order_goods_tv_goods_num, "x " + item.getNum());
        // Both branches set visibility because a row that once showed the header may be reused at
        // another position.
        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.item_order_goods_ll_shop_info, true);
        } else {
            helper.setVisible(R.id.item_order_goods_ll_shop_info, false);
        }

    }
}

/*
 * Fills each confirm-order goods row from an item of the newer order response, together with the
 * shop logo and name from that response. The shop header only shows on the first row. Unlike the
 * older response, the size name here is read from a nested object rather than a plain string.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telverio.yueh.R;
import com.telverio.yueh.response.ConfirmOrderNewResponse;
import com.telverio.yueh.util.GlideUtil;

import java.util.List;

public class OrderGoodsNewAdapter extends BaseQuickAdapter<ConfirmOrderNewResponse.Data, BaseViewHolder> {
    private List<ConfirmOrderNewResponse.Data> mList;
    private Context context;
    ConfirmOrderNewResponse confirmOrderResponse;

    public OrderGoodsNewAdapter(Context context, List<ConfirmOrderNewResponse.Data> data, ConfirmOrderNewResponse confirmOrderResponse) {
        super(R.layout.item_order_goods);
        this.mList = data;
        this.context = context;
        this.confirmOrderResponse = confirmOrderResponse;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ConfirmOrderNewResponse.Data item) {
        // Without an order response the shop logo and name are left as the layout has them.
        if (confirmOrderResponse != null) {
            GlideUtil.loadImageView(helper.getView(R.id.item_order_goods_iv_shop_logo),
                    "http://shop.example" + confirmOrderResponse.getLogo());
            helper.setText(R.id.item_order_goods_tv_shop_name, confirmOrderResponse.getName());
        }
        // The image path is joined to the host as is, so it carries its own leading slash if one
        // is needed.
        GlideUtil.loadImageView(helper.getView(R.id.item_order_goods_iv_goods_price),
                "http://shop.example" + item.getMaster_map());
        helper.setText(R.id.item_order_goods_tv_goods_name, item.getName());
        helper.setText(R.id.item_order_goods_tv_goods_brand, item.getBrand());
        helper.setText(R.id.item_order_goods_tv_goods_model, item.getPower());
        // Reads the nested size object's name, so this needs a non-null size object on every item.
        helper.setText(R.id.item_order_goods_tv_sizename, item.getSize_name().getName());
        helper.setText(R.id.item_order_goods_tv_goods_price, "¥ " + item.getPrice());
        helper.setText(R.id.item_order_goods_tv_goods_num, "x " + item.getNum());
        // The header is switched on or off on each bind, since holders move between positions;
        // only position 0 shows the shop block.
        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.item_order_goods_ll_shop_info, true);
        } else {
            helper.setVisible(R.id.item_order_goods_ll_shop_info, false);
        }

    }
}

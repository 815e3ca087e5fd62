/*
 * Binds seller-side orders to list rows. Each row shows shop, time and status text, then either
 * one product's details or a grid of product images. It also shows a total item count, the order
 * total and a set of action buttons chosen by the order's status code. BaseViewHolder.setGone(id,
 * true) makes a view visible, and false sets it to GONE. The row and every action button are
 * registered as child clicks, so the hosting screen handles them through the adapter's child-click
 * listener.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telverio.yueh.R;
import com.telverio.yueh.response.OrderListResponse;
import com.telverio.yueh.util.GlideUtil;
import com.telverio.yueh.util.ListUtils;
import com.telverio.yueh.view.NOScrollGirdview;

import java.util.List;

/**
 * Rows are inflated from item_ordersell_list. The context is kept so the multi-product grid can
 * build its own OrderImgAdapter.
 */
public class OrderListSellAdapter extends BaseQuickAdapter<OrderListResponse.OrderBean, BaseViewHolder> {
    private Context context;

    public OrderListSellAdapter(Context context) {
        super(R.layout.item_ordersell_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListResponse.OrderBean item) {
        // The status switch below only turns certain buttons on or off and never resets the rest.
        // Disabling recycling stops a row from keeping buttons left visible by an earlier order's
        // status.
        helper.setIsRecyclable(false);
        // Image URLs are built by prefixing the server-relative path from the response with the
        // image host.
        GlideUtil.loadImageView(helper.getView(R.id.iv_shop_logo), "http://img.example/" + item.getPicture());
        helper.setText(R.id.tv_shop_name, item.getName());
        helper.setText(R.id.tv_create_time, item.getCreate_time());
        helper.setText(R.id.tv_order_state, item.getStatus_name());
        NOScrollGirdview noScrollGirdview = helper.getView(R.id.gr_product_img);
        List<OrderListResponse.OrderBean.GoodsDataBean> goodsData = item.getGoods_data();
        // The detailed single-product block is used only when there is exactly one goods entry. A
        // null or empty list falls to the grid branch, and so does a list of two or more.
        if (!ListUtils.isEmpty(goodsData) && goodsData.size() == 1) {
            helper.setGone(R.id.ll_single_product, true);
            helper.setGone(R.id.ll_much_product, false);
            GlideUtil.loadImageView(helper.getView(R.id.iv_product_img), "http://img.example/" + goodsData.get(0).getMaster_map());
            helper.setText(R.id.tv_name, goodsData.get(0).getTitle());
            // The brand and model line is composed from two fields with fixed labels, for example
            // "品牌: X  型号: Y".
            helper.setText(R.id.tv_standard, "品牌: " + goodsData.get(0).getBrand() + "  型号: " + goodsData.get(0).getPower());
            helper.setText(R.id.tv_sizename, goodsData.get(0).getSize_name());
            helper.setText(R.id.tv_product_price, "¥ " + goodsData.get(0).getPrice());
            helper.setText(R.id.tv_product_count, "" + goodsData.get(0).getNumber());
        } else {
            helper.setGone(R.id.ll_single_product, false);
            // The grid is made non-clickable so taps on it do not swallow the row's own click.
            noScrollGirdview.setEnabled(false);
            noScrollGirdview.setClickable(false);
            helper.setGone(R.id.ll_much_product, true);
            noScrollGirdview.setAdapter(new OrderImgAdapter(context, goodsData));
        }
        // The total counts units, not goods entries. For example, quantities 2 and 3 give "共5件商品".
        // A null or empty list gives 0.
        int goodsnum = 0;
        if (!ListUtils.isEmpty(goodsData)) {
            for (int i = 0; i < goodsData.size(); i++) {
                goodsnum = goodsnum + goodsData.get(i).getNumber();
            }
        }
        helper.setText(R.id.tv_total_num, "共" + goodsnum + "件商品");
        helper.setText(R.id.tv_total_price, "¥ " + item.getTotal());
        // Each status code turns on its own action buttons. Statuses 5, 9 and 12 hide the
        // return-goods button and show delete. Statuses not listed leave every button as the
        // layout defines it.
        switch (item.getStatus()) {
            case 1:
                helper.setGone(R.id.tv_hint_maijia, true);
                helper.setGone(R.id.tv_cancel_order, true);
                break;
            case 2:
                helper.setGone(R.id.tv_confirm_fahuo, true);
                break;
            case 3:
                helper.setGone(R.id.tv_look_wuliu_recieve, true);
                break;
            case 5:
                helper.setGone(R.id.tv_deal_return_goods, false);
                helper.setGone(R.id.tv_delete_order, true);
                break;
            case 7:
                helper.setGone(R.id.tv_deal_return_goods, true);
                break;
            case 9:
                helper.setGone(R.id.tv_deal_return_goods, false);
                helper.setGone(R.id.tv_delete_order, true);
                break;
            case 11:
                helper.setGone(R.id.tv_hint_maijia, true);
                helper.setGone(R.id.tv_edit_pirce, true);
                break;
            case 12:
                helper.setGone(R.id.tv_deal_return_goods, false);
                helper.setGone(R.id.tv_delete_order, true);
                break;
            case 14:
                helper.setGone(R.id.tv_deal_return_price, true);
                helper.setGone(R.id.tv_delete_order, false);
                break;
        }
        // Registering all these ids on every bind means visibility alone decides which ones the
        // user can actually tap.
        helper.addOnClickListener(R.id.item_order_all_layout);
        helper.addOnClickListener(R.id.tv_hint_maijia);
        helper.addOnClickListener(R.id.tv_cancel_order);
        helper.addOnClickListener(R.id.tv_delete_order);
        helper.addOnClickListener(R.id.tv_look_wuliu_recieve);
        helper.addOnClickListener(R.id.tv_confirm_fahuo);
        helper.addOnClickListener(R.id.tv_deal_return_goods);
        helper.addOnClickListener(R.id.tv_deal_return_price);
        helper.addOnClickListener(R.id.tv_edit_pirce);
        helper.addOnClickListener(R.id.tv_confirm_recieve);
    }


}

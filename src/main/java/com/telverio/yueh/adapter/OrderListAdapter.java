/*
 * Binds one order card per row. Each card shows the shop header, its goods, the total quantity and
 * price, and action views picked by the order status. An order with exactly one goods item shows a
 * detailed single-product block. Any other count shows an image grid filled by OrderImgAdapter.
 * Taps on the card and on its action views are registered as child clicks, so the screen that owns
 * this adapter handles them.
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

public class OrderListAdapter extends BaseQuickAdapter<OrderListResponse.OrderBean, BaseViewHolder> {

    private Context context;

    public OrderListAdapter(Context context) {
        super(R.layout.item_order_list);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderListResponse.OrderBean item) {

        // Holders are not recycled because the status switch below only changes some views. A
        // reused holder would otherwise keep buttons from an order with another status.
        helper.setIsRecyclable(false);

        GlideUtil.loadImageView(helper.getView(R.id.iv_shop_logo), "http://shop.example/" + item.getPicture());

        helper.setText(R.id.tv_shop_name, item.getName());
        helper.setText(R.id.tv_create_time, item.getCreate_time());
        helper.setText(R.id.tv_order_state, item.getStatus_name());

        final List<OrderListResponse.OrderBean.GoodsDataBean> goodslist = item.getGoods_data();
        final NOScrollGirdview goods_gridview = helper.getView(R.id.gr_product_img);

        // Exactly one item selects the detailed block; zero or several items select the image
        // grid, which shows no cells for an empty list.
        if (!ListUtils.isEmpty(goodslist) && goodslist.size() == 1) {

            helper.setGone(R.id.ll_single_product, true);
            helper.setGone(R.id.ll_much_product, false);

            GlideUtil.loadImageView(helper.getView(R.id.iv_product_img), "http://shop.example/" + goodslist.get(0).getMaster_map());
            helper.setText(R.id.tv_name, goodslist.get(0).getTitle());
            // Brand and model share one line, each after its own label.
            helper.setText(R.id.tv_standard, "品牌: " + goodslist.get(0).getBrand() + "  型号: " + goodslist.get(0).getPower());
            helper.setText(R.id.tv_sizename, goodslist.get(0).getSize_name());
            helper.setText(R.id.tv_product_price, "¥ " + goodslist.get(0).getPrice());
            // Appending "" makes this a text value; a bare int would be taken by setText as a
            // string resource id.
            helper.setText(R.id.tv_product_count, goodslist.get(0).getNumber() + "");

        } else {
            helper.setGone(R.id.ll_single_product, false);
            helper.setGone(R.id.ll_much_product, true);

            // The grid itself takes no taps; each image's own listener in OrderImgAdapter opens
            // the image viewer.
            goods_gridview.setEnabled(false);
            goods_gridview.setClickable(false);
            goods_gridview.setAdapter(new OrderImgAdapter(context, goodslist));

        }
        // Sums the quantity of every item, so items with quantities 2 and 3 give "共5件商品".
        int total_num = 0;
        if (!ListUtils.isEmpty(goodslist)) {
            for (int i = 0; i < goodslist.size(); i++) {
                total_num += goodslist.get(i).getNumber();
            }
        }
        helper.setText(R.id.tv_total_num, "共" + total_num + "件商品");
        helper.setText(R.id.tv_total_price, "¥ " + item.getTotal());

        int status = item.getStatus();
        // Statuses 5 and 9 share one branch; a status not listed leaves the action views as the
        // layout defines them.
        switch (status) {
            case 1:
                helper.setGone(R.id.tv_payment_order, true);
                helper.setGone(R.id.tv_cancel_order, true);
                break;

            case 2:
                helper.setGone(R.id.tv_hint_fahuo_order, true);
                break;

            case 3:
                helper.setGone(R.id.tv_confirm_recieve, true);
                helper.setGone(R.id.tv_look_wuliu_recieve, true);
                break;
            case 9:
            case 5:
                helper.setGone(R.id.tv_deal_return_goods, false);
                helper.setGone(R.id.tv_delete_order, true);
                break;

            case 11:
                helper.setGone(R.id.tv_cancel_order, true);
                break;

            case 12:
                helper.setGone(R.id.tv_delete_order, true);
                helper.setGone(R.id.tv_deal_return_goods, false);
                break;
        }

        // Each registered id is reported to the host through the base adapter's child click
        // callback, along with the row position.
        helper.addOnClickListener(R.id.item_order_all_layout);
        helper.addOnClickListener(R.id.tv_payment_order);
        helper.addOnClickListener(R.id.tv_cancel_order);
        helper.addOnClickListener(R.id.tv_hint_fahuo_order);
        helper.addOnClickListener(R.id.tv_confirm_recieve);
        helper.addOnClickListener(R.id.tv_look_wuliu_recieve);
        helper.addOnClickListener(R.id.tv_delete_order);

    }
}

/*
 * Binds wallet transaction records: the shop logo, name and order code, a signed total, the time,
 * and four money lines. State 1 shows "+ " in the main colour and any other state shows "- " in
 * black. Every amount is shown as the string the getters return, with no parsing.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telverio.yueh.R;
import com.telverio.yueh.response.RecordMoneyResponse;
import com.telverio.yueh.util.GlideUtil;

public class WalletFollowWaterAdapter extends BaseQuickAdapter<RecordMoneyResponse.ListBean, BaseViewHolder> {


    private Context context;

    public WalletFollowWaterAdapter(Context context) {
        super(R.layout.item_flowing_water);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordMoneyResponse.ListBean item) {


        // The logo path is appended after a fixed base that already ends in "/".
        GlideUtil.loadImageView(helper.getView(R.id.item_flowing_water_iv_logo), "http://app-server.example/" + item.getLogo());

        helper.setText(R.id.item_flowing_water_tv_name, item.getShop_name());
        helper.setText(R.id.item_flowing_water_tv_order_no, "订单编号:" + item.getOrder_code());


        // Only state 1 counts as incoming; state 0 or 2 both render "- " plus the total, in black.
        if (item.getState() == 1) {
            helper.setText(R.id.item_flowing_water_tv_price, "+ " + item.getTotal());
            // The colour is set in both branches because a recycled row keeps the last colour it
            // was given.
            helper.setTextColor(R.id.item_flowing_water_tv_price, ContextCompat.getColor(context, R.color.main_color22));

        } else {
            helper.setText(R.id.item_flowing_water_tv_price, "- " + item.getTotal());
            helper.setTextColor(R.id.item_flowing_water_tv_price, ContextCompat.getColor(context, R.color.black));

        }

        // The two time parts are joined with no separator, so any space between them must come
        // from the values.
        helper.setText(R.id.item_flowing_water_tv_time, item.getCreate_time() + item.getMin_time());
        if (item.getTotal().contains("¥") || item.getTotal().contains("￥")) {
            helper.setText(R.id.item_flowing_water_tv_order_money, "订单总金额:  " + item.getTotal());
        } else {
            helper.setText(R.id.item_flowing_water_tv_order_money, "订单总金额:  " + item.getTotal());
        }

        // Only payment mode 1 shows the money actually received; any other mode shows a fixed zero
        // amount.
        if (item.getPayment_mode() == 1) {
            if (item.getMoney().contains("¥") || item.getMoney().contains("￥")) {
                helper.setText(R.id.item_flowing_water_tv_actual_money, "实际到账:  " + item.getMoney());
            } else {
                helper.setText(R.id.item_flowing_water_tv_actual_money, "实际到账:  " + item.getMoney());
            }
        } else {
            helper.setText(R.id.item_flowing_water_tv_actual_money, "实际到账: ¥ 0.00 ");
        }

        // The platform fee and deduction lines below show their strings exactly as returned.
        if (item.getExchange_price().contains("¥") || item.getExchange_price().contains("￥")) {
            helper.setText(R.id.item_flowing_water_tv_platform_money, "平台费用:  " + item.getExchange_price());
        } else {
            helper.setText(R.id.item_flowing_water_tv_platform_money, "平台费用:  " + item.getExchange_price());
        }

        if (item.getDeduction_price().contains("¥") || item.getDeduction_price().contains("￥")) {
            helper.setText(R.id.item_flowing_water_tv_transaction_money, "交易抵扣金:   " + item.getDeduction_price());
        } else {
            helper.setText(R.id.item_flowing_water_tv_transaction_money, "交易抵扣金:   " + item.getDeduction_price());
        }
    }
}

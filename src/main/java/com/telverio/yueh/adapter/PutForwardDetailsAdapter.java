/*
 * Lists balance withdrawal records. Each row shows a fixed title, the creation time, the amount
 * and a status whose text and colour come from the is_ok code.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telverio.yueh.R;
import com.telverio.yueh.response.PutForwardResponse;
import com.telverio.yueh.util.StringUtils;

/**
 * 提现
 */
public class PutForwardDetailsAdapter extends BaseQuickAdapter<PutForwardResponse.FrinanceBean, BaseViewHolder> {

    private Context context;

    public PutForwardDetailsAdapter(Context context) {
        super(R.layout.item_put_forward_details);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PutForwardResponse.FrinanceBean item) {
        helper.setText(R.id.item_put_forward_details_tv_title, "余额提现");
        // A missing creation time shows as an empty string rather than the text "null".
        helper.setText(R.id.item_put_forward_details_tv_time, StringUtils.isEmpty(item.getCreate_time()) ? "" : item.getCreate_time());
        helper.setText(R.id.item_put_forward_details_tv_monery, item.getMoney());
        // Code 0 shows pending in black, 1 success in deep green and 2 failure in red. Any other
        // value sets neither text nor colour, leaving what the layout or a previous binding set.
        if (item.getIs_ok() == 0) {
            helper.setText(R.id.item_put_forward_details_tv_status, "待审核");
            helper.setTextColor(R.id.item_put_forward_details_tv_status, ContextCompat.getColor(context, R.color.black));
        } else if (item.getIs_ok() == 1) {
            helper.setText(R.id.item_put_forward_details_tv_status, "提现成功");
            helper.setTextColor(R.id.item_put_forward_details_tv_status, ContextCompat.getColor(context, R.color.deep_green));
        } else if (item.getIs_ok() == 2) {
            helper.setText(R.id.item_put_forward_details_tv_status, "提现失败");
            helper.setTextColor(R.id.item_put_forward_details_tv_status, ContextCompat.getColor(context, R.color.red_ff4651));
        }

    }

}

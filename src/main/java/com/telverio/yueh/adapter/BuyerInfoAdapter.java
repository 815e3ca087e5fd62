/*
 * Binds buyer request entries to item_buy_info rows: the avatar is loaded from the server base
 * plus the face path, followed by user name, creation time, title, end time with a deadline
 * suffix, and goods address. The call view and the buy layout are registered as child click
 * targets, so the owner's item-child click listener decides what a tap on them does.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telverio.yueh.R;
import com.telverio.yueh.response.BuyInfoListResponse;
import com.telverio.yueh.util.GlideUtil;
import com.telverio.yueh.util.StringUtils;

public class BuyerInfoAdapter extends BaseQuickAdapter<BuyInfoListResponse.GoodsBean, BaseViewHolder> {

    private Context context;

    public BuyerInfoAdapter(Context context) {
        super(R.layout.item_buy_info);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyInfoListResponse.GoodsBean bean) {
        GlideUtil.loadImageView(helper.getView(R.id.item_my_release_iv_user_pirce), "http://shop.example/" + bean.getFace());
        helper.setText(R.id.item_my_release_tv_release_tile, bean.getUsername());
        helper.setText(R.id.item_my_release_tv_create_time, bean.getCreate_time());
        // An empty title clears the text view.
        if (!StringUtils.isEmpty(bean.getTitle())) {
            helper.setText(R.id.item_my_release_tv_show_title, bean.getTitle());
        } else {
            helper.setText(R.id.item_my_release_tv_show_title, "");
        }
        // The end time string gets a trailing space and 截止, so a value T is shown as "T 截止".
        helper.setText(R.id.item_my_release_tv_show_time, bean.getEnd_time() + " 截止");
        helper.setText(R.id.item_my_release_tv_show_addriess, bean.getGoods_address());

        helper.addOnClickListener(R.id.item_my_release_tv_call);  //联系卖家
        helper.addOnClickListener(R.id.item_my_release_ll_buy);
    }
}

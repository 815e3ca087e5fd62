/*
 * Binds shop search results to item_shops_list rows. Each row shows logo, name, authentication
 * state, last time, business hours and an enter-shop button that the host handles as a child
 * click.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telverio.yueh.R;
import com.telverio.yueh.response.QueryShopResponse;
import com.telverio.yueh.util.GlideUtil;
import com.telverio.yueh.util.StringUtils;

/**
 * 查询结果列表适配器
 */
public class SearchShopResultAdapter extends BaseQuickAdapter<QueryShopResponse.ListBean, BaseViewHolder> {

    private Context context;

    public SearchShopResultAdapter(Context context) {
        super(R.layout.item_shops_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryShopResponse.ListBean item) {
        // The logo path is appended directly after the host with no separating slash, so it must
        // begin with one to form a valid URL.
        GlideUtil.loadImageView(helper.getView(R.id.item_shops_list_iv_shop_logo), "http://img.example" + item.getLogo());
        helper.setText(R.id.item_shops_list_tv_shop_name, StringUtils.isEmpty(item.getName()) ? "" : item.getName());
        // Only is_auth equal to 1 counts as authenticated, and every other value shows the
        // not-authenticated text.
        if (item.getIs_auth() == 1) {
            helper.setText(R.id.item_shops_list_tv_renzheng_type, "已认证");
        } else {
            helper.setText(R.id.item_shops_list_tv_renzheng_type, "未认证");
        }
        helper.setText(R.id.item_shops_list_tv_shop_type, StringUtils.isEmpty(item.getLast_time()) ? "" : item.getLast_time());
        // Empty business hours fall back to a "not set" label instead of a blank.
        String str = StringUtils.isEmpty(item.getBusiness_hours()) ? "未设置" : item.getBusiness_hours();
        helper.setText(R.id.item_shops_list_tv_shop_time, str);
        // The enter-shop button is registered as a child click, so its tap reaches the host's
        // child-click listener rather than the row click.
        helper.addOnClickListener(R.id.item_shops_list_tv_shop_in);
    }
}

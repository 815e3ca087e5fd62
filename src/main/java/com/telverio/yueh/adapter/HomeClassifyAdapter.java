/*
 * Binds home-page categories into cells with a title and an icon. The icon's logo path is appended
 * to a fixed host prefix, and GlideUtil loads the result into the cell's ImageView.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telverio.yueh.R;
import com.telverio.yueh.response.HomeClassifyResponse;
import com.telverio.yueh.util.GlideUtil;

public class HomeClassifyAdapter extends BaseQuickAdapter<HomeClassifyResponse, BaseViewHolder> {

    private Context context;

    public HomeClassifyAdapter(Context context) {
        super(R.layout.item_main_classcify);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeClassifyResponse item) {
        helper.setText(R.id.item_mian_classcify_tv_title, item.getName());
        // The prefix has no trailing slash, so the logo path needs a leading one to form a proper
        // address.
        GlideUtil.loadImageView(context, "http://shop.example" + item.getLogo(), helper.getView(R.id.item_mian_classcify_iv_icon));
    }
}

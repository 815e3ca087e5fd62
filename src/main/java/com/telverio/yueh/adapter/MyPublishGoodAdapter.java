/*
 * Binds buy-request posts from MyPublishResponse.ListBean into item_buy rows. It fills in the
 * image, poster name, creation time, title, deadline and goods address, and registers the row,
 * share and delete views for child clicks.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telverio.yueh.R;
import com.telverio.yueh.response.MyPublishResponse;
import com.telverio.yueh.util.GlideUtil;

public class MyPublishGoodAdapter extends BaseQuickAdapter<MyPublishResponse.ListBean,BaseViewHolder> {
    private Context context;
    public MyPublishGoodAdapter(Context context) {
        super(R.layout.item_buy);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPublishResponse.ListBean item) {
        GlideUtil.loadImageView(helper.getView(R.id.item_my_release_iv_user_pirce), "http://images.example"+ item.getMaster_map());
        helper.setText(R.id.item_my_release_tv_release_tile,item.getUsername());
        helper.setText(R.id.item_my_release_tv_create_time,item.getCreate_time());
        helper.setText(R.id.item_my_release_tv_show_title,item.getTitle());
        // The end time is followed by a fixed suffix that marks it as the deadline; a null end
        // time would read as null plus that suffix.
        helper.setText(R.id.item_my_release_tv_show_time,item.getEnd_time()+"截止");
        helper.setText(R.id.item_my_release_tv_show_addriess,item.getGoods_address());
        helper.addOnClickListener(R.id.item_my_release_ll_buy);
        helper.addOnClickListener(R.id.item_my_release_tv_share);
        helper.addOnClickListener(R.id.item_my_release_tv_delete);
    }
}

/*
 * Binds a user's published supply listings to item_my_release rows: main image, title, price with
 * a currency sign, view count, a status badge and the status name. It also registers four
 * clickable child views whose taps reach the host through the child-click listener.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telverio.yueh.R;
import com.telverio.yueh.response.MyPublishResponse;
import com.telverio.yueh.util.GlideUtil;
import com.telverio.yueh.util.StringUtils;

public class MyPublishAdapter extends BaseQuickAdapter<MyPublishResponse.ListBean,BaseViewHolder> {
    private Context context;
    public MyPublishAdapter(Context context) {
        super(R.layout.item_my_release);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPublishResponse.ListBean item) {
        GlideUtil.loadImageView(helper.getView(R.id.item_my_release_iv_goods_img), "http://images.example"+ item.getMaster_map());
        helper.setText(R.id.item_my_release_tv_goods_name,item.getTitle());
        helper.setText(R.id.item_my_release_tv_goods_pirce,"¥ "+ item.getPrice());
        helper.setText(R.id.item_my_release_tv_goods_liulan,"浏览"+ item.getLooks());
        // Status 0 makes the status image visible, because setGone's true means visible; every
        // other status hides it.
        if(item.getStatus()==0){
            helper.setGone(R.id.item_my_release_iv_status,true);
        }else{
            helper.setGone(R.id.item_my_release_iv_status,false);
        }
        // When StringUtils.isEmpty reports the state name empty, an empty string is shown instead,
        // so nothing null is passed to setText and a recycled row has its text replaced rather
        // than kept.
        helper.setText(R.id.item_my_release_tv_show_status, StringUtils.isEmpty(item.getState_name())?"":item.getState_name());
        helper.addOnClickListener(R.id.item_my_release_ll_supply);
        helper.addOnClickListener(R.id.item_my_release_tv_edit);
        helper.addOnClickListener(R.id.item_my_release_tv_share);
        helper.addOnClickListener(R.id.item_my_release_tv_delete);
    }
}

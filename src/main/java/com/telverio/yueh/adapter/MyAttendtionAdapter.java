/*
 * Binds each followed user from MyFansResponse.FriendBean into an item_myattendtion row: an avatar
 * built from a fixed image host prefix plus getLogo, name and description text, and a follow icon
 * that is always the already-followed image. That icon is registered for child clicks, so the host
 * receives its taps through the adapter's child-click listener.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telverio.yueh.R;
import com.telverio.yueh.response.MyFansResponse;
import com.telverio.yueh.util.GlideUtil;

public class MyAttendtionAdapter extends BaseQuickAdapter<MyFansResponse.FriendBean,BaseViewHolder> {
    private Context context;
    public MyAttendtionAdapter(Context context) {
        super(R.layout.item_myattendtion);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFansResponse.FriendBean item) {
            // The logo path is appended to the host prefix; a null logo would put the text null
            // into the URL.
            GlideUtil.loadImageView(helper.getView(R.id.item_my_fans_iv_icon), "http://images.example"+ item.getLogo());
            helper.setText(R.id.item_my_fans_tv_name,item.getName());
            helper.setText(R.id.item_my_fans_tv_introdution,item.getDescribe());
            helper.setImageResource(R.id.item_my_fans_iv_is_attendtion, R.mipmap.icon_my_attendtion);
            helper.addOnClickListener(R.id.item_my_fans_iv_is_attendtion);
    }
}

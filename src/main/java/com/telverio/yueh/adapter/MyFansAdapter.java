/*
 * Binds follower entries to item_my_fans rows, showing the avatar, name and description, and picks
 * the follow-button icon from the item's status. The button is registered for child clicks, so the
 * host can act on a tap.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telverio.yueh.R;
import com.telverio.yueh.response.MyFansResponse;
import com.telverio.yueh.util.GlideUtil;

public class MyFansAdapter extends BaseQuickAdapter<MyFansResponse.FriendBean,BaseViewHolder> {
    private Context context;
    public MyFansAdapter(Context context) {
        super(R.layout.item_my_fans);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFansResponse.FriendBean item) {
            GlideUtil.loadImageView(helper.getView(R.id.item_my_fans_iv_icon), "http://images.example"+ item.getLogo());
            helper.setText(R.id.item_my_fans_tv_name,item.getName());
            helper.setText(R.id.item_my_fans_tv_introdution,item.getDescribe());
            // Status 2 gets the add-follow icon and status 1 the already-followed icon. Any other
            // value sets nothing here, so a reused row keeps the icon it last showed.
            if(item.getStatus()==2){
                helper.setImageResource(R.id.item_my_fans_iv_is_attendtion,R.mipmap.icon_my_add_attendtion);
            }else if(item.getStatus()==1){
                helper.setImageResource(R.id.item_my_fans_iv_is_attendtion,R.mipmap.icon_my_attendtion);
            }
            helper.addOnClickListener(R.id.item_my_fans_iv_is_attendtion);
    }
}

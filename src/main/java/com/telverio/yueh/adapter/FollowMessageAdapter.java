/*
 * Binds followed-shop entries into rows that show a logo, a name and an authentication badge. The
 * logo path is appended to a fixed host prefix before loading, and the badge's text, background
 * and text color depend on whether getIs_auth equals 1.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telverio.yueh.R;
import com.telverio.yueh.response.FollowMessageResponse;
import com.telverio.yueh.util.GlideUtil;
import com.telverio.yueh.util.MyUtil;

/**
 * Described:关注列表消息
 */
public class FollowMessageAdapter extends BaseQuickAdapter<FollowMessageResponse.FriendBean, BaseViewHolder> {
    private Context context;

    public FollowMessageAdapter(Context context) {
        super(R.layout.item_follow_message);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowMessageResponse.FriendBean item) {
        GlideUtil.loadImageView(helper.getView(R.id.item_follow_message_iv_icon), "http://shop.example" + item.getLogo());
        helper.setText(R.id.item_follow_message_tv_message_title, item.getName());
        // Only the value 1 counts as verified ("已认证", white text on btn_common_bg2). Any other
        // value, including 0, shows "未认证" in grey on attendtion_bg. Each branch sets all three
        // properties, so a recycled row never keeps the other state's look.
        if (item.getIs_auth() == 1) {
            helper.setText(R.id.item_follow_message_tv_message_content, "已认证");
            helper.setBackgroundRes(R.id.item_follow_message_tv_message_content, R.drawable.btn_common_bg2);
            helper.setTextColor(R.id.item_follow_message_tv_message_content, Color.WHITE);
        } else {
            helper.setText(R.id.item_follow_message_tv_message_content, "未认证");
            helper.setBackgroundRes(R.id.item_follow_message_tv_message_content, R.drawable.attendtion_bg);
            helper.setTextColor(R.id.item_follow_message_tv_message_content, Color.parseColor("#555555"));
        }

        TextView follow = helper.getView(R.id.item_follow_message_tv_message_content);
        // Padding is applied after the background because a background drawable can replace the
        // view's padding; 15dp by 6dp is converted to pixels for the screen density.
        follow.setPadding(MyUtil.dip2px(context, 15), MyUtil.dip2px(context, 6), MyUtil.dip2px(context, 15), MyUtil.dip2px(context, 6));
    }
}

/*
 * Shows shop goods with an image, title and price, and gives each row mirrored margins based on
 * whether its position is even or odd, so alternating items get the wider margin on opposite
 * sides.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telverio.yueh.R;
import com.telverio.yueh.response.MyShopGoodsResponse;
import com.telverio.yueh.util.GlideUtil;
import com.telverio.yueh.util.MyUtil;

public class MyShopAdapter extends BaseQuickAdapter<MyShopGoodsResponse.GoodsBean, BaseViewHolder> {
    private Context context;
    public MyShopAdapter(Context context) {
        super(R.layout.item_my_shop);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, MyShopGoodsResponse.GoodsBean item) {
        GlideUtil.loadImageView(helper.getView(R.id.item_my_shop_iv_pic), "http://images.example" + item.getMaster_map());
        helper.setText(R.id.item_my_shop_tv_title,item.getTitle());
        helper.setText(R.id.item_my_shop_tv_pic,"¥ "+ item.getPrice());

        LinearLayout root = helper.getView(R.id.item_my_shop_ll_root);
        // The cast requires the row's parent to supply margin layout params. The existing params
        // object is changed in place and then set back, so the view takes the new margins on its
        // next layout.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
        params.bottomMargin = MyUtil.dip2px(context, 5.0F);
        params.topMargin =  MyUtil.dip2px(context, 5.0F);
        // Even positions get 15 on the left and 5 on the right, and odd positions the reverse,
        // each value run through MyUtil.dip2px. For items 0 and 1 placed side by side, that gives
        // 15 at both outer edges and 5 plus 5, so 10, between them.
        if(helper.getLayoutPosition() % 2 == 0) {
            params.leftMargin =MyUtil.dip2px(context, 15.0F);
            params.rightMargin =MyUtil.dip2px(context, 5.0F);
        } else {
            params.leftMargin = MyUtil.dip2px(context, 5.0F);
            params.rightMargin = MyUtil.dip2px(context, 15.0F);
        }
        root.setLayoutParams(params);
    }

}

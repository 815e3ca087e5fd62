/*
 * Binds one banner page by loading the item's getXBannerUrl image with Glide into the iv view of
 * layout_image_view, the layout reported by getLayoutId.
 */
package com.telverio.yueh.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telverio.yueh.R;
import com.telverio.yueh.bean.CustomViewsInfo;
import com.telverio.yueh.view.xbanner.holder.ViewHolder;

public class ImageViewHolder implements ViewHolder<CustomViewsInfo> {

    @Override
    public void onBind(View itemView, CustomViewsInfo productItem, int position) {
        ImageView imageView = itemView.findViewById(R.id.iv);
        Glide.with(itemView.getContext()).load(productItem.getXBannerUrl()).into(imageView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_image_view;
    }
}

/*
 * Pages a list of product image paths, one full-size ImageView per page. updata swaps in the list
 * and refreshes the pager. Tapping a page opens BigImageActivity with that page's position and the
 * whole list, so the viewer can start at the image the user tapped.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telverio.yueh.activity.BigImageActivity;
import com.telverio.yueh.util.GlideUtil;
import com.telverio.yueh.util.ListUtils;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 商品图片
 */
public class ProductViewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<String> list;

    public ProductViewPagerAdapter(Context context) {
        this.context = context;
    }

    public void updata(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is treated as zero pages.
        return ListUtils.isEmpty(list) ? 0 : list.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so a page matches only its
        // own view.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView pv = new ImageView(context);
        pv.setScaleType(ImageView.ScaleType.FIT_XY);
        // FIT_XY stretches each image to fill the page whatever its aspect ratio.
        GlideUtil.loadImageView(context, "http://img.example/" + list.get(position), pv);
        pv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("key_position", position);
                // The cast requires the list given to updata to be a Serializable implementation
                // such as ArrayList; otherwise the click throws ClassCastException.
                bundle.putSerializable("key_img_list", (Serializable) list);
                Intent intent = new Intent(context, BigImageActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        container.addView(pv);
        return pv;
    }
}

/*
 * Shows the product images of one order in a list-style view, reusing rows through a holder kept
 * in each row's tag. Tapping an image opens ShowImageActivity with the tapped position and the
 * whole goods list, so the viewer can start at that image and page through the rest.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telverio.yueh.R;
import com.telverio.yueh.activity.ShowImageActivity;
import com.telverio.yueh.response.OrderListResponse;
import com.telverio.yueh.util.GlideUtil;
import com.telverio.yueh.util.ListUtils;

import java.io.Serializable;
import java.util.List;

public class OrderImgAdapter extends BaseAdapter {
    private Context context;
    private List<OrderListResponse.OrderBean.GoodsDataBean> data;

    public OrderImgAdapter(Context context, List<OrderListResponse.OrderBean.GoodsDataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // An empty goods list reports zero rows; getItem and getView index the list directly and
        // so are only called for indexes below this count.
        return ListUtils.isEmpty(data) ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        View view = null;
        // A new row is inflated and its holder attached as the tag; a recycled row already has
        // one, so only its image and listener are replaced.
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_product_image_commit, null);
            holder.iv_product = view.findViewById(R.id.iv_product);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Paths are joined to the host with a slash between them.
        GlideUtil.loadImageView(holder.iv_product, "http://shop.example/" + data.get(position).getMaster_map());

        holder.iv_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("key_position", position);
                // The list is passed through the Bundle as Serializable, so the runtime list type
                // must implement Serializable or this cast throws.
                bundle.putSerializable("key_img_list", (Serializable) data);
                Intent intent = new Intent(context, ShowImageActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        return view;
    }

    class ViewHolder {
        ImageView iv_product;
    }

}

/*
 * Shows a list of image paths, each loaded into an item_img_collection row from the server base
 * plus the path. The adapter owns its list: updateData copies the given entries into it and
 * refreshes, and getView reuses row views through the ViewHolder kept in the view tag.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.util.GlideUtil;
import com.telverio.yueh.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectionImgAdapter extends BaseAdapter {
    private Context context;
    private List<String> data;

    public CollectionImgAdapter(Context context) {
        this.context = context;
        // Starts with an empty list, so the adapter can be attached before any data arrives.
        data = new ArrayList<>();
    }

    public void updateData(List<String> data) {
        // A null argument is ignored and keeps the current images, while an empty list clears
        // them. The entries are copied, so later changes to the caller's list do not reach the
        // adapter.
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return !ListUtils.isEmpty(data) ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            //获取对象数据
            view = holder.mRootView;
            //缓存
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        //给控件进行赋值
        holder.setData(position);
        //返回view对象
        return view;
    }

    class ViewHolder {
        View mRootView;
        private final ImageView iv_img;

        public ViewHolder() {
            //获取对象数据
            mRootView = View.inflate(context, R.layout.item_img_collection, null);
            // 图
            iv_img = mRootView.findViewById(R.id.item_img_collection_iv);
        }

        public void setData(final int position) {
            try {
                // A load failure or an index past the end is only logged, and the row keeps
                // whatever image it showed before.
                GlideUtil.loadImageView(iv_img, "http://shop.example/" + data.get(position));
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }

        }
    }
}

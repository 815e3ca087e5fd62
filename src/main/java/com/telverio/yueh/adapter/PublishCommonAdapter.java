/*
 * Lists the names of PublishBean items in a plain BaseAdapter with no selection state. updaData
 * replaces the list and refreshes the view. Each row inflates item_publish_classify once and keeps
 * its ViewHolder in the view tag, so scrolling rebinds text without inflating again.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.bean.PublishBean;
import com.telverio.yueh.util.ListUtils;

import java.util.List;

public class PublishCommonAdapter extends BaseAdapter {

    private Context mContext;
    private List<PublishBean> list;

    public PublishCommonAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void updaData(List<PublishBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero rows, so setData is never called without data.
        return !ListUtils.isEmpty(list) ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // No item or id is exposed, so click handlers have to index the caller's own list by
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // New rows get a new holder, and recycled rows reuse the one stored in their tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = viewHolder.mRootView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.setData(position);
        return convertView;
    }

    class ViewHolder {
        private final View mRootView;
        private final TextView tv_name;

        ViewHolder() {
            mRootView = View.inflate(mContext, R.layout.item_publish_classify, null);
            tv_name = mRootView.findViewById(R.id.item_publish_classify_tv_name);
        }

        public void setData(int position) {
            // If reading the name throws, the exception is logged and the row keeps its earlier
            // text.
            try {
                tv_name.setText(list.get(position).getName());
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
        }
    }
}

/*
 * Shows a single-choice list of brand names in a plain BaseAdapter, with the selected row drawn in
 * main_color22 and all others in black. updata replaces the data and select moves the highlight.
 * Both redraw the list. Rows reuse their ViewHolder through the view tag, so each layout is
 * inflated only once.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.response.PublishAllClassifyResponse;

import java.util.List;

/**
 * 品牌
 */
public class PublishBrandAdapter extends BaseAdapter {

    private List<PublishAllClassifyResponse.ClassifyBean.BrandBean> mList;
    private Context mContext;
    /**
     * Index of the highlighted row. It starts at 0, so the first brand is highlighted before any
     * select call. updata does not reset it, so an index past the new list's end highlights
     * nothing.
     */
    private int currentPosition = 0;

    public PublishBrandAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void updata(List<PublishAllClassifyResponse.ClassifyBean.BrandBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void select(int position) {
        this.currentPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Items and ids are not exposed, so callers must read brands from their own copy of the
        // list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new holder is built only when there is no view to recycle. Otherwise the holder stored
        // in the tag is rebound to the new position.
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
        private final TextView tv_address_name;

        ViewHolder() {
            // Rows reuse the item_address layout and its name TextView.
            mRootView = View.inflate(mContext, R.layout.item_address, null);
            tv_address_name = mRootView.findViewById(R.id.item_address_tv_address_name);
        }

        public void setData(int position) {
            // Any exception while binding is logged, and the row keeps whatever it showed before.
            try {
                tv_address_name.setText(mList.get(position).getName());
                if (currentPosition == position) {
                    tv_address_name.setTextColor(mContext.getResources().getColor(R.color.main_color22));
                } else {
                    tv_address_name.setTextColor(mContext.getResources().getColor(R.color.black));
                }
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
        }
    }
}

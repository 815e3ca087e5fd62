/*
 * Lists filter options as text cells and highlights at most one chosen cell. updata supplies the
 * SrceenBean list, and select stores the chosen index in checkPosition. Each of these calls
 * redraws every row, so setData colors the chosen row main_color22 and every other row black.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.bean.SrceenBean;
import com.telverio.yueh.util.ListUtils;

import java.util.List;

/**
 * Described:筛选适配器
 */
public class GoodsFilterAdapter extends BaseAdapter {
    private Context context;
    private List<SrceenBean> mList;
    /**
     * -1 matches no row, so nothing is highlighted until select is called.
     */
    private int checkPosition = -1;

    public GoodsFilterAdapter(Context context) {
        this.context = context;
    }

    public void updata(List<SrceenBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Passing -1, or any index outside the list, clears the highlight. For example, select(2)
     * colors only row 2 on the next redraw.
     */
    public void select(int postion) {
        checkPosition = postion;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (!ListUtils.isEmpty(mList)) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View mRootView;
        // A null convertView means a new holder is inflated and tagged onto its view; otherwise
        // the holder is read back from the recycled view's tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            mRootView = viewHolder.mRootView;
            mRootView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            mRootView = convertView;
        }
        viewHolder.setData(position);
        return mRootView;
    }

    class ViewHolder {
        View mRootView;
        TextView tv_name;

        public ViewHolder() {
            mRootView = View.inflate(context, R.layout.item_classify_girdview, null);
            tv_name = mRootView.findViewById(R.id.item_classify_girdview_tv_name);
        }

        public void setData(final int position) {
            try {
                SrceenBean item = mList.get(position);
                tv_name.setText(item.getName());
                // Both branches set a color because recycled rows keep their previous color.
                // Without the else, a row once drawn as selected would stay highlighted after
                // being reused at another position.
                if (checkPosition == position) {
                    tv_name.setTextColor(context.getResources().getColor(R.color.main_color22));
                } else {
                    tv_name.setTextColor(context.getResources().getColor(R.color.black));
                }
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }

        }
    }
}

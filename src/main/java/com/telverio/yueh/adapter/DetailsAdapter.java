/*
 * Shows a goods item's detail photos as image rows in an AdapterView, one row per PhotoBean.
 * Callers supply data through updata, which swaps the list reference and asks the view to redraw.
 * getCount then reports the list size, and getView reuses or creates a ViewHolder whose setData
 * loads that row's image.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.response.GoodsDetailsResponse;
import com.telverio.yueh.util.GlideUtil;
import com.telverio.yueh.util.ListUtils;

import java.util.List;

public class DetailsAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsDetailsResponse.PhotoBean> mList;

    private int count = 0;

    public DetailsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole list rather than merging; a null or empty list gives zero rows because
     * getCount checks it with ListUtils.isEmpty.
     */
    public void updata(List<GoodsDetailsResponse.PhotoBean> list) {
        mList = list;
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
        // A null convertView means there is no row to recycle, so a new holder inflates the layout
        // and is stored as the view's tag; recycled rows get their holder back from that tag.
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
        ImageView iv_icon;

        public ViewHolder() {
            mRootView = View.inflate(context, R.layout.item_goods_details, null);
            iv_icon = mRootView.findViewById(R.id.item_goods_details_iv_icon);
        }

        public void setData(final int position) {
            // Any exception while loading, such as a position past the end of the list, is only
            // logged, so one bad row does not stop the list from drawing.
            try {

                GlideUtil.loadImageView(context, mList.get(position).getImg(), iv_icon);
                LogUtils.e(mList.get(position).getImg());
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }

        }
    }
}

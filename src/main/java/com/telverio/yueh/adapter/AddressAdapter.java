/*
 * Shows a list of address names and highlights one selected row. Callers hand in data through
 * updata and move the highlight through select; both store the new value and ask for a full
 * refresh. getView reuses row views through the ViewHolder kept in the view tag, and
 * ViewHolder.setData reads the shared list and selected index each time a row is bound.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.response.ProAddressResponse;

import java.util.List;

public class AddressAdapter  extends BaseAdapter{
    private Context context;
    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted until select
     * is called.
     */
    private int currentPosition=0;
    private List<ProAddressResponse> mList;

    public AddressAdapter(Context context) {
        this.context = context;
    }
    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * on the next refresh.
     */
    public void updata(List<ProAddressResponse> mList){
        this.mList=mList;
        notifyDataSetChanged();
    }
    public void select(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn before the first updata call.
        if (mList!=null){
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A new holder inflates the row and is stored in its tag; a recycled view brings its
        // holder back through the same tag.
        if (convertView==null){
            holder=new ViewHolder();
            //获取对象数据
            view=holder.mRootView;
            //缓存
            view.setTag(holder);
        }else{
            view=convertView;
            holder= (ViewHolder) view.getTag();
        }
        //给控件进行赋值
        holder.setData(position);
        //返回view对象
        return view;
    }
    class ViewHolder{

        View mRootView;

        private final TextView tv_address_name;

        public ViewHolder(){
            //获取对象数据
            mRootView = View.inflate(context, R.layout.item_address,null);
            tv_address_name = ((TextView)mRootView.findViewById(R.id.item_address_tv_address_name));
        }


        public void setData(final int position) {
            // Any failure here, such as a position past the end after the list was swapped, is
            // only logged, and the row keeps the text and color it showed before.
            try {
                ProAddressResponse bean = mList.get(position);
                tv_address_name.setText(bean.getName());
                // Example: after select(2), row 2 gets main_color22 and rows 0, 1 and 3 get black;
                // setting both colors keeps recycled rows from carrying a stale highlight.
                if (currentPosition == position) {
                    tv_address_name.setTextColor(context.getResources().getColor(R.color.main_color22));
                }else {
                    tv_address_name.setTextColor(context.getResources().getColor(R.color.black));
                }
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }

        }
    }
}

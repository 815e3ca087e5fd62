/*
 * Lists categories in item_classify_one rows and marks one of them as selected. setPosition stores
 * the selected index and refreshes all rows, and convert compares each row's adapter position with
 * it to pick the colors and whether the indicator is visible.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telverio.yueh.R;
import com.telverio.yueh.response.ClassifyResponse;

public class ClassifyAdapter extends BaseQuickAdapter<ClassifyResponse, BaseViewHolder> {

    private Context context;


    /**
     * Selected index, 0 by default, so the first row is marked until setPosition is called.
     */
    private int Position = 0;

    public ClassifyAdapter(Context context) {
        super(R.layout.item_classify_one);
        this.context = context;
    }

    public int getPosition() {
        return Position;
    }

    public void setPosition(int position) {
        Position = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper,  ClassifyResponse bean) {
        helper.setText(R.id.tv_name, bean.getName());
        // Example: after setPosition(1), row 1 gets main_color text on select_bg with the
        // indicator view shown, and every other row gets black text on white with it hidden. Both
        // branches set all three properties, so recycled rows lose stale styling.
        if (helper.getAdapterPosition() == getPosition()) {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.main_color));
            helper.setBackgroundColor(R.id.tv_name, ContextCompat.getColor(context, R.color.select_bg));
            helper.setVisible(R.id.view, true);
        } else {

            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.black));
            helper.setBackgroundColor(R.id.tv_name, ContextCompat.getColor(context, R.color.white));
            helper.setVisible(R.id.view, false);
        }
    }
}

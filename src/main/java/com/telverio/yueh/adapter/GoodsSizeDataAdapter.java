/*
 * Shows size or spec options as text rows and leaves any extra per-row styling to a
 * caller-supplied ItemSelectedCallBack. convert sets the name first, then passes the holder and
 * its layout position to the callback, so the callback's changes override the default binding.
 */
package com.telverio.yueh.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telverio.yueh.R;
import com.telverio.yueh.bean.SizeDataBean;

import java.util.List;

public class GoodsSizeDataAdapter extends BaseQuickAdapter<SizeDataBean, BaseViewHolder> {

    private Context context;
    private ItemSelectedCallBack mCallBack;
    private List<SizeDataBean> list;

    public GoodsSizeDataAdapter(Context context) {
        super(R.layout.item_choosetype_adapter);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SizeDataBean item) {
        helper.setText(R.id.text_item_choosetype_adapter, item.getName());

        // Without a callback the row shows only the name.
        if (mCallBack != null) {
            mCallBack.convert(helper, helper.getLayoutPosition());
        }
    }

    public interface ItemSelectedCallBack {
        void convert(BaseViewHolder helper, int position);
    }

    public void setItemSelectedCallBack(ItemSelectedCallBack itemSelectedCallBack) {
        mCallBack = itemSelectedCallBack;
    }
}

package com.telverio.yueh.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telverio.yueh.R;
import com.telverio.yueh.response.OrderListResponse;
import com.telverio.yueh.util.GlideUtil;

import java.util.List;

/**
 * Shows the master image of each order goods item, one cell per item, with no click handling.
 */
public class OrderImgsAdapter extends BaseQuickAdapter<OrderListResponse.OrderBean.GoodsDataBean, BaseViewHolder> {
    private Context context;
    private List<OrderListResponse.OrderBean.GoodsDataBean> data;

    public OrderImgsAdapter(Context context, List<OrderListResponse.OrderBean.GoodsDataBean> data) {
        super(R.layout.item_product_image_commit);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListResponse.OrderBean.GoodsDataBean item) {

        // Binds from the item given by the base adapter; the list kept in the constructor is not
        // read here.
        GlideUtil.loadImageView(helper.getView(R.id.iv_product), "http://shop.example/" + item.getMaster_map());
    }
}

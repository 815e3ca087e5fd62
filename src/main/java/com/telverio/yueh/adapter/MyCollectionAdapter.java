package com.telverio.yueh.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telverio.yueh.R;
import com.telverio.yueh.response.MyCollectionResponse;
import com.telverio.yueh.util.GlideUtil;
import com.telverio.yueh.view.HorizontalListViewNew;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders a user's collected shop items and switches the list in and out of edit mode. convert
 * fills each row with the shop logo, name, location, time, title, price and a horizontal strip of
 * pictures. It then shows the selection checkbox only while isEdit is true and sets it from
 * item.isCheck. upCheck flips that mode and rebinds every row, and updateData refills the private
 * data list and rebinds. Four child views are registered for clicks, so the host's child-click
 * listener can tell row, contact, buy and shop-header taps apart.
 */
public class MyCollectionAdapter extends BaseQuickAdapter<MyCollectionResponse.CollectBean, BaseViewHolder> {
    private boolean isEdit = false;
    private Context context;
    private ItemSelectedCallBack mCallBack;
    private List<MyCollectionResponse.CollectBean> data;

    public MyCollectionAdapter(Context context) {
        super(R.layout.item_my_collection);
        this.context = context;
        data = new ArrayList<>();
    }

    /**
     * A null list is ignored and the previous contents stay; otherwise the list is cleared before
     * refilling, so entries never pile up across calls.
     */
    public void updateData(List<MyCollectionResponse.CollectBean> list) {
        if(list != null) {
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void upCheck(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectionResponse.CollectBean item) {
        GlideUtil.loadImageView(helper.getView(R.id.item_my_collection_iv_shop_logo), "http://images.example"+ item.getShop_logo());
        helper.setText(R.id.item_my_collection_tv_shop_name, item.getShop_name());
        // Province and city both equal to the string "0" mean no address, and placeholder text is
        // shown. Any other pair is joined, so pro "A" with city "0" still shows "A | 0".
        if ("0".equals(item.getPro()) && "0".equals(item.getCity())) {
            helper.setText(R.id.item_my_collection_tv_shop_contenet, "暂无地址");
        } else {
            helper.setText(R.id.item_my_collection_tv_shop_contenet, item.getPro() + " | " + item.getCity());
        }

        // Prefixing an empty string turns the time and title into text even when they are null, so
        // the row shows "null" rather than passing null to setText.
        helper.setText(R.id.item_my_collection_tv_shop_time, "" + item.getCreate_time());
        helper.setText(R.id.item_my_collection_tv_name, "" + item.getTitle());
        helper.setText(R.id.item_my_collection_tv_price, "¥ " + item.getPrice());

        HorizontalListViewNew picView = helper.getView(R.id.item_my_collection_listview);
        List<String> picArray = item.getPicture();
        // A fresh CollectionImgAdapter is made on every bind, so a recycled row never keeps the
        // previous item's pictures.
        CollectionImgAdapter imgAdapter = new CollectionImgAdapter(context);
        picView.setAdapter(imgAdapter);
        imgAdapter.updateData(picArray);

        // setGone's boolean means visible: edit mode shows the checkbox, and otherwise the
        // checkbox is removed from the layout.
        if(isEdit) {
            helper.setGone(R.id.item_my_collection_checkbox, true);
        } else {
            helper.setGone(R.id.item_my_collection_checkbox, false);
        }
        // The checked state is set on every bind, even outside edit mode, so recycled rows stay in
        // step with item.isCheck.
        helper.setChecked(R.id.item_my_collection_checkbox, item.isCheck());
        // 绑定点击事件 主界面点击
        helper.addOnClickListener(R.id.collection_main_layout);
        // 联系
        helper.addOnClickListener(R.id.item_my_collection_tv_lianxi);
        // 求购
        helper.addOnClickListener(R.id.item_my_collection_tv_buy);
        // 店铺主页
        helper.addOnClickListener(R.id.item_my_collection_ll_shop_headr);
    }


    public void setItemSelectedCallBack(ItemSelectedCallBack callBack){
        mCallBack = callBack;
    }

    public interface ItemSelectedCallBack{
        void convert(BaseViewHolder holder, int position);
    }
}

/*
 * Shows shopping cart items in a list and turns each user action on a row into a ShopCartEvent
 * posted on the default EventBus. Each event carries a type, the shop id, goods id and row
 * position. updateData stores the caller's list and refreshes; getView reuses row views through
 * the ViewHolder in the view tag. ViewHolder.setData fills the row and rebinds every listener for
 * the current position on each call. The handlers update the row's views and post events, but none
 * of them write back into the list entries.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.WebViewActivity;
import com.telverio.yueh.event.ShopCartEvent;
import com.telverio.yueh.response.ShoppingCartResponse;
import com.telverio.yueh.util.GlideUtil;
import com.telverio.yueh.util.ListUtils;
import com.telverio.yueh.util.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CartGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<ShoppingCartResponse.DataBean> data;

    public CartGoodsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference; a null or empty list shows no rows.
     */
    public void updateData(List<ShoppingCartResponse.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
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
        // The row position doubles as the item id.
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

    /**
     * Per-row holder, created once when a row is inflated and then rebound to whatever position
     * the row is reused for.
     */
    class ViewHolder {

        View mRootView;
        private final LinearLayout ll_check;
        private final CheckBox checkbox;
        private final ImageView iv_goods_picture;
        private final TextView tv_goods_name;
        private final TextView tv_goods_brand;
        private final TextView tv_goods_model;
        private final TextView tv_goods_sizename;
        private final TextView tv_goods_price;
        private final EditText tv_goods_num;
        private final TextView iv_goods_add;
        private final TextView iv_goods_jian;

        public ViewHolder() {
            //获取对象数据
            mRootView = View.inflate(context, R.layout.item_cart_goods, null);
            // 是否选择框
            ll_check = mRootView.findViewById(R.id.item_cart_goods_ll_check);
            checkbox = mRootView.findViewById(R.id.item_cart_goods_checkbox);

            // 商品图片
            iv_goods_picture = mRootView.findViewById(R.id.item_cart_goods_iv_goods_picture);
            // 商品标题
            tv_goods_name = mRootView.findViewById(R.id.item_cart_goods_tv_goods_name);
            // 品牌和型号
            tv_goods_brand = mRootView.findViewById(R.id.item_cart_goods_tv_goods_brand);
            tv_goods_sizename = mRootView.findViewById(R.id.item_cart_goods_tv_sizename);
            tv_goods_model = mRootView.findViewById(R.id.item_cart_goods_tv_goods_model);


            // 单价
            tv_goods_price = mRootView.findViewById(R.id.item_cart_goods_tv_goods_price);
            // 购物车数量
            tv_goods_num = mRootView.findViewById(R.id.item_cart_goods_tv_goods_num);
            iv_goods_add = mRootView.findViewById(R.id.item_cart_goods_iv_goods_add);
            iv_goods_jian = mRootView.findViewById(R.id.item_cart_goods_iv_goods_jian);
            LogUtils.e("--------------------------------------------------");
        }

        public void setData(final int position) {
            try {
                // The outer try means that an index past the end, or a failure while binding
                // listeners, is only logged and can leave the row partly bound.
                ShoppingCartResponse.DataBean bean = data.get(position);
                if (bean == null) {
                    return;
                }
                // The display fields sit in their own try, so a failure in one of them still lets
                // the listeners below be bound.
                try {
                    GlideUtil.loadImageView(iv_goods_picture, "http://shop.example/" + bean.getMaster_map());
                    tv_goods_name.setText(String.valueOf(bean.getName()));
                    tv_goods_brand.setText(String.valueOf(bean.getBrand()));
                    tv_goods_model.setText(String.valueOf(bean.getPower()));
                    tv_goods_sizename.setText(String.valueOf(bean.getSize_name()));
                    tv_goods_price.setText("¥ " + bean.getPrice());
                    // Only the string "1" counts as checked; any other value, including null,
                    // unchecks the box.
                    if ("1".equals(bean.getIs_checked())) {
                        checkbox.setChecked(true);
                    } else {
                        checkbox.setChecked(false);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
                // 选择的逻辑
                ll_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new state is the inverse of the stored flag read from the list at
                        // click time, not of the checkbox; e.g. a stored "1" gives isCheck false
                        // and unchecks the box, while the list entry itself is left unchanged
                        // here.
                        boolean isclick = "1".equals(data.get(position).getIs_checked());
                        LogUtils.e("isclick == " + isclick);
                        checkbox.setChecked(!isclick);
                        ShopCartEvent event = new ShopCartEvent();
                        event.type = ShopCartEvent.TYPE_GOODS_CHECK;
                        event.shop_id = bean.getShop_id();
                        event.cartPosition = position;
                        event.isCheck = !isclick;
                        event.goods_id = bean.getId();
                        LogUtils.e("------------------商品选择--------------------- " + event.isCheck);
                        EventBus.getDefault().post(event);
                    }
                });
                // 加的逻辑
                iv_goods_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShopCartEvent event = new ShopCartEvent();
                        event.type = ShopCartEvent.TYPE_ADD_CART;
                        event.shop_id = bean.getShop_id();
                        event.cartPosition = position;
                        event.goods_id = bean.getId();
                        // goodsNum carries the count shown before the tap, and setText below then
                        // shows one more. Because the text watcher is attached, that setText also
                        // posts a TYPE_INPUT_CART event before this TYPE_ADD_CART event goes out.
                        // Example: the field shows 3, the input event carries 4, then the add
                        // event carries 3.
                        int num = StringUtils.toInt(tv_goods_num.getText().toString().trim());
                        event.goodsNum = num;
                        LogUtils.e("------------------加---------------------");
                        tv_goods_num.setText(String.valueOf(num + 1));
                        EventBus.getDefault().post(event);
                    }
                });
                // 减的逻辑
                iv_goods_jian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShopCartEvent event = new ShopCartEvent();
                        event.type = ShopCartEvent.TYPE_JIAN_CART;
                        event.shop_id = bean.getShop_id();
                        event.cartPosition = position;
                        event.goods_id = bean.getId();
                        int num = StringUtils.toInt(tv_goods_num.getText().toString().trim());
                        event.goodsNum = num;
                        LogUtils.e("------------------减---------------------");
                        // The shown count never drops below 1, but the event is posted anyway; at
                        // 1 it carries goodsNum 1, and no input event is posted because the text
                        // does not change.
                        if (num > 1) {
                            tv_goods_num.setText(String.valueOf(num - 1));
                        }
                        EventBus.getDefault().post(event);
                    }
                });
                // 商品详情
                mRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("webtitle", "商品详情");
                        // The detail page opens in WebViewActivity with this item's id as the gid
                        // query parameter.
                        bundle.putString("weburl", "http://shop.example/h5/html/commodityDetails.html?gid=" + bean.getId());
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });

                // The previous watcher is kept in the field's tag; removing it first stops a
                // recycled row from reporting edits under its old position.
                if(tv_goods_num.getTag() instanceof TextWatcher) {
                    tv_goods_num.removeTextChangedListener((TextWatcher) tv_goods_num.getTag());
                }

                // The stored count is set before the new watcher is attached, so binding itself
                // posts no input event.
                tv_goods_num.setText(String.valueOf(bean.getNum()));

                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        ShopCartEvent event = new ShopCartEvent();
                        event.type = ShopCartEvent.TYPE_INPUT_CART;
                        event.shop_id = bean.getShop_id();
                        event.cartPosition = position;
                        event.goods_id = bean.getId();
                        event.goodsNum = StringUtils.toInt(s);
                        EventBus.getDefault().post(event);
                    }
                };
                tv_goods_num.addTextChangedListener(textWatcher);
                // Kept in the tag so the next setData on this row can remove it.
                tv_goods_num.setTag(textWatcher);

            } catch (Exception e) {
                LogUtils.e(e.toString());
            }

        }
    }
}

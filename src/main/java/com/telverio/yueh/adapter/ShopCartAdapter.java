/*
 * Shows a shopping cart as a list of shops. Each row shows the shop's name, a checkbox and a
 * nested list of that shop's goods, built by a CartGoodsAdapter. updateData swaps in the list and
 * refreshes. getView reuses rows through a ViewHolder kept in the row's tag and rebinds it by
 * position. A checkbox tap does not change the data here: it posts a ShopCartEvent on the default
 * EventBus, and the box's state on the next bind again comes from getIs_checked.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.event.ShopCartEvent;
import com.telverio.yueh.response.ShoppingCartResponse;
import com.telverio.yueh.util.ListUtils;
import com.telverio.yueh.view.NOScrollListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopCartAdapter extends BaseAdapter {

    /**
     * Null until updateData is first called; getCount treats null or empty as zero rows.
     */
    private List<ShoppingCartResponse> data;
    private final Context context;

    public ShopCartAdapter(Context context) {
        this.context = context;
    }

    public void updateData(List<ShoppingCartResponse> data) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {//先查看convertview里是否有数据，没有则生成新的信息填充
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            // The holder inflates its own layout in its constructor, so a new row's view comes
            // from the holder, and the tag lets a reused view find that holder again.
            convertView = holder.mRootView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setData(position);

        return convertView;
    }

    class ViewHolder {
        private final TextView tv_shop_name;
        private final CheckBox checkbox;
        private final ListView listView;
        View mRootView;

        public ViewHolder() {
            mRootView = View.inflate(context, R.layout.item_shopping_cart, null);


            tv_shop_name = mRootView.findViewById(R.id.item_shopping_cart_tv_shop_name);
            checkbox = mRootView.findViewById(R.id.item_shopping_cart_checkbox);

            listView = mRootView.findViewById(R.id.item_shopping_cart_listview);

        }


        public void setData(final int position) {
            try {
                final ShoppingCartResponse shoppingCartResponse = data.get(position);


                if (shoppingCartResponse != null) {
                    tv_shop_name.setText(shoppingCartResponse.getName());
                    // Only a value of 1 counts as checked; 0, 2 or any other value leaves the box
                    // unchecked.
                    checkbox.setChecked(1 == shoppingCartResponse.getIs_checked());


                    // A new listener replaces the one from the row's previous position on every
                    // bind, so the event carries this bind's shop id and position.
                    checkbox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShopCartEvent event = new ShopCartEvent();
                            event.type = ShopCartEvent.TYPE_SHOP_CHECK;
                            event.shop_id = shoppingCartResponse.getShop_id();
                            event.cartPosition = position;
                            // Read inside the click handler, after the toggle, so this is the new
                            // state.
                            event.isCheck = checkbox.isChecked();
                            LogUtils.e("------------------购物车店铺选择--------------------- " + event.isCheck);
                            EventBus.getDefault().post(event);

                        }
                    });

                    // A fresh goods adapter is built on every bind, so the nested list shows only
                    // this shop's goods.
                    CartGoodsAdapter adapter = new CartGoodsAdapter(context);
                    listView.setAdapter(adapter);


                    adapter.updateData(shoppingCartResponse.getData());
                }

            } catch (Exception e) {
                LogUtils.e(e.toString());
            }

        }
    }


}

/*
 * Feeds a wheel picker with express company entries, showing each entry's name as the item text.
 */
package com.telverio.yueh.adapter;

import com.telverio.yueh.response.OrderExpressResponse;
import com.telverio.yueh.view.wheelview.adapter.WheelAdapter;

import java.util.List;

public class ExpressWheelAdapter<T> implements WheelAdapter {

    private List<OrderExpressResponse> mOrderExpressResponses;

    public ExpressWheelAdapter(List<OrderExpressResponse> list) {
        mOrderExpressResponses = list;
    }

    /** 获得数据集数量  */
    @Override
    public int getItemsCount() {
        return mOrderExpressResponses.size();
    }

    /** 获得数据 */
    @Override
    public Object getItem(int index) {
        // An index outside the list, such as -1 or the list size, returns an empty string instead
        // of throwing.
        if (index >= 0 && index < mOrderExpressResponses.size()) {
            return mOrderExpressResponses.get(index).getName();
        }
        return "";
    }

    /**  返回数据索引  */
    @Override
    public int indexOf(Object o) {
        return mOrderExpressResponses.indexOf(o);
    }
}

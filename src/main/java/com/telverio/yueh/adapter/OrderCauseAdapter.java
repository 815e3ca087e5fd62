/*
 * Feeds a wheel picker from a list of return-goods entries, showing each entry's name as the item
 * text.
 */
package com.telverio.yueh.adapter;

import com.telverio.yueh.response.ReturnGoodsResponse;
import com.telverio.yueh.view.wheelview.adapter.WheelAdapter;

import java.util.List;

public class OrderCauseAdapter<T> implements WheelAdapter {
    private List<ReturnGoodsResponse> mReturnGoodsResponses;

    public OrderCauseAdapter(List<ReturnGoodsResponse> mReturnGoodsResponses) {
        this.mReturnGoodsResponses = mReturnGoodsResponses;
    }

    @Override
    public int getItemsCount() {
        return mReturnGoodsResponses.size();
    }

    @Override
    public Object getItem(int index) {
        // An index outside the list yields an empty string, so the wheel can ask for any index
        // without an exception.
        if (index >= 0 && index < mReturnGoodsResponses.size()) {
            return mReturnGoodsResponses.get(index).getName();
        }
        return "";
    }

    @Override
    public int indexOf(Object o) {
        // Searches the stored response objects, so only an object equal to one of them gives an
        // index other than -1.
        return mReturnGoodsResponses.indexOf(o);
    }
}

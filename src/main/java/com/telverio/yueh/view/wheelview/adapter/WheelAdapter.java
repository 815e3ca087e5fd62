package com.telverio.yueh.view.wheelview.adapter;

/**
 * Data of a WheelView: the wheel shows String.valueOf(getItem(i)) for row i.
 */
public interface WheelAdapter {
    int getItemsCount();

    Object getItem(int index);

    int indexOf(Object o);
}

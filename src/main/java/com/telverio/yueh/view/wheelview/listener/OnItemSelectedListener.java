package com.telverio.yueh.view.wheelview.listener;

/**
 * Told the row a WheelView settles on after the user scrolled it.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}

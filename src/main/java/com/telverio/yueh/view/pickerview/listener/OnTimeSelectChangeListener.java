package com.telverio.yueh.view.pickerview.listener;

import java.util.Date;

/**
 * Told the time the wheels show each time the user scrolls one of them to a new value.
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}

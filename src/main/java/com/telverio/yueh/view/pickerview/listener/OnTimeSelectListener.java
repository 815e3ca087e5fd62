package com.telverio.yueh.view.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the picked time when the picker's confirm button is tapped; v is the view the picker was
 * shown for.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}

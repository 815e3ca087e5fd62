package com.telverio.yueh.update.widget;

import android.view.View;

/**
 * Holds the inflated content of an update dialog while a BindingCallback binds it.
 */
public class DialogViewHolder {
    private final View convertView;

    public DialogViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public View getConvertView() {
        return convertView;
    }
}

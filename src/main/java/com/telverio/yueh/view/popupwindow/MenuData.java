package com.telverio.yueh.view.popupwindow;

/**
 * One entry of a MenuPopupWindow: its icon (a drawable resource id) and its label.
 */
public class MenuData {
    private int icon;
    private String title;

    public MenuData(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}

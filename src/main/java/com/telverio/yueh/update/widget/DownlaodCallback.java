package com.telverio.yueh.update.widget;

/**
 * Hears the download started by the update dialog: currentStatus is one of
 * AbstractUpdateDialog.STATUS_*, msg a progress or error text.
 */
public interface DownlaodCallback {
    void callback(int currentStatus, String msg);
}

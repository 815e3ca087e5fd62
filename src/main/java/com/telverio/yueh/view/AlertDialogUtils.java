package com.telverio.yueh.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.telverio.yueh.R;

/**
 * The privacy-policy prompt on first start and the "permission refused" prompt. Neither can be
 * dismissed without choosing a button.
 */
public class AlertDialogUtils {

    /**
     * @param disagree first button, "不同意"
     * @param agree    second button, "同意"
     */
    public static void privacyDialog(Activity activity, DialogInterface.OnClickListener disagree,
                                     DialogInterface.OnClickListener agree) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_title)
                .setMessage(R.string.privacy_content)
                .setCancelable(false)
                .setNegativeButton(R.string.privacy_disagree, disagree)
                .setPositiveButton(R.string.privacy_agree, agree)
                .show();
    }

    /**
     * @param cancel     first button, "取消"
     * @param toSettings second button, "去设置" (the caller opens the app's settings page)
     */
    public static void permissionDialog(Activity activity, String message,
                                        DialogInterface.OnClickListener cancel,
                                        DialogInterface.OnClickListener toSettings) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.permission_title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(R.string.permission_cancel, cancel)
                .setPositiveButton(R.string.permission_to_settings, toSettings)
                .show();
    }
}

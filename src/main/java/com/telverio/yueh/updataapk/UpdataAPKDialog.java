/*
 * Shows the app update prompt as an AlertDialog with a custom layout at 85% of the screen width,
 * filled with the update notes and version. The two buttons do not act directly. Each posts a
 * CommonEvent on the default EventBus, tagged update_apk_confirm or update_apk_cancel, and closes
 * the dialog, so subscribers decide what happens next. The static mActivity holds the activity of
 * the latest prompt until that dialog is dismissed.
 */
package com.telverio.yueh.updataapk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telverio.yueh.R;
import com.telverio.yueh.event.CommonEvent;
import com.telverio.yueh.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class UpdataAPKDialog {

    static Activity mActivity;

    //普通的提示对话框(二个按钮的）
    public static void showDilogBytwoBtn(final Activity context, final String content, boolean cancelDismiss, String versionName) {

        mActivity = context;

        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        dlg.setCanceledOnTouchOutside(cancelDismiss);
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // It is cleared only if it still points at this dialog's activity, so an older
                // dialog closing does not wipe a newer prompt's activity.
                if (mActivity == context) {
                    mActivity = null;
                }
            }
        });
        // The dialog is shown first so that the custom layout set on its window below replaces the
        // content AlertDialog installs when shown.
        dlg.show();
        Window window = dlg.getWindow();
        // 设置窗口的内容页面,dialog_updata_apk.xml文件中定义view内容
        window.setContentView(R.layout.dialog_updata_apk);
        // A fully transparent drawable hides the default window background behind the custom
        // layout.
        window.setBackgroundDrawable(new ColorDrawable(0));

        //获取屏幕宽度
        Display display = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (display.getWidth() * 0.85); //设置宽度
        window.setAttributes(lp);

        final TextView dialog_updata_apk_tv_version_name = window.findViewById(R.id.dialog_updata_apk_tv_version_name);
        final TextView dialog_updata_apk_tv_updata_content = window.findViewById(R.id.dialog_updata_apk_tv_updata_content);
        TextView dialog_updata_apk_tv_updata_apk = window.findViewById(R.id.dialog_updata_apk_tv_updata_apk);
        TextView dialog_updata_apk_tv_updata_cancel = window.findViewById(R.id.dialog_updata_apk_tv_updata_cancel);

        // Both buttons share this one event object; each sets its tag just before posting.
        final CommonEvent commonEvent = new CommonEvent();

        dialog_updata_apk_tv_updata_apk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonEvent.setTag("update_apk_confirm");
                EventBus.getDefault().post(commonEvent);
                // cancel() also dismisses the dialog, which runs the dismiss listener above and
                // releases mActivity.
                dlg.cancel();
            }
        });

        dialog_updata_apk_tv_updata_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonEvent.setTag("update_apk_cancel");
                EventBus.getDefault().post(commonEvent);
                dlg.cancel();
            }
        });


        // Null or empty content falls back to the fixed title text.
        if (!StringUtils.isEmpty(content)) {
            dialog_updata_apk_tv_updata_content.setText(content);//设置提示内容
        } else {
            dialog_updata_apk_tv_updata_content.setText("版本更新");//设置提示内容
        }


        // A version such as "2.1" shows as "V2.1"; an empty one hides the label entirely.
        if (!StringUtils.isEmpty(versionName)) {
            dialog_updata_apk_tv_version_name.setText("V" + versionName);
        } else {
            dialog_updata_apk_tv_version_name.setVisibility(View.GONE);
        }

    }


}

/*
 * A static helper that builds, shows and returns a two-button TwoButtonDialog from the
 * common_dialog layout. After showing it, the helper narrows the window to the screen width minus
 * 50dp.
 */
package com.telverio.yueh.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.telverio.yueh.R;
import com.telverio.yueh.util.MyUtil;

public class CommonDialog {

    public static Dialog show(Context context, String title, String mess, String pTxt, String nTxt,
                              DialogInterface.OnClickListener clickListener) {
        // A null message shows nothing and returns null, so callers must handle a null result.
        if (mess == null) {
            return null;
        }
        TwoButtonDialog .Builder builder = new TwoButtonDialog.Builder (context);
        builder.setTitle(title);
        builder.setMessage(mess);
        builder.setPositiveButton(pTxt,clickListener);
        // Both buttons share one listener, which tells them apart by the `which` argument of
        // DialogInterface.OnClickListener.
        builder.setNegativeButton(nTxt,clickListener);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.common_dialog, null);
        TwoButtonDialog dialog = builder.create(layout);
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The width is changed only after show(), using the screen width minus
        // MyUtil.dip2px(context, 50).
        params.width = MyUtil.getScreenWidth(context) - MyUtil.dip2px(context, 50);
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

}

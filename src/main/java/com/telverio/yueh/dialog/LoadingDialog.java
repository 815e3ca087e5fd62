/*
 * A full-window spinner dialog that is set up entirely in its constructor and cannot be dismissed
 * by back or outside touches, so only code can close it.
 */
package com.telverio.yueh.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.telverio.yueh.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingDialog extends Dialog {
    private AVLoadingIndicatorView mAVLoadingIndicatorView;
    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogTheme);
        setContentView(R.layout.loading_dialog);
        mAVLoadingIndicatorView=findViewById(R.id.avloading);

        this.setCancelable(false);

        // The indicator is chosen by its fully qualified class name.
        mAVLoadingIndicatorView.setIndicator("com.wang.avi.indicators.BallClipRotateIndicator");

        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        // MATCH_PARENT in both directions makes the window cover the whole screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

}

/*
 * Shows a dialog with a percentage label, a circular progress view and a remark line, used to
 * report download progress. Each of the three constructors runs init, which inflates the layout
 * and keeps the three views. As a result, setProgress works right after construction, even before
 * show. onCreate narrows the window on tablets.
 */
package com.telverio.yueh.updataapk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telverio.yueh.R;
import com.telverio.yueh.util.MyUtil;

public class DownloadProssDialog extends Dialog {
    private Context context;
    private TextView tv_progress;
    private TextView tv_update_reamrk;
    private CircleView circle_progress;

    public DownloadProssDialog(Context context) {
        super(context);
        init(context);
    }

    public DownloadProssDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected DownloadProssDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        // Neither the back key nor a tap outside can close it, so the owner must dismiss it in
        // code.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // This has to come before setContentView below, because Android rejects a window feature
        // request once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getLayoutInflater();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_download_pross, null);
        tv_progress = view.findViewById(R.id.dialog_download_pross_tv_progress);
        tv_update_reamrk = view.findViewById(R.id.dialog_download_pross_tv_update_reamrk);
        circle_progress = view.findViewById(R.id.dialog_download_pross_circle_progress);

        setContentView(view);

    }

    /**
     * The value is shown exactly as given, e.g. 42 gives "42%", and is not clamped to 0–100 here.
     */
    public void setProgress(int progress, String updateRemark) {
        tv_progress.setText(progress + "%");
        circle_progress.setProgress(progress);
        tv_update_reamrk.setText(updateRemark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones keep the default width. On a tablet, 360 dp is applied only when it is narrower
        // than the screen.
        if (MyUtil.isTablet(context)) {
            int width = MyUtil.dpToPixel(context, 360.0F);
            if (width < MyUtil.getScreenWidth(context)) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.width = width;
                getWindow().setAttributes(lp);
            }
        }
    }
}

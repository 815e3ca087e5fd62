/*
 * A centered action dialog with two action rows and a cancel row. The share row calls onclick1 and
 * the delete row calls onclick2, each before dismissing, while cancel only dismisses. setTv1 and
 * setTv2 relabel those two rows, but they change nothing until onCreate has bound the views.
 */
package com.telverio.yueh.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telverio.yueh.R;

public class IphoneDiaolog extends Dialog {
    private final Context context;
    private TextView tv_delete;
    private TextView tv_cancel;
    private TextView _messageTv;
    private TextView tv_share;

    /**
     * onclick1 belongs to the tv_share row and onclick2 to the tv_delete row, whatever their
     * labels.
     */
    public interface OnDeleteLisenter{
        void onclick1();
        void onclick2();
    }
    OnDeleteLisenter lisenter;

    public void setOnDeleteLisenter(OnDeleteLisenter lisenter) {
        this.lisenter=lisenter;
    }

    public IphoneDiaolog(Context context) {
        super(context, R.style.ShareDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_iphone);
        WindowManager.LayoutParams wl =  getWindow().getAttributes();
        wl.gravity = Gravity.CENTER;
        getWindow().setAttributes(wl);
        init();
    }

    private void init() {
        tv_delete = findViewById(R.id.dialog_iphone_tv_delete);
        tv_cancel = findViewById(R.id.dialog_iphone_tv_cancel);
        tv_share = findViewById(R.id.dialog_iphone_tv_share);
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before a tap, since it is called with no check.
                lisenter.onclick2();
                dismiss();

            }
        });
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lisenter.onclick1();
                dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
    }

    /**
     * Relabels the row that triggers onclick1. The call is ignored before the view is bound or
     * when the text is null or empty, so the layout's default label remains.
     */
    public void setTv1(String text) {
        if (tv_share != null && !TextUtils.isEmpty(text)) {
            tv_share.setText(text);
        }
    }

    /**
     * Relabels the row that triggers onclick2, under the same conditions as setTv1.
     */
    public void setTv2(String text) {
        if (tv_delete != null && !TextUtils.isEmpty(text)) {
            tv_delete.setText(text);
        }

    }
}

/*
 * An update prompt built on AbstractUpdateDialog. The constructor hands the base class the title,
 * the button texts, the initial status, a fixed radius and a download callback that ignores every
 * status change. It then registers a binding callback that fills the base class's view fields from
 * the holder's content view. The negative button cancels the dialog and the positive button calls
 * the inherited start().
 */
package com.telverio.yueh.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telverio.yueh.R;
import com.telverio.yueh.update.common.BaseConfig;
import com.telverio.yueh.update.common.RadiusEnum;
import com.telverio.yueh.update.widget.AbstractUpdateDialog;
import com.telverio.yueh.update.widget.DialogViewHolder;
import com.telverio.yueh.update.widget.DownlaodCallback;

/**
 * 自定义热更新弹框
 */
public class CustomDialog extends AbstractUpdateDialog {

    public CustomDialog(Context context,String title,String negivteTx,String positiveTx,int initStatus) {
        // The empty DownlaodCallback means status updates and messages from the base class are
        // dropped here.
        super(context,title, negivteTx, positiveTx,initStatus, false, RadiusEnum.UPDATE_RADIUS_10, new DownlaodCallback() {
            @Override
            public void callback(int currentStatus, String msg) {

            }
        });
        customOnCreate(new BindingCallback() {
            @Override
            public void bindingVh(DialogViewHolder vh) {
                View contentView = vh.getConvertView();
                titleTv = contentView.findViewById(R.id.title);
                contentTv = contentView.findViewById(R.id.message);
                negtive = contentView.findViewById(R.id.negtive);
                positive = contentView.findViewById(R.id.positive);
                titleTv.setText(title);
                // The body text always comes from BaseConfig.UPDATE_CONTENT rather than from a
                // constructor argument.
                contentTv.setText(BaseConfig.UPDATE_CONTENT);
                negtive.setText(negivteTx);
                positive.setText(positiveTx);
                negtive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only cancels this dialog; no download call is made.
                        CustomDialog.this.cancel();
                    }
                });
                positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands control to the base class's start(); this class adds no further
                        // behaviour.
                        CustomDialog.this.start();
                    }
                });
            }
        });
    }

}

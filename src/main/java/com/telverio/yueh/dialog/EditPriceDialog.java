/*
 * A centered dialog at 90% of the screen width for entering a new price next to a displayed
 * original value. Call setData to show the original text and clear the input. Confirm passes the
 * trimmed input to the listener and closes, but blank input shows a toast and keeps the dialog
 * open. Cancel simply dismisses.
 */
package com.telverio.yueh.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.util.StringUtils;
import com.telverio.yueh.util.ToastUtil;

public class EditPriceDialog extends Dialog {
    private final Activity mContext;
    private TextView tv_original_price;
    private EditText et_edit_price;
    private TextView tv_confirm;
    private TextView tv_cancel;

    /**
     * Receives the trimmed, non-empty text on confirm; it must be set before confirm is tapped.
     */
    OnConfirmLisenter lisenter;

    public interface OnConfirmLisenter {

        void confirm(String str);
    }
    public EditPriceDialog(Activity context) {
        super(context, R.style.LocatonDialogStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_edit_price);
        Display d = mContext.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Unlike the other dialogs, setCancelable is not called here, so back and outside touches
        // can still close it.
        p.gravity = Gravity.CENTER;
        p.width = (int) (d.getWidth() * 0.9);//宽度设置为屏幕的0.9
        getWindow().setAttributes(p);
        initView();
        initEvent();
    }

    private void initEvent() {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Trimming turns "  12 " into "12", so whitespace-only input counts as empty
                    // and triggers the toast.
                    String trim = et_edit_price.getText().toString().trim();
                    if (!StringUtils.isEmpty(trim)) {
                        lisenter.confirm(trim);
                        dismiss();
                    } else {
                        ToastUtil.showToast("请填写运费");
                    }

                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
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
     * Clears the old input on each call. If called before onCreate has bound the views, the
     * exception is caught and logged and nothing is displayed.
     */
    public void setData(String text) {
        try {
            tv_original_price.setText(text);
            et_edit_price.setText("");
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    private void initView() {
        tv_original_price = findViewById(R.id.dialog_edit_price_tv_original_price);
        et_edit_price = findViewById(R.id.dialog_edit_price_et_edit_price);
        tv_cancel = findViewById(R.id.dialog_edit_price_tv_cancel);
        tv_confirm = findViewById(R.id.dialog_edit_price_tv_confirm);

    }

    public void setOnConfirmLisenter(OnConfirmLisenter lisenter) {
        this.lisenter=lisenter;
    }
}

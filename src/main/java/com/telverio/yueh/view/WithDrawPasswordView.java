package com.telverio.yueh.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The password pad of the withdrawal dialog; it works exactly as PasswordView (the withdrawal is
 * confirmed with the pay password).
 */
public class WithDrawPasswordView extends PasswordView {

    public WithDrawPasswordView(Context context) {
        super(context);
    }

    public WithDrawPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnPasswordInputFinish extends PasswordView.OnPasswordInputFinish {
    }
}

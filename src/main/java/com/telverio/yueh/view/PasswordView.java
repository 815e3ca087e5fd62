/*
 * Builds the whole pad in code in the constructor and keeps one piece of state, the digits typed
 * so far in mPassword. Every change to it goes through input, delete or cleanPsw, and each of
 * these then redraws the six boxes with refreshBoxes. Key taps on the keyboard reach input or
 * delete. The close button, the forgot link and the sixth digit are reported only to the one
 * listener set with setOnFinishInput. Without a listener those events are dropped, but typing and
 * deleting still work.
 */
package com.telverio.yueh.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pay-password pad: a title bar with a close button, six boxes showing one dot per digit typed, a
 * "forgot password" link and a digit keyboard. When the sixth digit is typed, inputFinish() is
 * called and getStrPassword() returns the six digits; cleanPsw() empties the boxes again.
 */
public class PasswordView extends LinearLayout {

    /**
     * Sets both how many boxes are built and the point where input stops and inputFinish fires.
     */
    private static final int PASSWORD_LENGTH = 6;

    /**
     * Holds only digits typed on the pad, never more than PASSWORD_LENGTH of them. It is not
     * cleared after inputFinish, so the caller must call cleanPsw before the pad is used again.
     */
    private final StringBuilder mPassword = new StringBuilder();
    /**
     * Filled by createBoxes during construction; refreshBoxes reads every slot.
     */
    private final TextView[] mBoxes = new TextView[PASSWORD_LENGTH];
    /**
     * Null until setOnFinishInput is called, so every callback site checks it first.
     */
    private OnPasswordInputFinish mListener;

    public PasswordView(Context context) {
        // Passes a null attribute set, so both constructors build the same pad.
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // The order of the addView calls is the top-to-bottom order on screen.
        addView(createTitleBar(context));
        addView(createBoxes(context));
        addView(createForgetLink(context));
        addView(createKeyboard(context));
    }

    public void setOnFinishInput(OnPasswordInputFinish listener) {
        mListener = listener;
    }

    public String getStrPassword() {
        return mPassword.toString();
    }

    public void cleanPsw() {
        // Empties the digits and blanks all six boxes; the listener is not told.
        mPassword.setLength(0);
        refreshBoxes();
    }

    private void input(String digit) {
        // Once six digits are held, further key taps do nothing. So inputFinish fires once per
        // fill, and again only after a delete or cleanPsw frees a slot.
        if (mPassword.length() >= PASSWORD_LENGTH) {
            return;
        }
        mPassword.append(digit);
        refreshBoxes();
        // Checked after appending, so with five digits held the tap that makes six fires
        // inputFinish at once, and getStrPassword already returns all six.
        if (mPassword.length() == PASSWORD_LENGTH && mListener != null) {
            mListener.inputFinish();
        }
    }

    private void delete() {
        // A delete on an empty pad does nothing.
        if (mPassword.length() > 0) {
            mPassword.deleteCharAt(mPassword.length() - 1);
            refreshBoxes();
        }
    }

    private void refreshBoxes() {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // Box i shows a dot once more than i digits are held. For example, three digits fill
            // boxes 0 to 2 and blank 3 to 5; the digits themselves are never shown.
            mBoxes[i].setText(i < mPassword.length() ? "●" : "");
        }
    }

    private View createTitleBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView close = text(context, "×", 24, Color.parseColor("#999999"));
        close.setPadding(dp(16), 0, dp(16), 0);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.outfo();
                }
            }
        });
        TextView title = text(context, "请输入支付密码", 16, Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        bar.addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48)));
        // Zero width with weight 1 gives the title all the width left between the close button and
        // the spacer.
        bar.addView(title, new LayoutParams(0, dp(48), 1));
        // An empty cell as wide as the close button keeps the title centred.
        bar.addView(new View(context), new LayoutParams(dp(48), dp(48)));
        return bar;
    }

    private View createBoxes(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.setPadding(dp(16), dp(8), dp(16), dp(8));
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView box = text(context, "", 18, Color.parseColor("#333333"));
            box.setGravity(Gravity.CENTER);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            // The stroke width is 1 raw pixel, not converted with dp.
            border.setStroke(1, Color.parseColor("#CCCCCC"));
            box.setBackground(border);
            mBoxes[i] = box;
            row.addView(box, new LayoutParams(dp(44), dp(44)));
        }
        return row;
    }

    private View createForgetLink(Context context) {
        TextView forget = text(context, "忘记密码?", 14, Color.parseColor("#3F8CFF"));
        forget.setGravity(Gravity.END);
        forget.setPadding(dp(16), dp(4), dp(24), dp(12));
        forget.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.forgetPwd();
                }
            }
        });
        return forget;
    }

    /** Rows 1-2-3, 4-5-6, 7-8-9 and (blank)-0-删除. */
    private View createKeyboard(Context context) {
        // Read row by row as keys[r * 3 + c]. The empty string marks the blank cell, which gets
        // the keyboard's grey and no click listener.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        LinearLayout keyboard = new LinearLayout(context);
        keyboard.setOrientation(VERTICAL);
        keyboard.setBackgroundColor(Color.parseColor("#E5E5E5"));
        for (int r = 0; r < 4; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 3; c++) {
                final String key = keys[r * 3 + c];
                TextView keyView = text(context, key, 22, Color.parseColor("#333333"));
                keyView.setGravity(Gravity.CENTER);
                keyView.setBackgroundColor(key.isEmpty() ? Color.parseColor("#E5E5E5") : Color.WHITE);
                if (!key.isEmpty()) {
                    keyView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The delete key is matched by its label, so renaming it in keys means
                            // changing this string as well.
                            if ("删除".equals(key)) {
                                delete();
                            } else {
                                input(key);
                            }
                        }
                    });
                }
                LayoutParams lp = new LayoutParams(0, dp(52), 1);
                // One-pixel left margins (none in the first column) and top margins let the grey
                // keyboard background show between white keys as grid lines.
                lp.setMargins(c == 0 ? 0 : 1, 1, 0, 0);
                row.addView(keyView, lp);
            }
            keyboard.addView(row);
        }
        return keyboard;
    }

    private TextView text(Context context, String text, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates, e.g. 16dp at density 2.0 gives 32.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public interface OnPasswordInputFinish {
        /** The sixth digit was typed. */
        void inputFinish();

        /** The close button was tapped. */
        void outfo();

        /** The "forgot password" link was tapped. */
        void forgetPwd();
    }
}

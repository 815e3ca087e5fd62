/*
 * Builds a dialog that cannot be cancelled, on a layout the caller supplies, with a title, a
 * scrolling message and up to two buttons. The Builder's setters only store text and listeners.
 * create(View) then looks up fixed view ids in the view passed to it, hides or fills each part,
 * and wires button clicks to the stored DialogInterface.OnClickListener with the dialog and
 * BUTTON_POSITIVE or BUTTON_NEGATIVE. All setters must be called before create, because later
 * calls do not change a dialog that is already built.
 */
package com.telverio.yueh.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telverio.yueh.R;
import com.telverio.yueh.util.StringUtils;

public class TwoButtonDialog extends Dialog {

    /**
     * Lets a caller pick the theme; create itself always uses R.style.TwoButtonDialog.
     */
    public TwoButtonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public TwoButtonDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String message;
        private String title;
        private String positiveButtonText;
        private String negativeButtonText;
        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            // Resolves the resource through Context.getText and casts the returned CharSequence to
            // String.
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = (String) context
            .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = (String) context
            .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * contentView must contain views with the ids two_btn_title, view, two_btn_desc,
         * confirm_btn, cancle_btn and button_devide_line, since each lookup result is used without
         * a null check.
         */
        public TwoButtonDialog create(View contentView) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final TwoButtonDialog dialog = new TwoButtonDialog(context, R.style.TwoButtonDialog);
            // Neither an outside touch nor the back key closes the dialog, and button clicks do
            // not dismiss it either, so a button listener has to call dismiss on the dialog it
            // receives.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            TextView mTitle = contentView.findViewById(R.id.two_btn_title);
            View mDivide = contentView.findViewById(R.id.view);
            // The divider and the title start hidden. Only a non-empty title makes the title
            // visible again, and the divider stays hidden in every case.
            mDivide.setVisibility(View.GONE);
            mTitle.setVisibility(View.GONE);
            TextView mDesc = contentView.findViewById(R.id.two_btn_desc);
            dialog.setContentView(contentView);
            // When StringUtils.isEmpty reports the title empty, a default text is still set, but
            // the view stays GONE from the earlier step.
            if (StringUtils.isEmpty(title)) {
                mTitle.setText("提示");
            } else {
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(title);
            }
            // An empty or null text hides the confirm button and the line between the buttons, so
            // a one-button dialog shows no separator. A text without a listener shows the button
            // but does nothing on click.
            if (!TextUtils.isEmpty(positiveButtonText)) {
                ((Button) contentView.findViewById(R.id.confirm_btn))
                        .setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    contentView.findViewById(R.id.confirm_btn)
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                contentView.findViewById(R.id.confirm_btn).setVisibility(View.GONE);
                contentView.findViewById(R.id.button_devide_line)
                    .setVisibility(View.GONE);
            }
            // Same rule for the cancel button. The shared line is hidden if either button has no
            // text.
            if (!TextUtils.isEmpty(negativeButtonText)) {
                ((Button) contentView.findViewById(R.id.cancle_btn))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    contentView.findViewById(R.id.cancle_btn)
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                contentView.findViewById(R.id.cancle_btn).setVisibility(View.GONE);
                contentView.findViewById(R.id.button_devide_line)
                        .setVisibility(View.GONE);
            }
            // A non-empty message gets a ScrollingMovementMethod, so text taller than the view can
            // be scrolled inside it.
            if (TextUtils.isEmpty(message)) {
                mDesc.setVisibility(View.GONE);
            } else {
                mDesc.setVisibility(View.VISIBLE);
                mDesc.setText(message);
                mDesc.setMovementMethod(new ScrollingMovementMethod());
            }
            // The dialog is returned unshown; the caller must call show().
            return dialog;
        }
    }
}

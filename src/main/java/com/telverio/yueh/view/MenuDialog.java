/*
 * Builds the whole sheet in code on each createGoodsBottomDialog call: header, spec labels in a
 * FlowLayout, a quantity row and two action buttons, inside a Dialog pinned full-width to the
 * bottom of the window. The offered names come from sizeNames, or from sizes when that yields
 * none. The tapped label's index is kept in mChosen and used to find its row in sizes, by name or
 * else by index, for price and stock. The shared button listener reads the view tag to tell the
 * two actions apart, dismisses the sheet and then calls back.
 */
package com.telverio.yueh.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.telverio.yueh.bean.SizeDataBean;
import com.telverio.yueh.bean.SizeName;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet for choosing a goods specification: picture, name, price and stock of the chosen
 * spec, one label per spec, a quantity stepper and the buttons "加入购物车" (type "cart") and
 * "立即购买" (type "buy"). Either button hands type, spec name, quantity and the spec's price to
 * the ChooseTypeCallBack and closes the sheet; without a chosen spec it only asks for one.
 */
public class MenuDialog {

    private static final int COLOR_MAIN = Color.parseColor("#E8453C");
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_HINT = Color.parseColor("#999999");

    /**
     * Used for dp conversion, text views and the toast. The activity passed to
     * createGoodsBottomDialog builds the containers and the dialog.
     */
    private final Activity mActivity;
    /**
     * Replaced on each build; the button handler reads the field at click time, so it dismisses
     * the latest sheet.
     */
    private Dialog mDialog;
    /**
     * -1 until a label is tapped. It is reset at the start of every build, so a choice from an
     * earlier sheet does not carry over.
     */
    private int mChosen = -1;

    public MenuDialog(Activity activity) {
        mActivity = activity;
    }

    /**
     * @param sizes     spec rows with price and stock
     * @param sizeNames spec names to offer; when empty, the names of sizes are offered
     * @param picUrl    picture path on the shop server (may be empty)
     * @param num       quantity to start from (at least 1)
     */
    public void createGoodsBottomDialog(Activity activity, final List<SizeDataBean> sizes, List<SizeName> sizeNames,
                                        String goodsName, String picUrl, int num, final ChooseTypeCallBack callBack) {
        // Names from sizeNames take priority; the names of sizes are used only when sizeNames is
        // null or yields no names.
        final List<String> names = new ArrayList<>();
        if (sizeNames != null) {
            for (SizeName sizeName : sizeNames) {
                names.add(sizeName.name);
            }
        }
        if (names.isEmpty() && sizes != null) {
            for (SizeDataBean size : sizes) {
                names.add(size.getName());
            }
        }
        mChosen = -1;

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(dp(15), dp(15), dp(15), 0);
        root.addView(body);

        // Header: picture, name, price and stock.
        LinearLayout header = new LinearLayout(activity);
        ImageView picture = new ImageView(activity);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!TextUtils.isEmpty(picUrl)) {
            // picUrl is a path appended to the shop server's base address; an empty path leaves
            // the picture blank.
            Glide.with(activity).load("http://shop.example" + picUrl).into(picture);
        }
        header.addView(picture, new LinearLayout.LayoutParams(dp(90), dp(90)));
        LinearLayout info = new LinearLayout(activity);
        info.setOrientation(LinearLayout.VERTICAL);
        info.setPadding(dp(10), 0, 0, 0);
        info.addView(text(goodsName, 15, COLOR_TEXT));
        // Starts as a prompt to choose a spec; the label listener replaces it with the chosen
        // price.
        final TextView price = text("请选择规格", 16, COLOR_MAIN);
        info.addView(price);
        final TextView stock = text("", 13, COLOR_HINT);
        info.addView(stock);
        header.addView(info, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        body.addView(header);

        // Spec labels.
        TextView specTitle = text("规格", 14, COLOR_TEXT);
        specTitle.setPadding(0, dp(15), 0, dp(5));
        body.addView(specTitle);
        final FlowLayout labels = new FlowLayout(activity);
        ViewGroup.MarginLayoutParams labelParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Right and vertical margins space the labels apart within the flow.
        labelParams.setMargins(0, dp(5), dp(10), dp(5));
        for (String name : names) {
            TextView label = text(name, 13, COLOR_TEXT);
            label.setPadding(dp(15), dp(6), dp(15), dp(6));
            label.setBackground(labelBackground(false));
            labels.addView(label, labelParams);
        }
        // Restyles every label, not just the tapped one, so the previous choice loses its
        // highlighted border and text colour.
        labels.setOnLabelSelectedListener(new FlowLayout.OnLabelSelectedListener() {
            @Override
            public void onSelected(int position) {
                mChosen = position;
                for (int i = 0; i < labels.getChildCount(); i++) {
                    TextView label = (TextView) labels.getChildAt(i);
                    label.setBackground(labelBackground(i == position));
                    label.setTextColor(i == position ? COLOR_MAIN : COLOR_TEXT);
                }
                // A name with no matching row blanks both price and stock, and a null stock number
                // blanks only the stock; a price of 12.5 shows as ¥12.5.
                SizeDataBean size = findSize(sizes, names.get(position), position);
                price.setText(size != null ? "¥" + size.price : "");
                stock.setText(size != null && size.number != null ? "库存 " + size.number : "");
            }
        });
        body.addView(labels);

        // Quantity stepper.
        LinearLayout numRow = new LinearLayout(activity);
        numRow.setGravity(Gravity.CENTER_VERTICAL);
        numRow.setPadding(0, dp(15), 0, dp(15));
        numRow.addView(text("数量", 14, COLOR_TEXT),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView minus = stepButton("-");
        final EditText numEdit = new EditText(activity);
        numEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        numEdit.setGravity(Gravity.CENTER);
        // Quantities below 1 start at 1, e.g. num 0 shows 1.
        numEdit.setText(String.valueOf(Math.max(1, num)));
        TextView plus = stepButton("+");
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // readNum never returns less than 1, and minus stops there: 1 stays 1, 3 becomes
                // 2.
                numEdit.setText(String.valueOf(Math.max(1, readNum(numEdit) - 1)));
            }
        });
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or unparsable field reads as 1, so plus then shows 2.
                numEdit.setText(String.valueOf(readNum(numEdit) + 1));
            }
        });
        numRow.addView(minus, new LinearLayout.LayoutParams(dp(36), dp(36)));
        numRow.addView(numEdit, new LinearLayout.LayoutParams(dp(60), ViewGroup.LayoutParams.WRAP_CONTENT));
        numRow.addView(plus, new LinearLayout.LayoutParams(dp(36), dp(36)));
        body.addView(numRow);

        // Buttons.
        LinearLayout buttons = new LinearLayout(activity);
        TextView toCart = button("加入购物车", Color.parseColor("#FF9500"));
        TextView toBuy = button("立即购买", COLOR_MAIN);
        buttons.addView(toCart, new LinearLayout.LayoutParams(0, dp(48), 1));
        buttons.addView(toBuy, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons);

        // Shared by both buttons; the tag set below decides which type is passed on.
        View.OnClickListener choose = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until a spec is chosen, and the sheet stays open.
                if (mChosen < 0) {
                    Toast.makeText(mActivity, "请选择规格", Toast.LENGTH_SHORT).show();
                    return;
                }
                String name = names.get(mChosen);
                SizeDataBean size = findSize(sizes, name, mChosen);
                String type = v.getTag().toString();
                // The sheet is dismissed before the callback runs. The quantity is read again from
                // the field, so a typed value counts, clamped to at least 1. The price is empty
                // when no row was found.
                mDialog.dismiss();
                callBack.onChooseType(type, name, String.valueOf(readNum(numEdit)), size != null ? size.price : "");
            }
        };
        toCart.setTag("cart");
        toBuy.setTag("buy");
        toCart.setOnClickListener(choose);
        toBuy.setOnClickListener(choose);

        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        // Touching outside dismisses the sheet without any callback.
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            // A transparent window background, bottom gravity and full width make the white root
            // sit as a sheet against the bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mDialog.show();
    }

    /** The spec row of that name, else the row at the same position. */
    private SizeDataBean findSize(List<SizeDataBean> sizes, String name, int position) {
        if (sizes == null) {
            return null;
        }
        for (SizeDataBean size : sizes) {
            if (TextUtils.equals(size.getName(), name)) {
                return size;
            }
        }
        // The position fallback covers names from sizeNames that match no row name: label 2 maps
        // to the row at index 2 when there are at least 3 rows, and to null otherwise.
        return position < sizes.size() ? sizes.get(position) : null;
    }

    private int readNum(EditText numEdit) {
        try {
            // Values below 1 become 1. Blank text, non-integers and numbers too large for an int
            // all throw here and also give 1.
            return Math.max(1, Integer.parseInt(numEdit.getText().toString().trim()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private GradientDrawable labelBackground(boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dp(4));
        drawable.setColor(Color.WHITE);
        // At least one pixel wide, since dp(1) truncates to 0 at densities below 1.
        drawable.setStroke(Math.max(1, dp(1)), selected ? COLOR_MAIN : Color.parseColor("#DDDDDD"));
        return drawable;
    }

    private TextView stepButton(String label) {
        TextView view = text(label, 18, COLOR_TEXT);
        view.setGravity(Gravity.CENTER);
        view.setBackground(labelBackground(false));
        return view;
    }

    private TextView button(String label, int color) {
        TextView view = text(label, 16, Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        return view;
    }

    /**
     * Built on mActivity rather than the activity passed to createGoodsBottomDialog.
     */
    private TextView text(String value, int sp, int color) {
        TextView view = new TextView(mActivity);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    /**
     * Truncates toward zero, e.g. 15dp at density 1.5 gives 22 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mActivity.getResources().getDisplayMetrics());
    }

    public interface ChooseTypeCallBack {
        /**
         * @param type  "cart" or "buy"
         * @param name  chosen spec name
         * @param num   quantity
         * @param price price of the chosen spec
         */
        void onChooseType(String type, String name, String num, String price);
    }
}

/*
 * Collects shipping details in a centered dialog: the user types an order number and picks a
 * courier company from a bottom wheel picker, and Confirm hands both to the registered
 * OnConfirmLisenter. setData supplies the company list and must be called after the dialog has
 * been created, because it writes to views that initView looks up in onCreate. The picker writes
 * the chosen company's name into express_name and its id into selectPosition as soon as the wheel
 * settles, and the confirm handler reads selectPosition back. Register the listener before the
 * user can press Confirm.
 */
package com.telverio.yueh.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.adapter.ExpressWheelAdapter;
import com.telverio.yueh.response.OrderExpressResponse;
import com.telverio.yueh.util.ListUtils;
import com.telverio.yueh.util.StringUtils;
import com.telverio.yueh.util.ToastUtil;
import com.telverio.yueh.view.wheelview.listener.OnItemSelectedListener;
import com.telverio.yueh.view.wheelview.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class LogisticsDialog extends Dialog {
    /**
     * Receives the trimmed order number and the selected company id, and must be set before the
     * user presses Confirm.
     */
    OnConfirmLisenter lisenter;
    private final Context mContext;

    private TextView tv_cancel, tv_confirm;
    private RelativeLayout expressLayout;
    private TextView express_name;
    private EditText et_order_no;
    /**
     * Holds the chosen company's express_id, not its row index. setData presets it to the first
     * company, the one it shows; the wheel changes it.
     */
    private int selectPosition;
    /**
     * Company list from setData; the picker indexes it with the wheel position, so the wheel's
     * adapter and this list share row order.
     */
    private List<OrderExpressResponse> orderExpressList;

    public LogisticsDialog(Context context) {
        super(context, R.style.LocatonDialogStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_logistics);

        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(windowParams);
        // initView must run before initEvent, which attaches listeners to the views it finds.
        initView();
        initEvent();
    }

    private void initEvent() {
        // The catch covers only listener registration; exceptions thrown later inside an onClick
        // are not caught by it.
        try {
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Surrounding whitespace is trimmed, so input of only spaces counts as empty
                    // and keeps the dialog open with a toast.
                    String orderNumber = et_order_no.getText().toString().trim();
                    if (StringUtils.isEmpty(orderNumber)) {
                        ToastUtil.showToast("请填写订单号");
                        return;
                    }
                    // selectPosition is the company id set by setData or the picker; if no company
                    // list was ever given it is still the int default 0.
                    lisenter.confirm(orderNumber,selectPosition);
                    dismiss();
                }
            });

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
//            选择快递公司
            expressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh picker is built on every tap, and it always starts at row 0 rather
                    // than at the last chosen company.
                    showBottomOrderExpress(orderExpressList);
                }
            });
        } catch (Exception exception) {
            LogUtils.e(exception.toString());
        }
    }

    //订单物流
    private void showBottomOrderExpress(List<OrderExpressResponse> orderExpressList) {
        final Dialog dialog_picker = new Dialog(mContext, R.style.RcDialog);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.common_wheeldialog, null);
        WheelView mWheelView = view.findViewById(R.id.common_wheelview);

        // 自定义选项数据
        mWheelView.setAdapter(new ExpressWheelAdapter(orderExpressList));
        mWheelView.setTextSize(16);
        mWheelView.setCyclic(false);
        mWheelView.setLineSpacingMultiplier(2.0f);
        mWheelView.setTextColorCenter(ContextCompat.getColor(mContext,R.color.main_color));
        mWheelView.setTextColorOut(ContextCompat.getColor(mContext,R.color.black));
        mWheelView.setItemsVisibleCount(3);
        mWheelView.setLineSpacingMultiplier(3f);
        mWheelView.setCurrentItem(0);
        mWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Guards an empty list; the index comes from the wheel, so with three companies it
                // runs 0 to 2 and takes that row's name and id.
                if(orderExpressList.size()>0){
                    String str= orderExpressList.get(index).getName();
                    // The choice is applied as soon as the wheel moves, so both Sure and Cancel
                    // only close the picker and neither undoes it.
                    express_name.setText(str);
                    selectPosition = orderExpressList.get(index).getExpress_id();
                    LogUtils.e("选择的物流公司id", selectPosition);
                }
            }
        });

        Button btnSure = view.findViewById(R.id.btnSure);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_picker.dismiss();
            }
        });
        Button btnCancel = view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_picker.dismiss();
            }
        });

        dialog_picker.getWindow().setDimAmount(0.5f);
        dialog_picker.setContentView(view);
        // The view's layout params exist only after setContentView, so this width override must
        // follow it; it stretches the picker to the full screen width in pixels.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        Window mWindow = dialog_picker.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.picker_view_slide_anim);
        dialog_picker.setCanceledOnTouchOutside(true);
        dialog_picker.setCancelable(true);
        dialog_picker.show();
    }

    public void setData(List<OrderExpressResponse> orderExpressList) {
        // Replaces the list and clears any typed order number; on an empty or null list the label
        // and selectPosition keep their previous values.
        this.orderExpressList = orderExpressList;
        if (!ListUtils.isEmpty(orderExpressList)) {
            express_name.setText(orderExpressList.get(0).getName());
            selectPosition = orderExpressList.get(0).getExpress_id();
        }
        et_order_no.setText("");
        List<String> dataList = new ArrayList<>();
        if (ListUtils.isEmpty(this.orderExpressList)) {
            return;
        }

        for (int i = 0; i < orderExpressList.size(); i++) {
            dataList.add(orderExpressList.get(i).getName());
        }
    }

    private void initView() {
        et_order_no = findViewById(R.id.dialog_logistics_et_order_no);
        tv_cancel = findViewById(R.id.dialog_logistics_tv_cancel);
        tv_confirm = findViewById(R.id.dialog_logistics_tv_confirm);
        expressLayout = findViewById(R.id.choose_expresscompany);
        express_name = findViewById(R.id.express_name);
    }

    public void setOnConfirmLisenter(OnConfirmLisenter lisenter) {
        this.lisenter = lisenter;
    }

    public interface OnConfirmLisenter {
        void confirm(String orderNumber, int id);
    }
}

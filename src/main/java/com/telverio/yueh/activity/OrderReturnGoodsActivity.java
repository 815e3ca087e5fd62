/*
 * Lets the user file a goods return for one order: it reads the order id and a JSON goods summary
 * from the launching intent, shows the amount, and asks the presenter for the list of return
 * causes and the list of express carriers. Those lists arrive through the OrderReturnGoodsView
 * callbacks, which preselect the first entry, and two bottom wheel dialogs let the user change the
 * choice, storing the chosen attr_id and express_id in fields. Photos come back through
 * onActivityResult into the upload view. Submit gathers every field into a ReturnGoodsRequest, and
 * the result closes the loading dialog in returnGoodsSuccess or returnGoodsFailed.
 */
package com.telverio.yueh.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telverio.yueh.photo.PhotoGraphMoreView;
import com.telverio.yueh.MyApplication;
import com.telverio.yueh.R;
import com.telverio.yueh.adapter.ExpressWheelAdapter;
import com.telverio.yueh.adapter.OrderCauseAdapter;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.bean.ReturnGoodsRequest;
import com.telverio.yueh.dragger.componet.DaggerOrderReturnGoodsComponent;
import com.telverio.yueh.dragger.module.OrderReturnGoodsModule;
import com.telverio.yueh.dragger.present.OrderReturnGoodsPresent;
import com.telverio.yueh.dragger.view.OrderReturnGoodsView;
import com.telverio.yueh.event.EventBusConstants;
import com.telverio.yueh.orderbuy.MyOrderBuyActivity;
import com.telverio.yueh.photo.ImageUploadMoreViews;
import com.telverio.yueh.response.OrderExpressResponse;
import com.telverio.yueh.response.ReturnGoodsResponse;
import com.telverio.yueh.util.BitmapUtils;
import com.telverio.yueh.util.FileUtils;
import com.telverio.yueh.util.StringUtils;
import com.telverio.yueh.util.ToastUtil;
import com.telverio.yueh.view.wheelview.listener.OnItemSelectedListener;
import com.telverio.yueh.view.wheelview.view.WheelView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 退货页面
 */
public class OrderReturnGoodsActivity extends BaseActivity<OrderReturnGoodsPresent> implements View.OnClickListener, OrderReturnGoodsView {

    private TextView mActOrderReturnTvReason;
    private TextView mActOrderReturnTvMonery;
    private TextView mActOrderReturnTvExpress;
    private EditText mActOrderReturnEtKuaidiNo;
    private LinearLayout mActOrderReturnLlPic;
    private EditText mActOrderReturnEtCause;
    /**
     * Paths last returned by the gallery picker; each one is decoded into a bitmap and handed to
     * the upload view.
     */
    private ArrayList<String> mSelectPath;

    //上传照片
    private ImageUploadMoreViews uploadView;
    /**
     * Raw JSON from the "order_return" extra; it keeps its empty default when the intent carries
     * no extras.
     */
    private String goodsJson = "";
    private Button mActOrderReturnBtnSubmit;
    /**
     * Holds the attr_id of the chosen cause, not the wheel index; it is set from the first loaded
     * cause or by the wheel listener and is sent as attr_id on submit.
     */
    private int selectCausePosition;
    /**
     * List passed to the cause wheel adapter; only getRefundCauseListSuccess fills it and
     * onDestroy empties it.
     */
    private List<ReturnGoodsResponse> refundCauseList = new ArrayList<>();
    private List<OrderExpressResponse> mOrderExpressResponses = new ArrayList<>();
    /**
     * Holds the express_id of the chosen carrier, not the wheel index, set the same way as
     * selectCausePosition.
     */
    private int selectExpressPosition;
    /**
     * Parsed goods summary read through the keys "tota" and "gid"; it can be null when the JSON is
     * absent, so every read is guarded.
     */
    private Map<String, String> jsonMap;
    private String orderId;

    @Override
    protected void findView() {
        mActOrderReturnTvReason = findViewById(R.id.act_order_return_tv_reason);
        mActOrderReturnTvMonery = findViewById(R.id.act_order_return_tv_monery);
        mActOrderReturnTvExpress = findViewById(R.id.act_order_return_tv_express);
        mActOrderReturnEtKuaidiNo = findViewById(R.id.act_order_return_et_kuaidi_no);
        mActOrderReturnLlPic = findViewById(R.id.act_order_return_ll_pic);
        mActOrderReturnEtCause = findViewById(R.id.act_order_return_et_cause);
        mActOrderReturnBtnSubmit = findViewById(R.id.act_order_return_btn_submit);
        // All three clickable views share this activity as listener, and onClick tells them apart
        // by view id.
        mActOrderReturnBtnSubmit.setOnClickListener(this);
        mActOrderReturnTvReason.setOnClickListener(this);
        mActOrderReturnTvExpress.setOnClickListener(this);
    }

    @Override
    public void initView() {
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            goodsJson = bundle.getString("order_return");
            orderId = bundle.getString("order_id");
        }
        // The upload view goes into the picture container so that onActivityResult can feed it
        // bitmaps and onClick can read them back through getPhotoFiles.
        uploadView = new ImageUploadMoreViews(this, 3);
        uploadView.setData(null);
        mActOrderReturnLlPic.addView(uploadView);
        Gson gson = new Gson();//创建Gson对象
        // A TypeToken is needed because Gson cannot recover the Map's generic key and value types
        // from a plain class literal, so every value is read as a string.
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        jsonMap = gson.fromJson(goodsJson, type);
        if (jsonMap != null) {
            // The displayed amount comes from the "tota" key; a value of 59.00 shows as "¥ 59.00".
            String total = jsonMap.get("tota");
            mActOrderReturnTvMonery.setText("¥ " + total);
        }
        // Both requests answer asynchronously through getRefundCauseListSuccess and
        // getOrderExpressSuccess, which fill the lists that the wheel dialogs show.
        mPresenter.getReturnGoodsList();
        mPresenter.getOrderExpress("" + orderId);
    }

    @Override
    public void initInjector() {
        // Builds the component from the app component and a module bound to this view, then
        // injects mPresenter, which initView relies on when it starts its requests.
        DaggerOrderReturnGoodsComponent.builder()
                .appComponent(getAppComponent())
                .orderReturnGoodsModule(new OrderReturnGoodsModule(this))
                .build()
                .inject(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_order_return_btn_submit) {
            // Only returnGoodsSuccess or returnGoodsFailed closes the loading dialog opened here.
            showLoadingDialog();
            ReturnGoodsRequest returnGoodsRequest = new ReturnGoodsRequest();
            String member_id = SPUtils.getInstance().getString("member_id");
            returnGoodsRequest.setMember_id(member_id);
            returnGoodsRequest.setOrder_id(orderId);
            // Without parsed goods JSON, the goods id and total stay unset on the request.
            if (jsonMap != null) {
                String total = jsonMap.get("tota");
                returnGoodsRequest.setGoods_id(jsonMap.get("gid"));
                returnGoodsRequest.setTotal(total);
            }
            returnGoodsRequest.setType("1");
            // Both ids are sent as decimal strings, so attr_id 4 becomes "4"; they hold the first
            // loaded entry until the user scrolls a wheel.
            returnGoodsRequest.setAttr_id(selectCausePosition + "");
            returnGoodsRequest.setExpress_id(selectExpressPosition + "");
            if (uploadView != null) {
                List<Bitmap> photoFiles = uploadView.getPhotoFiles();
                List<String> stringList = new ArrayList<>();
                // Each bitmap is encoded to a Base64 string in the upload view's order, so the
                // request carries the images inline.
                for (Bitmap bitmap : photoFiles) {
                    String bitmapToBase64 = FileUtils.bitmapToBase64(bitmap);
                    stringList.add(bitmapToBase64);
                }
                returnGoodsRequest.setPicture(stringList);
            }
            returnGoodsRequest.setCause(mActOrderReturnEtCause.getText().toString());
            returnGoodsRequest.setWaybill(mActOrderReturnEtKuaidiNo.getText().toString());
            mPresenter.returnGoods(returnGoodsRequest);
        } else if (v.getId() == R.id.act_order_return_tv_reason) {
            // Both dialogs receive the field lists themselves, so they show whatever the latest
            // success callback stored and are empty before it arrives.
            showReturnCause(refundCauseList);
        } else if (v.getId() == R.id.act_order_return_tv_express) {
            showBottomOrderExpress(mOrderExpressResponses);
        }
    }

    /**
     * 退款原因 快递合作方
     */

    private void showReturnCause(List<ReturnGoodsResponse> refundCauseObject) {
        // Shows a bottom sheet with a wheel of cause names. Scrolling updates the label and
        // selectCausePosition at once, so Sure and Cancel both just dismiss, and neither one
        // reverts the choice.
        final Dialog dialog = new Dialog(mContext, R.style.RcDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_wheeldialog, null);

        WheelView wheelView = view.findViewById(R.id.common_wheelview);
        wheelView.setAdapter(new OrderCauseAdapter(refundCauseObject));
        wheelView.setTextSize(16.0f);
        wheelView.setCyclic(false);
        wheelView.setLineSpacingMultiplier(2);
        wheelView.setTextColorCenter(ContextCompat.getColor(mContext, R.color.main_color));
        wheelView.setTextColorOut(ContextCompat.getColor(mContext, R.color.black));
        wheelView.setItemsVisibleCount(3);
        wheelView.setLineSpacingMultiplier(3.0f);
        // The wheel opens at the first entry every time, whichever cause is currently stored.
        wheelView.setCurrentItem(0);

        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The size check skips the lookup while no causes have loaded.
                if (refundCauseList.size() > 0) {
                    String name = refundCauseList.get(index).getName();
                    mActOrderReturnTvReason.setText(name);
                    selectCausePosition = refundCauseList.get(index).getAttr_id();
                }
            }
        });
        Button btnSure = view.findViewById(R.id.btnSure);
        Button btnCancel = view.findViewById(R.id.btnCancel);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setDimAmount(0.5f);
        dialog.setContentView(view);
        // After setContentView the view has layout params, and widening them to the screen width
        // makes the sheet span the full display.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        // Bottom gravity anchors the dialog at the lower edge of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.picker_view_slide_anim);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Works the same way as showReturnCause but over express carriers; the chosen carrier's
     * express_id goes into selectExpressPosition and is sent on submit.
     */
    private void showBottomOrderExpress(final List<OrderExpressResponse> expressNames) {
        final Dialog dialog = new Dialog(mContext, R.style.RcDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_wheeldialog, null);

        WheelView wheelView = view.findViewById(R.id.common_wheelview);
        wheelView.setAdapter(new ExpressWheelAdapter(expressNames));
        wheelView.setTextSize(16.0f);
        wheelView.setCyclic(false);
        wheelView.setLineSpacingMultiplier(2);
        wheelView.setTextColorCenter(ContextCompat.getColor(mContext, R.color.main_color));
        wheelView.setTextColorOut(ContextCompat.getColor(mContext, R.color.black));
        wheelView.setItemsVisibleCount(3);
        wheelView.setLineSpacingMultiplier(3.0f);
        wheelView.setCurrentItem(0);

        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                if (expressNames.size() > 0) {
                    String name = expressNames.get(i).getName();
                    mActOrderReturnTvExpress.setText(name);
                    selectExpressPosition = expressNames.get(i).getExpress_id();
                }
            }
        });
        Button btnSure = view.findViewById(R.id.btnSure);
        Button btnCancel = view.findViewById(R.id.btnCancel);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().setDimAmount(0.5f);//背景遮罩层透明度
        dialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.picker_view_slide_anim);
        dialog.setCanceledOnTouchOutside(true);//view外点击,是否返回
        dialog.setCancelable(true);//返回键是否生效
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            LogUtils.e("activity回调  " + requestCode);
            // Request codes come from PhotoGraphMoreView, and any other code is ignored here.
            switch (requestCode) {
                case PhotoGraphMoreView.SELECT_PIC_BY_PICK_PHOTO:   //图库
                    Bitmap bitmap;
                    if (resultCode == RESULT_OK) {
                        // The picker returns file paths under "select_result", and each path is
                        // decoded and added in turn, so picking 2 images calls setData twice.
                        mSelectPath = data.getStringArrayListExtra("select_result");
                        for (String p : mSelectPath) {
                            bitmap = BitmapUtils.pathToBitmap(p);
                            uploadView.setData(bitmap);
                        }
                    }
                    break;
                case PhotoGraphMoreView.SELECT_PIC_BY_TACK_PHOTO: //拍照及结果
                    LogUtils.e("拍照");
                    if (resultCode == RESULT_OK) {
                        // The photo's path is not read from data; it is rebuilt from external
                        // storage, a temp folder and MyApplication.currentTime, so it must match
                        // the path used when the camera was started.
                        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/temp/" + MyApplication
                                .currentTime + ".jpg";
                        LogUtils.e("absolutePath == " + absolutePath);
                        if (!StringUtils.isEmpty(absolutePath)) {
                            uploadView.setData(BitmapUtils.pathToBitmap(absolutePath));
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            // Any exception while the result is handled, such as from a null data intent, is
            // logged and swallowed, and bitmaps added before it stay in the upload view.
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_order_returngoods;
    }

    @Override
    public void getRefundCauseListSuccess(List<ReturnGoodsResponse> refundCauseList) {
        // An empty response leaves the earlier list and label as they were; otherwise the list is
        // replaced and the first cause is preselected, so causes [A (attr_id 3), B (attr_id 5)]
        // show A and store 3.
        if (refundCauseList.size() > 0) {
            this.refundCauseList.clear();
            this.refundCauseList.addAll(refundCauseList);
            mActOrderReturnTvReason.setText(refundCauseList.get(0).getName());
            this.selectCausePosition = refundCauseList.get(0).getAttr_id();
        }
    }

    @Override
    public void returnGoodsSuccess(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
        // Opens the order list and posts REFRESH_DATA so that subscribers reload their data.
        startActivity(MyOrderBuyActivity.class);
        EventBus.getDefault().post(EventBusConstants.REFRESH_DATA);
    }

    /**
     * 物流
     *
     * @param orderExpressResponses
     * @param msg
     */
    @Override
    public void getOrderExpressSuccess(List<OrderExpressResponse> orderExpressResponses, String msg) {
        // An empty response changes nothing; otherwise the first carrier's name is shown and its
        // express_id is stored.
        if (orderExpressResponses.size() > 0) {
            mOrderExpressResponses.clear();
            mOrderExpressResponses.addAll(orderExpressResponses);
            mActOrderReturnTvExpress.setText(orderExpressResponses.get(0).getName());
            selectExpressPosition = orderExpressResponses.get(0).getExpress_id();
        }
    }

    @Override
    public void returnGoodsFailed(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (refundCauseList != null) {
            refundCauseList.clear();
        }
        if (mOrderExpressResponses != null) {
            mOrderExpressResponses.clear();
        }
    }
}

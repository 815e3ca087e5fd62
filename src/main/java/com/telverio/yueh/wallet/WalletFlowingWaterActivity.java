/*
 * Shows the user's wallet flow for one month. A year-month string is sent to the injected
 * WalletFollowWaterPresent, and getRecordMoneySuccess fills the month, income and expenditure
 * labels and the list from the first record returned. initView loads the current month and builds
 * the picker and the adapter. Tapping the calendar icon opens a year-month picker, and its
 * selection triggers the same request. initInjector sets the presenter through the Dagger
 * component, while the picker and adapter are fields read later from the click and response
 * callbacks.
 */
package com.telverio.yueh.wallet;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telverio.yueh.R;
import com.telverio.yueh.adapter.WalletFollowWaterAdapter;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.dragger.componet.DaggerWalletFollowWaterComponent;
import com.telverio.yueh.dragger.module.WalletFollowWaterModule;
import com.telverio.yueh.dragger.present.WalletFollowWaterPresent;
import com.telverio.yueh.dragger.view.WalletFollowingWaterView;
import com.telverio.yueh.response.RecordMoneyResponse;
import com.telverio.yueh.view.pickerview.builder.TimePickerBuilder;
import com.telverio.yueh.view.pickerview.listener.OnTimeSelectChangeListener;
import com.telverio.yueh.view.pickerview.listener.OnTimeSelectListener;
import com.telverio.yueh.view.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 描述：钱包流水
 */
public class WalletFlowingWaterActivity extends BaseActivity<WalletFollowWaterPresent> implements WalletFollowingWaterView {
    private TextView mActMyWalletFlowingWaterTvMonth;
    private TextView mActMyWalletFlowingWaterTvExpenditureMoney;
    private TextView mActMyWalletFlowingWaterTvIncomeMoney;
    private ImageView mActMyWalletFlowingWaterIvSelectTime;
    private RecyclerView mActMyWalletFlowingWaterListview;


    private WalletFollowWaterAdapter mWalletFollowWaterAdapter;

    @Override
    protected void findView() {
        mActMyWalletFlowingWaterTvMonth = findViewById(R.id.act_my_wallet_flowing_water_tv_month);
        mActMyWalletFlowingWaterTvExpenditureMoney = findViewById(R.id.act_my_wallet_flowing_water_tv_expenditure_money);
        mActMyWalletFlowingWaterTvIncomeMoney = findViewById(R.id.act_my_wallet_flowing_water_tv_income_money);
        mActMyWalletFlowingWaterIvSelectTime = findViewById(R.id.act_my_wallet_flowing_water_iv_select_time);
        mActMyWalletFlowingWaterListview = findViewById(R.id.act_my_wallet_flowing_water_listview);
        // The listener reads pvTime only when clicked, so it depends on initTimePicker having
        // assigned it by then.
        mActMyWalletFlowingWaterIvSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTime.show(v);
            }
        });
    }

    @Override
    public void initView() {
        setTitleText("我的流水");
        initTimePicker();
        // Formats the current time as yyyy-MM, the pattern getTimeMonth also uses, so the initial
        // load and picker selections send the presenter the same key shape.
        String year_month = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
        getRecordMoney(year_month);
        setRecycleView(mActMyWalletFlowingWaterListview, 1);
        mWalletFollowWaterAdapter = new WalletFollowWaterAdapter(WalletFlowingWaterActivity.this);
        mActMyWalletFlowingWaterListview.setAdapter(mWalletFollowWaterAdapter);
    }

    /**
     * Built once in initTimePicker and reused for every show.
     */
    private TimePickerView pvTime;

    /**
     * 时间选择器
     */
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based and lenient, so month 5 is June and day 0 rolls back one
        // day, giving the last day of May of that year.
        startDate.set(2020, 5, 0);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2023, 12, 28);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                getRecordMoney(getTimeMonth(date));
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年、月
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)//起始终止年月日设定
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

        // The dialog exists only in dialog mode. When it does, its container is stretched to full
        // width at the bottom, and its window slides in from the bottom over a 0.3 dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    private String getTimeMonth(Date date) {
        return new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(date);
    }

    /**
     * Both the initial load and picker selections go through the presenter, and results come back
     * through getRecordMoneySuccess.
     */
    private void getRecordMoney(String year_month) {
        mPresenter.getRecordMoney(year_month);
    }

    @Override
    public void initInjector() {
        // Builds the component from the app component and a module that wraps this activity as the
        // view, then injects mPresenter; getRecordMoney relies on this having run.
        DaggerWalletFollowWaterComponent.builder()
                .appComponent(getAppComponent())
                .walletFollowWaterModule(new WalletFollowWaterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void getRecordMoneySuccess(List<RecordMoneyResponse> item) {
        // Only the first record is used. An empty list leaves the labels and list as they were,
        // and a null list would throw.
        if (item.size() > 0) {
            RecordMoneyResponse recordMoneyResponse = item.get(0);
            mActMyWalletFlowingWaterTvMonth.setText(recordMoneyResponse.getTime());
            mActMyWalletFlowingWaterTvIncomeMoney.setText("收入 ¥ " + recordMoneyResponse.getGet_total());
            mActMyWalletFlowingWaterTvExpenditureMoney.setText("支出 ¥ " + recordMoneyResponse.getPay_total());
            // A record with no entries clears the list and shows the empty view rather than
            // keeping the previous month's items.
            if (recordMoneyResponse.getList().size() > 0) {
                mWalletFollowWaterAdapter.setNewData(recordMoneyResponse.getList());
            } else {
                showListEmpty();
            }
        }
    }

    public void showListEmpty() {
        // Clearing the adapter's own data list in place and then calling notifyDataSetChanged
        // removes stale rows; the empty view comes from BaseActivity.showEmptyView.
        mWalletFollowWaterAdapter.getData().clear();
        View emptyView = showEmptyView();
        mWalletFollowWaterAdapter.setEmptyView(emptyView);
        mWalletFollowWaterAdapter.notifyDataSetChanged();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_wallet_flowing_water;
    }
}

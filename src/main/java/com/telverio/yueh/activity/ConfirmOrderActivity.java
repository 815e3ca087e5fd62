/*
 * Shows an order confirmation screen built from a ConfirmOrderResponse passed in the extras: the
 * goods list, prices, delivery name and shipping address. The address can be changed by starting
 * ChooseAddressActivity for a result and reading back its AddressBean. A type 1 UpdateAddressEvent
 * whose id matches the current address clears it. addressId is the state shared by fillAddress,
 * the event handler and submission. Submission needs a non-empty addressId. After submitting,
 * status 3 leads to MyOrderBuyActivity, any other success status leads to SubmitOrderPayActivity,
 * and a failure leads to MyOrderBuyActivity.
 */
package com.telverio.yueh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.adapter.OrderGoodsAdapter;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.bean.AddressBean;
import com.telverio.yueh.dragger.componet.DaggerConfirmOrderComponent;
import com.telverio.yueh.dragger.module.ConfirmOrderModule;
import com.telverio.yueh.dragger.present.ConfirmOrderPresent;
import com.telverio.yueh.dragger.view.ConfirmOrderView;
import com.telverio.yueh.event.UpdateAddressEvent;
import com.telverio.yueh.orderbuy.MyOrderBuyActivity;
import com.telverio.yueh.response.ConfirmOrderResponse;
import com.telverio.yueh.response.SubmitOrderResponse;
import com.telverio.yueh.util.StringUtils;
import com.telverio.yueh.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConfirmOrderActivity extends BaseActivity<ConfirmOrderPresent> implements View.OnClickListener, ConfirmOrderView {
    private LinearLayout mLlAddressE;
    private TextView mTvRealname;
    private TextView mTvPhone;
    private TextView mTvAcceptAddress;
    private RecyclerView mActConfirmOrderLvGoodsList;
    private TextView mExpressName;
    private EditText mActConfirmOrderEtRemark;
    private TextView mActConfirmOrderTvGoodsPrice;
    private TextView mActConfirmOrderTvWuliuFee;
    private TextView mActConfirmOrderTvAmount;
    private TextView mActConfirmOrderTvSubmit;
    private ImageView mLine;
    private RelativeLayout mRlAddReceiveAddress1;
    private ConfirmOrderResponse confirmOrderResponse;
    private OrderGoodsAdapter orderGoodsAdapter;
    /**
     * Used both to start ChooseAddressActivity and to recognise its answer in onActivityResult, so
     * the two must stay the same value.
     */
    public static final int ACTIVITY_FOR_RESULT_ADDRESS = 1002;

    private LinearLayout mItemAcceptAddress;
    private View mTvTopAddressLine;
    View accept_address;

    /**
     * An empty string means no address is chosen, and submitting is then refused.
     */
    String addressId = "";
    /**
     * Set from the order's total price. It is shown as the amount, sent to the presenter and
     * passed on to the pay screen.
     */
    String totalMoney = "";
    String shopId = "";

    @Override
    protected void findView() {
        mLlAddressE = findViewById(R.id.ll_address_e);
        mTvTopAddressLine = findViewById(R.id.tv_top_address_line);
        mRlAddReceiveAddress1 = findViewById(R.id.rl_add_receive_address1);
        mItemAcceptAddress = findViewById(R.id.item_accept_address);
        mTvRealname = findViewById(R.id.tv_realname);
        mTvPhone = findViewById(R.id.tv_phone);
        mTvAcceptAddress = findViewById(R.id.tv_accept_address);
        mLine = findViewById(R.id.line);
        accept_address = findViewById(R.id.accept_address);
        mActConfirmOrderLvGoodsList = findViewById(R.id.act_confirm_order_lv_goods_list);
        mExpressName = findViewById(R.id.express_name);
        mActConfirmOrderEtRemark = findViewById(R.id.act_confirm_order_et_remark);
        mActConfirmOrderTvGoodsPrice = findViewById(R.id.act_confirm_order_tv_goods_price);
        mActConfirmOrderTvWuliuFee = findViewById(R.id.act_confirm_order_tv_wuliu_fee);
        mActConfirmOrderTvAmount = findViewById(R.id.act_confirm_order_tv_amount);
        mActConfirmOrderTvSubmit = findViewById(R.id.act_confirm_order_tv_submit);
        mLlAddressE.setOnClickListener(this);
        mActConfirmOrderTvSubmit.setOnClickListener(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void initView() {
        // There is no isRegistered guard here; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        if (getIntent().getExtras() != null) {
            confirmOrderResponse = (ConfirmOrderResponse) getIntent().getExtras().getSerializable("key_order_info_bean");
        }
        setTitleText("确认订单");
        // Without an order bean, every view keeps its layout default and addressId stays empty, so
        // submitting only shows the no-address toast.
        if (confirmOrderResponse != null) {
            fillAddress(confirmOrderResponse.getAddress());
            List<ConfirmOrderResponse.DataBean> data = confirmOrderResponse.getData();
            setRecycleView(mActConfirmOrderLvGoodsList, LinearLayout.VERTICAL);
            orderGoodsAdapter = new OrderGoodsAdapter(this, data, confirmOrderResponse);
            mActConfirmOrderLvGoodsList.setAdapter(orderGoodsAdapter);
            orderGoodsAdapter.setNewData(data);
            mActConfirmOrderLvGoodsList.setHasFixedSize(true);

            mActConfirmOrderTvGoodsPrice.setText("¥ " + confirmOrderResponse.getTotal_order_price());
            mActConfirmOrderTvWuliuFee.setText("+ ¥  " + confirmOrderResponse.getExpress_price());
            mExpressName.setText(confirmOrderResponse.getExpress_name());
            totalMoney = confirmOrderResponse.getTotal_order_price();
            mActConfirmOrderTvAmount.setText("¥ " + totalMoney);

            shopId = "" + confirmOrderResponse.getShop_id();
        }

    }

    private void fillAddress(AddressBean addressResponse) {
        // A null bean and an id of 0 are handled the same way: addressId is cleared, the address
        // card is hidden and the add-address prompt is shown.
        if (addressResponse == null || addressResponse.getAddress_id() == 0) {
            addressId = "";
            accept_address.setVisibility(View.GONE);
            mRlAddReceiveAddress1.setVisibility(View.VISIBLE);
        } else {
            addressId = "" + addressResponse.getAddress_id();
            mTvRealname.setText(addressResponse.getRecipients());
            mTvPhone.setText(addressResponse.getMobile());
            mTvAcceptAddress.setText(addressResponse.getAddress());
            accept_address.setVisibility(View.VISIBLE);
            mRlAddReceiveAddress1.setVisibility(View.GONE);
        }
    }

    @Override
    public void initInjector() {
        DaggerConfirmOrderComponent.builder().appComponent(getAppComponent()).confirmOrderModule(new ConfirmOrderModule(this)).build().inject(this);
    }


    @Subscribe
    public void deleteAddress(UpdateAddressEvent addressEvent) {
        if (addressEvent == null) {
            return;
        }
        /**
         * 类型 1 地址删除
         */
        if (addressEvent.getType() == 1) {
            // For example, if addressId is "15" and the event says "15" was deleted, the screen
            // falls back to the no-address state. Deleting any other address leaves the current
            // one untouched.
            String deleteId = addressEvent.getAddressId();
            //删除的是正在使用中的地址
            if (addressId.equals("" + deleteId)) {
                fillAddress(null);
            }

        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_address_e:
                Bundle bundle = new Bundle();
                // ChooseAddressActivity reads this value into its type field.
                bundle.putInt("key_is_type", 1);
                startActivityBundleForResult(ChooseAddressActivity.class, bundle,
                        ACTIVITY_FOR_RESULT_ADDRESS);
                break;
            case R.id.act_confirm_order_tv_submit://提交订单
                // The check returns before the loading dialog is shown, so no dialog is left open
                // when the address is missing.
                if (StringUtils.isEmpty(addressId)){
                    ToastUtil.showToast("没有选择收货地址");
                    return;
                }
                showLoadingDialog();
                mPresenter.submitOrder(addressId,
                        shopId,
                        mActConfirmOrderEtRemark.getText().toString(),
                        totalMoney);
                break;
            default:
                break;
        }
    }

    @Override
    public void submitOrderSuccess(int status, SubmitOrderResponse data) {
        dismissLoadingDialog();
        LogUtils.e("status==" + status);
        // Status 3 opens the order list. Any other status opens the pay screen with the returned
        // order id, totalMoney and order_type 1.
        if (status == 3) {
            startKillActivity(MyOrderBuyActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("order_id", data.getOrder_id());
            bundle.putString("order_money", totalMoney);
            bundle.putInt("order_type", 1);
            startKillActivityWithBundle(SubmitOrderPayActivity.class, bundle);
        }

    }

    @Override
    public void submitOrderFailed(int status, SubmitOrderResponse data) {
        // Every failure, whatever its status or data, hides the dialog and opens the order list.
        dismissLoadingDialog();
        startKillActivity(MyOrderBuyActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. A null Intent, as when the picker closes without a choice,
        // changes nothing. Any exception, such as a failed cast of the extra, is only logged.
        try {
            LogUtils.e("" + requestCode);
            if (data != null) {
                if (requestCode == ACTIVITY_FOR_RESULT_ADDRESS) {
                    AddressBean address = (AddressBean) data.getSerializableExtra("key_address_bean");
                    if (address != null) {
                        fillAddress(address);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView so the finished activity stops receiving address
        // events.
        EventBus.getDefault().unregister(this);
    }
}

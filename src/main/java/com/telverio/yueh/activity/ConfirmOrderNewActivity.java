/*
 * Shows the order-confirmation screen built from a ConfirmOrderNewResponse passed in the launching
 * intent, lets the user pick or change a delivery address, and submits the order through the
 * injected presenter. initView fills the goods list, prices, delivery method and initial address.
 * fillAddress is the only place that assigns addressId, and it switches between the filled-address
 * view and the add-address prompt. It runs for the initial response, for a result from the address
 * picker, and for an EventBus deletion event. Submitting needs a non-empty addressId, and the
 * presenter answers through submitOrderSuccess or submitOrderFailed, which both close the loading
 * dialog opened on submit.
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
import com.telverio.yueh.adapter.OrderGoodsNewAdapter;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.dragger.componet.DaggerConfirmOrderComponent;
import com.telverio.yueh.dragger.module.ConfirmOrderModule;
import com.telverio.yueh.dragger.present.ConfirmOrderPresent;
import com.telverio.yueh.dragger.view.ConfirmOrderView;
import com.telverio.yueh.event.UpdateAddressEvent;
import com.telverio.yueh.orderbuy.MyOrderBuyActivity;
import com.telverio.yueh.response.ConfirmOrderNewResponse;
import com.telverio.yueh.response.SubmitOrderResponse;
import com.telverio.yueh.util.StringUtils;
import com.telverio.yueh.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 确认订单
 */

public class ConfirmOrderNewActivity extends BaseActivity<ConfirmOrderPresent> implements View.OnClickListener, ConfirmOrderView {
    private LinearLayout mLlAddressE;
    private View mTvTopAddressLine;
    private RelativeLayout mRlAddReceiveAddress1;
    private LinearLayout mItemAcceptAddress;
    private TextView mTvRealname;
    private TextView mTvPhone;
    private TextView mTvAcceptAddress;
    private ImageView mLine;
    private RecyclerView mActConfirmOrderLvGoodsList;
    private TextView mExpressName;
    private EditText mActConfirmOrderEtRemark;
    private TextView mActConfirmOrderTvGoodsPrice;
    private TextView mActConfirmOrderTvWuliuFee;
    private TextView mActConfirmOrderTvAmount;
    private TextView mActConfirmOrderTvSubmit;
    private OrderGoodsNewAdapter orderGoodsAdapter;
    private ConfirmOrderNewResponse confirmOrderResponse;
    /**
     * Request code shared by the address-picker launch in onClick and the check in
     * onActivityResult; results arriving with any other request code are ignored.
     */
    public static final int ACTIVITY_FOR_RESULT_ADDRESS = 1002;
    /**
     * Stays empty until fillAddress sees an address with a non-zero id, e.g. id 57 becomes "57";
     * submit refuses to proceed while it is empty, and deleteAddress compares event ids against
     * this text form.
     */
    String addressId = "";
    /**
     * Set from the response's total order price and used for the displayed amount, as the money
     * sent on submit and as the amount forwarded to the payment screen; the express fee is shown
     * on its own line and is not added in.
     */
    String totalMoney="";
    /**
     * Text form of the response's shop id, passed unchanged to the presenter on submit.
     */
    String shopId="";

    @Override
    protected void findView() {

        // Tapping this container opens the address picker, through the listener set at the end of
        // findView.
        mLlAddressE =  findViewById(R.id.ll_address_e);

        //地址未填写
        mTvTopAddressLine =  findViewById(R.id.tv_top_address_line);
        mRlAddReceiveAddress1 =  findViewById(R.id.rl_add_receive_address1);

        //地址已填写
        mItemAcceptAddress = findViewById(R.id.item_accept_address);
        mTvRealname = findViewById(R.id.tv_realname);
        mTvPhone = findViewById(R.id.tv_phone);
        mTvAcceptAddress = findViewById(R.id.tv_accept_address);
        mLine =  findViewById(R.id.line);
        // Container for the filled-in address; fillAddress always sets it and
        // mRlAddReceiveAddress1 to opposite visibilities, so after each call exactly one of the
        // two is shown.
        accept_address =  findViewById(R.id.accept_address);

        mActConfirmOrderLvGoodsList =  findViewById(R.id.act_confirm_order_lv_goods_list);

        mExpressName =  findViewById(R.id.express_name);

        mActConfirmOrderEtRemark =  findViewById(R.id.act_confirm_order_et_remark);
        mActConfirmOrderTvGoodsPrice =  findViewById(R.id.act_confirm_order_tv_goods_price);
        mActConfirmOrderTvWuliuFee =  findViewById(R.id.act_confirm_order_tv_wuliu_fee);
        mActConfirmOrderTvAmount =  findViewById(R.id.act_confirm_order_tv_amount);

        mActConfirmOrderTvSubmit =  findViewById(R.id.act_confirm_order_tv_submit);

        mLlAddressE.setOnClickListener(this);
        mActConfirmOrderTvSubmit.setOnClickListener(this);

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void initView() {

        //注册事件订阅者
        EventBus.getDefault().register(this);

        // The response arrives serialized under key_order_info_bean; if the extras or that key are
        // missing, the filling below is skipped, addressId stays empty and submit stays blocked.
        if (getIntent().getExtras() != null) {
            confirmOrderResponse = (ConfirmOrderNewResponse) getIntent().getExtras().getSerializable("key_order_info_bean");
        }
        setTitleText("确认订单");

        if (confirmOrderResponse != null) {
            //设置地址
            fillAddress(confirmOrderResponse.getAddress());
            List<ConfirmOrderNewResponse.Data> goodsCarBeans = confirmOrderResponse.getData();
            setRecycleView(mActConfirmOrderLvGoodsList, 1);
            orderGoodsAdapter = new OrderGoodsNewAdapter(this, goodsCarBeans,confirmOrderResponse);
            mActConfirmOrderLvGoodsList.setAdapter(orderGoodsAdapter);
            orderGoodsAdapter.setNewData(goodsCarBeans);
            mActConfirmOrderLvGoodsList.setHasFixedSize(true);

            //设置商品总价，商品运费，运送方式，总价
            mActConfirmOrderTvGoodsPrice.setText("¥ "+confirmOrderResponse.getTotal_order_price());
            mActConfirmOrderTvWuliuFee.setText("+ ¥  "+confirmOrderResponse.getExpress_price());
            mExpressName.setText(confirmOrderResponse.getExpress_name());
            totalMoney = confirmOrderResponse.getTotal_order_price();
            mActConfirmOrderTvAmount.setText("¥ "+totalMoney);
            shopId=""+confirmOrderResponse.getShop_id();
        }
    }


    //填充地址
    private void fillAddress(ConfirmOrderNewResponse.Address address) {
        // An address id of 0 counts as no address. In that branch addressId is cleared.
        if (address != null && address.getAddress_id()!=0) {
            addressId = "" + address.getAddress_id();
            mTvRealname.setText(address.getRecipients());
            mTvPhone.setText(address.getMobile());
            mTvAcceptAddress.setText(address.getAddress());
            accept_address.setVisibility(View.VISIBLE);
            mRlAddReceiveAddress1.setVisibility(View.GONE);
        } else {
            addressId = "";
            accept_address.setVisibility(View.GONE);
            mRlAddReceiveAddress1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initInjector() {
        DaggerConfirmOrderComponent
                .builder()
                .appComponent(getAppComponent())
                .confirmOrderModule(new ConfirmOrderModule(this))
                .build()
                .inject(this);
    }

    //删除地址
    @Subscribe
    public void deleteAddress(UpdateAddressEvent updateAddressEvent) {
        if (updateAddressEvent == null) {
            return;
        }

        // Only type 1 events are handled, and only when the event's id, turned into text the same
        // way as in fillAddress, equals addressId; e.g. deleting address 57 while "57" is selected
        // falls back to the add-address prompt, while deleting any other address changes nothing.
        if (updateAddressEvent.getType() == 1) {
            if (addressId.equals("" + updateAddressEvent.getAddressId())) {
                fillAddress(null);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_address_e:
                Bundle bundle = new Bundle();
                bundle.putInt("key_is_type",1);
                // The picker gets key_is_type 1, and its chosen address comes back to
                // onActivityResult under key_address_bean.
                startActivityBundleForResult(ChooseAddressActivity.class,bundle, ACTIVITY_FOR_RESULT_ADDRESS);
                break;
            case R.id.act_confirm_order_tv_submit:
                // No order is sent without an address, which also covers a selected address that
                // was deleted while this screen was open.
                if(StringUtils.isEmpty(addressId)){
                    ToastUtil.showToast("没有选择收货地址");
                    return;
                }
                // The dialog opened here is closed in submitOrderSuccess or submitOrderFailed,
                // whichever the presenter calls.
                showLoadingDialog();
                // Sends the address id, the shop id, the remark exactly as typed, and totalMoney
                // as the amount.
                mPresenter.submitOrder(addressId,shopId,mActConfirmOrderEtRemark.getText().toString(),totalMoney);
                break;
        }
    }

    View accept_address;

    @Override
    public void submitOrderSuccess(int status,SubmitOrderResponse submitOrderResponse) {
        dismissLoadingDialog();
        LogUtils.e("status=="+status);
        // Status 3 opens the order list instead of the payment screen; any other success status
        // opens the payment screen with the new order id, totalMoney as the amount and order_type
        // 1.
        if(status == 3){
            startKillActivity(MyOrderBuyActivity.class);
        }else {
            Bundle bundle=new Bundle();
            bundle.putString("order_id", submitOrderResponse.getOrder_id());
            bundle.putString("order_money", totalMoney);
            bundle.putInt("order_type", 1);
            startKillActivityWithBundle(SubmitOrderPayActivity.class, bundle);
        }
    }

    @Override
    public void submitOrderFailed(int status, SubmitOrderResponse submitOrderResponse) {
        dismissLoadingDialog();
        // A failed submit also lands on the order list, and the response object is not read.
        startKillActivity(MyOrderBuyActivity.class);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception while reading or applying the returned address, such as a
        // ClassCastException if key_address_bean holds another type, is only logged and the
        // current address stays.
        try {
            LogUtils.e(""+requestCode);
            // The resultCode is not checked, so any returned intent with this request code is
            // read; a missing key_address_bean leaves the current address as it is.
            if (data != null && requestCode == ACTIVITY_FOR_RESULT_ADDRESS){
                ConfirmOrderNewResponse.Address addressBean = (ConfirmOrderNewResponse.Address) data.getSerializableExtra("key_address_bean");
                if(addressBean != null){
                    fillAddress(addressBean);
                }
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops address-deletion events from reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

}

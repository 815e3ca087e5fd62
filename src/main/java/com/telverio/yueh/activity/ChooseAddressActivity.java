/*
 * Shows the user's shipping addresses in a vertical list loaded through the injected presenter,
 * and lets a row be picked, made the default, edited or deleted. Picking a row copies it into an
 * AddressBean and hands it back to the caller as the activity result. Set-default and delete calls
 * go to the presenter, and refreshAddrlist reloads the list. Editing opens AddAddressActivity.
 * When a type 2 UpdateAddressEvent arrives over EventBus, the edited id is kept in editAddressId
 * and the list is reloaded, and getAddrlistSuccess then posts that address's fresh data as an
 * AddressBean. EventBus registration in initView is paired with unregistration in onDestroy.
 */
package com.telverio.yueh.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telverio.yueh.R;
import com.telverio.yueh.adapter.ChooseAddressAdapter;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.bean.AddressBean;
import com.telverio.yueh.dialog.CommonDialog;
import com.telverio.yueh.dragger.componet.DaggerChooseAddressComponent;
import com.telverio.yueh.dragger.module.ChooseAddressModule;
import com.telverio.yueh.dragger.present.ChooseAddressPresent;
import com.telverio.yueh.dragger.view.ChooseAddressView;
import com.telverio.yueh.event.UpdateAddressEvent;
import com.telverio.yueh.response.AddressResponse;
import com.telverio.yueh.util.ListUtils;
import com.telverio.yueh.util.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChooseAddressActivity extends BaseActivity<ChooseAddressPresent> implements ChooseAddressView {


    private RecyclerView mLvAcceptAddress;
    private ChooseAddressAdapter mChooseAddressAdapter;
    private ImageView mTopRightImgs;
    /**
     * Stays -1 only when no extras are passed; if extras exist but lack "key_is_type", getInt
     * returns 0.
     */
    private int type = -1;
    /**
     * Empty until an edit event carries a positive id. It is never cleared afterwards, so each
     * later successful reload that still contains that id posts it again.
     */
    private String editAddressId = "";

    @Override
    protected void findView() {
        mLvAcceptAddress = findViewById(R.id.lv_accept_address);
        mTopRightImgs = findViewById(R.id.top_right_imgs);
        mTopRightImgs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The add flow sends "key_extras_type" 1, while the edit flow sends 2 together
                // with the address and its list position.
                bundle.putInt("key_extras_type", 1);
                startActivity(AddAddressActivity.class, bundle);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_chooseaddress;
    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTitleText("收货地址管理");
        mTopRightImgs.setImageResource(R.mipmap.icon_menu_more);
        mTopRightImgs.setVisibility(View.VISIBLE);
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getInt("key_is_type");
        }

        // The list arrives asynchronously through getAddrlistSuccess or getAddrlistFailed.
        getAddrlist();
        setRecycleView(mLvAcceptAddress, LinearLayout.VERTICAL);
        mChooseAddressAdapter = new ChooseAddressAdapter(this);
        mLvAcceptAddress.setAdapter(mChooseAddressAdapter);
        mChooseAddressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final AddressResponse addressResponse = (AddressResponse) adapter.getItem(position);

                switch (view.getId()) {

                    // Tapping the row body selects the address. The fields are copied into an
                    // AddressBean because ConfirmOrderActivity reads "key_address_bean" back as
                    // that type; it checks only the request code, so result code 1001 is not
                    // inspected there.
                    case R.id.main_layout:
                        AddressBean addr = new AddressBean();
                        addr.setAddress_id(addressResponse.getAddress_id());
                        addr.setAddress(addressResponse.getAddress());
                        addr.setMobile(addressResponse.getMobile());
                        addr.setRecipients(addressResponse.getRecipients());
                        addr.setPostal_code(addressResponse.getPostal_code());
                        addr.setUpdate_time(addressResponse.getUpdate_time());

                        Intent result = new Intent();
                        result.putExtra("key_address_bean", addr);
                        ChooseAddressActivity.this.setResult(1001, result);
                        ChooseAddressActivity.this.finish();
                        break;
                    case R.id.item_choice_address_ll_set_default://设置默认
                        // The numeric id is turned into a String by prefixing an empty string, for
                        // example 15 becomes "15".
                        mPresenter.setDefaultAddress("" + addressResponse.getAddress_id());
                        break;
                    case R.id.item_choice_address_ll_edit: //编辑
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("addressData", addressResponse);
                        bundle.putInt("key_extras_type", 2);
                        bundle.putInt("position", position);
                        startActivity(AddAddressActivity.class, bundle);
                        break;
                    case R.id.item_choice_address_ll_delete://删除
                        // Deletion runs only on the positive button; the negative button just
                        // closes the dialog.
                        CommonDialog.show(ChooseAddressActivity.this, "提示", "是否确定删除该地址?", "是", "否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        dialog.dismiss();
                                        break;
                                    case DialogInterface.BUTTON_POSITIVE:
                                        mPresenter.deleteAddress("" + addressResponse.getAddress_id());
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @Override
    public void initInjector() {
        // inject fills mPresenter through ChooseAddressActivity_MembersInjector, so this must run
        // before any mPresenter call.
        DaggerChooseAddressComponent.builder().appComponent(getAppComponent()).chooseAddressModule(new ChooseAddressModule(this)).build().inject(this);
    }


    private void getAddrlist() {
        mPresenter.getAddrlist();
    }

    @Override
    public void getAddrlistSuccess(List<AddressResponse> data) {
        // A null list changes nothing on screen. An empty list shows the empty view. A non-empty
        // list replaces the adapter data, then is scanned for the remembered edited id.
        if (null != data) {
            if (data.size() > 0) {
                mChooseAddressAdapter.setNewData(data);
                if (!ListUtils.isEmpty(data)) {
                    for (AddressResponse res : data) {
                        // The ids are compared as strings. For example, editAddressId "15" matches
                        // an address whose id is 15, because "" + 15 gives "15". An empty
                        // editAddressId never matches, since the prefixed id is never empty.
                        if (editAddressId.equals("" + res.getAddress_id())) {
                            AddressBean beans = new AddressBean();
                            beans.setAddress_id(res.getAddress_id());
                            beans.setAddress(res.getAddress());
                            beans.setMobile(res.getMobile());
                            beans.setRecipients(res.getRecipients());
                            beans.setPostal_code(res.getPostal_code());
                            beans.setUpdate_time(res.getUpdate_time());
                            EventBus.getDefault().post(beans);
                        }
                    }

                }
            } else {
                showListEmpty();
            }
        }

    }

    //监听修改地址 来刷新地址列表
    @Subscribe
    public void FreshOrderList(UpdateAddressEvent event) {
        if (event == null) {
            return;
        }
        if (event.getType() == 2) { //修改地址
            //有编号时记住被修改的地址，刷新后推送其最新数据
            if (StringUtils.toInt(event.getAddressId()) > 0) {
                editAddressId = event.getAddressId();
                mPresenter.getAddrlist();
            } else {
                mPresenter.getAddrlist();
            }
        }
    }

    @Override
    public void getAddrlistFailed(List<AddressResponse> data) {
        // A failed load hides the loading dialog and clears the list to the empty view.
        dismissLoadingDialog();
        showListEmpty();
    }


    @Override
    public void saveAddressSuccess(String msg) {

    }

    @Override
    public void saveAddressFailed(String msg) {

    }

    @Override
    public void refreshAddrlist(String msg) {
        dismissLoadingDialog();
        getAddrlist();
    }

    public void showListEmpty() {
        // The adapter's data list is cleared in place, then the empty view is set and the adapter
        // is notified so the old rows disappear.
        mChooseAddressAdapter.getData().clear();
        View emptyView = showNoAddressEmptyView();
        mChooseAddressAdapter.setEmptyView(emptyView);
        mChooseAddressAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Form for creating or editing a delivery address. The recipient, phone and detail fields are
 * typed in, while province, city and district come from a CityPicker dialog and are kept in
 * fields. initView reads the mode and, in edit mode, an AddressResponse from the intent extras,
 * and prefills the form from it. Tapping save validates the input, builds an AddAddressRequest and
 * hands it to the injected ChooseAddressPresent. Its saveAddressSuccess callback posts an
 * UpdateAddressEvent on EventBus and closes the screen, while saveAddressFailed shows the message.
 */
package com.telverio.yueh.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.telverio.yueh.R;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.bean.AddAddressRequest;
import com.telverio.yueh.dragger.componet.DaggerChooseAddressComponent;
import com.telverio.yueh.dragger.module.ChooseAddressModule;
import com.telverio.yueh.dragger.present.ChooseAddressPresent;
import com.telverio.yueh.dragger.view.ChooseAddressView;
import com.telverio.yueh.event.UpdateAddressEvent;
import com.telverio.yueh.response.AddressResponse;
import com.telverio.yueh.util.StringUtils;
import com.telverio.yueh.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddAddressActivity extends BaseActivity<ChooseAddressPresent> implements ChooseAddressView, View.OnClickListener {

    private EditText mActAddAddressEtContactName;
    private EditText mActAddAddressEtContactPhone;
    private EditText mActAddAddressEtYoubian;
    private EditText mActAddAddressEtDetailAddress;
    private Button mActAddAddressBtnSaveAddress;
    private TextView mActAddAddressTvLocationCity;


    /**
     * Region parts chosen in the picker or copied from the edited address; saveAddress puts them
     * into the request exactly as stored.
     */
    private String mProvince;
    private String mCity;
    private String mDistrict;
    private String mYoubian;

    /**
     * Screen mode from the extras: 1 adds and 2 edits. It stays -1 without extras, and becomes 0
     * if the extras lack key_extras_type.
     */
    private int type = -1;
    /**
     * Address being edited; when non-null, its id goes into the save request and into the success
     * event.
     */
    private AddressResponse addrlistBean;

    @Override
    protected void findView() {
        mActAddAddressEtContactName = findViewById(R.id.act_add_address_et_contact_name);
        mActAddAddressEtContactPhone = findViewById(R.id.act_add_address_et_contact_phone);
        mActAddAddressEtYoubian = findViewById(R.id.act_add_address_et_youbian);
        mActAddAddressEtDetailAddress = findViewById(R.id.act_add_address_et_detail_address);
        mActAddAddressBtnSaveAddress = findViewById(R.id.act_add_address_btn_save_address);
        mActAddAddressTvLocationCity = findViewById(R.id.act_add_address_tv_location_city);

        mActAddAddressBtnSaveAddress.setOnClickListener(this);
        mActAddAddressTvLocationCity.setOnClickListener(this);
    }

    @Override
    public void initView() {
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            type = bundle.getInt("key_extras_type");
            addrlistBean = (AddressResponse) bundle.getSerializable("addressData");

        }
        if (type == 1) {
            setTitleText("新增收货地址");
        } else if (type == 2) {
            setTitleText("编辑收货地址");
            if (addrlistBean != null) {
                mActAddAddressEtContactName.setText(StringUtils.isEmpty(addrlistBean.getRecipients()) ? "" : addrlistBean.getRecipients());
                mActAddAddressEtContactPhone.setText(StringUtils.isEmpty(addrlistBean.getMobile()) ? "" : addrlistBean.getMobile());
                mActAddAddressEtDetailAddress.setText(StringUtils.isEmpty(addrlistBean.getAddress()) ? "" : addrlistBean.getAddress());
                // Places the cursor after the prefilled name, or at 0 when there is no name.
                mActAddAddressEtContactName.setSelection(!StringUtils.isEmpty(addrlistBean.getRecipients()) ? addrlistBean.getRecipients().length() : 0);
                mProvince = !StringUtils.isEmpty(addrlistBean.getProvince())?addrlistBean.getProvince():"";
                // City and district are stored with a leading space, or as a single space when
                // missing, and are trimmed only for display, e.g. 江苏省, 苏州市, 昆山市 shows as
                // 江苏省-苏州市-昆山市.
                mCity = StringUtils.isEmpty(addrlistBean.getCity()) ? " " : " "+addrlistBean.getCity();
                mDistrict = !StringUtils.isEmpty(addrlistBean.getCounty()) ? " "+addrlistBean.getCounty() : " ";
                mActAddAddressTvLocationCity.setText(mProvince.trim()+"-"+mCity.trim() + "-"+mDistrict.trim());

            }
        }
    }

    @Override
    public void initInjector() {
        // Builds the component from the app component and a ChooseAddressModule bound to this
        // view, then injects this activity.
        DaggerChooseAddressComponent.builder()
                .appComponent(getAppComponent())
                .chooseAddressModule(new ChooseAddressModule(this))
                .build()
                .inject(this);
    }

    /**
     * 选择地址
     */
    private void selectAddress() {
        CityPicker cityPicker = new CityPicker.Builder(AddAddressActivity.this)
                .textSize(14)
                .title("地址选择")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#696969")
                .cancelTextColor("#696969")
                .province("江苏省")
                .city("苏州市")
                .district("昆山市")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        cityPicker.show();

        //监听方法，获取选择结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... strings) {
                mProvince = strings[0];
                mCity = strings[1];
                mDistrict = strings[2];
                mYoubian = strings[3];

                mActAddAddressTvLocationCity.setText(mProvince.trim() + "-" + mCity.trim() + "-" + mDistrict.trim());

            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_add_address_tv_location_city:
                selectAddress();
                break;
            case R.id.act_add_address_btn_save_address:
                saveAddress();
                break;

        }
    }

    /**
     * 保存收货地址
     */
    private void saveAddress() {
        // Stays empty for a new address. In edit mode the id of the edited address is appended as
        // text, which is the only request field that depends on the mode.
        String addressId = "";
        if (addrlistBean != null) {
            addressId += addrlistBean.getAddress_id();
        }
        String recipientName = mActAddAddressEtContactName.getText().toString().trim();
        String mobile = mActAddAddressEtContactPhone.getText().toString().trim();
        String detailAddress = mActAddAddressEtDetailAddress.getText().toString().trim();
        // Checks run in this order and stop at the first failure with a toast, so nothing is sent
        // until every field passes.
        if (StringUtils.isEmpty(recipientName)) {
            ToastUtil.showToast("收货人不能为空");
            return;
        }
        if (StringUtils.isEmpty(mobile)) {
            ToastUtil.showToast("手机号不能为空");
            return;
        }
        // Rejects numbers shorter than 11 characters, e.g. a 10-digit entry stops here.
        if (mobile.length()<11){
            ToastUtil.showToast("请输入正确的11位数手机号");
            return;
        }
        // Province is the only region part checked; it is set either by the picker or by the
        // edit-mode prefill.
        if (StringUtils.isEmpty(mProvince)) {
            ToastUtil.showToast("请选择所在地区");
            return;
        }
        if (StringUtils.isEmpty(detailAddress)) {
            ToastUtil.showToast("详细地址不能为空");
            return;
        }
        AddAddressRequest request = new AddAddressRequest();
        // The member id comes from SPUtils, not from the form.
        request.setMember_id(SPUtils.getInstance().getString("member_id"));
        request.setMobile(mobile);
        request.setRecipients(recipientName);
        request.setProvince(mProvince);
        request.setCity(mCity);
        request.setCounty(mDistrict);
        request.setAddress(detailAddress);
        request.setAddress_id(addressId);

        // The result arrives through saveAddressSuccess or saveAddressFailed.
        mPresenter.addAddress(request);
    }

    /**
     * These list callbacks come with ChooseAddressView, and this screen leaves them empty.
     */
    @Override
    public void getAddrlistFailed(List<AddressResponse> dataBean) {

    }

    @Override
    public void getAddrlistSuccess(List<AddressResponse> dataBean) {

    }

    @Override
    public void saveAddressSuccess(String msg) {
        // Posts an UpdateAddressEvent with code 2 and the edited address id, or "0" for a new
        // address, before finishing.
        if (type == 2 && addrlistBean != null) {
            EventBus.getDefault().post(new UpdateAddressEvent(2, addrlistBean.getAddress_id() + ""));
        } else {
            EventBus.getDefault().post(new UpdateAddressEvent(2, 0 + ""));
        }
        finish();
    }

    @Override
    public void saveAddressFailed(String msg) {
        // Hides the loading dialog and keeps the form open with its input, showing the presenter's
        // message.
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
    }

    @Override
    public void refreshAddrlist(String msg) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_address;
    }
}

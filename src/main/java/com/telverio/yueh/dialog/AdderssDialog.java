/*
 * A bottom-anchored picker that lets the user choose a province and then a city. The caller fills
 * the province list with setProData, and each province tap reports its id through proSeclct so the
 * caller can return that province's cities through setCityData. The two list click handlers, the
 * two setters and the confirm button all read and write the same proId/proName/cityId/cityName
 * fields, which keeps the summary text current. Both setters use views bound in onCreate, so they
 * belong after the dialog has been shown.
 */
package com.telverio.yueh.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.adapter.AddressAdapter;
import com.telverio.yueh.response.ProAddressResponse;
import com.telverio.yueh.util.ListUtils;

import java.util.List;

public class AdderssDialog extends Dialog {

    private TextView tv_adderss;
    List<ProAddressResponse> proList;
    List<ProAddressResponse> cityList;
    /**
     * Current selection shared by the setters, the tap handlers and confirm. Each value starts as
     * "", so confirming before any data arrives passes empty ids and the address "-".
     */
    String proName = "";
    String cityName = "";
    String proId = "";
    String cityId = "";
    private final Activity mContext;
    private ImageView iv_colse;
    private TextView tv_cofirm;
    private ListView listview;
    private ListView listview_city;
    private ListView listview_pro;
    private AddressAdapter cityAdapter;
    private AddressAdapter proAdapter;
    private OnClickLinsenter linsenter;

    /**
     * proSeclct fires on each province tap with that province's id as a string. cofirm receives
     * both current ids and the names joined as "province-city".
     */
    public interface OnClickLinsenter {
        void proSeclct(String proId);

        void cofirm(String proId, String cityId, String address);
    }

    public void setOnClickLinsenter(OnClickLinsenter linsenter) {
        this.linsenter = linsenter;
    }

    /**
     * The Activity is kept because onCreate reads its default display to size the window.
     */
    public AdderssDialog(Activity context) {
        super(context, R.style.LocatonDialogStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_adderss);
        // Full display width and 60% of its height, e.g. a 2000px-tall display gives a 1200px
        // dialog pinned to the bottom.
        Display d = mContext.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.gravity = Gravity.BOTTOM;
        p.width = d.getWidth();
        p.height = (int) (d.getHeight() * 0.6);
        getWindow().setAttributes(p);
        // The back key and outside touches do not close the dialog, so the close icon and confirm
        // are the only ways out.
        this.setCancelable(false);
        initView();
        LogUtils.e("----------------initView");
        initEvent();
    }

    /**
     * Builds a fresh adapter on every call and preselects the first province, so its id and name
     * are set without a tap. When the list has no items, the previous province selection stays in
     * place.
     */
    public void setProData(List<ProAddressResponse> mProList) {
        this.proList = mProList;
        proAdapter = new AddressAdapter(mContext);
        listview_pro.setAdapter(proAdapter);
        proAdapter.updata(this.proList);
        if (!ListUtils.isEmpty(proList)) {
            // Appending "" turns the id into the string form that proSeclct and cofirm pass on.
            proId = proList.get(0).getId() + "";
            proName = proList.get(0).getName();
        }
        // With province "A" and no city yet, the summary ends in "A-".
        tv_adderss.setText("您当前选择的是:  "+proName + "-" + cityName);
    }


    /**
     * Same flow as setProData, for the city list, with the first city preselected. Any exception
     * is caught and logged, so a bad list leaves the dialog open. After a new province is tapped,
     * the old city name stays until this call replaces it with a non-empty list.
     */
    public void setCityData(List<ProAddressResponse> mCityList) {
        try{
            this.cityList = mCityList;
            cityAdapter = new AddressAdapter(mContext);
            listview_city.setAdapter(cityAdapter);
            cityAdapter.updata(this.cityList);
            if (!ListUtils.isEmpty(cityList)) {
                cityId = cityList.get(0).getId() + "";
                cityName = cityList.get(0).getName();
            }
            tv_adderss.setText("您当前选择的是:  "+proName + "-" + cityName);
        }catch (Exception e){
            LogUtils.e(e.toString());
        }

    }

    private void initEvent() {
        iv_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_cofirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends both ids and the joined names, e.g. "A-B", then closes the dialog.
                linsenter.cofirm(proId, cityId, proName + "-" + cityName);
                dismiss();
            }
        });
        listview_pro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                try {
                    // The tap position indexes proList directly, because the adapter was filled
                    // from that same list.
                    if (!ListUtils.isEmpty(proList)) {
                        ProAddressResponse response = proList.get(position);
                        if (response != null) {
                            proId = response.getId() + "";
                            proName = response.getName();
                            // Lets the caller react to the new province, for example by supplying
                            // its cities through setCityData.
                            linsenter.proSeclct(proId);
                        }
                        // The adapter receives the tapped position even when that entry is null.
                        proAdapter.select(position);
                        tv_adderss.setText("您当前选择的是:  "+proName + "-" + cityName);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }
        });
        listview_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                try {
                    if (!ListUtils.isEmpty(cityList)) {
                        // A null entry leaves the previous city id and name unchanged.
                        ProAddressResponse response = cityList.get(position);
                        if (response != null) {
                            cityId = response.getId() + "";
                            cityName = response.getName();
                        }
                        cityAdapter.select(position);
                        tv_adderss.setText("您当前选择的是:  "+proName + "-" + cityName);
                    }

                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }
        });
    }


    /**
     * Binds the views that the setters and handlers use; it runs from onCreate before initEvent.
     */
    private void initView() {
        iv_colse = findViewById(R.id.dialog_adderss_iv_colse);
        tv_cofirm = findViewById(R.id.dialog_adderss_tv_cofirm);
        tv_adderss = findViewById(R.id.dialog_adderss_tv_adderss);
        listview_pro = findViewById(R.id.dialog_adderss_listview_pro);
        listview_city = findViewById(R.id.dialog_adderss_listview_city);
    }


}

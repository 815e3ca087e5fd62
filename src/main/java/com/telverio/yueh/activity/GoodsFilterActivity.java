/*
 * Lets the user pick at most one option in each of four filter categories for a goods
 * classification and returns the picks to the calling activity. initView reads the classification
 * id from the intent and asks the presenter for the first category. Each success callback requests
 * the next category before filling its own grid, so the four loads run one after another: type,
 * power, service, then express. Each grid's adapter and its SrceenBean list hold items in the same
 * order, so a tapped position maps straight to an id stored in srceenResultBean. Reset clears the
 * highlights and the stored ids; confirm sends srceenResultBean back with result code 1002 and
 * closes.
 */
package com.telverio.yueh.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.adapter.GoodsFilterAdapter;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.bean.SrceenBean;
import com.telverio.yueh.bean.SrceenResultBean;
import com.telverio.yueh.dragger.componet.DaggerGoodsFilterComponent;
import com.telverio.yueh.dragger.module.GoodsFilterModule;
import com.telverio.yueh.dragger.present.GoodsFilterPresent;
import com.telverio.yueh.dragger.view.GoodsFilterView;
import com.telverio.yueh.response.ScreenExpreResponse;
import com.telverio.yueh.response.ScreenPowerResponse;
import com.telverio.yueh.response.ScreenResponse;
import com.telverio.yueh.response.ScreenServiceResponse;
import com.telverio.yueh.response.ScreenTypeResponse;
import com.telverio.yueh.view.NOScrollGirdview;

import java.util.ArrayList;
import java.util.List;

/**
 * The mPresenter field comes from BaseActivity and is filled by initInjector; initView calls it,
 * so injection must run before initView.
 */
public class GoodsFilterActivity extends BaseActivity<GoodsFilterPresent> implements GoodsFilterView, View.OnClickListener {
    private NOScrollGirdview actScreenGirdviewType;
    private NOScrollGirdview actScreenGirdviewPower;
    private NOScrollGirdview actScreenGirdviewService;
    private NOScrollGirdview actScreenGirdviewExpre;
    private LinearLayout actScreenLlType;
    private LinearLayout actScreenLlPower;
    private LinearLayout actScreenLlService;
    private LinearLayout actScreenLlExpre;
    private TextView actScreenTvReset;
    private TextView actScreenTvConfirm;
    private GoodsFilterAdapter typeAdapter;
    private GoodsFilterAdapter powerAdapter;
    private GoodsFilterAdapter serviceAdapter;
    private GoodsFilterAdapter expreAdapter;
    /**
     * Each list is filled only by its matching success callback and is never cleared. Item clicks
     * index into it with the grid position, which works because the adapter received this same
     * list.
     */
    List<SrceenBean> screenTypeList = new ArrayList<>();
    List<SrceenBean> screenPowerList = new ArrayList<>();
    List<SrceenBean> screenServiceList = new ArrayList<>();
    List<SrceenBean> screenExpreList = new ArrayList<>();
    /**
     * Stays zero when the intent has no extras. It is sent to every presenter request as a decimal
     * string, e.g. 12 becomes "12".
     */
    private int mClassifyID;
    /**
     * Holds the current choices, one id per category. It is updated on each item click, emptied by
     * reset, and passed back whole on confirm.
     */
    SrceenResultBean srceenResultBean = new SrceenResultBean();

    @Override
    protected void findView() {
        actScreenGirdviewType = findViewById(R.id.act_screen_girdview_type);
        actScreenGirdviewPower = findViewById(R.id.act_screen_girdview_power);
        actScreenGirdviewService = findViewById(R.id.act_screen_girdview_service);
        actScreenGirdviewExpre = findViewById(R.id.act_screen_girdview_expre);
        actScreenLlType = findViewById(R.id.act_screen_ll_type);
        actScreenLlPower = findViewById(R.id.act_screen_ll_power);
        actScreenLlService = findViewById(R.id.act_screen_ll_service);
        actScreenLlExpre = findViewById(R.id.act_screen_ll_expre);
        actScreenTvReset = findViewById(R.id.act_screen_tv_reset);
        actScreenTvConfirm = findViewById(R.id.act_screen_tv_confirm);
        // Both buttons route to onClick, which tells them apart by view id.
        actScreenTvReset.setOnClickListener(this);
        actScreenTvConfirm.setOnClickListener(this);
    }

    @Override
    public void initView() {
        setTitleText("筛选");
        if (getIntent().getExtras() != null) {
            mClassifyID = getIntent().getExtras().getInt("CLASSIFTYID");
        }
        typeAdapter = new GoodsFilterAdapter(this);
        actScreenGirdviewType.setAdapter(typeAdapter);

        powerAdapter = new GoodsFilterAdapter(this);
        actScreenGirdviewPower.setAdapter(powerAdapter);

        serviceAdapter = new GoodsFilterAdapter(this);
        actScreenGirdviewService.setAdapter(serviceAdapter);

        expreAdapter = new GoodsFilterAdapter(this);
        actScreenGirdviewExpre.setAdapter(expreAdapter);

        // Starts the request chain. Only the type request is issued here; the other three are
        // triggered from the success callbacks.
        mPresenter.getScreenType(mClassifyID + "");

        actScreenGirdviewType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // select highlights the tapped cell first. If the list lookup then throws, the
                // highlight stays but the stored type id keeps its previous value, and the error
                // is only logged.
                try{
                typeAdapter.select(position);
                srceenResultBean.setTypeId(screenTypeList.get(position).getTypeId());
                }catch (Exception e){
                    LogUtils.e(e.toString());
                }
            }
        });
        actScreenGirdviewPower.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try{
                    powerAdapter.select(position);
                    // Power ids come from the response's power value, as stored in
                    // getScreenPowerSuccess.
                    srceenResultBean.setPowerId(screenPowerList.get(position).getTypeId());
                }catch (Exception e){
                    LogUtils.e(e.toString());
                }

            }
        });
        actScreenGirdviewService.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try{
                    serviceAdapter.select(position);
                    srceenResultBean.setServiceId(screenServiceList.get(position).getTypeId());
                }catch (Exception e){
                    LogUtils.e(e.toString());
                }

            }
        });
        actScreenGirdviewExpre.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try{
                    expreAdapter.select(position);
                    srceenResultBean.setExpressId(screenExpreList.get(position).getTypeId());
                }catch (Exception e){
                    LogUtils.e(e.toString());
                }
            }
        });
    }

    @Override
    public void initInjector() {
        // Builds the filter component from the app-wide component plus a module bound to this
        // view, then injects mPresenter into this activity.
        DaggerGoodsFilterComponent.builder()
                .appComponent(getAppComponent())
                .goodsFilterModule(new GoodsFilterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void getScreenSuccess(ScreenResponse response) {

    }

    @Override
    public void getScreenTypeSuccess(ScreenTypeResponse response) {
        try{
            // The next request goes out before this response is parsed, so a malformed type
            // response is logged but does not stop the power, service and express loads.
            mPresenter.getScreenPower(mClassifyID + "");
            // Only the first choose entry is read. An empty choose list throws
            // IndexOutOfBoundsException, which the catch logs, and this method then never makes
            // the type section visible.
            for (ScreenTypeResponse.ChooseBean.ClassifyBean bean : response.getChoose().get(0).getClassify()) {
                SrceenBean srceenBean = new SrceenBean();
                srceenBean.setName(bean.getName());
                // The numeric classify id is stored as a string, e.g. 7 becomes "7", matching the
                // string ids kept in srceenResultBean.
                srceenBean.setTypeId(bean.getClassify_id() + "");
                screenTypeList.add(srceenBean);
            }
            actScreenLlType.setVisibility(View.VISIBLE);
            typeAdapter.updata(screenTypeList);
        }catch (Exception e){
            LogUtils.e(e.toString());
        }


    }

    @Override
    public void getScreenPowerSuccess(ScreenPowerResponse response) {
        try{
            // Chains to the service request before parsing, for the same ordering reason as in
            // getScreenTypeSuccess.
            mPresenter.getScreenService(mClassifyID + "");
            for (ScreenPowerResponse.ChooseBean.PowerBean bean : response.getChoose().get(0).getPower()) {
                SrceenBean srceenBean = new SrceenBean();
                srceenBean.setName(bean.getName());
                srceenBean.setTypeId(bean.getPower() + "");
                screenPowerList.add(srceenBean);
            }
            actScreenLlPower.setVisibility(View.VISIBLE);
            powerAdapter.updata(screenPowerList);
        }catch (Exception e){
            LogUtils.e(e.toString());
        }
    }

    @Override
    public void getScreenServiceSuccess(ScreenServiceResponse response) {

        try{
            // This is the last callback that issues a request; the express callback ends the
            // chain.
            mPresenter.getScreenExpre(mClassifyID + "");
            for (ScreenServiceResponse.ChooseBean.ServiceBean bean : response.getChoose().get(0).getService()) {
                SrceenBean srceenBean = new SrceenBean();
                srceenBean.setName(bean.getName());
                srceenBean.setTypeId(bean.getService_id() + "");
                screenServiceList.add(srceenBean);
            }
            actScreenLlService.setVisibility(View.VISIBLE);
            serviceAdapter.updata(screenServiceList);
        }catch (Exception e){
            LogUtils.e(e.toString());
        }

    }

    @Override
    public void getScreenExpreSuccess(ScreenExpreResponse response) {
        try{
            for (ScreenExpreResponse.ChooseBean.ExpressBean bean : response.getChoose().get(0).getExpress()) {
                SrceenBean srceenBean = new SrceenBean();
                srceenBean.setName(bean.getName());
                // Unlike the other three categories, the express type is stored without string
                // concatenation, so it is kept exactly as the response gives it.
                srceenBean.setTypeId(bean.getExpress_type());
                screenExpreList.add(srceenBean);
            }
            actScreenLlExpre.setVisibility(View.VISIBLE);
            expreAdapter.updata(screenExpreList);
        }catch (Exception e){
            LogUtils.e(e.toString());
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_goods_filter;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Passing -1 to select clears every adapter. The null checks cover a click arriving
            // before initView has created the adapters.
            case R.id.act_screen_tv_reset:
                if(typeAdapter!=null)
                    typeAdapter.select(-1);
                if(powerAdapter!=null)
                powerAdapter.select(-1);
                if(serviceAdapter!=null)
                serviceAdapter.select(-1);
                if(expreAdapter!=null)
                expreAdapter.select(-1);
                // Stored ids are blanked to match the cleared highlights, so a confirm after reset
                // returns no earlier pick.
                srceenResultBean.setTypeId("");
                srceenResultBean.setPowerId("");
                srceenResultBean.setServiceId("");
                srceenResultBean.setExpressId("");
                break;

            case R.id.act_screen_tv_confirm:
                Intent intent=new Intent();
                // The caller gets the choices under the extra key "SrceenResultBean", delivered
                // with result code 1002 rather than RESULT_OK.
                intent.putExtra("SrceenResultBean",srceenResultBean);
                setResult(1002,intent);
                // finish comes right after setResult, so the result reaches the caller when this
                // screen closes.
                finish();
                break;
        }
    }
}

/*
 * BaseActivity.onCreate runs initInjector, findView and initView in turn, so the presenter exists
 * before initView asks it for the shop and registers this screen on EventBus. The presenter
 * answers through getMyShopInfoSuccess, which fills the form, and saveMyShopInfoSuccess, which
 * closes the screen. A picture takes a longer path. A logo tap opens PhotoGraphView, and the
 * camera or gallery answer comes back to onActivityResult, which hands it to that helper. The
 * cropped bitmap then returns as a PictureEvent to savePicture. savePicture stores the picture in
 * logoBase64, the one piece of state that both the shop load and save() read.
 */
package com.telverio.yueh.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.bean.MyShopInfoResquest;
import com.telverio.yueh.dragger.componet.DaggerMyShopEditComponent;
import com.telverio.yueh.dragger.module.MyShopEditModule;
import com.telverio.yueh.dragger.present.MyShopEditPresent;
import com.telverio.yueh.dragger.view.MyShopEditView;
import com.telverio.yueh.event.PictureEvent;
import com.telverio.yueh.photo.PhotoGraphView;
import com.telverio.yueh.response.MyShopInfoResponse;
import com.telverio.yueh.util.FileUtils;
import com.telverio.yueh.util.GlideUtil;
import com.telverio.yueh.util.StringUtils;
import com.telverio.yueh.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 店铺编辑
 * Shop editor: loads the caller's shop (Api/Shop/get_shop; none yet leaves the form empty) and
 * saves name, picture, business hours and description (api/shop/set_shop). The picture is taken
 * or picked and cropped through PhotoGraphView and sent as Base64 only when changed. After a save
 * the screen returns result code 2, on which MyShopActivity reloads its header.
 */
public class MyShopEditActivity extends BaseActivity<MyShopEditPresent> implements MyShopEditView, View.OnClickListener {
    /**
     * Passed to setResult only after a successful save, so a caller compares its resultCode with
     * this value; a back press leaves the platform's default cancelled result.
     */
    public static final int RESULT_SAVED = 2;

    private LinearLayout mActMyShopEditLlLogo;
    private ImageView mActMyShopEditIvLogo;
    private EditText mActMyShopEditEtName;
    private EditText mActMyShopEditEtBusinessHours;
    private EditText mActMyShopEditEtDescribe;
    private Button mActMyShopEditBtnSave;
    /**
     * Created on the first logo tap or on the first camera or gallery result, then reused; null
     * until one of those happens.
     */
    private PhotoGraphView photoGraphView;
    /**
     * Base64 of a newly chosen picture; null keeps the stored one.
     */
    private String logoBase64;

    @Override
    protected void findView() {
        mActMyShopEditLlLogo = findViewById(R.id.act_my_shop_edit_ll_logo);
        mActMyShopEditIvLogo = findViewById(R.id.act_my_shop_edit_iv_logo);
        mActMyShopEditEtName = findViewById(R.id.act_my_shop_edit_et_name);
        mActMyShopEditEtBusinessHours = findViewById(R.id.act_my_shop_edit_et_business_hours);
        mActMyShopEditEtDescribe = findViewById(R.id.act_my_shop_edit_et_describe);
        mActMyShopEditBtnSave = findViewById(R.id.act_my_shop_edit_btn_save);
        mActMyShopEditLlLogo.setOnClickListener(this);
        mActMyShopEditBtnSave.setOnClickListener(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_shop_edit;
    }

    @Override
    public void initInjector() {
        // inject() sets mPresenter through MyShopEditActivity_MembersInjector; initView calls the
        // presenter right after this, so this has to run first.
        DaggerMyShopEditComponent.builder().appComponent(getAppComponent())
                .myShopEditModule(new MyShopEditModule(this))
                .build().inject(this);
    }

    @Override
    public void initView() {
        setTitleText("店铺编辑");
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // initView from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // No loading dialog for either call: MyShopEditPresent reports no failure (get_shop fails
        // for a member with no shop yet), so nothing would close it.
        mPresenter.getMyShopInfo();
    }

    @Override
    public void getMyShopInfoSuccess(MyShopInfoResponse response) {
        // With no shop data the form is left as it is.
        if (response == null) {
            return;
        }
        mActMyShopEditEtName.setText(response.getName());
        mActMyShopEditEtBusinessHours.setText(response.getBusiness_hours());
        mActMyShopEditEtDescribe.setText(response.getDescribe());
        // The stored picture loads only when no new one was chosen, so a get_shop answer that
        // arrives after a crop does not replace the cropped image on screen.
        if (!StringUtils.isEmpty(response.getLogo()) && logoBase64 == null) {
            GlideUtil.loadImageView(mActMyShopEditIvLogo, "http://images.example/" + response.getLogo());
        }
    }

    @Override
    public void saveMyShopInfoSuccess(String message) {
        // Falls back to a fixed text when the server sends no message.
        ToastUtil.showToast(StringUtils.isEmpty(message) ? "保存成功" : message);
        // The result is set before finish() so it reaches the caller.
        setResult(RESULT_SAVED);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_my_shop_edit_ll_logo:
                if (photoGraphView == null) {
                    photoGraphView = new PhotoGraphView(this);
                }
                // The popup is anchored to the picture view.
                photoGraphView.showPopWindow(mActMyShopEditIvLogo);
                break;
            case R.id.act_my_shop_edit_btn_save:
                save();
                break;
        }
    }

    private void save() {
        String name = mActMyShopEditEtName.getText().toString().trim();
        // The name is trimmed first, so a name of only spaces is refused; hours and description
        // may be empty.
        if (StringUtils.isEmpty(name)) {
            ToastUtil.showToast("请输入店铺名称");
            return;
        }
        MyShopInfoResquest request = new MyShopInfoResquest();
        request.setMember_id(SPUtils.getInstance().getString("member_id"));
        request.setName(name);
        request.setBusiness_hours(mActMyShopEditEtBusinessHours.getText().toString().trim());
        request.setDescribe(mActMyShopEditEtDescribe.getText().toString().trim());
        // Without a new picture the request's logo is never set.
        if (logoBase64 != null) {
            request.setLogo(logoBase64);
        }
        mPresenter.setMyShopInfo(request);
    }

    /**
     * The cropped shop picture from ClipPictureActivity.
     */
    @Subscribe
    public void savePicture(PictureEvent event) {
        // An event without a bitmap changes nothing.
        if (event == null || event.getBitmap() == null) {
            return;
        }
        final Bitmap bitmap = event.getBitmap();
        // Encoding runs on the posting thread, and only the view update moves to the UI thread,
        // because a plain @Subscribe method runs on whatever thread posted the event.
        logoBase64 = FileUtils.bitmapToBase64(bitmap);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActMyShopEditIvLogo.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery returns here without touching the picture.
        if (resultCode != RESULT_OK) {
            return;
        }
        // After the process was killed behind the camera or gallery, the helper is made anew.
        if (photoGraphView == null) {
            photoGraphView = new PhotoGraphView(this);
        }
        try {
            // The gallery branch passes the returned Intent to doPhoto, while the camera branch
            // calls clipPicture with no data; any other request code is ignored.
            if (requestCode == PhotoGraphView.SELECT_PIC_BY_PICK_PHOTO) {
                photoGraphView.doPhoto(requestCode, data);
            } else if (requestCode == PhotoGraphView.SELECT_PIC_BY_TACK_PHOTO) {
                photoGraphView.clipPicture();
            }
        } catch (Exception e) {
            // A failure in the helper is only logged; the screen stays open and no picture is set.
            LogUtils.e(e.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so no later event reaches the destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}

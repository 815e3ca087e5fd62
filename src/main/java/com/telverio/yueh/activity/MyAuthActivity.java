/*
 * Runs the two-tab identity check screen, with a personal tab and a company tab. Tab clicks swap
 * the visible layout and fetch that tab's saved record through the presenter. The results come
 * back in getUserAuthSuccess or getAuthCompanySuccess, which fill the fields and let getStua lock
 * or unlock the page for the review state. Each image tile sets imgType and then opens the
 * PhotoGraphView popup, and onActivityResult passes camera or gallery results back to that helper.
 * The cropped picture arrives later as a PictureEvent in savePiccture, which stores its Base64
 * form in imgMap under the slot imgType names. The submit buttons validate the inputs and send the
 * text and imgMap strings to the presenter.
 */
package com.telverio.yueh.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.dragger.componet.DaggerAuthComponent;
import com.telverio.yueh.dragger.module.AuthModule;
import com.telverio.yueh.dragger.present.AuthPresent;
import com.telverio.yueh.dragger.view.AuthView;
import com.telverio.yueh.event.PictureEvent;
import com.telverio.yueh.photo.PhotoGraphView;
import com.telverio.yueh.response.AuthCompanyResponse;
import com.telverio.yueh.response.UserAuthResponse;
import com.telverio.yueh.util.FileUtils;
import com.telverio.yueh.util.GlideUtil;
import com.telverio.yueh.util.MyUtil;
import com.telverio.yueh.util.StringUtils;
import com.telverio.yueh.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的 - 认证
 */

public class MyAuthActivity extends BaseActivity<AuthPresent> implements View.OnClickListener, AuthView {


    private LinearLayout mActMyAuthLlAuthPersonal;
    private View mActMyAuthViewLineAuthPersonal;
    private LinearLayout mActMyAuthLlAuthCompany;
    private View mActMyAuthViewLineAuthCompany;
    private TextView mActMyAuthTvHint;
    private EditText mActMyAuthEtUserName;
    private EditText mActMyAuthEtUserCard;
    private TextView mActMyAuthTvStatus;
    private ImageView mActMyAuthIvUserCard1;
    private ImageView mActMyAuthIvUserCard2;
    private Button mActMyAuthBtnUserSubmit;
    private EditText mActMyAuthEtCommpanyName;
    private EditText mActMyAuthEtCommpanyPerson;
    private EditText mActMyAuthEtCommpanyAddriess;
    private ImageView mActMyAuthIvCommpanyYyzz;
    private Button mActMyAuthBtnCommpanySubmit;
    private PhotoGraphView photoGraphView;//拍照时所有方法实现类
    private View layout_auth_personal;
    private View layout_auth_company;
    private Button mAudited;

    //存储图片的Base64字符串, key1 key2 key3 分别对应三张图片
    Map<String, String> imgMap = new HashMap<>();
    int imgType = 1;    //上传的类型    1   身份证正面照      2   身份证反面照    3   营业执照
    int activityType = 1;   //进入 认证activity 的类型      1   个人认证页面       2   公司认证页面
    /**
     * Stays true until a personal response has been fully applied; while true, each switch to the
     * personal tab fetches again, so a null or failed response is retried on the next tab click.
     */
    boolean isUserAuthFirst = true;
    /**
     * Company counterpart of isUserAuthFirst: cleared only after getAuthCompanySuccess applies a
     * response, and until then each switch to the company tab fetches again.
     */
    boolean isCompanyAuthFirst = true;

    @Override
    protected void findView() {
        mActMyAuthLlAuthPersonal = findViewById(R.id.act_my_auth_ll_auth_personal);
        mActMyAuthViewLineAuthPersonal = findViewById(R.id.act_my_auth_view_line_auth_personal);
        mActMyAuthLlAuthCompany = findViewById(R.id.act_my_auth_ll_auth_company);
        mActMyAuthViewLineAuthCompany = findViewById(R.id.act_my_auth_view_line_auth_company);
        mActMyAuthTvHint = findViewById(R.id.act_my_auth_tv_hint);
        mActMyAuthEtUserName = findViewById(R.id.act_my_auth_et_user_name);
        mActMyAuthEtUserCard = findViewById(R.id.act_my_auth_et_user_card);
        mActMyAuthTvStatus = findViewById(R.id.act_my_auth_tv_status);
        mActMyAuthIvUserCard1 = findViewById(R.id.act_my_auth_iv_user_card1);
        mActMyAuthIvUserCard2 = findViewById(R.id.act_my_auth_iv_user_card2);
        mActMyAuthBtnUserSubmit = findViewById(R.id.act_my_auth_btn_user_submit);
        mActMyAuthEtCommpanyName = findViewById(R.id.act_my_auth_et_commpany_name);
        mActMyAuthEtCommpanyPerson = findViewById(R.id.act_my_auth_et_commpany_person);
        mActMyAuthEtCommpanyAddriess = findViewById(R.id.act_my_auth_et_commpany_addriess);
        mActMyAuthIvCommpanyYyzz = findViewById(R.id.act_my_auth_iv_commpany_yyzz);
        mActMyAuthBtnCommpanySubmit = findViewById(R.id.act_my_auth_btn_commpany_submit);


        layout_auth_personal = findViewById(R.id.act_my_auth_layout_auth_personal);//个人认证layout
        layout_auth_company = findViewById(R.id.act_my_auth_layout_auth_company);//企业认证layout
        mAudited = findViewById(R.id.audited);//"已审核"按钮



        // Every listener is this activity, so onClick dispatches on view id; the shared "audited"
        // button gets no listener and only shows state.
        mActMyAuthLlAuthPersonal.setOnClickListener(this);     //切换到 个人认证
        mActMyAuthLlAuthCompany.setOnClickListener(this);      //切换到 公司认证
        mActMyAuthIvUserCard1.setOnClickListener(this);
        mActMyAuthIvUserCard2.setOnClickListener(this);
        mActMyAuthIvCommpanyYyzz.setOnClickListener(this);
        mActMyAuthBtnUserSubmit.setOnClickListener(this);      //个人认证提交
        mActMyAuthBtnCommpanySubmit.setOnClickListener(this);  //公司认证提交
    }

    @Override
    public void initView() {
        setTitleText("我的认证");

        // Checked first because EventBus refuses to register the same subscriber twice;
        // registration must precede any picture event, and onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // The personal tab is the starting page (activityType starts at 1), so only its record is
        // fetched at startup; the company record waits for the first switch to that tab.
        mPresenter.getUserAuth();

    }

    @Override
    public void initInjector() {
        // Builds the component from the app component and an AuthModule bound to this view, and
        // injection fills mPresenter, which initView and onClick call.
        DaggerAuthComponent.builder().appComponent(getAppComponent()).authModule(new AuthModule(this)).build().inject(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_auth;
    }

    /**
     * Tab clicks set activityType and swap layouts, image clicks set imgType before opening the
     * picker, and submit clicks validate and call the presenter.
     */
    @Override
    public void onClick(View view) {
        String userName, userCard, userCard1, userCard2;
        String commpanyName, commpanyPersion, commpanyAddriess, commpanyCard;
        switch (view.getId()) {
            case R.id.act_my_auth_ll_auth_personal: //切换到 个人认证
                activityType = 1;
                mActMyAuthViewLineAuthPersonal.setVisibility(View.VISIBLE);
                mActMyAuthViewLineAuthCompany.setVisibility(View.INVISIBLE);
                layout_auth_company.setVisibility(View.GONE);
                layout_auth_personal.setVisibility(View.VISIBLE);
                // A record that has already been applied is not fetched again, so the page keeps
                // whatever the user typed since then.
                if (isUserAuthFirst) {
                    mPresenter.getUserAuth();
                }


                break;
            case R.id.act_my_auth_ll_auth_company:  //切换到 公司认证
                activityType = 2;
                mActMyAuthViewLineAuthCompany.setVisibility(View.VISIBLE);
                mActMyAuthViewLineAuthPersonal.setVisibility(View.INVISIBLE);
                layout_auth_personal.setVisibility(View.GONE);
                layout_auth_company.setVisibility(View.VISIBLE);
                if (isCompanyAuthFirst) {
                    mPresenter.getAuthCompany();
                }


                break;

            case R.id.act_my_auth_iv_user_card1:    //个人认证-----上传身份证正面照
                imgType = 1;
                // One helper is created on first use and shared by all three image slots; imgType,
                // set just before, decides which slot the returning picture fills.
                if (photoGraphView == null) {
                    photoGraphView = new PhotoGraphView(this);
                }
                // The status text view serves only as the anchor for the popup.
                photoGraphView.showPopWindow(mActMyAuthTvStatus);

                break;
            case R.id.act_my_auth_iv_user_card2:    //个人认证-----上传身份证反面照
                imgType = 2;
                if (photoGraphView == null) {
                    photoGraphView = new PhotoGraphView(this);
                }
                photoGraphView.showPopWindow(mActMyAuthTvStatus);

                break;
            case R.id.act_my_auth_iv_commpany_yyzz:     //公司认证-----上传营业执照照
                imgType = 3;
                if (photoGraphView == null) {
                    photoGraphView = new PhotoGraphView(this);
                }
                photoGraphView.showPopWindow(mActMyAuthTvStatus);


                break;

            case R.id.act_my_auth_btn_user_submit:      //个人认证提交
                userName = mActMyAuthEtUserName.getText().toString().trim();
                userCard = mActMyAuthEtUserCard.getText().toString().trim();
                // Each value is null until savePiccture has stored a picture under that key;
                // StringUtils.isEmpty below handles that case.
                userCard1 = imgMap.get("key1");
                userCard2 = imgMap.get("key2");


                // Checks run in order and the first failure shows its toast and returns without
                // calling the presenter; for example a name of "A" passes the empty check but
                // stops at the length check.
                if (StringUtils.isEmpty(userName)) {
                    ToastUtil.showToast("请输入您的姓名");
                    return;
                }
                if (StringUtils.isEmpty(userCard)) {
                    ToastUtil.showToast("请输入您的身份证号");
                    return;
                }
                if (userName.length() < 2) {
                    ToastUtil.showToast("请输入您的真实姓名");
                    return;
                }
                // 判断 身份证格式的正确性
                if (MyUtil.isIdNO(userCard)) {
                    return;
                }

                if (StringUtils.isEmpty(userCard1)) {
                    ToastUtil.showToast("请拍正面照");
                    return;
                }
                if (StringUtils.isEmpty(userCard2)) {
                    ToastUtil.showToast("请拍反面照");
                    return;
                }


                // Both ID images are sent as Base64 strings taken from imgMap.
                mPresenter.setUserAuth(userName, userCard, userCard1, userCard2);

                break;
            case R.id.act_my_auth_btn_commpany_submit:  //公司认证提交
                commpanyName = mActMyAuthEtCommpanyName.getText().toString().trim();
                commpanyPersion = mActMyAuthEtCommpanyPerson.getText().toString().trim();
                commpanyAddriess = mActMyAuthEtCommpanyAddriess.getText().toString().trim();
                // Only key3 belongs to the company form; pictures stored under key1 and key2 have
                // no effect here.
                commpanyCard = imgMap.get("key3");


                if (StringUtils.isEmpty(commpanyName)) {
                    ToastUtil.showToast("请输入公司名称");
                    return;
                }
                if (StringUtils.isEmpty(commpanyPersion)) {
                    ToastUtil.showToast("请输入法人姓名");
                    return;
                }
                if (StringUtils.isEmpty(commpanyAddriess)) {
                    ToastUtil.showToast("请输入营业地址");
                    return;
                }

                // Lengths are measured after trim, so a name made of one letter padded with spaces
                // still counts as one character and is rejected.
                if (commpanyName.length() < 2) {
                    ToastUtil.showToast("请输入完整公司名称");
                    return;
                }
                if (commpanyPersion.length() < 2) {
                    ToastUtil.showToast("请输入完整的法人姓名");
                    return;
                }


                if (StringUtils.isEmpty(commpanyCard)) {
                    ToastUtil.showToast("请上传营业执照");
                    return;
                }


                //上传
                mPresenter.setAuthCompany(commpanyName, commpanyPersion, commpanyAddriess, commpanyCard);
                break;


            default:
        }


    }

    /**
     * The last picture received and its Base64 form, written in savePiccture and read later inside
     * its UI runnable.
     */
    private Bitmap bitmap;
    private String bitmapBase64String;

    //  获得个人认证内容
    @Override
    public void getUserAuthSuccess(UserAuthResponse userAuthResponse) {
        // A null response is ignored, and an exception here is only logged; in both cases the
        // first-time flag stays true so the next tab switch fetches again.
        if (userAuthResponse != null) {
            try {
                mActMyAuthEtUserName.setText(userAuthResponse.getName());
                mActMyAuthEtUserCard.setText(userAuthResponse.getCard());

                // Both ID image paths from the response are appended to one fixed base address.
                GlideUtil.loadImageView(mActMyAuthIvUserCard1, "http://images.example/" + userAuthResponse.getFront_card());
                GlideUtil.loadImageView(mActMyAuthIvUserCard2, "http://images.example/" + userAuthResponse.getReverse_card());
                // The locking is applied to the personal page whichever tab is showing when the
                // response arrives.
                int currentType = activityType;
                activityType = 1;
                try {
                    getStua(userAuthResponse.getState());
                } finally {
                    // The finally restores the real tab even if getStua throws, so later state
                    // changes still follow the tab that is showing.
                    activityType = currentType;
                }

                isUserAuthFirst = false;
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
        }
    }

    //获得公司认证内容
    @Override
    public void getAuthCompanySuccess(AuthCompanyResponse authCompanyResponse) {
        if (authCompanyResponse != null) {
            try {
                mActMyAuthEtCommpanyName.setText(authCompanyResponse.getCompany_name());
                mActMyAuthEtCommpanyPerson.setText(authCompanyResponse.getPossessor());
                mActMyAuthEtCommpanyAddriess.setText(authCompanyResponse.getManage_path());

                //显示营业执照
                GlideUtil.loadImageView(mActMyAuthIvCommpanyYyzz, "http://images.example/" + authCompanyResponse.getBusiness_license());
                // The locking is applied to the company page whichever tab is showing when the
                // response arrives.
                int currentType = activityType;
                activityType = 2;
                try {
                    getStua(authCompanyResponse.getState());
                } finally {
                    activityType = currentType;
                }

                // Set last, so it is reached only when every step above completed without an
                // exception.
                isCompanyAuthFirst = false;
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
        }
    }

    /**
     * Changes views only for states 0, 1 and 2 and only on the page that activityType names; any
     * other code leaves the views unchanged and returns an empty string.
     */
    String getStua(int stua) {      //0   待审核    1   已审核    2   审核未通过
        String stuaStr = "";
        switch (stua) {
            case 0:

                // Pending review locks the fields and image tiles and hides both the submit button
                // and the shared audited button.
                if (activityType == 1) {    //个人认证页面
                    setEditTextNoChange(mActMyAuthEtUserName, false);
                    setEditTextNoChange(mActMyAuthEtUserCard, false);
                    mActMyAuthIvUserCard1.setClickable(false);
                    mActMyAuthIvUserCard2.setClickable(false);
                    mActMyAuthBtnUserSubmit.setVisibility(View.GONE);
                    // mAudited is shared by both pages, so whichever page applied its state last
                    // decides whether it is shown.
                    mAudited.setVisibility(View.GONE);
                } else if (activityType == 2) { //公司认证页面
                    setEditTextNoChange(mActMyAuthEtCommpanyName, false);
                    setEditTextNoChange(mActMyAuthEtCommpanyPerson, false);
                    setEditTextNoChange(mActMyAuthEtCommpanyAddriess, false);
                    mActMyAuthIvCommpanyYyzz.setClickable(false);
                    mActMyAuthBtnCommpanySubmit.setVisibility(View.GONE);
                    mAudited.setVisibility(View.GONE);
                }

                stuaStr = "待审核";
                break;
            case 1:


                // Approved state locks the page like pending does, but shows the shared button
                // with the approved label.
                if (activityType == 1) {    //个人认证页面
                    setEditTextNoChange(mActMyAuthEtUserName, false);
                    setEditTextNoChange(mActMyAuthEtUserCard, false);
                    mActMyAuthIvUserCard1.setClickable(false);
                    mActMyAuthIvUserCard2.setClickable(false);
                    mActMyAuthBtnUserSubmit.setVisibility(View.GONE);

                    mAudited.setVisibility(View.VISIBLE);
                    mAudited.setText("已审核");
                } else if (activityType == 2) { //公司认证页面
                    setEditTextNoChange(mActMyAuthEtCommpanyName, false);
                    setEditTextNoChange(mActMyAuthEtCommpanyPerson, false);
                    setEditTextNoChange(mActMyAuthEtCommpanyAddriess, false);
                    mActMyAuthIvCommpanyYyzz.setClickable(false);
                    mActMyAuthBtnCommpanySubmit.setVisibility(View.GONE);

                    mAudited.setVisibility(View.VISIBLE);
                    mAudited.setText("已审核");
                }

                stuaStr = "已审核";
                break;
            case 2:
                // Rejected state re-enables editing and the image tiles and shows the submit
                // button relabelled so the user can send again.
                if (activityType == 1) {    //个人认证页面
                    setEditTextNoChange(mActMyAuthEtUserName, true);
                    setEditTextNoChange(mActMyAuthEtUserCard, true);
                    mActMyAuthIvUserCard1.setClickable(true);
                    mActMyAuthIvUserCard2.setClickable(true);
                    mActMyAuthBtnUserSubmit.setVisibility(View.VISIBLE);
                    mActMyAuthBtnUserSubmit.setText("重新提交");//提交按钮文字变为"重新提交"
                    mAudited.setVisibility(View.GONE);
                } else if (activityType == 2) { //公司认证页面
                    setEditTextNoChange(mActMyAuthEtCommpanyName, true);
                    setEditTextNoChange(mActMyAuthEtCommpanyPerson, true);
                    setEditTextNoChange(mActMyAuthEtCommpanyAddriess, true);
                    mActMyAuthIvCommpanyYyzz.setClickable(true);
                    mActMyAuthBtnCommpanySubmit.setVisibility(View.VISIBLE);
                    mActMyAuthBtnCommpanySubmit.setText("重新提交");
                    mAudited.setVisibility(View.GONE);
                }

                stuaStr = "未通过";
                break;
            default:
                break;
        }
        return stuaStr;
    }

    //设置输入框为是否可编辑
    void setEditTextNoChange(EditText editText, boolean isEdit) {
        if (editText != null) {
            editText.setEnabled(isEdit);
            editText.setFocusable(isEdit);
            // Besides disabling the field, locking removes its key listener so no key input
            // reaches it.
            if (!isEdit)
                editText.setKeyListener(null);
        }
    }

    //接收图片
    @Subscribe
    public void savePiccture(PictureEvent event) {

        try {
            LogUtils.e("收到裁剪的图片 " + (event == null ? "event==null" : "event != null"));

            if (event != null) {
                bitmap = event.getBitmap();
                bitmapBase64String = FileUtils.bitmapToBase64(bitmap);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null bitmap leaves imgMap and all tiles unchanged.
                        if (bitmap != null) {


                            if (imgType == 1) {
                                mActMyAuthIvUserCard1.setImageBitmap(bitmap);
                                imgMap.put("key1", bitmapBase64String);
                            } else if (imgType == 2) {
                                mActMyAuthIvUserCard2.setImageBitmap(bitmap);
                                imgMap.put("key2", bitmapBase64String);

                            } else if (imgType == 3) {//公司营业执照的照片
                                imgMap.put("key3", bitmapBase64String);
                                mActMyAuthIvCommpanyYyzz.setImageBitmap(bitmap);
                            }


                        }
                    }
                });
            }


        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    //拍照处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes come from PhotoGraphView: a gallery pick goes to doPhoto and a camera
        // capture goes to clipPicture; any other code is ignored, and failures are only logged.
        switch (requestCode) {
            case PhotoGraphView.SELECT_PIC_BY_PICK_PHOTO:
                try {
                    photoGraphView.doPhoto(requestCode, data);
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
                break;
            case PhotoGraphView.SELECT_PIC_BY_TACK_PHOTO:
                try {
                    // After the process was killed behind the camera, the helper is made anew.
                    if (photoGraphView == null) {
                        photoGraphView = new PhotoGraphView(this);
                    }
                    photoGraphView.clipPicture();
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
                break;
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initView.
        EventBus.getDefault().unregister(this);
    }
}

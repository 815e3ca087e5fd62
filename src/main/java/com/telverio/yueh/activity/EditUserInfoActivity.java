/*
 * Lets the user change their profile picture, nickname and introduction, and sends the changes to
 * the server through the injected presenter. initView registers with EventBus and asks the
 * presenter for the current profile, which comes back in getMyInfoSuccess to fill the labels and
 * showinduction. Taps open editor screens for a result, or a popup offering camera or gallery,
 * whose file path is handed to ClipPictureActivity. A PictureEvent posted on EventBus then
 * supplies the bitmap, which is kept as a Base64 string. Saving builds an EditUserInfoRequest from
 * the labels and stored fields; on success it posts a "change_user_info" CommonEvent and closes
 * the screen.
 */
package com.telverio.yueh.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telverio.yueh.Constant;
import com.telverio.yueh.MyApplication;
import com.telverio.yueh.R;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.bean.EditUserInfoRequest;
import com.telverio.yueh.dragger.componet.DaggerEditUserInfoComponent;
import com.telverio.yueh.dragger.module.EditUserInfoModule;
import com.telverio.yueh.dragger.present.EditUserInfoPresent;
import com.telverio.yueh.dragger.view.EditUserInfoView;
import com.telverio.yueh.event.CommonEvent;
import com.telverio.yueh.event.PictureEvent;
import com.telverio.yueh.photo.ClipPictureActivity;
import com.telverio.yueh.photo.PhotoGraphView;
import com.telverio.yueh.response.MyInfoResponse;
import com.telverio.yueh.util.FileUtils;
import com.telverio.yueh.util.GlideUtil;
import com.telverio.yueh.util.StringUtils;
import com.telverio.yueh.util.ToastUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as EditUserInfoView, so the presenter reports back through getMyInfoSuccess,
 * changeUserInfoSuccess and changeUserInfoFailed; every tap goes to the single onClick below,
 * which picks the action by view id.
 */
public class EditUserInfoActivity extends BaseActivity<EditUserInfoPresent>
        implements View.OnClickListener, EditUserInfoView {
    //头像
    private LinearLayout mActEidtUserInfoLlIcon;
    /**
     * Request code for the nickname editor. EditUserNameActivity also uses 1001 as its result
     * code, but onActivityResult chooses a branch only by request code.
     */
    public static final int ACTIVITY_FOR_RESULT_DISTRIBUTION = 1001;
    /**
     * Request code for the introduction editor, matched in onActivityResult.
     */
    public static final int ACTIVITY_FOR_RESULT_INDUCTION = 1002;
    private RoundedImageView mActEidtUserInfoIvIcon;//头像
    private LinearLayout mActEidtUserInfoLlUserName;
    private TextView mActEidtUserInfoTvUserName;//昵称
    private LinearLayout mActEditUserInfoLlIntroduction;//简介
    private TextView mActEditUserInfoTvInducation;//简介内容
    private LinearLayout mActEidtUserInfoTvUserAddress;//地址
    private TextView mTopSave;//保存
    private PopupWindow popupWindow;//选择头像
    private PhotoGraphView photoGraphView;
    /**
     * Gallery image path resolved in onActivityResult, then handed to ClipPictureActivity.
     */
    private String picPath;

    /**
     * Introduction as last loaded or edited, which may be null or empty, while the label then
     * shows a placeholder; saving sends this field, with null turned into "".
     */
    private String showinduction;//简介
    /**
     * Username, or the mobile number when the username is empty; stays null when both are empty.
     */
    private String showName;//昵称

    /**
     * 上传到服务器的bitmap
     */
    private Bitmap bitmap;
    /**
     * Base64 form of the latest picked picture; while it is null or empty, saving sends no face
     * value.
     */
    private String bitmapBase64String;

    @Override
    protected void findView() {
        mActEidtUserInfoLlIcon = findViewById(R.id.act_eidt_user_info_ll_icon);
        mActEidtUserInfoIvIcon = findViewById(R.id.act_eidt_user_info_iv_icon);
        mActEidtUserInfoLlUserName = findViewById(R.id.act_eidt_user_info_ll_user_name);
        mActEidtUserInfoTvUserName = findViewById(R.id.act_eidt_user_info_tv_user_name);
        mActEditUserInfoLlIntroduction = findViewById(R.id.act_edit_user_info_ll_introduction);
        mActEditUserInfoTvInducation = findViewById(R.id.act_edit_user_info_tv_inducation);
        mActEidtUserInfoTvUserAddress = findViewById(R.id.act_eidt_user_info_tv_user_address);
        mTopSave = findViewById(R.id.top_save);


        // All five rows share the onClick below, which switches on the tapped view's id.
        mActEidtUserInfoLlIcon.setOnClickListener(this);
        mActEidtUserInfoLlUserName.setOnClickListener(this);
        mActEidtUserInfoTvUserAddress.setOnClickListener(this);
        mTopSave.setOnClickListener(this);
        mActEditUserInfoLlIntroduction.setOnClickListener(this);
    }

    @Override
    public void initView() {
        //注册
        EventBus.getDefault().register(this);
        setTitleText("编辑用户资料");
        // The profile arrives later, asynchronously, in getMyInfoSuccess; until then the labels
        // show the layout defaults.
        mPresenter.getMyInfo();
        mTopSave.setText(getResString(R.string.save));
        mTopSave.setVisibility(View.VISIBLE);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    public void initInjector() {
        // The inject call sets mPresenter, which initView and the save tap both use.
        DaggerEditUserInfoComponent.builder()
                .appComponent(getAppComponent())
                .editUserInfoModule(new EditUserInfoModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_edit_user_info_ll_introduction:
                Bundle bundle = new Bundle();
                // Sends the label text, which is the placeholder when no introduction exists.
                bundle.putString("key_is_introduction", mActEditUserInfoTvInducation.getText().toString());
                startActivityBundleForResult(EditIntroductionActivity.class, bundle, ACTIVITY_FOR_RESULT_INDUCTION);
                break;
            case R.id.act_eidt_user_info_tv_user_address:
                // Started without a result, so nothing chosen there is read back here.
                startActivity(ChooseAddressActivity.class);
                break;
            case R.id.act_eidt_user_info_ll_user_name:
                Bundle bundle2 = new Bundle();
                // Passes the current label text, which includes any name returned by the editor.
                bundle2.putString("key_is_user_name", mActEidtUserInfoTvUserName.getText().toString());
                startActivityBundleForResult(EditUserNameActivity.class, bundle2, ACTIVITY_FOR_RESULT_DISTRIBUTION);
                break;
            case R.id.act_eidt_user_info_ll_icon:
                //点击开启拍照或者选择图片界面
                View view_bz;
                // Builds a full-screen popup with camera, gallery and cancel buttons; each button
                // dismisses it before acting.
                view_bz = getLayoutInflater().inflate(R.layout.activity_upload_img, null);
                view_bz.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        try {
                            // When storage is not mounted the tap does nothing and shows no
                            // message.
                            if (Environment.getExternalStorageState().equals(
                                    Environment.MEDIA_MOUNTED)) {
                                Intent openCameraIntent = new Intent(
                                        MediaStore.ACTION_IMAGE_CAPTURE);
                                // The timestamp is kept on MyApplication so onActivityResult can
                                // rebuild the same file path later.
                                MyApplication.currentTime = System.currentTimeMillis();
                                File file = new File(Environment.getExternalStorageDirectory(),
                                        "/temp/" + MyApplication.currentTime + ".jpg");
                                LogUtils.e("相机  +  " + file.getAbsolutePath());
                                // Creates the temp folder if it is missing, so the camera has
                                // somewhere to write the file.
                                if (!file.getParentFile().exists()) {
                                    file.getParentFile().mkdirs();
                                }
                                // A content URI for the file through FileProvider, with authority
                                // "<package>.fileprovider"; the picture is read back from the file
                                // path, not from the result intent.
                                Uri imageUri = FileProvider.getUriForFile(EditUserInfoActivity.this,
                                        getPackageName() + ".fileprovider",
                                        file);
                                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                        imageUri);
                                openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                openCameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                                LogUtils.e("跳转相机");
                                // Wrapped in a chooser; the result comes back under
                                // SELECT_USERCAMERA.
                                startActivityForResult(Intent.createChooser(openCameraIntent,
                                        "标题"), Constant.SELECT_USERCAMERA);
                            }
                        } catch (Exception e) {
                            LogUtils.e(e.toString());
                        }
                    }
                });
                view_bz.findViewById(R.id.native_picture).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        Intent localIntent = new Intent();
                        localIntent.setType("image/*");
                        localIntent.setAction(Intent.ACTION_GET_CONTENT);
                        // Accepts any image type; the result comes back under SELECT_USERALBUM.
                        startActivityForResult(localIntent, Constant.SELECT_USERALBUM);
                    }
                });
                view_bz.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                popupWindow = new PopupWindow(view_bz,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                popupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
                popupWindow.showAtLocation(view_bz, Gravity.LEFT, 0, 0);
                view_bz.setFocusable(true);
                popupWindow.setFocusable(true);
                view_bz.setFocusableInTouchMode(true);
                break;
            case R.id.top_save:
                EditUserInfoRequest request = new EditUserInfoRequest();
                // The face is sent only after a picture was picked on this screen.
                if (!StringUtils.isEmpty(bitmapBase64String)){
                    request.setFace(bitmapBase64String);
                }
                request.setMember_id(SPUtils.getInstance().getString("member_id"));
                // The name is read from its label, so a name returned by the editor is included. The
                // introduction is sent from showinduction, never the 暂无简介 placeholder the label shows.
                request.setUsername(mActEidtUserInfoTvUserName.getText().toString());
                request.setIntroduction(showinduction == null ? "" : showinduction);
                mPresenter.changeUserInfo(request);
                break;
        }
    }

    @Override
    public void changeUserInfoSuccess(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
        // Tells other subscribers the profile changed, then closes this screen.
        EventBus.getDefault().post(new CommonEvent("change_user_info"));
        finish();
    }

    @Override
    public void changeUserInfoFailed(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
    }

    @Override
    public void getMyInfoSuccess(MyInfoResponse myInfoResponse) {
        // A null response leaves the screen as laid out.
        if (myInfoResponse != null){
            try {
                // The image URL is the fixed host prefix followed by the face path from the
                // response.
                GlideUtil.loadImageView(mActEidtUserInfoIvIcon, "http://images.example"+ myInfoResponse.getFace());
                // Example: username "" and mobile "5550100" give showName "5550100"; both empty
                // leave showName null.
                if (!StringUtils.isEmpty(myInfoResponse.getUsername())){
                    showName = myInfoResponse.getUsername();
                }else {
                    if (!StringUtils.isEmpty(myInfoResponse.getMobile())){
                        showName = myInfoResponse.getMobile();
                    }
                }
                showinduction = myInfoResponse.getIntroduction();
                if (!StringUtils.isEmpty(showinduction)){
                    mActEditUserInfoTvInducation.setText(showinduction);
                }else {
                    mActEditUserInfoTvInducation.setText("暂无简介");
                }
                mActEidtUserInfoTvUserName.setText(showName);
            }catch (Exception e){
                LogUtils.e(e.toString());
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Branches are picked by request code; only the camera branch checks resultCode. When
            // the user backs out, data is null. The null checks or the catch blocks must absorb that.
            switch (requestCode) {
                case Constant.SELECT_USERCAMERA://相机带出来的数据处理
                    // A cancelled capture leaves the picture unchanged and starts no clipping.
                    if (resultCode != RESULT_OK) {
                        break;
                    }
                    try {
                        // Rebuilt from the same currentTime used when the camera was launched, so
                        // it points at the file the camera wrote.
                        String s = Environment.getExternalStorageDirectory().getAbsolutePath() + "/temp/" + MyApplication.currentTime + ".jpg";
                        String[] temp = {"picPath"};
                        // The two parallel arrays pair the key "picPath" with the file path for
                        // ClipPictureActivity.
                        startActivity(ClipPictureActivity.class, temp, new String[]{s});
                    } catch (Exception e) {
                        LogUtils.e(e.toString());
                    }
                    break;

                case Constant.SELECT_USERALBUM://相册带出来的数据处理
                    try {
                        if (data == null) {
                            ToastUtil.showToast("选择图片文件出错");
                            return;
                        }
                        Uri uri = data.getData();
                        if (uri == null) {
                            ToastUtil.showToast("选择图片文件出错");
                            return;
                        }
                        // 4.0以上的版本会自动关闭
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // Asks the provider for the file-path column. With no cursor the URI path
                        // is used instead, and a null path falls back to getImagePathFromURI.
                        Cursor actualimagecursor = managedQuery(uri, proj, null, null,
                                null);
                        if (actualimagecursor != null) {
                            int actual_image_column_index = actualimagecursor
                                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            // The moveToFirst result is not checked; an empty cursor makes
                            // getString throw, and the catch below only logs it.
                            actualimagecursor.moveToFirst();
                            picPath = actualimagecursor
                                    .getString(actual_image_column_index);
                            if (Build.VERSION.SDK_INT < 14) {
                                actualimagecursor.close();
                            }
                        } else {
                            picPath = uri.getPath();
                        }

                        if (picPath == null) {
                            picPath = getImagePathFromURI(uri);
                        }

                        if (picPath != null) {
                            // Only paths ending in .png, .PNG, .jpg, .JPG or .jpeg go on to
                            // clipping; for example "a.gif" or "a.JPEG" is dropped with no
                            // message.
                            if (picPath.endsWith(".png") || picPath.endsWith(".PNG")
                                    || picPath.endsWith(".jpg")
                                    || picPath.endsWith(".JPG")
                                    || picPath.endsWith(".jpeg")) {
                                String[] temp = {"picPath"};
                                startActivity(ClipPictureActivity.class, temp, new String[]{picPath});
                            }
                        } else {
                            ToastUtil.showToast("选择图片文件出错");
                        }
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }
                    break;
                case ACTIVITY_FOR_RESULT_DISTRIBUTION:
                    try {
                        // When the user backed out, data is null and this throws; the catch logs
                        // it and the label is kept.
                        String edit_name = data.getStringExtra("key_is_user_name");
                        if (!StringUtils.isEmpty(edit_name)) {
                            // Only the label changes, not showName; saving reads the label, so the
                            // new name is still sent.
                            mActEidtUserInfoTvUserName.setText(edit_name);
                        }
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }
                    break;
                case ACTIVITY_FOR_RESULT_INDUCTION:
                    try {
                        String edit = data.getStringExtra("key_is_introduction");
                        if (!StringUtils.isEmpty(edit)) {
                            // Updates both the field and the label, so saving sends the new text
                            // rather than the label's placeholder.
                            showinduction = edit;
                            mActEditUserInfoTvInducation.setText(edit);
                        }
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }
                    break;
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /*
    开启订阅者--传递的数据
     */
    @Subscribe
    public void savePiccture(PictureEvent pictureEvent) {
        // EventBus's default thread mode runs this on whatever thread posted the event, which is
        // why the view update is posted with runOnUiThread.
        if (pictureEvent != null) {
            try {
                Bitmap bitmapF = pictureEvent.getBitmap();
                bitmap = bitmapF;
                // Encoded right away and stored, so the next save sends this picture.
                bitmapBase64String = FileUtils.bitmapToBase64(bitmapF);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            mActEidtUserInfoIvIcon.setImageBitmap(bitmap);
                        }
                    }
                });
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }
    }

    /*
   通过URI获取图片路径
    */
    public String getImagePathFromURI(Uri uri) {
        String result;
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            result = null;
        } else {
            String idx;
            try {
                cursor.moveToFirst();
                idx = cursor.getString(0);
                // With no ':' in the value, lastIndexOf gives -1, so the whole value is kept.
                idx = idx.substring(idx.lastIndexOf(":") + 1);
            } finally {
                cursor.close();
            }
            // The first cursor is already closed in the finally block before this second query
            // runs.
            cursor = getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                    MediaStore.Images.Media._ID + " = ? ", new String[]{idx},
                    null);
            if (cursor == null) {
                result = null;
            } else {
                try {
                    cursor.moveToFirst();
                    result = cursor
                            .getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                } finally {
                    cursor.close();
                }
            }
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it, later PictureEvents would reach
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}

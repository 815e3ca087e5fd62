/*
 * Drives the add-photo chooser: a full-screen popup with camera, album and cancel buttons, each of
 * which closes it after acting. Both actions first check runtime permissions. When permissions are
 * missing it requests them with the PERMISSIONS_ codes and starts nothing. Otherwise it launches
 * the camera or the multi-image selector with startActivityForResult, so results and permission
 * answers arrive in the host activity under the codes declared here. The camera path writes to a
 * file named by the current time, which it also stores in MyApplication.currentTime.
 */
package com.telverio.yueh.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.LogUtils;
import com.telverio.yueh.MyApplication;
import com.telverio.yueh.R;
import com.telverio.yueh.util.ToastUtil;

import java.io.File;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 拍照/照片上传
 */

public class PhotoGraphMoreView implements View.OnClickListener {
    /**
     * Request codes for startActivityForResult; the host activity tells album and camera results
     * apart by them.
     */
    public static final int SELECT_PIC_BY_PICK_PHOTO = 1;
    public static final int SELECT_PIC_BY_TACK_PHOTO = 2;
    /**
     * Permission request codes: 1 for camera plus storage, 2 for storage before opening the album.
     */
    public static final int PERMISSIONS_1 = 0x01;
    public static final int PERMISSIONS_2 = 0x02;
    public static final int PERMISSIONS_4 = 0x04;
    public static final int PERMISSIONS_3 = 0x03;
    private View popupWindow_view;
    private PopupWindow popupWindow;
    private Activity mActivity;
    private String picPath;
    private Uri photoUri;
    int maxNum=6;

    public PhotoGraphMoreView(Activity activity,int maxNum) {
        this.mActivity = activity;
        this.maxNum = maxNum;
    }

    /**
     * 显示对话框
     *
     * @param view 附着于view
     */
    public void showPopWindow(View view) {
        //防止键盘弹起
        InputMethodManager imm = (InputMethodManager) mActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the window does not already keep it hidden and a view has
        // focus, since hiding needs that view's window token.
        if (mActivity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (mActivity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(mActivity.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // 一个自定义的布局，作为显示的内容
        popupWindow_view = initPopwindowView();


        // A new popup is built on every call; it fills the screen and is focusable so it can
        // receive the back key.
        popupWindow = new PopupWindow(popupWindow_view,
                WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT, true);
        popupWindow.setAnimationStyle(R.style.picker_view_slide_anim);// 设置动画
        popupWindow.showAtLocation(view, Gravity.LEFT, 0, 0);
        popupWindow_view.setFocusable(true);
        popupWindow.setFocusable(true);
        popupWindow_view.setFocusableInTouchMode(true);
        // A touch that reaches the root view rather than a button closes the popup; returning
        // false leaves the event unconsumed.
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                closePopwindow();
                return false;
            }
        });
        popupWindow_view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back closes the popup and is consumed; other keys pass on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    closePopwindow();
                    return true;
                }
                return false;
            }

        });
    }

    private void closePopwindow() {
        // Guarded so a second call, or one after dismissal, does nothing; popupWindow is nulled
        // once dismissed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow_view.setFocusable(false);
            popupWindow_view.setFocusableInTouchMode(false);
            popupWindow.setFocusable(false);
            popupWindow.dismiss();
            popupWindow = null;
            // Restores full window opacity.
            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
            lp.alpha = 1f;
            mActivity.getWindow().setAttributes(lp);
        }
    }

    private View initPopwindowView() {
        View popupWindow_view = mActivity.getLayoutInflater().inflate(R.layout.activity_upload_img,
                null, false);
        popupWindow_view.findViewById(R.id.camera).setOnClickListener(this);// 照相
        popupWindow_view.findViewById(R.id.native_picture).setOnClickListener(this);// 本地图片
        popupWindow_view.findViewById(R.id.cancel).setOnClickListener(this);// 取消
        return popupWindow_view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The action starts before the popup is dismissed.
            case R.id.camera:
                takePhoto();
                closePopwindow();
                break;
            case R.id.native_picture:
                pickPhoto();
                closePopwindow();
                break;
            case R.id.cancel:
                closePopwindow();
                break;
            default:
                break;
        }
    }

    /**
     * 选择相机
     */
    private void camera() {
        try {
            //1.判断是否有内存卡
            String sdStatus = Environment.getExternalStorageState();
            // Without mounted external storage it returns silently and launches nothing.
            if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                return;
            }
            //2.获取图片的路径
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The timestamp both names the output file, e.g. /temp/<millis>.jpg under external
            // storage, and is kept in a static field where other code can read it to rebuild the
            // path.
            MyApplication.currentTime = System.currentTimeMillis();
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + MyApplication.currentTime + ".jpg");

            LogUtils.e("相机  +  " + file.getAbsolutePath());
            //3.存放原图的位置

            if (!file.getParentFile().exists()) {
                LogUtils.e("-------------  创建目录----------------");
                file.getParentFile().mkdirs();
            }
            // The file is shared through a content URI; the authority string must match the
            // FileProvider declared for the app.
            Uri mCameraTempUri = FileProvider.getUriForFile(
                    mActivity, "com.telverio.yueh.fileprovider",
                    file);
            LogUtils.e("相机  +  " + file.getAbsolutePath());
            //4.将我们传递数据的进行设置
            intent.putExtra(MediaStore.EXTRA_OUTPUT,mCameraTempUri);
            // Grants the receiving camera app access to that URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            //5.开启跳转
            LogUtils.e("跳转相机");
            // Wrapped in a chooser; the result returns to the activity under
            // SELECT_PIC_BY_TACK_PHOTO. Any failure in this method, such as a file the provider
            // cannot map, is only logged.
            mActivity.startActivityForResult(Intent.createChooser(intent, "标题"), SELECT_PIC_BY_TACK_PHOTO);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    //选择相册
    private void photoAlbum(){
        //激活手机系统中的图库
        Intent intent = new Intent(mActivity, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", true);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", maxNum);
        // 选择模式
        intent.putExtra("select_count_mode", 1);
        // maxNum is passed as the selector's cap, and the result arrives under
        // SELECT_PIC_BY_PICK_PHOTO.
        mActivity.startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
    }

    /**
     * 选择相册的入口（先动态申请权限）
     */
    public void pickPhoto() {
        // Checks storage permission on every SDK level; when missing it toasts, requests it under
        // PERMISSIONS_2 and returns without opening the album, so the album opens only on a later
        // call.
        if(ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            LogUtils.w("没有存储授权");
            ToastUtil.showToast("没有获取到相册存储权限");
            ActivityCompat.requestPermissions(mActivity,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},PERMISSIONS_2);
        }else {
            photoAlbum();
        }
    }

    /**
     * 调用相机的入口（先动态申请权限）
     */
    public void takePhoto() {
        // Runtime permissions exist from API 23, so older devices go straight to the camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both camera and storage must be granted; otherwise both are requested together under
            // PERMISSIONS_1 and the camera is not started.
            if (ContextCompat.checkSelfPermission(mActivity,Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){

                camera();
            }else {
                ActivityCompat.requestPermissions(mActivity,new String[]
                        {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE},PERMISSIONS_1);
            }
        }else {
            camera();
        }
    }
}

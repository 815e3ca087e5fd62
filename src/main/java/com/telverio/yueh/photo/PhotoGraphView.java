/*
 * Lets the user take or pick one picture and hands its file path to ClipPictureActivity.
 * showPopWindow shows the choice sheet, and onClick closes it and starts the camera or album
 * activity for a result, checking runtime permissions first on Android 6 and up. The camera writes
 * to a file named from the shared MyApplication.currentTime, which takePhoto sets and clipPicture
 * reads back, so that value must not change between the shot and its result. Album results go
 * through pathOf, which turns the returned Uri into a readable file path and copies the content
 * into the cache when it has to.
 */
package com.telverio.yueh.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.LogUtils;
import com.telverio.yueh.MyApplication;
import com.telverio.yueh.R;
import com.telverio.yueh.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照/相册选一张图片并裁剪
 * Single picture with cropping: the popup offers camera or album; the host activity passes its
 * onActivityResult on, request code 1 (album) to doPhoto and 2 (camera) to clipPicture. Either way
 * the picture is opened in ClipPictureActivity, which posts the cropped result as a PictureEvent.
 */
public class PhotoGraphView implements View.OnClickListener {
    public static final int SELECT_PIC_BY_PICK_PHOTO = 1;
    public static final int SELECT_PIC_BY_TACK_PHOTO = 2;
    /**
     * Request codes for the permission prompts. Nothing here retries the action after a grant; the
     * toast asks the user to tap again.
     */
    public static final int PERMISSIONS_CAMERA = 0x11;
    public static final int PERMISSIONS_STORAGE = 0x12;

    private final Activity mActivity;
    /**
     * Kept so closePopWindow can dismiss it; it is null while no sheet is showing.
     */
    private PopupWindow popupWindow;

    public PhotoGraphView(Activity activity) {
        this.mActivity = activity;
    }

    public void showPopWindow(View anchor) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.activity_upload_img, null, false);
        view.findViewById(R.id.camera).setOnClickListener(this);
        view.findViewById(R.id.native_picture).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        // MATCH_PARENT both ways with focusable true makes the sheet cover the screen and take
        // touches and the back key.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
        popupWindow.showAtLocation(anchor, Gravity.LEFT, 0, 0);
    }

    private void closePopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every button closes the sheet; cancel has no further branch.
        closePopWindow();
        if (id == R.id.camera) {
            takePhoto();
        } else if (id == R.id.native_picture) {
            pickPhoto();
        }
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void takePhoto() {
        // Below Android 6 permissions are granted at install, so the check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !(granted(Manifest.permission.CAMERA) && granted(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            ToastUtil.showToast("请允许使用相机和存储后再试");
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_CAMERA);
            return;
        }
        try {
            // A fresh timestamp gives each shot a new file name, which clipPicture rebuilds later
            // from this same field.
            MyApplication.currentTime = System.currentTimeMillis();
            File file = cameraFile();
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            Uri uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Lets the camera app write the picture through the Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            mActivity.startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
        } catch (Exception e) {
            LogUtils.e(e.toString());
            ToastUtil.showToast("无法打开相机");
        }
    }

    private void pickPhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !granted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ToastUtil.showToast("请允许读取相册后再试");
            // Write access is requested together with read, though only read is checked above.
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_STORAGE);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
    }

    /**
     * The camera's file, named by MyApplication.currentTime as in the app's other camera screens.
     */
    private static File cameraFile() {
        // Gives <external storage>/temp/<currentTime>.jpg; File joins the leading "/" as a child
        // path.
        return new File(Environment.getExternalStorageDirectory(), "/temp/" + MyApplication.currentTime + ".jpg");
    }

    /**
     * Album result: opens the picked picture for cropping.
     */
    public void doPhoto(int requestCode, Intent data) {
        // A cancelled pick returns null data, and other request codes are ignored, so the host can
        // pass every result here.
        if (requestCode != SELECT_PIC_BY_PICK_PHOTO || data == null || data.getData() == null) {
            return;
        }
        String path = pathOf(data.getData());
        if (path == null) {
            ToastUtil.showToast("选择图片文件出错");
            return;
        }
        startClip(path);
    }

    /**
     * Camera result: opens the picture just taken for cropping (nothing when the camera was left
     * without taking one).
     */
    public void clipPicture() {
        // Same name takePhoto used; if the camera was left without a shot, the file is missing or
        // empty.
        File file = cameraFile();
        if (file.exists() && file.length() > 0) {
            startClip(file.getAbsolutePath());
        }
    }

    private void startClip(String path) {
        Intent intent = new Intent(mActivity, ClipPictureActivity.class);
        intent.putExtra(ClipPictureActivity.EXTRA_PIC_PATH, path);
        // A plain start, not for a result: the crop comes back as an event.
        mActivity.startActivity(intent);
    }

    /**
     * File path of a picked picture: the media store's DATA column, or else a copy of the content
     * in the app's cache.
     */
    private String pathOf(Uri uri) {
        // A file Uri already carries the path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // The DATA column can be null or point to an unreadable file; either case falls
            // through to the copy below.
            cursor = mActivity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A new name on each call, so copies build up in the cache's picture folder.
        File copy = new File(new File(mActivity.getCacheDir(), "picture"), System.currentTimeMillis() + ".jpg");
        copy.getParentFile().mkdirs();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = mActivity.getContentResolver().openInputStream(uri);
            if (in == null) {
                // No stream gives null, which makes doPhoto show its error toast.
                return null;
            }
            out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8192-byte chunks until read returns -1 at the end of the content.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            LogUtils.e(e.toString());
            // Any read or write failure also yields null, leading to the same toast.
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}

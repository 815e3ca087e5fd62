/*
 * Shows a grid of picked bitmaps with an add cell and per-item delete, capped at maxNum images.
 * Construction inflates the layout and binds PhotoAdapter to the shared photoFiles list, and every
 * change to that list is followed by updaData so the grid redraws. Tapping the cell just past the
 * last photo builds one PhotoGraphMoreView on first use and shows its chooser popup. Captured
 * pictures are added back through setData or setData1. takePhoto and pickPhoto forward to that
 * chooser and do nothing before it exists.
 */
package com.telverio.yueh.photo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.LogUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.adapter.InfoShowPhotosAdapter;
import com.telverio.yueh.util.ListUtils;
import com.telverio.yueh.util.ToastUtil;
import com.telverio.yueh.view.NOScrollGirdview;

import java.util.ArrayList;
import java.util.List;

/**
 * 多张上传图片
 */

public class ImageUploadMoreViews extends LinearLayout {
    public static boolean isEidt = false;
    private List<Bitmap> photoFiles;
    private List<String> showphotoFiles;
    PopupWindow popupWindow;
    private View popupWindow_view;
    private PhotoAdapter photoAdapter;
    private NOScrollGirdview gridView;
    private PhotoGraphMoreView photoGraphView;
    private InfoShowPhotosAdapter showPhotosAdapter;
    Activity mActivity;
    /**
     * Default cap of 6; only the int constructor changes it.
     */
    private int maxNum=6;

    public ImageUploadMoreViews(Context context) {
        super(context);
        initView(context, null);
    }

    public ImageUploadMoreViews(Context context,int maxNum) {
        super(context);
        // Set before initView so PhotoAdapter and the chooser are built with this cap rather than
        // 6.
        this.maxNum = maxNum;
        initView(context, null);
    }

    public ImageUploadMoreViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ImageUploadMoreViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The context must be an Activity; any other context throws ClassCastException here.
        this.mActivity = (Activity) context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_image_upload, this, true);
        gridView = inflate.findViewById(R.id.gv_photo);
        gridView.setVisibility(View.VISIBLE);
        photoFiles = new ArrayList<>();
        showphotoFiles = new ArrayList<>();
        photoAdapter = new PhotoAdapter(mActivity, maxNum);
        gridView.setAdapter(photoAdapter);
        photoAdapter.updaData(photoFiles);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.e("" + position + photoFiles.size());
                // The cell at index photoFiles.size() is handled as the add cell: with 3 photos,
                // positions 0 to 2 are photos and position 3 opens the chooser; taps on photo
                // cells do nothing here.
                if (position == photoFiles.size()) {
                    //添加图片
                    if (photoFiles.size()>=maxNum){
                        ToastUtil.showToast("一次最多只能添加"+maxNum+"个");
                        return;
                    }
                    // Built once and reused, so takePhoto and pickPhoto below act only after the
                    // first add tap.
                    if (photoGraphView == null) {
                        photoGraphView = new PhotoGraphMoreView(mActivity,maxNum);
                    }
                    photoGraphView.showPopWindow(gridView);
                }
            }
        });
        photoAdapter.setOnDeleteClickListener(new PhotoAdapter.DeleteClickListener() {
            @Override
            public void onItemClick(int position) {
                //删除图片
                deletePic(position);
            }
        });


    }

    //拍照、选择图片后图片显示
    public void setData(Bitmap data) {
        LogUtils.e("-------------------------setData-----------");
        // A null bitmap is skipped, but the grid is still refreshed.
        if (data!=null) {
            photoFiles.add(data);
        }
        photoAdapter.updaData(photoFiles);
    }

    //拍摄、选择的求购信息新增图片
    public void setData1(Bitmap data) {
        LogUtils.e("-------------------------求购信息图片-----------");
        if (data!=null) {
            photoFiles.add(data);
        }
        photoAdapter.updaData(photoFiles);
    }

    /**
     * Swaps the grid to a display-only adapter over string entries; the given list is appended, so
     * repeated calls accumulate entries.
     */
    public void setshowData(List<String> showphotoFiles) {
        this.showphotoFiles.addAll(showphotoFiles);
        showPhotosAdapter = new InfoShowPhotosAdapter(mActivity, this.showphotoFiles);
        gridView.setAdapter(showPhotosAdapter);
    }

    //获取图片
    public List<Bitmap> getPhotoFiles() {
        // Returns the live list when it has photos, so callers' changes reach the grid's data;
        // otherwise a new empty list.
        if (ListUtils.isEmpty(photoFiles)) {
            return new ArrayList<>();
        } else {
            return photoFiles;
        }
    }

    //删除图片
    public void deletePic(int position) {
        try {
            // An index out of range throws, is caught and logged, and leaves the list and grid
            // unchanged.
            photoFiles.remove(position);
            photoAdapter.updaData(photoFiles);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    public void clear() {
        try {
            photoFiles.clear();
            photoAdapter.updaData(photoFiles);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    public void takePhoto(){
        if (photoGraphView!=null) {
            photoGraphView.takePhoto();
        }
    }

    public void pickPhoto(){
        if (photoGraphView!=null) {
            photoGraphView.pickPhoto();
        }
    }
}

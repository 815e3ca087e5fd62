/*
 * Keeps a grid of up to maxNum product bitmaps, followed by an add cell while fewer are present.
 * setProductData adds a bitmap to ProductphotoFiles and makes that list the displayed one, so
 * edits made through the grid (deletes, drag swaps) show in what getProductPhotoFiles returns. The
 * cell count, the choice of add or photo cell in onBindViewHolder, and the index checks in remove
 * and onMove all depend on the current photo count compared with maxNum. Taps are passed on to the
 * OnAddPicturesListener, which must be registered first.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.LogUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.util.ListUtils;
import com.telverio.yueh.view.MyItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NineProductGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MyItemTouchHelperCallback.ItemTouchHelperCallback {
    private List<Bitmap> photoPaths;
    /**
     * Receives bitmaps through setProductData and, once displayed, is the very list held in
     * photoPaths.
     */
    private List<Bitmap> ProductphotoFiles;
    private Context context;
    private OnAddPicturesListener listener;
    private int maxNum = 6;
    /**
     * Set as a side effect of getItemCount to the number of photo cells: the photo count, capped
     * at maxNum.
     */
    private int lastPosition;
    private int firstpos;

    public NineProductGridAdapter(Context context, int maxNum) {
        this.photoPaths = new ArrayList<>();
        this.context = context;
        this.maxNum = maxNum;
        this.ProductphotoFiles = new ArrayList<>();
    }

    @Override
    public int getItemCount() {


        // Worked counts for maxNum 6: empty gives 1 (the add cell alone), 2 photos give 3, and 6
        // photos give 6 with the add cell dropped.
        if (ListUtils.isEmpty(photoPaths)) {
            lastPosition = 0;
            return 1;

        } else if (photoPaths.size() >= maxNum) {
            lastPosition = maxNum;
            return maxNum;
        } else {
            lastPosition = photoPaths.size();
            return photoPaths.size() + 1;
        }
    }

    /**
     * 更新数据，并显示样式
     *
     * @param list
     */
    public void updateProductData(List<Bitmap> list) {

        // Stores the caller's list itself, not a copy, then redraws every cell.
        this.photoPaths = list;
        notifyDataSetChanged();
    }

    /**
     * 提交数据用
     *
     * @param file
     */
    public void setProductData(Bitmap file) {
        LogUtils.e("-------------------------setData-----------");
        if (file != null) {
            ProductphotoFiles.add(file);
        }
        updateProductData(ProductphotoFiles);
    }

    public List<Bitmap> getProductPhotoFiles() {
        // An empty result is a fresh list; otherwise the adapter's live list is returned and
        // shared with the caller.
        if (ListUtils.isEmpty(ProductphotoFiles)) {
            return new ArrayList<>();
        }

        return ProductphotoFiles;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_gv_photo, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Index equal to the photo count is the add cell; it is only reachable while fewer than
        // maxNum photos exist.
        if (position == photoPaths.size()) {//添加按钮位置
            viewHolder.sivPhoto.setImageResource(R.mipmap.icon_photo_six);
            viewHolder.iv_delete.setVisibility(View.GONE);
            viewHolder.rl_kuang.setVisibility(View.GONE);
            viewHolder.sivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdd();
                }
            });
        } else {
            // Visibility and listeners are set again on every bind because recycled holders may
            // have shown the other kind of cell.
            viewHolder.rl_kuang.setVisibility(View.VISIBLE);
            Bitmap file = photoPaths.get(position);
            if (null != file) {
                viewHolder.sivPhoto.setImageBitmap(file);
            }
            viewHolder.sivPhoto.setOnClickListener(null);
            viewHolder.iv_delete.setVisibility(View.VISIBLE);
            viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's current position, since a drag moves cells without rebinding
                    // them. A cell already removed has none.
                    if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.delete(viewHolder.getAdapterPosition());
                    }
                }
            });

        }

    }

    //删除数据更新视图位置
    public void remove(int pos) {
        // Captured before removing, since only a grid that was full lacks the add cell. For maxNum
        // 6 with 6 photos, removing index 0 removes that cell and re-inserts the add cell at index
        // 5.
        boolean wasFull = photoPaths.size() >= maxNum;
        photoPaths.remove(pos);
        notifyItemRemoved(pos);
        if (wasFull) {
            // The count stays at maxNum: the add cell comes back as the last cell.
            notifyItemInserted(maxNum - 1);
        }
        // Refreshes the cells after pos so they show the photos that shifted into them.
        notifyItemRangeChanged(pos, photoPaths.size());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView sivPhoto;
        RelativeLayout rl_kuang;
        ImageView iv_delete;
        private View rootView;

        public ViewHolder(View rootView) {
            super(rootView);
            rl_kuang = rootView.findViewById(R.id.item_gv_photo_rl_kuang);
            sivPhoto = rootView.findViewById(R.id.siv_photo);
            iv_delete = rootView.findViewById(R.id.iv_delete);
            this.rootView = rootView;

        }
    }

    public interface OnAddPicturesListener {
        void onAdd();

        void delete(int pos);
    }

    public void setOnAddPicturesListener(OnAddPicturesListener listener) {

        this.listener = listener;
    }

    //拖拽用
    @Override
    public boolean onMove(int fromPosition, int toPosition) {
        // With an empty list every position fails these checks, so nothing is swapped. A position
        // at or past the photo count would be the add cell, which must stay last.
        if (fromPosition < 0 || fromPosition >= photoPaths.size() || toPosition < 0 || toPosition >= photoPaths
                .size()) {
            return false;
        }
        Collections.swap(photoPaths, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);

        return true;
    }

}

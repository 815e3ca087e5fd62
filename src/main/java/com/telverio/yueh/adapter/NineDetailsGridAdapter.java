/*
 * Shows up to maxNum bitmaps in a grid, plus an add cell while there is room. setDetailsData
 * appends a bitmap to ProductphotoFiles and then displays that same list, so from then on the
 * displayed list and the list returned by getDetailsPhotoFiles are one object. Deletes and drags
 * therefore change both. getItemCount decides whether the add cell exists, and onBindViewHolder
 * treats the index equal to the photo count as that cell. Add and delete taps go to the listener
 * passed to setOnAddPicturesListener, which has to be set before the grid is tapped.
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

public class NineDetailsGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MyItemTouchHelperCallback.ItemTouchHelperCallback {
    private List<Bitmap> photoPaths;
    /**
     * Collects the bitmaps passed to setDetailsData; once displayed it is the same list as
     * photoPaths.
     */
    private List<Bitmap> ProductphotoFiles;
    private Context context;
    private OnAddPicturesListener listener;
    private int maxNum = 6;
    /**
     * Written by getItemCount: the photo count, or maxNum once the grid is full.
     */
    private int lastPosition;

    public NineDetailsGridAdapter(Context context, int maxNum) {
        this.photoPaths = new ArrayList<>();
        this.context = context;
        this.maxNum = maxNum;
        this.ProductphotoFiles = new ArrayList<>();
    }

    @Override
    public int getItemCount() {


        // With maxNum 6: no photos gives 1 cell (only the add cell), 3 photos give 4 cells with
        // the add cell at index 3, and 6 or more photos give 6 cells with no add cell.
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
    public void updateDetailsData(List<Bitmap> list) {

        // The list is kept by reference, so changes the caller makes to it later appear after the
        // next notify.
        this.photoPaths = list;
        notifyDataSetChanged();
    }

    /**
     * 提交数据用
     *
     * @param file
     */
    public void setDetailsData(Bitmap file) {
        LogUtils.e("-------------------------setData-----------");
        if (file != null) {
            ProductphotoFiles.add(file);
        }
        updateDetailsData(ProductphotoFiles);
    }

    public List<Bitmap> getDetailsPhotoFiles() {
        // When there are photos, this hands out the adapter's own list, so a caller that changes
        // it changes the grid's data.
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

        // When the grid is full the count equals the photo count, so this index is never bound and
        // no add cell appears.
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
            // Both branches set visibility and click listeners because a holder can be reused
            // between the add cell and a photo cell.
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
        // Read before the removal. A full grid has no add cell, so removing a photo must bring it
        // back: with maxNum 6 and 6 photos, removing index 2 drops that cell and inserts the add
        // cell at index 5, which keeps 6 cells.
        boolean wasFull = photoPaths.size() >= maxNum;
        photoPaths.remove(pos);
        notifyItemRemoved(pos);
        if (wasFull) {
            // The count stays at maxNum: the add cell comes back as the last cell.
            notifyItemInserted(maxNum - 1);
        }
        // Rebinds the cells from pos onward, whose indexes have moved down by one.
        notifyItemRangeChanged(pos, photoPaths.size());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView sivPhoto;
        RelativeLayout rl_kuang;
        ImageView iv_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_kuang = itemView.findViewById(R.id.item_gv_photo_rl_kuang);
            sivPhoto = itemView.findViewById(R.id.siv_photo);
            iv_delete = itemView.findViewById(R.id.iv_delete);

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
        if (photoPaths == null || photoPaths.size() == 0) {
            return false;
        }
        // Both positions must be photo cells, so the add cell can be neither dragged nor used as a
        // drop target.
        if (fromPosition < 0 || fromPosition >= photoPaths.size() || toPosition < 0 || toPosition >= photoPaths
                .size()) {
            return false;
        }
        Collections.swap(photoPaths, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);

        return true;
    }

}

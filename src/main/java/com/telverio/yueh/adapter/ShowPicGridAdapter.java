/*
 * Shows a RecyclerView of photos from a list of image paths. Each bind makes the cell's frame and
 * delete icon visible and loads the image with GlideUtil. A tap on the delete icon reports the
 * position to the OnAddPicturesListener if one is set, and is ignored otherwise. remove deletes
 * from the same list object the constructor received, so the caller's list changes as well.
 * updateDetailsData swaps in a new list and redraws every cell.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telverio.yueh.R;
import com.telverio.yueh.util.GlideUtil;

import java.util.List;

public class ShowPicGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Must not be null: getItemCount and onBindViewHolder read it without a check.
     */
    private List<String> photoPaths;
    private OnAddPicturesListener listener;
    private int lastPosition;

    public void updateDetailsData(List<String> photoPaths) {
        this.photoPaths = photoPaths;
        notifyDataSetChanged();
    }

    public ShowPicGridAdapter(Context context, List<String> photoPaths) {
        this.context = context;
        this.photoPaths = photoPaths;

    }

    @Override
    public int getItemCount() {
        return photoPaths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_edit_gv_photo,
                parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.rl_kuang.setVisibility(View.VISIBLE);

        // GlideUtil loads the image at this cell's path into the photo view.
        GlideUtil.loadImageView(viewHolder.sivPhoto, photoPaths.get(position));
        viewHolder.iv_delete.setVisibility(View.VISIBLE);

        viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, delete taps do nothing.
                if (listener != null) {
                    listener.delete(position);
                }
            }
        });

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView sivPhoto, iv_delete;
        RelativeLayout rl_kuang;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_kuang = itemView.findViewById(R.id.item_gv_photo_rl_kuang);

            sivPhoto = itemView.findViewById(R.id.siv_photo);
            iv_delete = itemView.findViewById(R.id.iv_delete);
        }
    }

    //删除图片
    public void remove(int position) {
        // After the path is taken out, the cells from position onward are rebound so their delete
        // taps report the new positions. For example, removing index 0 from 3 paths makes the old
        // cells 1 and 2 report 0 and 1.
        photoPaths.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, photoPaths.size());
    }

    public void setOnAddPicturesListener(OnAddPicturesListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the position of the cell whose delete icon was tapped.
     */
    public interface OnAddPicturesListener {
        void delete(int position);
    }
}

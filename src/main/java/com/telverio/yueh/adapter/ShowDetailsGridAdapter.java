/*
 * Shows a RecyclerView of photos from a list of image paths. Each cell shows its frame and its
 * delete icon on every bind. A tap on the icon removes nothing by itself: it calls the registered
 * OnAddPicturesListener with the position. Removal happens only in remove, which edits the same
 * list object that was passed in, so the caller's list shrinks too. updateDetailsData swaps in a
 * new list and redraws every cell.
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

public class ShowDetailsGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Must not be null: getItemCount and onBindViewHolder read it without a check.
     */
    private List<String> photoPaths;
    private OnAddPicturesListener listener;

    public void updateDetailsData(List<String> photoPaths) {
        this.photoPaths = photoPaths;
        notifyDataSetChanged();
    }

    public ShowDetailsGridAdapter(Context context, List<String> photoPaths) {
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

        GlideUtil.loadImageView(viewHolder.sivPhoto, photoPaths.get(position));
        viewHolder.iv_delete.setVisibility(View.VISIBLE);

        viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so it has to be set before the
                // first tap.
                listener.delete(position);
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
        // After the path is taken out, the cells from position onward are rebound so they show
        // their shifted paths and report new positions. For example, removing index 1 from 4 paths
        // leaves 3, and the old cells 2 and 3 then report 1 and 2.
        photoPaths.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, photoPaths.size());
    }

    public void setOnAddPicturesListener(OnAddPicturesListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for a delete tap on the cell at the given position.
     */
    public interface OnAddPicturesListener {
        void delete(int position);
    }
}

/*
 * Backs a grid of bitmaps in which getCount adds one trailing slot while the list holds fewer than
 * maxNum pictures, and getView draws that slot as the add picture. updaData swaps in the caller's
 * list and redraws. Each picture cell's delete button only reports its position to the listener
 * set through setOnDeleteClickListener; the adapter itself never removes anything from the list.
 */
package com.telverio.yueh.photo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telverio.yueh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures (bitmaps) with a delete button on each, followed by an add cell while
 * fewer than maxNum are there. Bitmap twin of adapter.InfoShowPhotosAdapter.
 */
public class PhotoAdapter extends BaseAdapter {
    private final Activity mActivity;
    private final int maxNum;
    /**
     * Holds the list passed to updaData by reference, not a copy.
     */
    private List<Bitmap> photos = new ArrayList<>();
    private DeleteClickListener listener;

    public PhotoAdapter(Activity activity, int maxNum) {
        this.mActivity = activity;
        this.maxNum = maxNum;
    }

    public void updaData(List<Bitmap> photos) {
        // A null list becomes an empty one, so getCount and getView never see null.
        this.photos = photos == null ? new ArrayList<Bitmap>() : photos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With maxNum 6, four pictures give five cells (the fifth is the add cell), while six
        // pictures give six cells and no add cell.
        return photos.size() < maxNum ? photos.size() + 1 : photos.size();
    }

    @Override
    public Bitmap getItem(int position) {
        // The add cell's position returns null, since it has no bitmap.
        return position < photos.size() ? photos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view is built on every call, so a recycled cell never carries over a visible
        // delete button or an old click listener.
        convertView = View.inflate(mActivity, R.layout.item_edit_gv_photo, null);
        ImageView iv = convertView.findViewById(R.id.siv_photo);
        ImageView ivDelete = convertView.findViewById(R.id.iv_delete);
        // Position equals the list size only for the add cell, which getCount adds only below
        // maxNum.
        if (position == photos.size()) {
            // The add cell: a tap on it reaches the grid's item click listener.
            iv.setImageResource(R.mipmap.icon_photo_six);
            ivDelete.setVisibility(View.GONE);
        } else {
            iv.setImageBitmap(photos.get(position));
            ivDelete.setVisibility(View.VISIBLE);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // This is the index bound when the view was built; it matches the list
                        // only until the list changes without updaData.
                        listener.onItemClick(position);
                    }
                }
            });
        }
        return convertView;
    }

    public void setOnDeleteClickListener(DeleteClickListener listener) {
        this.listener = listener;
    }

    public interface DeleteClickListener {
        void onItemClick(int position);
    }
}

/*
 * Shows an editable photo grid where each cell has a picture and a delete button, and supports
 * drag reordering through hideView, swapView and showHideView. The adapter edits the list it was
 * given in place. Each delete also posts a Piclist event carrying that list, then calls the
 * optional DeleteClickListener.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telverio.yueh.R;
import com.telverio.yueh.event.Piclist;
import com.telverio.yueh.util.GlideUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InfoShowPhotosAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> photoPaths;
    private DeleteClickListener listener;
    private int hidePosition = -1;// 隐藏item设置position为不存在的位置

    public InfoShowPhotosAdapter(Context context, List<String> photoPaths) {
        mContext = context;
        this.photoPaths = photoPaths;
    }

    public void updaData(List<String> strings) {
        photoPaths = strings;
        notifyDataSetChanged();
    }

    public void updaDatas(List<String> paths) {
        photoPaths = paths;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return photoPaths.size();
    }

    @Override
    public String getItem(int position) {
        return photoPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is ignored, so visibility never
        // carries over between cells; only hidePosition decides which cell is invisible.
        convertView = View.inflate(mContext, R.layout.item_edit_gv_photo, null);
        RelativeLayout item_gv_photo_rl_kuang = convertView.findViewById(R.id.item_gv_photo_rl_kuang);
        ImageView iv = convertView.findViewById(R.id.siv_photo);
        ImageView iv_delete = convertView.findViewById(R.id.iv_delete);
        GlideUtil.loadImageView(iv, photoPaths.get(position));

        /**
         * 点击删除按钮删除图片
         */
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The removal uses the position captured when this cell was bound.
                // notifyDataSetChanged rebuilds every cell, so the remaining delete buttons pick
                // up their new positions. The event is posted after the removal, so subscribers
                // see the shortened list.
                photoPaths.remove(position);
                notifyDataSetChanged();
                EventBus.getDefault().post(new Piclist(photoPaths));
                if (listener != null) {
                    listener.onItemClick(position);
                }

            }
        });
        if (position == hidePosition) {
            convertView.setVisibility(View.INVISIBLE);
        }
        return convertView;


    }

    // 设置删除图片的接口
    public void setOnDeleteClickListener(DeleteClickListener listener) {
        this.listener = listener;
    }

    public interface DeleteClickListener {
        void onItemClick(int position);
    }

    //隐藏view
    public void hideView(int position) {
        hidePosition = position;
        notifyDataSetChanged();
    }

    //展示隐藏的view 并且停止隐藏
    public void showHideView() {
        hidePosition = -1;
        notifyDataSetChanged();
    }

    //删除指定位置的view
    public void removeView(int position) {
        photoPaths.remove(position);
        notifyDataSetChanged();
    }

    //交换view的位置
    public void swapView(int dragPostion, int dropPostion) {
        // Example with [A,B,C,D]: swapView(0,2) inserts A at 3, giving [A,B,C,A,D], then removes
        // index 0, giving [B,C,A,D]. swapView(3,1) inserts D at 1, giving [A,D,B,C,D], then
        // removes index 4, giving [A,D,B,C]. Either way the dragged item ends at dropPostion.
        if (dragPostion < dropPostion) {
            photoPaths.add(dropPostion + 1, photoPaths.get(dragPostion));
            photoPaths.remove(dragPostion);
        } else if (dragPostion > dropPostion) {
            photoPaths.add(dropPostion, photoPaths.get(dragPostion));
            photoPaths.remove(dragPostion + 1);
        }
        // The moved item stays hidden in its new slot until showHideView resets hidePosition to
        // -1.
        hidePosition = dropPostion;
        notifyDataSetChanged();
    }
}

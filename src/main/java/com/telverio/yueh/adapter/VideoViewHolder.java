/*
 * Supplies the layout and binding for a video page in the xbanner carousel. onBind finds the
 * VideoView, sets its source to a fixed upload directory plus the item's video name, and attaches
 * a StandardVideoController. The public videoView field points at the player of the most recently
 * bound page, so outside code can reach only that one.
 */
package com.telverio.yueh.adapter;

import android.view.View;

import com.telverio.yueh.R;
import com.telverio.yueh.bean.CustomViewsInfo;
import com.telverio.yueh.view.xbanner.holder.ViewHolder;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class VideoViewHolder implements ViewHolder<CustomViewsInfo> {

    public VideoView videoView;

    @Override
    public int getLayoutId() {
        return R.layout.layout_video_view;
    }

    @Override
    public void onBind(View view, CustomViewsInfo data, int position) {
        videoView = view.findViewById(R.id.player);
        // Only the file part comes from getXBannerVideoUrl; the directory is fixed.
        videoView.setUrl("http://app-server.example/public/upload/video/" + data.getXBannerVideoUrl());

        // A new controller is built on every bind, using the bound view's own context.
        StandardVideoController controller = new StandardVideoController(view.getContext());
        controller.addDefaultControlComponent("标题", false);
        videoView.setVideoController(controller);

    }
}

/*
 * Chooses banner page holders by position: position 0 gets one shared video holder created up
 * front, and each other position gets a new image holder.
 */
package com.telverio.yueh.adapter;

import com.telverio.yueh.view.xbanner.holder.HolderCreator;
import com.telverio.yueh.view.xbanner.holder.ViewHolder;

public class BannerHolderCreator implements HolderCreator<ViewHolder> {

    public VideoViewHolder videoViewHolder;
    public BannerHolderCreator() {
        videoViewHolder=new VideoViewHolder();
    }

    @Override
    public ViewHolder createViewHolder(int viewType) {
        if (viewType==0){
            return videoViewHolder;
        }else{
            return new ImageViewHolder();
        }
    }

    @Override
    public int getViewType(int position) {
        // Returning the position as the view type is what routes position 0 to the video holder;
        // position 3, for example, gives type 3 and a fresh ImageViewHolder.
        return position;
    }

}

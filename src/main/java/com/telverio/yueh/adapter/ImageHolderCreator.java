/*
 * Supplies banner holders: every position gets a new ImageViewHolder and its own view type equal
 * to the position.
 */
package com.telverio.yueh.adapter;

import com.telverio.yueh.view.xbanner.holder.HolderCreator;
import com.telverio.yueh.view.xbanner.holder.ViewHolder;

public class ImageHolderCreator implements HolderCreator<ViewHolder> {
    @Override
    public ViewHolder createViewHolder(int position) {
        return new ImageViewHolder();
    }

    @Override
    public int getViewType(int position) {
        return position;
    }
}

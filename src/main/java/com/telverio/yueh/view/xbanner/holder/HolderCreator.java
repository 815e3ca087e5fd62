/*
 * Maps each position to a view type and creates the ViewHolder for a given type.
 */
package com.telverio.yueh.view.xbanner.holder;

/**
 * 描述：ViewHolder的创建工厂
 *
 */
public interface HolderCreator<VH extends ViewHolder> {
    /**
     * 使用方需要在此处创建Holder
     *
     * @return ViewHolder 实现类
     */
    VH createViewHolder(int viewType);

    int getViewType(int position);
}

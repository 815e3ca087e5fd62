package com.telverio.yueh.interfaces;

/**
 * Drag-to-reorder callback. Both positions are list indexes.
 */
public interface ItemTouchMoveListener {
    /**
     * 当Item被移动的时候调用该方法
     * @param fromPosition 拖动的位置
     * @param toPosition 目标位置
     */
    boolean onItemMove(int fromPosition, int toPosition);
}

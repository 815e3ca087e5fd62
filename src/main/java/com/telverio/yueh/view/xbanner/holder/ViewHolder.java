package com.telverio.yueh.view.xbanner.holder;

import android.view.View;

/**
 * 描述：创建Banner中的ViewHolder
 *
 */
public interface ViewHolder<T> {
    /**
     * 创建取用控件 ID
     */
    int getLayoutId();

    /**
     * 控件显示数据
     * 参数：单元控件，单元数据，单元位置
     */
    void onBind(View view, T data, int position);
}

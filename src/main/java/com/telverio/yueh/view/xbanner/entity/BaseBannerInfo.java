package com.telverio.yueh.view.xbanner.entity;

/**
 * 描述：轮播数据基类（Banner需要的数据需要使用者自己data implement）
 */
public interface BaseBannerInfo {
    /**
     * @return 轮播的图片地址
     */
    Object getXBannerUrl();

    /**
     * @return 轮播的标题
     */
    String getXBannerTitle();
}

/*
 * Banner item base whose title is always null; subclasses supply only the image URL.
 */
package com.telverio.yueh.view.xbanner.entity;

public abstract class SimpleBannerInfo implements BaseBannerInfo {
    @Override
    public String getXBannerTitle() {
        return null; //如果需要设置标题需要复写
    }
}

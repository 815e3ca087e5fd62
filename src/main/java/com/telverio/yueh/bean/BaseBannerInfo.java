/*
 * Contract for a banner entry: an image source, a video source and a title.
 */
package com.telverio.yueh.bean;

public interface BaseBannerInfo {
    Object getXBannerUrl();
    Object getXBannerVideoUrl();
    String getXBannerTitle();
}

/*
 * A banner entry holding two strings, returned as the image and video URLs, with the title always
 * null. It is Serializable, so entries can be written with Java serialization.
 */
package com.telverio.yueh.bean;

import java.io.Serializable;

public class CustomViewsInfo implements BaseBannerInfo,Serializable {
    private String info;
    private String videoinfo;


    public CustomViewsInfo( String info, String videoinfo) {

        this.info = info;
        this.videoinfo = videoinfo;
    }

    @Override
    public String getXBannerUrl() {
        return info;
    }

    @Override
    public String getXBannerVideoUrl() {
        return videoinfo;
    }

    @Override
    public String getXBannerTitle() {
        return null;
    }
}

/*
 * A base banner entry that fixes the title to null; subclasses supply both sources.
 */
package com.telverio.yueh.bean;

public abstract class SimpleBannerInfo implements BaseBannerInfo {

    @Override
    public String getXBannerTitle() {
        return null;
    }

}

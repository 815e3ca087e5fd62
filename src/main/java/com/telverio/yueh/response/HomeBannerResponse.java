package com.telverio.yueh.response;

/**
 * A banner of the home screen; picture is a relative image path.
 */
public class HomeBannerResponse {
    private String picture;

    public String getPicture() {
        return picture;
    }
}

package com.telverio.yueh.response;

/**
 * A notice of the home screen; url is opened in a web view.
 */
public class HomeAdvanceResponse {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}

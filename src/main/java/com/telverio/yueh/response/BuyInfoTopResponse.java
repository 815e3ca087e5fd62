package com.telverio.yueh.response;

/**
 * A category that has buy requests (one tab of the buy board).
 */
public class BuyInfoTopResponse {
    private String classify_id;
    private String name;

    public String getClassify_id() {
        return classify_id;
    }

    public String getName() {
        return name;
    }
}

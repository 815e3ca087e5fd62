/*
 * Holds a single keywords String, set and read unchanged with no trimming or checks.
 */
package com.telverio.yueh.response;

public class SearchResponse {

    private String keywords;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}

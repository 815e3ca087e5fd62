/*
 * Carries eight String values for one shop as a flat record. Every field starts null and changes
 * only through its own setter, and no method reads one field to compute another.
 */
package com.telverio.yueh.response;

public class MyShopResponse {

    private String name;
    /**
     * auth_name is held exactly as given; nothing here ties it to name or status_name or checks
     * its content.
     */
    private String auth_name;
    private String logo;
    private String status_name;
    private String describe;
    /**
     * fans, attention and collect_shop are Strings, not numbers, so any arithmetic or sorting
     * needs the caller to parse them first, and a non-numeric value is stored as is.
     */
    private String fans;
    private String attention;
    private String collect_shop;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuth_name() {
        return auth_name;
    }

    public void setAuth_name(String auth_name) {
        this.auth_name = auth_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getCollect_shop() {
        return collect_shop;
    }

    public void setCollect_shop(String collect_shop) {
        this.collect_shop = collect_shop;
    }
}

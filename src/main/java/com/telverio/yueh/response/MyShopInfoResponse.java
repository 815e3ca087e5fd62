/*
 * Holds four text values for one shop (name, logo, describe and business_hours), each read and
 * written through a plain getter and setter pair with no checks between them.
 */
package com.telverio.yueh.response;

public class MyShopInfoResponse {

    private String name;
    private String logo;
    private String describe;
    /**
     * Kept as one free-form String; the class never parses or validates it, so any format rule
     * rests with whoever sets it.
     */
    private String business_hours;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getBusiness_hours() {
        return business_hours;
    }

    public void setBusiness_hours(String business_hours) {
        this.business_hours = business_hours;
    }
}

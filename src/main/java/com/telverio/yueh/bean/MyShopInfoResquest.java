/*
 * Holds the five shop fields as strings filled in through setters. There is no getter, so nothing
 * in the class reads them back, and a field that is never set stays null.
 */
package com.telverio.yueh.bean;

/**
 * Body of api/shop/set_shop: the caller's shop as the shop editor saves it.
 */
public class MyShopInfoResquest {
    private String member_id;
    private String name;
    private String logo;
    private String describe;
    private String business_hours;

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setBusiness_hours(String business_hours) {
        this.business_hours = business_hours;
    }
}

/*
 * Write-only request body: each setter stores its value as given, with no checks or trimming, and
 * there are no getters, so the fields are read only when the object is serialised.
 */
package com.telverio.yueh.bean;

/**
 * Body of api/member/save_address. An empty address_id saves a new address; otherwise that
 * address is updated.
 */
public class AddAddressRequest {
    private String member_id;
    private String recipients;
    private String mobile;
    /**
     * Province, city and county are separate strings, and address holds the remaining detail.
     */
    private String province;
    private String city;
    private String county;
    private String address;
    private String address_id;

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setRecipients(String recipients) {
        this.recipients = recipients;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }
}

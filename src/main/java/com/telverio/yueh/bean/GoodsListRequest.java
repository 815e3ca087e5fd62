/*
 * Collects the filter and paging values for one goods list query, each set through its own setter
 * before the object is sent. Nothing in the class reads the values back, and a field stays null
 * until its setter is called.
 */
package com.telverio.yueh.bean;

/**
 * Body of api/goods/goods_list. An empty value means no filter on that field.
 */
public class GoodsListRequest {
    /**
     * Every field is a String, so ids and amounts such as price are held as text, with no numeric
     * check here.
     */
    private String classify_id;
    private String p;
    private String brand_id;
    private String goods_type;
    private String original;
    private String price;
    private String pro;
    private String city;
    private String area;
    private String power;
    private String service_id;
    private String express_type;
    private String member_id;

    /**
     * Each setter stores the value exactly as given, without trimming or checking, so an empty
     * string and null stay distinct.
     */
    public void setClassify_id(String classify_id) {
        this.classify_id = classify_id;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public void setExpress_type(String express_type) {
        this.express_type = express_type;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }
}

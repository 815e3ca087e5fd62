/*
 * Pairs a String brand_id with a name, the same two fields as
 * PublishAllClassifyResponse.ClassifyBean.BrandBean but as a separate type.
 */
package com.telverio.yueh.response;

public class PublishBrandResponse {

    private String brand_id;
    private String name;

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

package com.telverio.yueh.bean;

/**
 * One spec row (specification and its price) of a listing priced by spec.
 */
public class SpecificationPriceModel {
    public String specification;
    public String price;

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}

/*
 * Setter-only body with no checks. Every field, price and num included, is a String, so callers
 * turn numbers into text before setting them.
 */
package com.telverio.yueh.bean;

/**
 * Body of api/cart/insert_cart for goods without a chosen spec.
 */
public class AddCartRequest {
    private String type;
    private String member_id;
    private String goods_id;
    private String price;
    private String num;

    public void setType(String type) {
        this.type = type;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setNum(String num) {
        this.num = num;
    }
}

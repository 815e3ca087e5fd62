package com.telverio.yueh.bean;

/**
 * Body of api/cart/insert_cart with a chosen spec. options is a JSON array already written out as
 * a string, e.g. [{"name":"1P","title":"规格"}].
 */
public class CartOrderRequest {
    private String type;
    private String member_id;
    private String goods_id;
    private String price;
    private String num;
    private String options;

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

    public void setOptions(String options) {
        this.options = options;
    }
}

/*
 * Plain holder for one string, order_id, which stays null until setOrder_id stores it.
 */
package com.telverio.yueh.response;

public class SubmitOrderResponse {

    private String order_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}

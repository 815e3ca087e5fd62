/*
 * Pairs an int attr_id, which reads 0 until set, with a String name, through plain getters and
 * setters.
 */
package com.telverio.yueh.response;

public class ReturnGoodsResponse {

    private int attr_id;
    private String name;

    public int getAttr_id() {
        return attr_id;
    }

    public void setAttr_id(int attr_id) {
        this.attr_id = attr_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

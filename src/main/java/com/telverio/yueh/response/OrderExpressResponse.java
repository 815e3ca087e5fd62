/*
 * Pairs an int express_id with a display name; express_id reads 0 until setExpress_id is called.
 */
package com.telverio.yueh.response;

public class OrderExpressResponse {

    private int express_id;
    private String name;

    public int getExpress_id() {
        return express_id;
    }

    public void setExpress_id(int express_id) {
        this.express_id = express_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

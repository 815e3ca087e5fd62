/*
 * Read-only goods summary whose fields match HomeHotTuijianResponse exactly. goods_id is the only
 * number; price and sell are text.
 */
package com.telverio.yueh.response;

/**
 * A hot goods of the home screen.
 */
public class HomeHotResponse {
    private int goods_id;
    private String title;
    private String price;
    private String sell;
    private String master_map;

    public int getGoods_id() {
        return goods_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getSell() {
        return sell;
    }

    public String getMaster_map() {
        return master_map;
    }
}

/*
 * Holds one page of GoodsBean rows, handed out as the stored list.
 */
package com.telverio.yueh.response;

import java.util.List;

/**
 * One page of the home screen's goods list; name is the seller's shop.
 */
public class HomeGoodsResponse {
    private List<GoodsBean> goods;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * The row fields match HomeHotResponse plus name. price and sell are text, so sorting by them
     * needs parsing, because text order puts "10" before "9".
     */
    public static class GoodsBean {
        private int goods_id;
        private String title;
        private String price;
        private String sell;
        private String name;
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

        public String getName() {
            return name;
        }

        public String getMaster_map() {
            return master_map;
        }
    }
}

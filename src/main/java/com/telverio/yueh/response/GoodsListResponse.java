/*
 * Holds one page of GoodsBean rows, handed out as the stored list without copying.
 */
package com.telverio.yueh.response;

import java.util.List;

/**
 * One page of goods of a category, filtered and sorted.
 */
public class GoodsListResponse {
    private List<GoodsBean> goods;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * One listing row that carries the seller's shop_name and logo along with the goods, with pro
     * and city as separate text fields. sell is text, so count arithmetic on it needs parsing
     * first; for example, "15" becomes 15.
     */
    public static class GoodsBean {
        private int goods_id;
        private String title;
        private String price;
        private String pro;
        private String city;
        private String sell;
        private String shop_name;
        private String master_map;
        private String logo;

        public int getGoods_id() {
            return goods_id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getPro() {
            return pro;
        }

        public String getCity() {
            return city;
        }

        public String getSell() {
            return sell;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getMaster_map() {
            return master_map;
        }

        public String getLogo() {
            return logo;
        }
    }
}

/*
 * Holds the shop's two totals next to one page of GoodsBean rows, all with getters and setters, so
 * totals and rows can be replaced independently.
 */
package com.telverio.yueh.response;

import java.util.List;

public class MyShopGoodsResponse {

    /**
     * The totals are text, so a combined figure needs parsing first. For example, "3" and "5" give
     * 8 only after parsing, while adding the strings directly gives "35".
     */
    private String total_buy;
    private String total_sell;
    private List<GoodsBean> goods;

    public String getTotal_buy() {
        return total_buy;
    }

    public void setTotal_buy(String total_buy) {
        this.total_buy = total_buy;
    }

    public String getTotal_sell() {
        return total_sell;
    }

    public void setTotal_sell(String total_sell) {
        this.total_sell = total_sell;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * A minimal goods row of id, title, price and image path, which are the same values
     * HomeHotResponse has apart from sell.
     */
    public static class GoodsBean {

        private int goods_id;
        private String title;
        private String price;
        private String master_map;

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMaster_map() {
            return master_map;
        }

        public void setMaster_map(String master_map) {
            this.master_map = master_map;
        }
    }
}

/*
 * Wraps one goods list of GoodsBean search hits, each with an int goods_id and eight String
 * fields. The getter hands back the stored list itself, so sorting or filtering it in place
 * changes this object.
 */
package com.telverio.yueh.response;

import java.util.List;

public class SearchResultResponse {

    private List<GoodsBean> goods;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public static class GoodsBean {

        /**
         * goods_id is a primitive int, so a hit with no id set reads as 0, indistinguishable from
         * a real id of 0.
         */
        private int goods_id;
        private String title;
        /**
         * price and sell are Strings, so sorting by them orders text: "100" sorts before "9"
         * unless the caller parses them to numbers first.
         */
        private String price;
        /**
         * pro and city are held separately as given; no method combines them.
         */
        private String pro;
        private String city;
        private String sell;
        private String shop_name;
        private String master_map;
        private String logo;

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

        public String getPro() {
            return pro;
        }

        public void setPro(String pro) {
            this.pro = pro;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getSell() {
            return sell;
        }

        public void setSell(String sell) {
            this.sell = sell;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getMaster_map() {
            return master_map;
        }

        public void setMaster_map(String master_map) {
            this.master_map = master_map;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}

/*
 * Holds one page of collected goods as CollectBean rows. Unlike most reply types here, both the
 * list and each row are mutable through setters, so a caller can replace the page or change a row
 * in place. getCollect returns the stored list, so edits to it affect this object directly.
 */
package com.telverio.yueh.response;

import java.util.List;

public class MyCollectionResponse {

    private List<CollectBean> collect;

    public List<CollectBean> getCollect() {
        return collect;
    }

    public void setCollect(List<CollectBean> collect) {
        this.collect = collect;
    }

    public static class CollectBean {

        private int goods_id;
        /**
         * shop_id is text while goods_id is an int, so matching a row against an int shop id needs
         * parsing first; for example, "42" becomes 42.
         */
        private String shop_id;
        private String title;
        private String price;
        /**
         * Image paths are kept as a list. Reading the first image with get(0) needs a null check
         * first, and it throws on an empty list.
         */
        private List<String> picture;
        private String shop_name;
        private String shop_logo;
        private String pro;
        private String city;
        private String create_time;
        /**
         * Starts false for every row and changes only through setCheck. isCheck uses the JavaBean
         * form for a boolean getter rather than getCheck.
         */
        private boolean check;

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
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

        public List<String> getPicture() {
            return picture;
        }

        public void setPicture(List<String> picture) {
            this.picture = picture;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}

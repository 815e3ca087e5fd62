/*
 * Holds an int shop_id, a name, an int is_checked value and a data list of DataBean lines. Each
 * DataBean repeats shop_id as its own int field, and nothing here keeps the inner and outer
 * shop_id equal or derives the outer is_checked from its lines.
 */
package com.telverio.yueh.response;

import java.util.List;

public class ShoppingCartResponse {

    private int shop_id;
    private String name;
    /**
     * An int here, while DataBean.is_checked is a String, so comparing the outer value with a
     * line's value needs a conversion such as Integer.parseInt on the line's text.
     */
    private int is_checked;
    private List<DataBean> data;

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIs_checked() {
        return is_checked;
    }

    public void setIs_checked(int is_checked) {
        this.is_checked = is_checked;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class; a DataBean can be created alone and holds no link to the
     * ShoppingCartResponse whose list contains it.
     */
    public static class DataBean {

        private int id;
        /**
         * sid is a String kept apart from the int id; the class relates neither to the other.
         */
        private String sid;
        private int shop_id;
        private String name;
        private String brand;
        private String power;
        private String size_name;
        /**
         * price is text and num an int, so a line amount needs parsing: price "19.90" with num 2
         * gives 39.80.
         */
        private String price;
        private int num;
        private String is_checked;
        private String master_map;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public String getSize_name() {
            return size_name;
        }

        public void setSize_name(String size_name) {
            this.size_name = size_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getIs_checked() {
            return is_checked;
        }

        public void setIs_checked(String is_checked) {
            this.is_checked = is_checked;
        }

        public String getMaster_map() {
            return master_map;
        }

        public void setMaster_map(String master_map) {
            this.master_map = master_map;
        }
    }
}

/*
 * Pairs a count_num list of Integers with an order list of OrderBean records, and each OrderBean
 * nests its own goods_data list of GoodsDataBean items. Data moves one way: something fills the
 * objects through setters, then readers walk order and then each order's goods_data. No class
 * copies, checks or derives anything, so a list handed to a setter is the same object its getter
 * returns, and changes made through either side show up in the other.
 */
package com.telverio.yueh.response;

import java.util.List;

public class OrderListResponse {

    /**
     * A list of boxed Integers, so entries may be null; unboxing a null entry into an int throws
     * NullPointerException.
     */
    private List<Integer> count_num;
    private List<OrderBean> order;

    /**
     * Returns the stored reference, not a copy, and returns null when setCount_num was never
     * called, so callers should check before iterating.
     */
    public List<Integer> getCount_num() {
        return count_num;
    }

    public void setCount_num(List<Integer> count_num) {
        this.count_num = count_num;
    }

    public List<OrderBean> getOrder() {
        return order;
    }

    public void setOrder(List<OrderBean> order) {
        this.order = order;
    }

    /**
     * Static nested class, so an OrderBean holds no reference to an outer OrderListResponse and
     * can be created on its own.
     */
    public static class OrderBean {

        private int order_id;
        /**
         * status is an int code kept next to the status_name text; nothing here keeps the two
         * consistent, so setting one does not update the other.
         */
        private int status;
        private String status_name;
        private String name;
        private String picture;
        private String create_time;
        /**
         * total is text, not a number; comparing it with the sum of goods prices needs the caller
         * to parse both.
         */
        private String total;
        private String type;
        /**
         * shop_id, member_id and exchange_id are Strings here, unlike the int order_id, so
         * matching them against int ids needs a conversion.
         */
        private String shop_id;
        private String member_id;
        private String exchange_id;
        private List<GoodsDataBean> goods_data;

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getExchange_id() {
            return exchange_id;
        }

        public void setExchange_id(String exchange_id) {
            this.exchange_id = exchange_id;
        }

        public List<GoodsDataBean> getGoods_data() {
            return goods_data;
        }

        public void setGoods_data(List<GoodsDataBean> goods_data) {
            this.goods_data = goods_data;
        }

        /**
         * One goods line within an order; being static, it can be built without an OrderBean.
         */
        public static class GoodsDataBean {

            private String master_map;
            private String title;
            private String brand;
            private String power;
            private String size_name;
            private String price;
            /**
             * number is a primitive int, so an item whose count was never set reads as 0. Example:
             * price "12.50" with number 3 gives a line amount of 37.50, but only after the caller
             * parses price.
             */
            private int number;

            public String getMaster_map() {
                return master_map;
            }

            public void setMaster_map(String master_map) {
                this.master_map = master_map;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }
        }
    }
}

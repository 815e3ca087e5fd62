/*
 * Holds one page of published entries as ListBean rows, with setters at both levels so the list or
 * any row can be changed in place. getList hands out the stored list itself.
 */
package com.telverio.yueh.response;

import java.util.List;

public class MyPublishResponse {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A row carries listing fields such as price and master_map as well as request-style fields
     * such as username, end_time and goods_address, as BuyInfoListResponse.GoodsBean does.
     */
    public static class ListBean {

        private int goods_id;
        private String title;
        private String price;
        /**
         * looks is text here but an int in GoodsDetailsResponse, so adding to it needs parsing;
         * for example, "7" becomes 7.
         */
        private String looks;
        /**
         * status is a numeric code and state_name is its text. setStatus does not update
         * state_name, so set both together to keep them in step.
         */
        private int status;
        private String state_name;
        private String master_map;
        private String username;
        /**
         * create_time and end_time are unparsed text, with no checks between them.
         */
        private String create_time;
        private String end_time;
        private String goods_address;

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

        public String getLooks() {
            return looks;
        }

        public void setLooks(String looks) {
            this.looks = looks;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getState_name() {
            return state_name;
        }

        public void setState_name(String state_name) {
            this.state_name = state_name;
        }

        public String getMaster_map() {
            return master_map;
        }

        public void setMaster_map(String master_map) {
            this.master_map = master_map;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getGoods_address() {
            return goods_address;
        }

        public void setGoods_address(String goods_address) {
            this.goods_address = goods_address;
        }
    }
}

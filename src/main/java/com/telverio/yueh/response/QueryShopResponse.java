/*
 * Holds a list of ListBean shop entries; each entry carries an int member_id, an int is_auth and
 * four String fields. The outer getter returns the stored list reference, or null before setList
 * is called.
 */
package com.telverio.yueh.response;

import java.util.List;

public class QueryShopResponse {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * member_id is an int here, unlike the String member_id in OrderListResponse.OrderBean, so
         * matching the two needs a conversion.
         */
        private int member_id;
        private String name;
        private String logo;
        /**
         * is_auth is an int that reads 0 by default; nothing here limits it to particular values.
         */
        private int is_auth;
        /**
         * last_time stays text; any date handling needs parsing by the caller.
         */
        private String last_time;
        private String business_hours;

        public int getMember_id() {
            return member_id;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getIs_auth() {
            return is_auth;
        }

        public void setIs_auth(int is_auth) {
            this.is_auth = is_auth;
        }

        public String getLast_time() {
            return last_time;
        }

        public void setLast_time(String last_time) {
            this.last_time = last_time;
        }

        public String getBusiness_hours() {
            return business_hours;
        }

        public void setBusiness_hours(String business_hours) {
            this.business_hours = business_hours;
        }
    }
}

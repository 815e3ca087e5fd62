/*
 * Wraps a single frinance list of FrinanceBean records, each holding an order_code, money, an
 * is_ok flag and create_time.
 */
package com.telverio.yueh.response;

import java.util.List;

public class PutForwardResponse {

    private List<FrinanceBean> frinance;

    public List<FrinanceBean> getFrinance() {
        return frinance;
    }

    public void setFrinance(List<FrinanceBean> frinance) {
        this.frinance = frinance;
    }

    public static class FrinanceBean {

        private String order_code;
        /**
         * money is a String, so totals across records need parsing by the caller.
         */
        private String money;
        /**
         * is_ok is a primitive int, so a record whose flag was never set reads as 0; the class
         * itself attaches no meaning to any value.
         */
        private int is_ok;
        private String create_time;

        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getIs_ok() {
            return is_ok;
        }

        public void setIs_ok(int is_ok) {
            this.is_ok = is_ok;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}

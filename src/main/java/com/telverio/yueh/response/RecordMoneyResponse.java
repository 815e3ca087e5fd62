/*
 * Pairs three summary Strings (time, get_total and pay_total) with a list of ListBean records.
 * Nothing in the class computes the totals from the list, so the summary values and the entries
 * agree only if whoever sets them keeps them in step. Each ListBean mixes two int fields, state
 * and payment_mode, with nine String fields.
 */
package com.telverio.yueh.response;

import java.util.List;

public class RecordMoneyResponse {

    private String time;
    /**
     * To compare a total with the sum of list entries, parse both: entries "5.00" and "3.50" sum
     * to 8.50, which equals a total of "8.5" numerically but not as a String.
     */
    private String get_total;
    private String pay_total;
    private List<ListBean> list;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getGet_total() {
        return get_total;
    }

    public void setGet_total(String get_total) {
        this.get_total = get_total;
    }

    public String getPay_total() {
        return pay_total;
    }

    public void setPay_total(String pay_total) {
        this.pay_total = pay_total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so entries can be built and kept without the outer RecordMoneyResponse.
     */
    public static class ListBean {

        private String logo;
        private String shop_name;
        private String order_code;
        /**
         * state and payment_mode are primitive ints, so unset values read as 0; the class assigns
         * no meaning to any code.
         */
        private int state;
        private String total;
        private String create_time;
        /**
         * min_time is a separate String from create_time; nothing here derives one from the other.
         */
        private String min_time;
        private int payment_mode;
        /**
         * money, total, exchange_price and deduction_price are all separate Strings; no method
         * relates them, so any formula linking them lives outside this class.
         */
        private String money;
        private String exchange_price;
        private String deduction_price;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getMin_time() {
            return min_time;
        }

        public void setMin_time(String min_time) {
            this.min_time = min_time;
        }

        public int getPayment_mode() {
            return payment_mode;
        }

        public void setPayment_mode(int payment_mode) {
            this.payment_mode = payment_mode;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getExchange_price() {
            return exchange_price;
        }

        public void setExchange_price(String exchange_price) {
            this.exchange_price = exchange_price;
        }

        public String getDeduction_price() {
            return deduction_price;
        }

        public void setDeduction_price(String deduction_price) {
            this.deduction_price = deduction_price;
        }
    }
}

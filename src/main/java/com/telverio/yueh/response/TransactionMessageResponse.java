/*
 * Holds a list under exchange. Each entry has three text fields (face, describe, form_time), an
 * int status and a nested shop object that carries only its own int status. Values are stored and
 * returned unchanged, and the list and shop stay null until set, so readers must allow for null at
 * both levels.
 */
package com.telverio.yueh.response;

import java.util.List;

public class TransactionMessageResponse {

    private List<ExchangeBean> exchange;

    public List<ExchangeBean> getExchange() {
        return exchange;
    }

    public void setExchange(List<ExchangeBean> exchange) {
        this.exchange = exchange;
    }

    public static class ExchangeBean {

        private String face;
        private String describe;
        private String form_time;
        /**
         * As a primitive, status reads 0 until set, so an unset value can't be told from an
         * explicit 0.
         */
        private int status;
        /**
         * Separate from the entry's own status; null until setShop runs, so getShop().getStatus()
         * needs a null check first.
         */
        private ShopBean shop;

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getForm_time() {
            return form_time;
        }

        public void setForm_time(String form_time) {
            this.form_time = form_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        public static class ShopBean {

            private int status;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}

/*
 * Carries an order preview as the delivery Address, the list of Data items and the shop's totals,
 * all read through getters. Every nested class also implements Serializable, which Java
 * serialization needs: a field object that is not serializable would make writing the whole
 * preview throw NotSerializableException. Only Address has setters, so the delivery address is the
 * one part that can be replaced after the preview is filled.
 */
package com.telverio.yueh.response;

import java.io.Serializable;
import java.util.List;

/**
 * Order preview of one shop (api/cart/insert_order_app) where each item's size_name is an object.
 * name and logo are the shop's; address_id 0 means the member has no address yet.
 */
public class ConfirmOrderNewResponse implements Serializable {
    private Address address;
    private List<Data> data;
    /**
     * Prices and shipping come as text, so any arithmetic needs parsing first; for example,
     * "100.00" parses to 100.0.
     */
    private String total_order_price;
    private String express_price;
    private String express_name;
    private int shop_id;
    private String name;
    private String logo;

    public Address getAddress() {
        return address;
    }

    public List<Data> getData() {
        return data;
    }

    public String getTotal_order_price() {
        return total_order_price;
    }

    public String getExpress_price() {
        return express_price;
    }

    public String getExpress_name() {
        return express_name;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * The setters let a chosen address overwrite the previewed one in place. Because address_id 0
     * is the no-address case, check it before relying on the other address fields.
     */
    public static class Address implements Serializable {
        private int address_id;
        private String recipients;
        private String mobile;
        private String address;

        public int getAddress_id() {
            return address_id;
        }

        public void setAddress_id(int address_id) {
            this.address_id = address_id;
        }

        public String getRecipients() {
            return recipients;
        }

        public void setRecipients(String recipients) {
            this.recipients = recipients;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    public static class Data implements Serializable {
        private String name;
        private String brand;
        private String power;
        private String price;
        private String num;
        private String master_map;
        /**
         * size_name is an object here, so the size text is read as getSize_name().getName(). That
         * call throws NullPointerException when an item has no size object.
         */
        private SizeNameBean size_name;

        public String getName() {
            return name;
        }

        public String getBrand() {
            return brand;
        }

        public String getPower() {
            return power;
        }

        public String getPrice() {
            return price;
        }

        public String getNum() {
            return num;
        }

        public String getMaster_map() {
            return master_map;
        }

        public SizeNameBean getSize_name() {
            return size_name;
        }

        public static class SizeNameBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}

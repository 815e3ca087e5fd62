/*
 * Mirrors ConfirmOrderNewResponse, but the address is an AddressBean, each item's size_name is a
 * plain String, and there are no setters anywhere. Because it is Serializable, serializing it also
 * requires AddressBean and the list class held in data to be serializable; DataBean already is.
 */
package com.telverio.yueh.response;

import com.telverio.yueh.bean.AddressBean;

import java.io.Serializable;
import java.util.List;

/**
 * Order preview of one shop (api/cart/insert_order_app) where each item's size_name is text.
 * name and logo are the shop's; address_id 0 means the member has no address yet.
 */
public class ConfirmOrderResponse implements Serializable {
    /**
     * The address type comes from the bean package rather than from a nested class. Only a getter
     * exists here, so any change goes through the AddressBean object itself.
     */
    private AddressBean address;
    private List<DataBean> data;
    private String total_order_price;
    private String express_price;
    private String express_name;
    private int shop_id;
    private String name;
    private String logo;

    public AddressBean getAddress() {
        return address;
    }

    public List<DataBean> getData() {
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

    public static class DataBean implements Serializable {
        private String name;
        private String brand;
        private String power;
        /**
         * This is text, unlike the nested object of the New variant, so it can be shown directly
         * with no null check on an inner object.
         */
        private String size_name;
        private String price;
        private String num;
        private String master_map;

        public String getName() {
            return name;
        }

        public String getBrand() {
            return brand;
        }

        public String getPower() {
            return power;
        }

        public String getSize_name() {
            return size_name;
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
    }
}

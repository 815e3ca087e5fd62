package com.telverio.yueh.bean;

import com.telverio.yueh.response.ConfirmOrderNewResponse;

/**
 * The address chosen for an order. It extends ConfirmOrderNewResponse.Address, which holds the
 * shared fields, so the picked address can be read back as either type; it is Serializable
 * through that class.
 */
public class AddressBean extends ConfirmOrderNewResponse.Address {
    private String postal_code;
    private String update_time;

    public void setPostal_code(String postal_code) {
        this.postal_code = postal_code;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}

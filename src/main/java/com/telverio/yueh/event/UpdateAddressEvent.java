package com.telverio.yueh.event;

/**
 * An address changed: type 1 deleted, type 2 saved; addressId is the address concerned ("0" for a
 * new one).
 */
public class UpdateAddressEvent {
    private int type;
    private String addressId;

    public UpdateAddressEvent(int type, String addressId) {
        this.type = type;
        this.addressId = addressId;
    }

    public int getType() {
        return type;
    }

    public String getAddressId() {
        return addressId;
    }
}

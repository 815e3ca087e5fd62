package com.telverio.yueh.bean;

/**
 * One spec of a goods (name, price, stock) as the goods detail offers it for choosing.
 */
public class SizeDataBean {
    public String name;
    public String price;
    public String number;

    public String getName() {
        return name;
    }
}

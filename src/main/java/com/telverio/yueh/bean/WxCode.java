/*
 * Holds one code string, set once at construction.
 */
package com.telverio.yueh.bean;

public class WxCode {
    public String code;

    public WxCode(String code) {
        this.code = code;
    }
}

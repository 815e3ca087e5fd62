/*
 * A specification option with a name, a boolean selection flag and an integer check field.
 */
package com.telverio.yueh.bean;

public class SizeName {
    public boolean isChoose;

    public SizeName(boolean isChoose) {
        this.isChoose = isChoose;
    }
    public int is_check;


    public String name;//规格名称
    public SizeName() {
    }
}

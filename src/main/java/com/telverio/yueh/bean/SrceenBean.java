package com.telverio.yueh.bean;

/**
 * One filter option: its label and the id sent for it.
 */
public class SrceenBean {
    private String name;
    private String typeId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}

/*
 * Holds one pick-list entry whose four values are set once by the constructor and read through
 * getters. There are no setters, so the class's own methods never change an entry after it is
 * built.
 */
package com.telverio.yueh.bean;

/**
 * One choice in the publish form's pick lists. type tells the list: 1 classify, 2 brand,
 * 3 warranty service, 4 express type.
 */
public class PublishBean {
    private int type;
    private String id;
    private String name;
    /**
     * show_type is kept as a string next to the int type, and the class does not interpret it.
     */
    private String show_type;

    public PublishBean(int type, String id, String name, String show_type) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.show_type = show_type;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShow_type() {
        return show_type;
    }

    @Override
    public String toString() {
        return "PublishBean{" +
                "type=" + type +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", show_type='" + show_type + '\'' +
                '}';
    }
}

package com.telverio.yueh.response;

/**
 * A goods category; parent_id is the category above it.
 */
public class ClassifyResponse {
    private int classify_id;
    private int parent_id;
    private String name;

    public int getClassify_id() {
        return classify_id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getName() {
        return name;
    }
}

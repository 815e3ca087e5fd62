/*
 * Read-only pair of a numeric form_id and its display name.
 */
package com.telverio.yueh.response;

/**
 * A feedback category.
 */
public class FeedeckResponse {
    private int form_id;
    private String name;

    public int getForm_id() {
        return form_id;
    }

    public String getName() {
        return name;
    }
}

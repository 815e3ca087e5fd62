package com.telverio.yueh.event;

import java.util.List;

/**
 * The goods pictures left after one was removed from the grid.
 */
public class Piclist1 {
    private List<String> pics;

    public Piclist1(List<String> pics) {
        this.pics = pics;
    }

    public List<String> getPics() {
        return pics;
    }
}

package com.telverio.yueh.event;

import java.util.List;

/**
 * The detail pictures left after one was removed from the grid.
 */
public class Piclist {
    private List<String> pic;

    public Piclist(List<String> pic) {
        this.pic = pic;
    }

    public List<String> getPic() {
        return pic;
    }
}

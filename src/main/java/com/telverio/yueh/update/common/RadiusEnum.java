package com.telverio.yueh.update.common;

/**
 * Corner radius of the update dialog, in dp.
 */
public enum RadiusEnum {
    UPDATE_RADIUS_10(10),
    UPDATE_RADIUS_30(30);

    private final int dp;

    RadiusEnum(int dp) {
        this.dp = dp;
    }

    public int getDp() {
        return dp;
    }
}

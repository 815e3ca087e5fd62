package com.telverio.yueh.response;

/**
 * Reply of a favourite change: code 1 = now collected, anything else = cancelled.
 */
public class GoodsCollectResponse {
    private int code;

    public int getCode() {
        return code;
    }
}

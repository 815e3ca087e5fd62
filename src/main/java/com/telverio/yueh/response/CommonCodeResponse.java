package com.telverio.yueh.response;

/**
 * Reply whose data is only a code, e.g. an SMS code or a 1/0 answer.
 */
public class CommonCodeResponse {
    private int code;

    public int getCode() {
        return code;
    }
}

package com.telverio.yueh.network;

/**
 * The envelope of every server reply: {"status": 1, "message": "...", "data": ...}. Status 1 is
 * success.
 */
public class MyResponse<T> {

    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}

package com.telverio.yueh.network;

/**
 * A refused request, with the server's status code and message.
 */
public class ResultException extends RuntimeException {

    private final int errCode;
    private final String msg;

    public ResultException(int errCode, String msg) {
        super(msg);
        this.errCode = errCode;
        this.msg = msg;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getMsg() {
        return msg;
    }
}

package com.telverio.yueh.response;

/**
 * Reply of index.php/Api/member_auth/alipay: the Alipay authV2 info string.
 */
public class AlipayAuthResponse {
    private String contents;

    public String getContents() {
        return contents;
    }
}

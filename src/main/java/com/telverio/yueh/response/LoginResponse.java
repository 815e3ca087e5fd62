/*
 * Holds the fields of a login reply with a getter and setter for each. member_id is text while
 * account is an int, so comparing member_id with int ids elsewhere needs a conversion.
 */
package com.telverio.yueh.response;

public class LoginResponse {

    private String member_id;
    private int account;
    private String username;
    private String mobile;

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public int getAccount() {
        return account;
    }

    public void setAccount(int account) {
        this.account = account;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

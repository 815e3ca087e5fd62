/*
 * Holds the member's profile text: face, username, mobile and introduction, each a String with a
 * getter and setter, so a field can be changed in place. Nothing here validates the values, so an
 * empty or null mobile is stored as given.
 */
package com.telverio.yueh.response;

public class MyInfoResponse {

    private String face;
    private String username;
    private String mobile;
    private String introduction;

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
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

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}

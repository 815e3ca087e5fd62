/*
 * Holds one user's profile summary: five String fields and two int counters, each behind a getter
 * and setter with no logic between them.
 */
package com.telverio.yueh.response;

public class MyTopInfoResponse {

    private String username;
    private String face;
    /**
     * attention and fans are Strings here, so a caller must parse them before comparing them with
     * the int buyer and seller values.
     */
    private String attention;
    private String fans;
    private String introduction;
    /**
     * buyer and seller are primitive ints, so an unset value reads as 0, the same as a zero that
     * was actually set.
     */
    private int buyer;
    private int seller;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getBuyer() {
        return buyer;
    }

    public void setBuyer(int buyer) {
        this.buyer = buyer;
    }

    public int getSeller() {
        return seller;
    }

    public void setSeller(int seller) {
        this.seller = seller;
    }
}

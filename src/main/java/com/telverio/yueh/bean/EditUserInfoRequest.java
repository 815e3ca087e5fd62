package com.telverio.yueh.bean;

/**
 * Body of Api/Member/set_info. face (a Base64 image) is left null, and so left out, when the
 * picture was not changed.
 */
public class EditUserInfoRequest {
    private String member_id;
    private String username;
    private String introduction;
    private String face;

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setFace(String face) {
        this.face = face;
    }
}

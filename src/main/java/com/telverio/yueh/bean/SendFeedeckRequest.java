/*
 * Bundles one feedback submission: the member and form ids, the text in contents and a list of
 * image strings, each set through its own setter, with no getters or checks.
 */
package com.telverio.yueh.bean;

import java.util.List;

/**
 * Body of Api/Feedback/insert_feedback; picture holds Base64 images.
 */
public class SendFeedeckRequest {
    private String member_id;
    private String form_id;
    private String contents;
    private List<String> picture;

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setForm_id(String form_id) {
        this.form_id = form_id;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setPicture(List<String> picture) {
        this.picture = picture;
    }
}

/*
 * Setter-only twin of CollectionCartRequest that matches it field for field, except that
 * collect_id holds String ids rather than Integer ones.
 */
package com.telverio.yueh.bean;

import java.util.List;

/**
 * Body of api/member_collect/collect_all sent with goods ids as strings; status "1" collects,
 * "0" cancels.
 */
public class CollectionRequest {
    private String member_id;
    private String type;
    private String status;
    /**
     * Each entry is one goods id, kept as text.
     */
    private List<String> collect_id;

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCollect_id(List<String> collect_id) {
        this.collect_id = collect_id;
    }
}

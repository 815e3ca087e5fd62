/*
 * Holds one page of FriendBean entries, returned as the stored list without copying.
 */
package com.telverio.yueh.response;

import java.util.List;

/**
 * One page of the shops the member follows.
 */
public class FollowMessageResponse {
    private List<FriendBean> friend;

    public List<FriendBean> getFriend() {
        return friend;
    }

    /**
     * friend_id and is_auth are ints here, while MyFansResponse keeps friend_id as a String, so
     * comparing ids across the two types needs a conversion.
     */
    public static class FriendBean {
        private int friend_id;
        private int is_auth;
        private String name;
        private String logo;

        public int getFriend_id() {
            return friend_id;
        }

        public int getIs_auth() {
            return is_auth;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }
}

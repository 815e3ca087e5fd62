/*
 * Holds one page of FriendBean rows with setters at both levels, so the list or a row can be
 * replaced in place. getFriend returns the stored list itself.
 */
package com.telverio.yueh.response;

import java.util.List;

public class MyFansResponse {

    private List<FriendBean> friend;

    public List<FriendBean> getFriend() {
        return friend;
    }

    public void setFriend(List<FriendBean> friend) {
        this.friend = friend;
    }

    public static class FriendBean {

        /**
         * Both friend_id and member_id are text here, unlike the int friend_id of
         * FollowMessageResponse.FriendBean. The two ids are kept as separate fields.
         */
        private String friend_id;
        private String member_id;
        private String name;
        private String logo;
        private String describe;
        /**
         * status is an int with a setter, so a row's status can be updated locally without
         * fetching the page again.
         */
        private int status;

        public String getFriend_id() {
            return friend_id;
        }

        public void setFriend_id(String friend_id) {
            this.friend_id = friend_id;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}

/*
 * Holds a list of message records, each with four strings: id, title, contents and create_time.
 * The getters and setters store and return values with no checks. The list is null until it is
 * set, so readers must handle both null and empty; ListUtils.isEmpty treats the two alike.
 */
package com.telverio.yueh.response;

import java.util.List;

public class SystemMessageResponse {

    private List<SysMessageBean> sys_message;

    public List<SysMessageBean> getSys_message() {
        return sys_message;
    }

    public void setSys_message(List<SysMessageBean> sys_message) {
        this.sys_message = sys_message;
    }

    public static class SysMessageBean {

        private String id;
        private String title;
        private String contents;
        /**
         * Kept as text; MyUtil.convertServerDate(String, String) formats a digit-only value as
         * Unix time and returns any other text as it is.
         */
        private String create_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContents() {
            return contents;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}

/*
 * Holds one page as a list of GoodsBean entries, which getGoods hands out without copying. A null
 * list means the page was never filled, so callers check for null before iterating.
 */
package com.telverio.yueh.response;

import java.util.List;

/**
 * One page of buy requests of a category.
 */
public class BuyInfoListResponse {
    private List<GoodsBean> goods;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * One buy request: the requester's username and face, the title, create and end times kept as
     * unparsed text, and the delivery address and phone. Any comparison between end_time and
     * create_time needs parsing first.
     */
    public static class GoodsBean {
        private int goods_id;
        private String username;
        private String face;
        private String title;
        private String create_time;
        private String end_time;
        private String goods_address;
        private String recipients_mobile;

        public int getGoods_id() {
            return goods_id;
        }

        public String getUsername() {
            return username;
        }

        public String getFace() {
            return face;
        }

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getGoods_address() {
            return goods_address;
        }

        public String getRecipients_mobile() {
            return recipients_mobile;
        }
    }
}

/*
 * Wraps a list of ListBean brand entries, each a numeric brand_id with its name, returned as the
 * stored list.
 */
package com.telverio.yueh.response;

import java.util.List;

/**
 * The brands of a category.
 */
public class GoodsTopClassifyResponse {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int brand_id;
        private String name;

        public int getBrand_id() {
            return brand_id;
        }

        public String getName() {
            return name;
        }
    }
}

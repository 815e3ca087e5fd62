/*
 * Holds the JSON payload of a push message, parsed with Gson through getResult. The field names
 * keep the JSON keys as they are, because Gson matches keys to field names by default.
 * MyPushReceiver reads type, member_id, member_pid, status and exchange_id to choose which screen
 * to open, and is_comment for the launcher badge.
 */
package com.telverio.yueh.jpush;

import com.google.gson.Gson;

public class GTMessageEntity {

    private int exchange_id;
    private int exchange_status;
    private int goods_comment;
    private String ids;
    private int is_comment;
    /**
     * member_id is a String but member_pid an int; the receiver compares both with the stored
     * member id through String.valueOf, so a value of 42 matches "42" either way.
     */
    private String member_id;
    private int member_pid;
    private int order_type;
    private String received_type;
    private String shop_id;
    private int status;
    private String type;

    public int getExchange_id() {
        return exchange_id;
    }

    public void setExchange_id(int exchange_id) {
        this.exchange_id = exchange_id;
    }

    public int getExchange_status() {
        return exchange_status;
    }

    public void setExchange_status(int exchange_status) {
        this.exchange_status = exchange_status;
    }

    public int getGoods_comment() {
        return goods_comment;
    }

    public void setGoods_comment(int goods_comment) {
        this.goods_comment = goods_comment;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(int is_comment) {
        this.is_comment = is_comment;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public int getMember_pid() {
        return member_pid;
    }

    public void setMember_pid(int member_pid) {
        this.member_pid = member_pid;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public String getReceived_type() {
        return received_type;
    }

    public void setReceived_type(String received_type) {
        this.received_type = received_type;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Ignores this instance's fields and returns a new object of the runtime class. Gson gives
     * null for null or empty input and throws JsonSyntaxException on malformed JSON; unknown keys
     * are skipped, and absent ones keep their defaults of 0 or null.
     */
    public GTMessageEntity getResult(String result) {
        Gson gson = new Gson();
        return gson.fromJson(result, getClass());
    }

    /**
     * Builds a log line; string fields are quoted, so a null one shows as 'null'.
     */
    @Override
    public String toString() {
        return "GTMessageEntity{" +
                "exchange_id=" + exchange_id +
                ", exchange_status=" + exchange_status +
                ", goods_comment=" + goods_comment +
                ", ids='" + ids + '\'' +
                ", is_comment=" + is_comment +
                ", member_id='" + member_id + '\'' +
                ", member_pid=" + member_pid +
                ", order_type=" + order_type +
                ", received_type='" + received_type + '\'' +
                ", shop_id='" + shop_id + '\'' +
                ", status=" + status +
                ", type='" + type + '\'' +
                '}';
    }
}

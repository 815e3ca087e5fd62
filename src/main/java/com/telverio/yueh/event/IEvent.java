/*
 * Shared string constants used as event keys; as interface fields they are implicitly public
 * static final. Any code comparing against the old text stops matching if a value here changes.
 */
package com.telverio.yueh.event;

/**
 * 通用的event事件
 */

public interface IEvent {
    /**
     * 支付成功之后的关联刷新和登录成功刷新数据
     */
    String PAY_FINISH = "PAY_FINISH";
    /**
     * 表示yongw用户登入了
     */
    String LOGIN_SUCCESS = "login_success";
    /**
     * 用户退出登入了
     */
    String LOGIN_OUT = "login_out";
    /**
     * Two separate keys, so code matching one value never matches events tagged with the other.
     */
    String SYSTEM_MESSAGE = "system_message";
    String SYSTEM_MESSAGE_MAIN = "system_message_main";
    /**
     * 切换数据刷新，主页刷新数据，刷新主页购物车数据
     */
    String CART_TO_MAIN = "cart_to_main";

    /**
     * 刷新主页用户数据
     */
    String CHANGE_USER_INFO = "change_user_info";
    /**
     * 刷新购物车界面数据
     */
    String CHANGE_ORDER = "change_order";
    String CHANGE_GOODS_DETAILS = "change_goods_details";
    String CHANGE_BANK_CARD="change_bank_card";
    /**
     * apk开始下载
     */
    String UPDATE_APK_CONFIRM = "update_apk_confirm";
    /**
     * apk取消下载
     */
    String UPDATE_APK_CANCEL = "update_apk_cancel";
}

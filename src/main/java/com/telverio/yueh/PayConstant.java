/*
 * Holds payment settings: WeChat ids in mutable static fields, unlike Constant's final ones, and
 * the Alipay result flag.
 */
package com.telverio.yueh;

/**
 * 支付信息常量
 */
public class PayConstant {
    // 微信appId
    public static String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";

    public static String WEIXIN_SHARE_ID = "YOUR_WEIXIN_SHARE_ID";
    // 支付宝状态
    public static final int ALIPAY_SDK_PAY_FLAG = 1;

}

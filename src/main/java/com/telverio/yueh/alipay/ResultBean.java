/*
 * Holder for the parsed trade response: no setters exist, so its fields are filled only when the
 * result string is parsed into it.
 */
package com.telverio.yueh.alipay;

/**
 * The JSON "result" string of an Alipay payment, of which only the trade response is read.
 */
public class ResultBean {
    private AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;

    public AlipayTradeAppPayResponseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public static class AlipayTradeAppPayResponseBean {
        private String code;
        private String msg;
        private String out_trade_no;
        private String trade_no;
        private String total_amount;

        @Override
        public String toString() {
            // The nested fields have no getters, so this text, listing all five, is the only way
            // the shown code exposes them.
            return "AlipayTradeAppPayResponseBean{" +
                    "code='" + code + '\'' +
                    ", msg='" + msg + '\'' +
                    ", out_trade_no='" + out_trade_no + '\'' +
                    ", trade_no='" + trade_no + '\'' +
                    ", total_amount='" + total_amount + '\'' +
                    '}';
        }
    }
}

/*
 * Carries one payment outcome between screens. It is Serializable so it can be passed as an extra,
 * which means every field must stay serializable; all six are booleans or Strings. isSuccess,
 * amount, payTag and ordertype can be read back, while isHuoDao and orderno show up only in
 * toString.
 */
package com.telverio.yueh.bean;

import java.io.Serializable;

/**
 * Outcome of a payment, handed to PayResultActivity under "payresult". payTag is the payment
 * mode: "1" balance, "2" WeChat, "3" Alipay.
 */
public class PayResult implements Serializable {
    /**
     * Both flags are false until they are set.
     */
    private boolean isSuccess;
    private boolean isHuoDao;
    private String orderno;
    private String amount;
    private String payTag;
    private String ordertype;

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setIsHuoDao(boolean isHuoDao) {
        this.isHuoDao = isHuoDao;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPayTag() {
        return payTag;
    }

    public void setPayTag(String payTag) {
        this.payTag = payTag;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    /**
     * Lists all six fields, with the strings quoted, so an unset string prints as 'null'.
     */
    @Override
    public String toString() {
        return "PayResult{" +
                "isSuccess=" + isSuccess +
                ", isHuoDao=" + isHuoDao +
                ", orderno='" + orderno + '\'' +
                ", amount='" + amount + '\'' +
                ", payTag='" + payTag + '\'' +
                ", ordertype='" + ordertype + '\'' +
                '}';
    }
}

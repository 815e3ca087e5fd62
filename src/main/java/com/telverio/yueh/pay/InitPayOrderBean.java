package com.telverio.yueh.pay;

/**
 * What WeiXinPay needs to start paying one order: its number, amount, subject and body.
 * ordertype is never set by the pay screen, so it stays null.
 */
public class InitPayOrderBean {
    private String outOrderNo;
    private String amount;
    private String subject;
    private String body;
    private String ordertype;

    public String getOutOrderNo() {
        return outOrderNo;
    }

    public void setOutOrderNo(String outOrderNo) {
        this.outOrderNo = outOrderNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getOrdertype() {
        return ordertype;
    }
}

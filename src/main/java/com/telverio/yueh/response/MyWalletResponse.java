/*
 * Holds two String amounts, balance and deduction, with a getter and setter each.
 */
package com.telverio.yueh.response;

public class MyWalletResponse {

    /**
     * Amounts are text, so any sum or comparison needs the caller to parse them first.
     */
    private String balance;
    private String deduction;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getDeduction() {
        return deduction;
    }

    public void setDeduction(String deduction) {
        this.deduction = deduction;
    }
}

/*
 * Has the same card fields as BankCardResponse.Card without is_default, all read-only. card_id
 * stays 0 and the text fields stay null when nothing was filled.
 */
package com.telverio.yueh.response;

/**
 * The member's default bank card.
 */
public class BankDefaultResponse {
    private int card_id;
    private String bank_name;
    private String card_num;
    private String bank_image;

    public int getCard_id() {
        return card_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getCard_num() {
        return card_num;
    }

    public String getBank_image() {
        return bank_image;
    }
}

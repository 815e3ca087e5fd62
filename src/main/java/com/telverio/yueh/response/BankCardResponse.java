/*
 * Wraps a list of Card entries. getCard returns the stored list itself, so a caller's edits show
 * through to this object, and it is null if the object was never filled.
 */
package com.telverio.yueh.response;

import java.util.List;

/**
 * One page of the member's bank cards; is_default 1 marks the default card.
 */
public class BankCardResponse {
    private List<Card> card;

    public List<Card> getCard() {
        return card;
    }

    /**
     * One card. card_id is its numeric key, and is_default is an int flag that is compared against
     * 1.
     */
    public static class Card {
        private int card_id;
        private String bank_name;
        private String card_num;
        private String bank_image;
        private int is_default;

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

        public int getIs_default() {
            return is_default;
        }
    }
}

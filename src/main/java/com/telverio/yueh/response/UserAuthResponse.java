/*
 * Holds one user authentication record: two numeric ids, a name, four card strings, an end time
 * and an int state, each with a plain getter and setter. Nothing here parses or checks the values,
 * so fields stay 0 or null until a setter fills them.
 */
package com.telverio.yueh.response;

public class UserAuthResponse {

    private int auth_id;
    private int member_id;
    private String name;
    private String card;
    private String front_card;
    private String reverse_card;
    private String hold_card;
    /**
     * The end time is kept as raw text and is never converted to a time value here.
     */
    private String end_time;
    /**
     * State is a bare int with no range check; its meaning is defined by whoever sets it.
     */
    private int state;

    public int getAuth_id() {
        return auth_id;
    }

    public void setAuth_id(int auth_id) {
        this.auth_id = auth_id;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getFront_card() {
        return front_card;
    }

    public void setFront_card(String front_card) {
        this.front_card = front_card;
    }

    public String getReverse_card() {
        return reverse_card;
    }

    public void setReverse_card(String reverse_card) {
        this.reverse_card = reverse_card;
    }

    public String getHold_card() {
        return hold_card;
    }

    public void setHold_card(String hold_card) {
        this.hold_card = hold_card;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

package com.dorvirix.shoppingguide.model;

import java.io.Serializable;

/**
 * A half-price round of the day (a tab of HalfFareNewActivity): its id, the time it shows, and
 * is_current 1 for the round on sale now.
 */
public class RushBuyRoundBean implements Serializable {

    private String id;
    private String round_show;
    private int is_current;

    public String getId() {
        return id;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getIs_current() {
        return is_current;
    }
}

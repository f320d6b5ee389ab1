package com.lorbevo.shoppingguide.model;

import java.io.Serializable;

/**
 * A snap-up round: its identifier and its label.
 */
public class RushBuyRoundBean implements Serializable {
    private String round;
    private String round_show;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }
}

/*
 * Holds a donation option's name and amount. The amount stays a string, which is how RewardDialog
 * stores a typed custom amount unparsed.
 */
package com.zc.hubei_news.ui.liveroom.bean;

import java.io.Serializable;

/**
 * A donation amount a live room offers.
 */
public class Reward implements Serializable {
    private String name;
    private String amount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}

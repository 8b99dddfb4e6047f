package com.zc.hubei_news.ui.liveroom.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A flower a live room offers: its price (amount) per flower, and how many are sent.
 */
public class Flower implements Serializable {
    private String title;
    private String imageUrl;
    private String amount;
    private int type;
    private int chargeType;
    private int number = 1;

    /**
     * Charge type 1 is paid with money.
     */
    public boolean isMoney() {
        return chargeType == 1;
    }

    /**
     * The price of number flowers, e.g. amount "0.5" and 3 flowers give "1.5"; amount as it is when it
     * is not a number.
     */
    public String getTotal() {
        try {
            return new BigDecimal(amount.trim()).multiply(BigDecimal.valueOf(number)).stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return amount;
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}

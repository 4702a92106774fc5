/*
 * Holds the entry referenced from RationCard.riceCards: a card number, the received date, a
 * SpandanaApplicationType and an urbanRural value, each exposed through a plain getter and setter.
 */
package com.example.volunteer_app_1.POJO1;

import java.util.Date;

public class RiceCardsTable {
    private String riceCardNumber;
    private Date cardReceivedDate;
    private SpandanaApplicationType type;
    /**
     * Primitive int, so an unset value reads 0 rather than null, unlike the Integer urbanRural in
     * RationCard.
     */
    private int urbanRural;

    public int getUrbanRural() {
        return urbanRural;
    }

    public void setUrbanRural(int urbanRural) {
        this.urbanRural = urbanRural;
    }

    public String getRiceCardNumber() {
        return riceCardNumber;
    }

    public void setRiceCardNumber(String riceCardNumber) {
        this.riceCardNumber = riceCardNumber;
    }

    /**
     * Returns the stored mutable Date, not a copy, so edits to it change this entry.
     */
    public Date getCardReceivedDate() {
        return cardReceivedDate;
    }

    public void setCardReceivedDate(Date cardReceivedDate) {
        this.cardReceivedDate = cardReceivedDate;
    }

    public SpandanaApplicationType getType() {
        return type;
    }

    public void setType(SpandanaApplicationType type) {
        this.type = type;
    }
}

/*
 * Pairs the two string lists of a login reply and keeps the very List objects given to the
 * setters, so a change made through either reference shows in both; it is not Parcelable.
 */
package com.lorredex.mbs.saman.model;

import java.util.List;

/**
 * Plain holder of the deposit and card lists of one login reply; both stay null when the reply
 * carries no lists.
 */
public class DepositAndCard {

    private List<String> deposits;
    private List<String> cards;

    public List<String> getDeposits() {
        return deposits;
    }

    public void setDeposits(List<String> deposits) {
        this.deposits = deposits;
    }

    public List<String> getCards() {
        return cards;
    }

    public void setCards(List<String> cards) {
        this.cards = cards;
    }

    public DepositAndCard() {
    }

    @Override
    public String toString() {
        return "DepositAndCard{" +
                "deposits=" + deposits +
                ", cards=" + cards +
                '}';
    }
}

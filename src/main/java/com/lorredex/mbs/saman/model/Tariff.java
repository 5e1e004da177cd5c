/*
 * Holds one fee entry as three unconverted strings set one by one after the no-argument
 * constructor; it is not Parcelable, and amount is never parsed, so any number check falls to the
 * caller.
 */
package com.lorredex.mbs.saman.model;

/**
 * Fee of one service as sent by the server: type is the service key (e.g. "F" card fund), id the
 * tariff id sent back with requests, amount the fee.
 */
public class Tariff {

    private String type;
    private String id;
    private String amount;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public Tariff() {
    }

    @Override
    public String toString() {
        // Prints all three fields quoted, unset ones as 'null'.
        return "Tariff{" +
                "type='" + type + '\'' +
                ", id='" + id + '\'' +
                ", amount='" + amount + '\'' +
                '}';
    }
}

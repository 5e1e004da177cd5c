/*
 * Holds one cheque's deposit, number, amount and date as unconverted strings next to an int
 * status, all filled through setters after the no-argument constructor. Unlike the bill and
 * statement records it does not implement Parcelable, so it cannot be placed in a Bundle or Intent
 * as it stands.
 */
package com.lorredex.mbs.saman.model;

/**
 * Plain holder of one cheque of a deposit; status is a string resource id describing the cheque
 * state, 0 when not set.
 */
public class Cheque {

    private String deposit;
    private String number;
    private String amount;
    private String date;
    private int status;

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Cheque() {
    }

    @Override
    public String toString() {
        // status prints as a bare number, the resource id itself, not the text it names.
        return "Cheque{" +
                "deposit='" + deposit + '\'' +
                ", number='" + number + '\'' +
                ", amount='" + amount + '\'' +
                ", date='" + date + '\'' +
                ", status=" + status +
                '}';
    }
}

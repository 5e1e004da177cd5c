/*
 * Carries one facility statement as seven strings and moves it through a Parcel. writeToParcel
 * writes the fields in a fixed order, and CREATOR rebuilds an instance through the Parcel
 * constructor, which reads them back with readFromParcel in that order. Outside the Parcel path,
 * instances are filled by setters after the no-argument constructor; amount and debitAmount are
 * kept as given, never parsed or compared.
 */
package com.lorredex.mbs.saman.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable record of one deposit facility (loan) statement; number is the deposit, set only on
 * the error reply.
 */
public class Facilities implements Parcelable {

    /**
     * Looked up by name when unparcelling; it only forwards to the Parcel constructor and to a new
     * array of the requested size.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Facilities createFromParcel(Parcel in) {
            return new Facilities(in);
        }

        @Override
        public Facilities[] newArray(int size) {
            return new Facilities[size];
        }
    };
    /**
     * id, number and status have setters but no getters, so they leave this class only through
     * toString and the Parcel.
     */
    private String id;
    private String facilityNumber;
    private String date;
    private String amount;
    private String debitAmount;
    private String number;
    private String status;

    public void setId(String id) {
        this.id = id;
    }

    public String getFacilityNumber() {
        return facilityNumber;
    }

    public void setFacilityNumber(String facilityNumber) {
        this.facilityNumber = facilityNumber;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDebitAmount() {
        return debitAmount;
    }

    public void setDebitAmount(String debitAmount) {
        this.debitAmount = debitAmount;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Leaves every String field null; nulls survive a Parcel round trip.
     */
    public Facilities() {
    }

    /**
     * Used by CREATOR to rebuild an instance from a Parcel.
     */
    public Facilities(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public String toString() {
        // Each value prints quoted even when unset, so a reply that never set number shows
        // number='null'.
        return "Facilities{" +
                "id='" + id + '\'' +
                ", facilityNumber='" + facilityNumber + '\'' +
                ", date='" + date + '\'' +
                ", amount='" + amount + '\'' +
                ", debitAmount='" + debitAmount + '\'' +
                ", number='" + number + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them: id, facilityNumber, date,
     * amount, debitAmount, number, status. A new field has to go into both methods at the same
     * position, or every later field is read into the wrong member.
     */
    private void readFromParcel(Parcel in) {

        id = in.readString();
        facilityNumber = in.readString();
        date = in.readString();
        amount = in.readString();
        debitAmount = in.readString();
        // number is read in sixth position, between debitAmount and status, matching where
        // writeToParcel puts it.
        number = in.readString();
        status = in.readString();
    }

    @Override
    public int describeContents() {
        // All fields are strings, so no file descriptors need flagging.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags goes unused; the order below is the only contract with readFromParcel.
        dest.writeString(id);
        dest.writeString(facilityNumber);
        dest.writeString(date);
        dest.writeString(amount);
        dest.writeString(debitAmount);
        dest.writeString(number);
        dest.writeString(status);
    }
}

/*
 * Carries one credit card statement as six strings and moves it through a Parcel. writeToParcel
 * lays the fields down in a fixed order, and CREATOR calls the Parcel constructor, which reads
 * them back through readFromParcel in that same order. Instances are otherwise built with the
 * no-argument constructor and the setters, with no checks, so amount and the two dates stay the
 * raw strings they were set to.
 */
package com.lorredex.mbs.saman.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable record of one credit card statement: card number, period and amount.
 */
public class Credit implements Parcelable {

    /**
     * Found by name when unparcelling; both methods only delegate, so the field order is kept in
     * readFromParcel and writeToParcel alone.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Credit createFromParcel(Parcel in) {
            return new Credit(in);
        }

        @Override
        public Credit[] newArray(int size) {
            return new Credit[size];
        }
    };
    /**
     * id and status have setters but no getters, so outside this class they show only through
     * toString and the Parcel.
     */
    private String id;
    private String number;
    private String startDate;
    private String amount;
    private String endDate;
    private String status;

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Leaves every String field null; nulls survive a Parcel round trip.
     */
    public Credit() {
    }

    /**
     * Used by CREATOR to rebuild an instance from a Parcel.
     */
    public Credit(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public String toString() {
        // Unset fields print quoted, as id='null'.
        return "Credit{" +
                "id='" + id + '\'' +
                ", number='" + number + '\'' +
                ", startDate='" + startDate + '\'' +
                ", amount='" + amount + '\'' +
                ", endDate='" + endDate + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them: id, number, startDate,
     * amount, endDate, status. A new field has to go into both methods at the same position, or
     * every later field is read into the wrong member.
     */
    private void readFromParcel(Parcel in) {

        // The first readString returns the first string writeToParcel wrote, so this line must
        // stay paired with that one.
        id = in.readString();
        number = in.readString();
        startDate = in.readString();
        amount = in.readString();
        endDate = in.readString();
        status = in.readString();
    }

    @Override
    public int describeContents() {
        // All fields are strings, so no file descriptors need flagging.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is not used; this order is the layout readFromParcel expects.
        dest.writeString(id);
        dest.writeString(number);
        dest.writeString(startDate);
        dest.writeString(amount);
        dest.writeString(endDate);
        dest.writeString(status);
    }
}

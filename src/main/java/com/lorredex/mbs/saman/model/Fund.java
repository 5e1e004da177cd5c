/*
 * Carries one fund transfer as eight strings and moves it through a Parcel. writeToParcel writes
 * the fields in a fixed order, and CREATOR hands the Parcel to the Parcel constructor, which reads
 * them back with readFromParcel in that order. Otherwise it is built with the no-argument
 * constructor and setters and checks nothing, so status is kept as the raw string and never
 * interpreted here.
 */
package com.lorredex.mbs.saman.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable record of one card or deposit fund transfer, keyed by the session id of its request;
 * number is the source card or deposit, dstNumber the destination, and status is "1" done, "0"
 * failed, "2" or "3" pending.
 */
public class Fund implements Parcelable {

    /**
     * Found by name when unparcelling; both methods only forward, so the Parcel layout lives in
     * readFromParcel and writeToParcel alone.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Fund createFromParcel(Parcel in) {
            return new Fund(in);
        }

        @Override
        public Fund[] newArray(int size) {
            return new Fund[size];
        }
    };
    private String id;
    private String number;
    private String date;
    private String amount;
    private String dstNumber;
    private String track;
    private String name;
    /**
     * Kept as a string, so comparing it with a status code needs equals, not ==.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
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

    public String getDstNumber() {
        return dstNumber;
    }

    public void setDstNumber(String dstNumber) {
        this.dstNumber = dstNumber;
    }

    public String getTrack() {
        return track;
    }

    public void setTrack(String track) {
        this.track = track;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Leaves every String field null; nulls survive a Parcel round trip.
     */
    public Fund() {
    }

    /**
     * Used by CREATOR to rebuild an instance from a Parcel.
     */
    public Fund(Parcel in) {
        // Subclasses cannot reach the private readFromParcel, so this constructor is the one way
        // in from a Parcel.
        readFromParcel(in);
    }

    @Override
    public String toString() {
        // Unset fields print quoted, so a record without a name shows name='null'.
        return "Fund{" +
                "id='" + id + '\'' +
                ", number='" + number + '\'' +
                ", date='" + date + '\'' +
                ", amount='" + amount + '\'' +
                ", dstNumber='" + dstNumber + '\'' +
                ", track='" + track + '\'' +
                ", name='" + name + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them: id, number, date, amount,
     * dstNumber, track, name, status. A new field has to go into both methods at the same
     * position, or every later field is read into the wrong member.
     */
    private void readFromParcel(Parcel in) {

        // Reads are positional; this first readString gets the first string writeToParcel wrote.
        id = in.readString();
        number = in.readString();
        date = in.readString();
        amount = in.readString();
        dstNumber = in.readString();
        track = in.readString();
        name = in.readString();
        status = in.readString();
    }

    @Override
    public int describeContents() {
        // All fields are strings, so no file descriptors need flagging.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is unused; keep this order matched to readFromParcel, since swapping number and
        // dstNumber here alone would swap source and destination after a round trip.
        dest.writeString(id);
        dest.writeString(number);
        dest.writeString(date);
        dest.writeString(amount);
        dest.writeString(dstNumber);
        dest.writeString(track);
        dest.writeString(name);
        dest.writeString(status);
    }
}

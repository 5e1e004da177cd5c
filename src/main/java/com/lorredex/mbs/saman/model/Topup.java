/*
 * Carries one top-up as eight strings and moves it through a Parcel. writeToParcel writes the
 * fields in a fixed order, and CREATOR passes the Parcel to the Parcel constructor, which reads
 * them back with readFromParcel in that order. Outside that path it is built with the no-argument
 * constructor and setters, and no value is checked, so mobile, amount and token are kept exactly
 * as set.
 */
package com.lorredex.mbs.saman.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable record of one mobile top-up paid from a deposit, keyed by session id; status is "1"
 * done, "0" failed, "2" or "3" pending.
 */
public class Topup implements Parcelable {

    /**
     * Found by name when unparcelling; both methods only forward.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Topup createFromParcel(Parcel in) {
            return new Topup(in);
        }

        @Override
        public Topup[] newArray(int size) {
            return new Topup[size];
        }
    };
    private String id;
    private String deposit;
    private String amount;
    private String mobile;
    private String track;
    private String token;
    private String date;
    /**
     * A string, so compare it with equals, not ==.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTrack() {
        return track;
    }

    public void setTrack(String track) {
        this.track = track;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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
    public Topup() {
    }

    /**
     * Used by CREATOR to rebuild an instance from a Parcel.
     */
    public Topup(Parcel in) {
        // readFromParcel is private, so this constructor is the only route from a Parcel into an
        // instance.
        readFromParcel(in);
    }

    @Override
    public String toString() {
        // Unset fields print quoted, e.g. token='null'.
        return "Topup{" +
                "id='" + id + '\'' +
                ", deposit='" + deposit + '\'' +
                ", amount='" + amount + '\'' +
                ", mobile='" + mobile + '\'' +
                ", track='" + track + '\'' +
                ", token='" + token + '\'' +
                ", date='" + date + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them: id, deposit, amount,
     * mobile, track, token, date, status. A new field has to go into both methods at the same
     * position, or every later field is read into the wrong member.
     */
    private void readFromParcel(Parcel in) {

        // Positional read: this first readString gets the first string writeToParcel wrote, and
        // reading deposit before id would swap the two.
        id = in.readString();
        deposit = in.readString();
        amount = in.readString();
        mobile = in.readString();
        track = in.readString();
        token = in.readString();
        date = in.readString();
        status = in.readString();
    }

    @Override
    public int describeContents() {
        // All fields are strings, so no file descriptors need flagging.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is unused; mobile comes after amount here and in readFromParcel, so moving only
        // one of them would put the amount into mobile after a round trip.
        dest.writeString(id);
        dest.writeString(deposit);
        dest.writeString(amount);
        dest.writeString(mobile);
        dest.writeString(track);
        dest.writeString(token);
        dest.writeString(date);
        dest.writeString(status);
    }
}

package com.lorredex.mbs.saman.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable record of one bill paid by card without login, keyed by session id; type holds the
 * bill type 1..7 as a string, and status is "1" done, "0" failed, "2" or "3" pending.
 */
public class BillWithoutLogin implements Parcelable {

    public static final Creator CREATOR = new Creator() {
        @Override
        public BillWithoutLogin createFromParcel(Parcel in) {
            return new BillWithoutLogin(in);
        }

        @Override
        public BillWithoutLogin[] newArray(int size) {
            return new BillWithoutLogin[size];
        }
    };
    private String id;
    private String card;
    private String date;
    private String amount;
    private String type;
    private String track;
    private String billCode;
    private String payCode;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTrack() {
        return track;
    }

    public void setTrack(String track) {
        this.track = track;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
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
    public BillWithoutLogin() {
    }

    /**
     * Used by CREATOR to rebuild an instance from a Parcel.
     */
    public BillWithoutLogin(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public String toString() {
        return "BillWithoutLogin{" +
                "id='" + id + '\'' +
                ", card='" + card + '\'' +
                ", date='" + date + '\'' +
                ", amount='" + amount + '\'' +
                ", type='" + type + '\'' +
                ", track='" + track + '\'' +
                ", billCode='" + billCode + '\'' +
                ", payCode='" + payCode + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them: id, card, date, amount,
     * type, track, billCode, payCode, status. A new field has to go into both methods at the
     * same position, or every later field is read into the wrong member.
     */
    private void readFromParcel(Parcel in) {

        id = in.readString();
        card = in.readString();
        date = in.readString();
        amount = in.readString();
        type = in.readString();
        track = in.readString();
        billCode = in.readString();
        payCode = in.readString();
        status = in.readString();
    }

    @Override
    public int describeContents() {
        // All fields are strings, so no file descriptors need flagging.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(card);
        dest.writeString(date);
        dest.writeString(amount);
        dest.writeString(type);
        dest.writeString(track);
        dest.writeString(billCode);
        dest.writeString(payCode);
        dest.writeString(status);
    }
}

/*
 * Carries one paya transfer as eight strings and moves it through a Parcel. writeToParcel lays the
 * fields down in a fixed order, and CREATOR rebuilds an instance through the Parcel constructor,
 * which reads them back with readFromParcel in the same order. Otherwise it is filled by setters
 * after the no-argument constructor, and no value is validated or converted.
 */
package com.lorredex.mbs.saman.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable record of one paya transfer from a deposit to a shaba, keyed by session id; dstNumber
 * is the shaba without the leading "IR", and status is "1" done, "0" failed, "2" or "3" pending.
 */
public class Paya implements Parcelable {

    /**
     * Looked up by name when unparcelling; it only forwards to the Parcel constructor and to an
     * array of the requested size.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Paya createFromParcel(Parcel in) {
            return new Paya(in);
        }

        @Override
        public Paya[] newArray(int size) {
            return new Paya[size];
        }
    };
    private String id;
    private String number;
    /**
     * Nothing here strips or restores the IR prefix; the value is written and read back exactly as
     * set.
     */
    private String dstNumber;
    private String amount;
    private String date;
    private String track;
    private String name;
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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDstNumber() {
        return dstNumber;
    }

    public void setDstNumber(String dstNumber) {
        this.dstNumber = dstNumber;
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
    public Paya() {
    }

    /**
     * Used by CREATOR to rebuild an instance from a Parcel.
     */
    public Paya(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public String toString() {
        // Unset fields print quoted, e.g. track='null'.
        return "Paya{" +
                "id='" + id + '\'' +
                ", number='" + number + '\'' +
                ", dstNumber='" + dstNumber + '\'' +
                ", amount='" + amount + '\'' +
                ", date='" + date + '\'' +
                ", track='" + track + '\'' +
                ", name='" + name + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them: id, number, dstNumber,
     * amount, date, track, name, status. A new field has to go into both methods at the same
     * position, or every later field is read into the wrong member.
     */
    private void readFromParcel(Parcel in) {

        // Positional read: this first readString gets the first string writeToParcel wrote.
        id = in.readString();
        number = in.readString();
        dstNumber = in.readString();
        amount = in.readString();
        date = in.readString();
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
        // flags is unused; number must come before dstNumber here as in readFromParcel, or source
        // and destination trade places after a round trip.
        dest.writeString(id);
        dest.writeString(number);
        dest.writeString(dstNumber);
        dest.writeString(amount);
        dest.writeString(date);
        dest.writeString(track);
        dest.writeString(name);
        dest.writeString(status);
    }
}

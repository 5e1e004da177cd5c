/*
 * Carries four string fields (id, shaba, name and deposit) and is Parcelable so Android can pass
 * it between components. writeToParcel and the Parcel constructor, through readFromParcel, move
 * the fields in the same fixed order.
 */
package com.lorredex.mbs.saman.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShabaWithoutLogin implements Parcelable {

    /**
     * Static creator that Android uses to rebuild objects from a Parcel; it forwards to the Parcel
     * constructor.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public ShabaWithoutLogin createFromParcel(Parcel in) {
            return new ShabaWithoutLogin(in);
        }

        @Override
        public ShabaWithoutLogin[] newArray(int size) {
            return new ShabaWithoutLogin[size];
        }
    };
    private String deposit;
    private String id;
    private String shaba;
    private String name;

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShaba() {
        return shaba;
    }

    public void setShaba(String shaba) {
        this.shaba = shaba;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ShabaWithoutLogin() {
    }

    public ShabaWithoutLogin(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public String toString() {
        return "CalcShaba{" +
                "id='" + id + '\'' +
                ", shaba='" + shaba + '\'' +
                ", name='" + name + '\'' +
                ", deposit='" + deposit + '\'' +
                '}';
    }

    /**
     * Reads id, shaba, name, deposit, an order that differs from the field declarations but must
     * stay identical to writeToParcel. A mismatch silently swaps values between fields.
     */
    private void readFromParcel(Parcel in) {

        id = in.readString();
        shaba = in.readString();
        name = in.readString();
        deposit = in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(shaba);
        dest.writeString(name);
        dest.writeString(deposit);
    }
}

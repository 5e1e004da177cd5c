/*
 * Carries one balance reply between screens as a Parcel and between sessions as a row of
 * SamanDAOImpl's balance tables. The no-argument constructor and the setters fill it when a reply
 * is parsed or a row is read. writeToParcel and the Parcel constructor, through readFromParcel,
 * copy all eight fields in one shared order.
 */
package com.lorredex.mbs.saman.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable record of one card or deposit balance reply; arz and realArz are string resource ids
 * naming the currency of amount and realAmount (0 when the reply has no currency line).
 */
public class Balance implements Parcelable {

    /**
     * Android looks up this static field by the name CREATOR when unparcelling; createFromParcel
     * hands the parcel to the Parcel constructor, and newArray builds typed arrays for parcelled
     * lists.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Balance createFromParcel(Parcel in) {
            return new Balance(in);
        }

        @Override
        public Balance[] newArray(int size) {
            return new Balance[size];
        }
    };
    /**
     * id is the table key in SamanDAOImpl, so saving another balance with the same id overwrites
     * the stored one.
     */
    private String id;
    private String number;
    private String date;
    /**
     * amount and realAmount are kept as text; nothing here parses or checks them.
     */
    private String amount;
    private String realAmount;
    private int arz;
    private int realArz;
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

    public String getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public int getArz() {
        return arz;
    }

    public void setArz(int arz) {
        this.arz = arz;
    }

    public int getRealArz() {
        return realArz;
    }

    public void setRealArz(int realArz) {
        this.realArz = realArz;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Leaves every String field null and every int field 0; nulls survive a Parcel round trip.
     */
    public Balance() {
    }

    /**
     * Used by CREATOR to rebuild an instance from a Parcel.
     */
    public Balance(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Strings are printed in quotes and the two currency ids as plain numbers, so an unset string
     * field shows as 'null'.
     */
    @Override
    public String toString() {
        return "Balance{" +
                "id='" + id + '\'' +
                ", number='" + number + '\'' +
                ", date='" + date + '\'' +
                ", amount='" + amount + '\'' +
                ", realAmount='" + realAmount + '\'' +
                ", arz=" + arz +
                ", realArz=" + realArz +
                ", status='" + status + '\'' +
                '}';
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them: id, number, date, amount,
     * realAmount, arz, realArz, status. A new field has to go into both methods at the same
     * position, or every later field is read into the wrong member.
     */
    private void readFromParcel(Parcel in) {

        id = in.readString();
        number = in.readString();
        date = in.readString();
        amount = in.readString();
        realAmount = in.readString();
        arz = in.readInt();
        realArz = in.readInt();
        status = in.readString();
    }

    @Override
    public int describeContents() {
        // Only strings and ints are written, so no file descriptors need flagging.
        return 0;
    }

    /**
     * flags is ignored: every field, null strings included, is written the same way in every case.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(number);
        dest.writeString(date);
        dest.writeString(amount);
        dest.writeString(realAmount);
        dest.writeInt(arz);
        dest.writeInt(realArz);
        dest.writeString(status);
    }
}

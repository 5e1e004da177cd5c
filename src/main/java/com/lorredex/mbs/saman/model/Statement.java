/*
 * Carries one account statement, ten strings and one int, and moves it through a Parcel.
 * writeToParcel writes the fields in a fixed order, with the int arz written by writeInt between
 * transaction3 and status, and CREATOR rebuilds an instance through the Parcel constructor, whose
 * readFromParcel reads them back in that order. The three date and transaction pairs are fixed
 * fields, not a list, so a statement with fewer transactions leaves the later pairs null.
 */
package com.lorredex.mbs.saman.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable record of one card or deposit statement: last balance and date plus up to three
 * transactions (a leading "-" marks an expense); arz is a string resource id of the currency.
 */
public class Statement implements Parcelable {

    /**
     * Looked up by name when unparcelling; it forwards to the Parcel constructor and to an array
     * of the requested size.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Statement createFromParcel(Parcel in) {
            return new Statement(in);
        }

        @Override
        public Statement[] newArray(int size) {
            return new Statement[size];
        }
    };
    private String id;
    private String number;
    private String date;
    /**
     * Kept as a string; neither it nor transaction1 to transaction3 is parsed here, so a leading
     * "-" stays part of the text.
     */
    private String amount;
    private String date1;
    private String transaction1;
    private String date2;
    private String transaction2;
    private String date3;
    private String transaction3;
    /**
     * An int unlike the rest, so it defaults to 0 rather than null and needs readInt and writeInt
     * at the same position.
     */
    private int arz;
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

    public String getDate1() {
        return date1;
    }

    public void setDate1(String date1) {
        this.date1 = date1;
    }

    public String getTransaction1() {
        return transaction1;
    }

    public void setTransaction1(String transaction1) {
        this.transaction1 = transaction1;
    }

    public String getDate2() {
        return date2;
    }

    public void setDate2(String date2) {
        this.date2 = date2;
    }

    public String getTransaction2() {
        return transaction2;
    }

    public void setTransaction2(String transaction2) {
        this.transaction2 = transaction2;
    }

    public String getDate3() {
        return date3;
    }

    public void setDate3(String date3) {
        this.date3 = date3;
    }

    public String getTransaction3() {
        return transaction3;
    }

    public void setTransaction3(String transaction3) {
        this.transaction3 = transaction3;
    }

    public int getArz() {
        return arz;
    }

    public void setArz(int arz) {
        this.arz = arz;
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
    public Statement() {
    }

    /**
     * Used by CREATOR to rebuild an instance from a Parcel.
     */
    public Statement(Parcel in) {
        // readFromParcel is private, so this is the only route from a Parcel into an instance.
        readFromParcel(in);
    }

    @Override
    public String toString() {
        // arz prints unquoted as a number, the resource id itself; the string fields print quoted,
        // unset ones as 'null'.
        return "Statement{" +
                "id='" + id + '\'' +
                ", number='" + number + '\'' +
                ", date='" + date + '\'' +
                ", amount='" + amount + '\'' +
                ", date1='" + date1 + '\'' +
                ", transaction1='" + transaction1 + '\'' +
                ", date2='" + date2 + '\'' +
                ", transaction2='" + transaction2 + '\'' +
                ", date3='" + date3 + '\'' +
                ", transaction3='" + transaction3 + '\'' +
                ", arz=" + arz +
                ", status='" + status + '\'' +
                '}';
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them: id, number, date, amount,
     * date1, transaction1, date2, transaction2, date3, transaction3, arz, status. A new field
     * has to go into both methods at the same position, or every later field is read into the
     * wrong member.
     */
    private void readFromParcel(Parcel in) {

        id = in.readString();
        number = in.readString();
        date = in.readString();
        amount = in.readString();
        date1 = in.readString();
        transaction1 = in.readString();
        date2 = in.readString();
        transaction2 = in.readString();
        date3 = in.readString();
        transaction3 = in.readString();
        // readInt must sit exactly here, eleventh, because writeToParcel writes arz eleventh;
        // reading status first would take the int's data as a string.
        arz = in.readInt();
        status = in.readString();
    }

    @Override
    public int describeContents() {
        // Only strings and ints are written, so no file descriptors need flagging.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is unused; the ten strings, the int and the last string must stay in the order
        // readFromParcel reads them.
        dest.writeString(id);
        dest.writeString(number);
        dest.writeString(date);
        dest.writeString(amount);
        dest.writeString(date1);
        dest.writeString(transaction1);
        dest.writeString(date2);
        dest.writeString(transaction2);
        dest.writeString(date3);
        dest.writeString(transaction3);
        // Written with writeInt, not writeString, so an unset arz round trips as 0.
        dest.writeInt(arz);
        dest.writeString(status);
    }
}

/*
 * Holds one Paya cancellation record as seven string fields and lets Android pass it between
 * components through a Parcel. writeToParcel flattens the fields in a fixed order. The Parcel
 * constructor calls readFromParcel, which reads them back in that same order, and CREATOR is the
 * hook the platform uses to rebuild instances and arrays.
 */
package com.lorredex.mbs.saman.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CancelPaya implements Parcelable {

    /**
     * Android finds this static field by name when unparcelling. createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an empty array of the requested size.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public CancelPaya createFromParcel(Parcel in) {
            return new CancelPaya(in);
        }

        @Override
        public CancelPaya[] newArray(int size) {
            return new CancelPaya[size];
        }
    };
    private String id;
    private String sheba_no;
    private String amount;
    private String deposit_no;
    private String status;
    private String date_time;
    private String reference_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSheba_no() {
        return sheba_no;
    }

    public void setSheba_no(String sheba_no) {
        this.sheba_no = sheba_no;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDeposit_no() {
        return deposit_no;
    }

    public void setDeposit_no(String deposit_no) {
        this.deposit_no = deposit_no;
    }

    /**
     * Used when restoring from a Parcel. The no-argument constructor instead leaves every field
     * null.
     */
    public CancelPaya(Parcel in) {
        readFromParcel(in);
    }

    public static Creator getCreator() {
        return CREATOR;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReference_id() {
        return reference_id;
    }

    public void setReference_id(String reference_id) {
        this.reference_id = reference_id;
    }

    @Override
    public String toString() {
        return "CancelPaya{" +
                "id='" + id + '\'' +
                "sheba_no='" + sheba_no + '\'' +
                "amount='" + amount + '\'' +
                "deposit_no='" + deposit_no + '\'' +
                ", status='" + status + '\'' +
                ", date_time='" + date_time + '\'' +
                ", reference_id='" + reference_id + '\'' +
                '}';
    }

    public CancelPaya() {
    }

    /**
     * Must read in exactly the order writeToParcel writes, id through reference_id, because Parcel
     * strings carry no field names. Adding or moving a field in one method but not the other
     * shifts every later value into the wrong field.
     */
    private void readFromParcel(Parcel in) {

        id = in.readString();
        sheba_no = in.readString();
        amount = in.readString();
        deposit_no = in.readString();
        status = in.readString();
        date_time = in.readString();
        reference_id = in.readString();
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(sheba_no);
        dest.writeString(amount);
        dest.writeString(deposit_no);
        dest.writeString(status);
        dest.writeString(date_time);
        dest.writeString(reference_id);
    }
}

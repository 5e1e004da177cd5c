/*
 * Reuses Bill's fields and Parcel layout and adds only its own CREATOR, so an instance read back
 * from a Parcel is a BillWithoutLogin rather than a plain Bill.
 */
package com.lorredex.mbs.saman.model;

import android.os.Parcel;

/**
 * Parcelable record of one bill paid by card without login; it holds what a Bill holds, and is
 * stored and listed apart from the bills paid after login.
 */
public class BillWithoutLogin extends Bill {

    /**
     * Hides Bill.CREATOR; unparcelling picks the CREATOR of the concrete class written with the
     * object.
     */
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

    public BillWithoutLogin() {
    }

    public BillWithoutLogin(Parcel in) {
        super(in);
    }
}

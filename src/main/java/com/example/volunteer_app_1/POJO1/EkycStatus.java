/*
 * Pairs a numeric id with a status text, fills both from JSON keys of the same names, and carries
 * them across Android components as a Parcelable. ApplicationMemberDetails holds one and writes it
 * through Parcel.writeValue.
 */
package com.example.volunteer_app_1.POJO1;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EkycStatus implements Parcelable {

    @SerializedName("id")
    public int id;

    @SerializedName("ekycStatus")
    public String ekycStatus;

    /**
     * Must read id and then ekycStatus to match the write order in writeToParcel; the text can
     * come back null.
     */
    protected EkycStatus(Parcel in) {
        id = in.readInt();
        ekycStatus = in.readString();
    }

    public static final Creator<EkycStatus> CREATOR = new Creator<EkycStatus>() {
        @Override
        public EkycStatus createFromParcel(Parcel in) {
            return new EkycStatus(in);
        }

        @Override
        public EkycStatus[] newArray(int size) {
            return new EkycStatus[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEkycStatus() {
        return ekycStatus;
    }

    public void setEkycStatus(String ekycStatus) {
        this.ekycStatus = ekycStatus;
    }

    public EkycStatus(int id, String ekycStatus) {
        this.id = id;
        this.ekycStatus = ekycStatus;
    }



    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(ekycStatus);
    }
}

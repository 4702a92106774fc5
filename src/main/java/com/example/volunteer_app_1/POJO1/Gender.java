/*
 * Carries an id and a gender label that Gson fills from the keys "id" and "gender", and that moves
 * between components as a Parcelable. The Parcel is read back by position, so writeToParcel and
 * the Parcel constructor must keep one order: id, then gender.
 */
package com.example.volunteer_app_1.POJO1;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Id and gender pair, parcelled as two strings.
 */
public class Gender implements Parcelable {

    @SerializedName("id")
    public String id;

    @SerializedName("gender")
    public String gender;

    public Gender(String id, String gender) {
        this.id = id;
        this.gender = gender;
    }

    /**
     * Reads in the order writeToParcel wrote. Swapping these two lines would swap the two values.
     */
    protected Gender(Parcel in) {
        id = in.readString();
        gender = in.readString();
    }

    public static final Creator<Gender> CREATOR = new Creator<Gender>() {
        @Override
        public Gender createFromParcel(Parcel in) {
            return new Gender(in);
        }

        @Override
        public Gender[] newArray(int size) {
            return new Gender[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getGender() {
        return gender;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(gender);
    }
}

/*
 * Carries a numeric id and a name, filled by Gson from the keys "id" and "name" and passed between
 * components as a Parcelable. The Parcel constructor reads back by position, so it must mirror
 * writeToParcel: the int first, then the string.
 */
package com.example.volunteer_app_1.POJO1;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Id and name pair, parcelled as an int followed by a string.
 */
public class Relationship implements Parcelable {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    public Relationship(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * A different order here from writeToParcel would misread both fields.
     */
    protected Relationship(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    public static final Creator<Relationship> CREATOR = new Creator<Relationship>() {
        @Override
        public Relationship createFromParcel(Parcel in) {
            return new Relationship(in);
        }

        @Override
        public Relationship[] newArray(int size) {
            return new Relationship[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(name);
    }
}

/*
 * Carries one member's mapping id, name, gender, eKYC status and relationship between Android
 * components as a Parcelable. The public five-argument constructor and the getters build and read
 * it. writeToParcel flattens it, and CREATOR rebuilds it through the protected Parcel constructor.
 */
package com.example.volunteer_app_1;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.volunteer_app_1.POJO1.EkycStatus;
import com.example.volunteer_app_1.POJO1.Gender;
import com.example.volunteer_app_1.POJO1.Relationship;

public class POJO2parcel implements Parcelable {

    public Gender gender;
    public int mappingId;
    public String memberName;
    public EkycStatus ekycStatus;
    public Relationship relationship;

    public POJO2parcel(int mappingId,String memberName,Gender gender,EkycStatus ekycStatus,Relationship relationship) {
        this.mappingId = mappingId;
        this.memberName = memberName;
        this.gender = gender;
        this.ekycStatus = ekycStatus;
        this.relationship = relationship;
    }

    public int getMappingId() {
        return mappingId;
    }

    public String getMemberName() {
        return memberName;
    }

    public Gender getGender() {
        return gender;
    }

    public EkycStatus getEkycStatus() {
        return ekycStatus;
    }

    public Relationship getRelationship() {
        return relationship;
    }

    /**
     * Reads the fields back by position only, so any mismatch with writeToParcel misreads values
     * or throws rather than failing by name.
     */
    protected POJO2parcel(Parcel in) {
        mappingId = in.readInt();
        memberName = in.readString();
        // readValue needs each type's class loader to recreate the object; writeValue accepts only
        // types Parcel knows, such as Parcelable or Serializable ones, and throws RuntimeException
        // for any other type.
        gender = (Gender) in.readValue(Gender.class.getClassLoader());
        ekycStatus = (EkycStatus) in.readValue(EkycStatus.class.getClassLoader());
        relationship = (Relationship) in.readValue(Relationship.class.getClassLoader());

    }

    /**
     * The write order must match the constructor's read order: the int, the string, then gender,
     * eKYC status and relationship.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mappingId);
        dest.writeString(memberName);
        dest.writeValue(gender);
        dest.writeValue(ekycStatus);
        dest.writeValue(relationship);

    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild objects from a Parcel;
     * newArray sizes arrays of them.
     */
    public static final Creator<POJO2parcel> CREATOR = new Creator<POJO2parcel>() {
        @Override
        public POJO2parcel createFromParcel(Parcel in) {
            return new POJO2parcel(in);
        }

        @Override
        public POJO2parcel[] newArray(int size) {
            return new POJO2parcel[size];
        }
    };
}

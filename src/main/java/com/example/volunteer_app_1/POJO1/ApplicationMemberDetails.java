/*
 * Holds one member's details (mapping id, rice card number, name, date of birth, and Gender,
 * EkycStatus and Relationship objects) and lets Android pass them between components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * and CREATOR is how the platform reaches that constructor. Gson fills the fields from JSON keys
 * of the same names.
 */
package com.example.volunteer_app_1.POJO1;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ApplicationMemberDetails implements Parcelable {
    @SerializedName("mappingId")
    public int mappingId;
    @SerializedName("riceCardNo")
    public String riceCardNo;
    @SerializedName("memberName")
    public String memberName;
    @SerializedName("dateOfBirth")
    public String dateOfBirth;

    /**
     * This field has no SerializedName, and neither do ekycStatus and relationship below, so Gson
     * matches each by its field name.
     */
    public Gender gender;

    public EkycStatus ekycStatus;

    public Relationship relationship;

    public int getMappingId() {
        return mappingId;
    }




    public String getRiceCardNo() {
        return riceCardNo;
    }


    public String getMemberName() {
        return memberName;
    }


    public String getDateOfBirth() {
        return dateOfBirth;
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

    public void setRelationship(Relationship relationship) {
        this.relationship = relationship;
    }

    /**
     * Reads back in the exact order writeToParcel wrote: one int, three strings, then three tagged
     * values. Swapping any two lines would shift every later read, and readValue can return null
     * because writeValue records nulls.
     */
    protected ApplicationMemberDetails(Parcel in) {
        mappingId = in.readInt();
        riceCardNo = in.readString();
        memberName = in.readString();
        dateOfBirth = in.readString();
        gender = (Gender) in.readValue(Gender.class.getClassLoader());
        ekycStatus = (EkycStatus) in.readValue(EkycStatus.class.getClassLoader());
        relationship = (Relationship) in.readValue(Relationship.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mappingId);
        parcel.writeString(riceCardNo);
        parcel.writeString(memberName);
        parcel.writeString(dateOfBirth);
        // writeValue tags each object with its type, so it accepts null. It throws at write time
        // unless the object is of a kind Parcel can marshal, such as Parcelable.
        parcel.writeValue(gender);
        parcel.writeValue(ekycStatus);
        parcel.writeValue(relationship);
    }

    public static final Creator<ApplicationMemberDetails> CREATOR = new Creator<ApplicationMemberDetails>() {
        @Override
        public ApplicationMemberDetails createFromParcel(Parcel in) {
            return new ApplicationMemberDetails(in);
        }

        @Override
        public ApplicationMemberDetails[] newArray(int size) {
            return new ApplicationMemberDetails[size];
        }
    };

    /**
     * Leaves riceCardNo null, so an instance built here also carries a null rice card number
     * through the parcel.
     */
    public ApplicationMemberDetails(int mappingId, String memberName, Gender gender, Relationship relationship, EkycStatus ekycStatus,String dateOfBirth) {
        this.mappingId = mappingId;
        this.memberName = memberName;
        this.gender = gender;
        this.relationship = relationship;
        this.ekycStatus = ekycStatus;
        this.dateOfBirth=dateOfBirth;
    }

    /**
     * Sets only gender; mappingId stays 0 and every other field stays null.
     */
    public ApplicationMemberDetails(Gender gender) {
        this.gender = gender;
    }


}

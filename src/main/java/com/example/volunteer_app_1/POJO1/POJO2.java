/*
 * Holds a member's mapping id, name, gender, ekyc status and relationship. These are the same
 * values as ApplicationMemberDetails without rice card number and date of birth, and there is no
 * parcel or JSON support.
 */
package com.example.volunteer_app_1.POJO1;

public class POJO2 {
    /**
     * The fields are public and not final, so they can be changed directly even though the class
     * offers only getters.
     */
    public int mappingId;
    public String memberName;
    public Gender gender;
    public EkycStatus ekycStatus;
    public Relationship relationship;

    public POJO2(int mappingId, String memberName, Gender gender, EkycStatus ekycStatus, Relationship relationship) {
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

}

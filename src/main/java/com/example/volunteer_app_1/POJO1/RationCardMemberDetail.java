/*
 * Plain holder for one member row of a ration card: member id, English name, mobile number, date
 * of birth, ekyc text, active value and rice card number, plus RefGender and RefRelationship
 * objects. RationCard keeps a list of these in memberDetails, and nothing here checks that
 * riceCardNo matches that card.
 */
package com.example.volunteer_app_1.POJO1;

public class RationCardMemberDetail {
    private String memberId;
    private RefGender gender;
    private RefRelationship relationship;
    private String memberNameEn;
    private String mobileNo;
    /**
     * Kept as a String rather than a boolean, so callers compare its text instead of testing a
     * flag.
     */
    private String isEkycDone;
    private String memberDob;
    /**
     * Boxed Integer, so it is null until set and must be checked before it is unboxed.
     */
    private Integer active;

    public String getRiceCardNo() {
        return riceCardNo;
    }

    public void setRiceCardNo(String riceCardNo) {
        this.riceCardNo = riceCardNo;
    }

    /**
     * Declared after its accessors; where it sits in the class has no effect on how it is read or
     * written.
     */
    private String riceCardNo;

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getIsEkycDone() {
        return isEkycDone;
    }

    public void setIsEkycDone(String isEkycDone) {
        this.isEkycDone = isEkycDone;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public RefGender getGender() {
        return gender;
    }

    public void setGender(RefGender gender) {
        this.gender = gender;
    }

    public RefRelationship getRelationship() {
        return relationship;
    }

    public void setRelationship(RefRelationship relationship) {
        this.relationship = relationship;
    }

    public String getMemberNameEn() {
        return memberNameEn;
    }

    public void setMemberNameEn(String memberNameEn) {
        this.memberNameEn = memberNameEn;
    }

    public String getMemberDob() {
        return memberDob;
    }

    public void setMemberDob(String memberDob) {
        this.memberDob = memberDob;
    }

    public Integer getActive() {
        return active;
    }

    public void setActive(Integer active) {
        this.active = active;
    }

}

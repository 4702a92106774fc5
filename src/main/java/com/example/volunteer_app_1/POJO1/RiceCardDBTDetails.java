/*
 * Plain holder for the record that RationCard keeps in dbtDetails: a card number, a member id,
 * three Boolean flags, an acceptance form image string and an accepted time. It has no logic
 * beyond accessors.
 */
package com.example.volunteer_app_1.POJO1;

import java.util.Date;

public class RiceCardDBTDetails {

    private String riceCardNo;
    private String memberId;
    /**
     * Two getter and setter pairs, getIsDbtAccepted and getDbtAccepted, read and write this one
     * field, so either name gives the same value.
     */
    private Boolean isDbtAccepted;
    private Boolean isAadharLinkedToBankAccount;
    private String acceptanceFormImage;
    /**
     * The Boolean flags are wrappers and stay null until set; unboxing one in a condition without
     * a null check throws NullPointerException.
     */
    private Boolean isVolunteerIdentified;
    /**
     * Date is mutable and the getter returns the stored instance, so changing the returned Date
     * changes this record.
     */
    private Date hofAcceptedTime;

    public String getRiceCardNo() {
        return riceCardNo;
    }

    public void setRiceCardNo(String riceCardNo) {
        this.riceCardNo = riceCardNo;
    }

    public Boolean getIsDbtAccepted() {
        return isDbtAccepted;
    }

    public void setIsDbtAccepted(Boolean isDbtAccepted) {
        this.isDbtAccepted = isDbtAccepted;
    }

    /**
     * Drops the is prefix of the field, so bean-style tools see a property named
     * volunteerIdentified.
     */
    public Boolean getVolunteerIdentified() {
        return isVolunteerIdentified;
    }

    public void setVolunteerIdentified(Boolean volunteerIdentified) {
        isVolunteerIdentified = volunteerIdentified;
    }

    public Boolean getDbtAccepted() {
        return isDbtAccepted;
    }

    public void setDbtAccepted(Boolean dbtAccepted) {
        isDbtAccepted = dbtAccepted;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public Boolean getAadharLinkedToBankAccount() {
        return isAadharLinkedToBankAccount;
    }

    public void setAadharLinkedToBankAccount(Boolean aadharLinkedToBankAccount) {
        isAadharLinkedToBankAccount = aadharLinkedToBankAccount;
    }

    public String getAcceptanceFormImage() {
        return acceptanceFormImage;
    }

    public void setAcceptanceFormImage(String acceptanceFormImage) {
        this.acceptanceFormImage = acceptanceFormImage;
    }

    public Date getHofAcceptedTime() {
        return hofAcceptedTime;
    }

    public void setHofAcceptedTime(Date hofAcceptedTime) {
        this.hofAcceptedTime = hofAcceptedTime;
    }
}

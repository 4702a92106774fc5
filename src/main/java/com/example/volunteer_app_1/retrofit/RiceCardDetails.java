/*
 * Holds a rice card number with its member and volunteer mapping ids as strings, read and written
 * only through getters and setters.
 */
package com.example.volunteer_app_1.retrofit;

public class RiceCardDetails {
    /**
     * All three fields start null, and the setters store any value, null included, without checks.
     */
    private String riceCardNo;
    private String memberMappingId;
    private String volunteerMappingId;

    public String getRiceCardNo() {
        return riceCardNo;
    }

    public void setRiceCardNo(String riceCardNo) {
        this.riceCardNo = riceCardNo;
    }

    public String getMemberMappingId() {
        return memberMappingId;
    }

    public void setMemberMappingId(String memberMappingId) {
        this.memberMappingId = memberMappingId;
    }

    public String getVolunteerMappingId() {
        return volunteerMappingId;
    }

    public void setVolunteerMappingId(String volunteerMappingId) {
        this.volunteerMappingId = volunteerMappingId;
    }
}

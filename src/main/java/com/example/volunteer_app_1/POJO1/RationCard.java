/*
 * Describes one ration card record: its number, application code, unit count, status and codes,
 * plus nested RiceCardsTable, ClusterMaster, OfficeCode, RefCardType and RiceCardDBTDetails
 * objects and a list of RationCardMemberDetail rows. It is a plain holder with getters and
 * setters. Its only logic is toString, which prints a subset of the fields.
 */
package com.example.volunteer_app_1.POJO1;

import java.util.List;

public class RationCard {
    private String riceCardNo;
    private String spandanaApplicationCode;
    /**
     * Integer rather than int, so an absent value stays null; callers that unbox it must check for
     * null first.
     */
    private Integer noOfUnits;
    private String status;
    private RiceCardsTable riceCards;
    private String keroseneFpsId;
    private String clusterId;
    private ClusterMaster cluster;
    private List<RationCardMemberDetail> memberDetails;
    /**
     * Holds an OfficeCode object despite its name, so the tehsil code string is reached as
     * getTehsilCode().getTehsilCode().
     */
    private OfficeCode tehsilCode;
    /**
     * Also boxed and nullable, unlike the int urbanRural in RiceCardsTable, which reads 0 when
     * unset.
     */
    private Integer urbanRural;
    private RefCardType cardType;
    private RiceCardDBTDetails dbtDetails;

    public RiceCardDBTDetails getDbtDetails() {
        return dbtDetails;
    }

    public void setDbtDetails(RiceCardDBTDetails dbtDetails) {
        this.dbtDetails = dbtDetails;
    }


    public ClusterMaster getCluster() {
        return cluster;
    }

    public void setCluster(ClusterMaster cluster) {
        this.cluster = cluster;
    }

    public String getRiceCardNo() {
        return riceCardNo;
    }

    public void setRiceCardNo(String riceCardNo) {
        this.riceCardNo = riceCardNo;
    }

    public String getSpandanaApplicationCode() {
        return spandanaApplicationCode;
    }

    public void setSpandanaApplicationCode(String spandanaApplicationCode) {
        this.spandanaApplicationCode = spandanaApplicationCode;
    }

    public Integer getNoOfUnits() {
        return noOfUnits;
    }

    public void setNoOfUnits(Integer noOfUnits) {
        this.noOfUnits = noOfUnits;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public RiceCardsTable getRiceCards() {
        return riceCards;
    }

    public void setRiceCards(RiceCardsTable riceCards) {
        this.riceCards = riceCards;
    }

    public String getKeroseneFpsId() {
        return keroseneFpsId;
    }

    public void setKeroseneFpsId(String keroseneFpsId) {
        this.keroseneFpsId = keroseneFpsId;
    }

    public String getClusterId() {
        return clusterId;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this record. It
     * is null if it was never set.
     */
    public List<RationCardMemberDetail> getMemberDetails() {
        return memberDetails;
    }

    public void setMemberDetails(List<RationCardMemberDetail> memberDetails) {
        this.memberDetails = memberDetails;
    }

    public OfficeCode getTehsilCode() {
        return tehsilCode;
    }

    public void setTehsilCode(OfficeCode tehsilCode) {
        this.tehsilCode = tehsilCode;
    }

    public Integer getUrbanRural() {
        return urbanRural;
    }

    public void setUrbanRural(Integer urbanRural) {
        this.urbanRural = urbanRural;
    }

    public RefCardType getCardType() {
        return cardType;
    }

    public void setCardType(RefCardType cardType) {
        this.cardType = cardType;
    }

    /**
     * Prints only the card number, application code, units, status, keroseneFpsId, riceCards and
     * cluster. The printDate entry concatenates a null literal, so it always reads printDate=null.
     * riceCards prints as Object's default text because RiceCardsTable has no toString of its own.
     */
    @Override
    public String toString() {
        return "RationCard [riceCardNo=" + riceCardNo + ", spandanaApplicationCode=" + spandanaApplicationCode
                + ", noOfUnits=" + noOfUnits + ", printDate=" + null + ", status=" + status
                + ", keroseneFpsId=" + keroseneFpsId + ", riceCards="
                + riceCards + ", cluster=" + cluster +  "]";
    }

}

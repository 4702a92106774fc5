/*
 * Plain serializable holder for an office code, a tehsil code and a mandal name; RationCard stores
 * one in its tehsilCode field.
 */
package com.example.volunteer_app_1.POJO1;

import java.io.Serializable;

public class OfficeCode implements Serializable {
    /**
     * Fixed, so Java serialization keeps accepting older streams after compatible field changes
     * instead of computing a new id.
     */
    private static final long serialVersionUID = -1686434086322021095L;
    private String officeCode;
    private String tehsilCode;
    private String mandalName;
    public String getOfficeCode() {
        return officeCode;
    }
    public void setOfficeCode(String officeCode) {
        this.officeCode = officeCode;
    }
    public String getTehsilCode() {
        return tehsilCode;
    }
    public void setTehsilCode(String tehsilCode) {
        this.tehsilCode = tehsilCode;
    }
    public String getMandalName() {
        return mandalName;
    }
    public void setMandalName(String mandalName) {
        this.mandalName = mandalName;
    }
}

/*
 * Serializable holder for an application type: a numeric type id, its description and a separate
 * ekyc application type id. RiceCardsTable references it through its type field.
 */
package com.example.volunteer_app_1.POJO1;

import java.io.Serializable;

public class SpandanaApplicationType implements Serializable {
    /**
     * Fixed at 1, so serialized instances stay readable after compatible changes to the fields.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Both ids are Integer and may be null; unboxing one without a check throws
     * NullPointerException.
     */
    private Integer applicationTypeId;
    private String applicationDescription;
    private Integer ekycApplicationTypeId;

    public Integer getApplicationTypeId() {
        return applicationTypeId;
    }

    public void setApplicationTypeId(Integer applicationTypeId) {
        this.applicationTypeId = applicationTypeId;
    }

    public String getApplicationDescription() {
        return applicationDescription;
    }

    public void setApplicationDescription(String applicationDescription) {
        this.applicationDescription = applicationDescription;
    }

    public Integer getEkycApplicationTypeId() {
        return ekycApplicationTypeId;
    }

    public void setEkycApplicationTypeId(Integer ekycApplicationTypeId) {
        this.ekycApplicationTypeId = ekycApplicationTypeId;
    }

}

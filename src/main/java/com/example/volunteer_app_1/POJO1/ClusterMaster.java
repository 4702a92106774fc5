package com.example.volunteer_app_1.POJO1;

/**
 * A cluster as the server sends it. No annotations, so JSON keys must equal these field names.
 */
public class ClusterMaster {
    private String clusterId;
    private String districtName;
    private String mandalName;
    private String sachivalayamName;
    private String volunteerName;

    public String getDistrictName() {
        return districtName;
    }

    public String getMandalName() {
        return mandalName;
    }

    public String getSachivalayamName() {
        return sachivalayamName;
    }

    public String getVolunteerName() {
        return volunteerName;
    }

    @Override
    public String toString() {
        return "ClusterMaster [clusterId=" + clusterId + ", districtName=" + districtName + ", mandalName=" + mandalName
                + ", sachivalayamName=" + sachivalayamName + ", volunteerName=" + volunteerName + "]";
    }
}

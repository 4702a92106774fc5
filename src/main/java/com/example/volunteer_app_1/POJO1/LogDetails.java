/*
 * Holds four device fields that are set one by one before being attached to a UserActionLog. It
 * has no getters, so only a field-reading serializer such as Gson reaches them.
 */
package com.example.volunteer_app_1.POJO1;

/**
 * Device details sent inside a UserActionLog.
 */
public class LogDetails {
    private String ipAddress;
    private String model;
    private String macAddress;
    private String os;

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setOs(String os) {
        this.os = os;
    }
}

package com.example.volunteer_app_1.POJO1;

/**
 * Body of the authenticate and logs requests. No annotations, so JSON keys equal the field names.
 */
public class UserActionLog {
    private String userId;
    private String userName;
    private String password;
    private int actionId;
    private LogDetails details;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public void setDetails(LogDetails details) {
        this.details = details;
    }
}

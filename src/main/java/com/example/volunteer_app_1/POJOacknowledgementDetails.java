/*
 * Gson target that holds the acknowledgementDate string from a JSON response.
 */
package com.example.volunteer_app_1;

import com.google.gson.annotations.SerializedName;

public class POJOacknowledgementDetails {

    @SerializedName("acknowledgementDate")
    public String acknowledgementDate;

}

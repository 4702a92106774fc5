/*
 * Logs a volunteer in. The submit button checks connectivity and the cluster id and password
 * fields, stores them in VolunteerApp, and starts a chain of three requests. submitLoginDetails
 * sends the credentials and device details, and on success keeps the returned token as a Bearer
 * value. submitLogDetails then posts the same action log with that token, and apicall fetches the
 * cluster record, copies its names into VolunteerApp and opens the main menu. Each request is sent
 * only from the success callback of the one before, so a failure at any step shows a message and
 * stops the chain.
 */
package com.example.volunteer_app_1.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.example.volunteer_app_1.Main_Menu_Activity;
import com.example.volunteer_app_1.POJO1.ClusterMaster;
import com.example.volunteer_app_1.POJO1.LogDetails;
import com.example.volunteer_app_1.POJO1.UserActionLog;
import com.example.volunteer_app_1.R;
import com.example.volunteer_app_1.VolunteerApp;
import com.example.volunteer_app_1.retrofit.ApiClient;
import com.example.volunteer_app_1.retrofit.ApiInterface;
import com.google.android.material.textfield.TextInputEditText;

import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.DialogUtils;

public class VolunteerClusterInput extends AppCompatActivity {
    /**
     * Assigned in onCreate and static, so it is shared across instances. Both submit methods send
     * nothing while it is still null.
     */
    public static ApiInterface apiInterface;
    /**
     * Applied to the cluster id. It matches any character that is not an ASCII letter or digit.
     */
    private static final Pattern SPECIAL_CHARACTER_PATTERN =
            Pattern.compile("[^a-zA-Z0-9]");
    TextInputEditText  clusterIdEdt,passwordEdt;
    AppCompatButton submitButton;

    /**
     * authorization_token holds the "Bearer ..." value after a successful login request. password
     * and clusterId hold the raw, untrimmed field text from the last submit.
     */
    String authorization_token,password;
    String clusterId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volunteer_cluster_input);
        String versionName = "1.1";
        getSupportActionBar().setTitle("Volunteer Cluster Id ( V"+versionName+" )" );
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        clusterIdEdt = findViewById(R.id.App_edt);
        passwordEdt = findViewById(R.id.password_input);
        submitButton = findViewById(R.id.submit_btn);

        // The checks run in a fixed order and only the first failure is shown: no network, then an
        // empty cluster id, then an empty password, then a cluster id with a character that is not
        // a letter or digit.
        submitButton.setOnClickListener(view -> {
            DialogUtils.hideKeyboard(VolunteerClusterInput.this);
            if(DialogUtils.isNetworkAvailable(VolunteerClusterInput.this)){
                clusterId = clusterIdEdt.getText().toString();
                password = passwordEdt.getText().toString();

                System.out.println("clusterid==="+clusterId);

                if(clusterId.isEmpty()){
                    DialogUtils.showAlert(VolunteerClusterInput.this,"Error","Please enter Cluster Id");
                } else if(password.isEmpty()){
                    DialogUtils.showAlert(VolunteerClusterInput.this,"Error","Please enter Password");
                }else {
                    // find() succeeds at the first character outside A-Z, a-z and 0-9 anywhere in
                    // the text. So "AB-12" and "AB 12" are rejected while "AB12" passes. The
                    // password is not checked this way.
                    Matcher matcher = SPECIAL_CHARACTER_PATTERN.matcher(clusterId);
                    boolean isStringContainsSpecialCharacter =  matcher.find();
                    if (isStringContainsSpecialCharacter){
                        DialogUtils.showAlert(VolunteerClusterInput.this, "Alert","Please Enter proper Cluster Id");
                    }else{
                        // These must be set before the requests start, because apicall reads
                        // VolunteerApp.clusterId rather than taking the id as a parameter.
                        VolunteerApp.clusterId = clusterId;
                        VolunteerApp.password = password;

                        UserActionLog userActionLog = new UserActionLog();
                        LogDetails logDetails = new LogDetails();


                        // The cluster id is used as both the user id and the user name in the log
                        // record.
                        userActionLog.setUserId(VolunteerApp.clusterId);
                        userActionLog.setUserName(VolunteerApp.clusterId);
                        userActionLog.setPassword(VolunteerApp.password);
                        userActionLog.setActionId(1);

                        // The IP comes from the current Wi-Fi connection and the MAC from the
                        // wlan0 interface. The helpers below show the values returned when neither
                        // is available.
                        String ipAddress = getIpAddress();
                        String model = Build.BRAND +", "+ Build.MANUFACTURER +", "+  Build.MODEL;
                        String os= "Android SDK "+ Build.VERSION.SDK_INT;
                        String macAddress = getMacAddr();

                        logDetails.setIpAddress(ipAddress);
                        logDetails.setModel(model);
                        logDetails.setMacAddress(macAddress);
                        logDetails.setOs(os);
                        userActionLog.setDetails(logDetails);

                        // This longer device summary only goes to the debug log and is not sent.
                        // It calls getIpAddress a second time.
                        String details = "VERSION.RELEASE : " + Build.VERSION.RELEASE
                                + "\nVERSION.SDK.NUMBER : " + Build.VERSION.SDK_INT
                                + "\nBRAND : " + Build.BRAND
                                + "\nMANUFACTURER : " + Build.MANUFACTURER
                                + "\nMODEL : " + Build.MODEL
                                + "\nPRODUCT : " + Build.PRODUCT
                                + "\nTIME : " + Build.TIME
                                + "\nUSER : " + Build.USER
                                + "\nIP Address : "+ getIpAddress();

                        Log.d("Device Details",details);


                        // Starts the login chain. Nothing more happens in this handler, since
                        // every later step runs in a network callback.
                        submitLoginDetails(userActionLog);
                    }
                }
            }else{
                DialogUtils.showAlert(VolunteerClusterInput.this,"Error","Internet is not available");
            }

        });


    }

    /**
     * Looks up the cluster. On success, it copies the names into VolunteerApp for later screens
     * and replaces this screen with the main menu. finish() keeps Back from returning here. A 404
     * shows an alert, other codes show a toast, and a network failure shows an alert.
     */
    void apicall(Activity activity) {

        // The activity parameter is only used as the owner of alerts. The id sent comes from
        // VolunteerApp, so the submit handler must have stored it first.
        Call<ClusterMaster> call = apiInterface.getVolunteerClusterIdDetails(VolunteerApp.clusterId);

        Log.e("---", call.request().url().toString());
        call.enqueue(new Callback<ClusterMaster>() {
            @Override
            public void onResponse(Call<ClusterMaster> call, Response<ClusterMaster> response) {
                Log.e("---", call.request().url().toString());
                System.out.println("responsecode" + response.code());
                if (response.isSuccessful()) {

                    VolunteerApp.distName = response.body().getDistrictName();
                    VolunteerApp.mandalName = response.body().getMandalName();
                    VolunteerApp.sachivalayamName = response.body().getSachivalayamName();
                    VolunteerApp.volunteerName = response.body().getVolunteerName();
                    Intent i = new Intent(VolunteerClusterInput.this, Main_Menu_Activity.class);
                    startActivity(i);
                    finish();
                } else {
                    switch (response.code()) {
                        case HttpURLConnection.HTTP_NOT_FOUND: {
                            DialogUtils.showAlert(activity, "Alert", "Cluster Id is not found. Please enter valid Cluster Id");

                            break;
                        }
                        default: {
                            // Any code other than 404, such as 500, shows a short toast reading
                            // "Unknown error 500" instead of an alert.
                            Toast.makeText(VolunteerClusterInput.this, "Unknown error " + response.code(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ClusterMaster> call, Throwable t) {
                Log.e("--", t.toString());
                Log.e("cancel ---", call.request().url().toString());
                System.out.println("in onFailure :" + t.getMessage() + " : " + t.getLocalizedMessage());
                DialogUtils.showAlert(activity, "Error", "Internet is not available");
            }
        });
    }
    /**
     * Second step of the chain: posts the same action log with the token in the authorization
     * header. The header value is read from VolunteerApp.authorization_token, which
     * submitLoginDetails sets just before calling this. Only a 2xx reply goes on to apicall; any
     * other code asks the user to log in again.
     */
    private void submitLogDetails(String authorization_token,UserActionLog userActionLog) {

        // When apiInterface is null, no request is sent and no message is shown, so the chain just
        // stops.
        if(apiInterface!=null){
            Call<String> requestCall=apiInterface.submitLogDetails(VolunteerApp.authorization_token,userActionLog);
            Log.e("---",requestCall.request().url().toString());

            requestCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if(response.isSuccessful()){
                        String result = response.body();
                        Log.v("",result);
                        apicall(VolunteerClusterInput.this);
                    }else{
                        Log.v("Error code:",""+response.code());
                        DialogUtils.showAlert(VolunteerClusterInput.this,"Error","Please Login again!");
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.e("Error:",t.toString());
                    DialogUtils.showAlert(VolunteerClusterInput.this,"Error","Internet is not available");
                }
            });
        }
    }

    /**
     * First step of the chain: posts the credentials and device details without a token. The body
     * of a 2xx reply is taken as the token.
     */
    private void submitLoginDetails(UserActionLog userActionLog) {

        if(apiInterface!=null){
            Call<String> requestCall=apiInterface.submitLoginDetails(userActionLog);
            Log.e("---",requestCall.request().url().toString());


            requestCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if(response.isSuccessful()){
                        String result = response.body();
                        Log.v("result token",result); //get the response
                        // For example, a body of abc123 becomes "Bearer abc123". It is kept both
                        // in this activity and in VolunteerApp, which submitLogDetails reads.
                        authorization_token = "Bearer "+result;
                        VolunteerApp.authorization_token = authorization_token;
                        submitLogDetails(authorization_token,userActionLog);
                    }else{
                        Log.v("Error code:",""+response.code());
                        // Every non-2xx code, not only an authorization error, is reported to the
                        // user as wrong credentials.
                        DialogUtils.showAlert(VolunteerClusterInput.this,"Error","Please enter correct Username and Password");
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.e("Error:",t.toString());
                    DialogUtils.showAlert(VolunteerClusterInput.this,"Error","Internet is not available");
                }
            });
        }
    }

    /**
     * Reads the IPv4 address of the current Wi-Fi connection. The platform returns it as an int
     * with the first octet in the lowest byte, and Formatter.formatIpAddress turns that into
     * dotted form: 0x0100A8C0 gives 192.168.0.1. An int of 0 gives 0.0.0.0.
     */
    String getIpAddress(){
        WifiManager wifiMan = (WifiManager) getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMan.getConnectionInfo();

        int ipInt = wifiInfo.getIpAddress();
        String ipAddress = Formatter.formatIpAddress(ipInt);
        System.out.println("Your Device IP Address: "+ipAddress);

        return ipAddress;
    }

    /**
     * Returns the hardware address of the interface named wlan0, with the name matched ignoring
     * case, as upper-case hex pairs joined by colons. It returns an empty string when that
     * interface reports no address. Other interfaces are skipped; if none is named wlan0, or the
     * enumeration throws, the fixed fallback at the end is returned.
     */
    public static String getMacAddr() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X prints a negative byte as its unsigned value, so (byte) -1 gives FF.
                    // Each pair gets a trailing colon, so bytes 0A 1B 2C first build "0A:1B:2C:"
                    // and the last colon is removed next.
                    res1.append(String.format("%02X:", b));
                }
                // The length check keeps deleteCharAt from failing when the address has zero
                // bytes; that case returns an empty string.
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();

            }
        }catch (Exception ex){

        }
        return "02:00:00:00:00:00";
    }
}

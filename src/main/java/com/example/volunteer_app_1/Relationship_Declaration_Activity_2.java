/*
 * Shows the signed-in volunteer the household members of one application and lets them declare
 * relationships for those who qualify. onCreate reads four strings from the "mypref" preferences,
 * wires a RecyclerView whose adapter shares the applicationMemberDetails list, and records today's
 * day, month and year as integers before calling apicall. apicall fetches members asynchronously
 * for the intent's "md_input_key". Each member's age is computed from those stored date fields,
 * and only members older than 18 with eKYC status "Success" are added to the shared list and
 * pushed to the adapter. The submit button only checks that the adapter has selections.
 */
package com.example.volunteer_app_1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.volunteer_app_1.POJO1.ApplicationMemberDetails;
import com.example.volunteer_app_1.POJO1.EkycStatus;
import com.example.volunteer_app_1.POJO1.Gender;
import com.example.volunteer_app_1.POJO1.Relationship;
import com.example.volunteer_app_1.retrofit.ApiClient;
import com.example.volunteer_app_1.retrofit.ApiInterface;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Relationship_Declaration_Activity_2 extends AppCompatActivity {


    private SharedPreferences sharedPreferences;

    /**
     * Preference file and keys read in onCreate; a missing key yields an empty string.
     */
    private static final String SHARED_PREF_NAME = "mypref";

    private static final String KEY_VALUE_CODE = "coursecode";

    private static final String KEY_VALUE_2_CODE = "coursecode2";
private static final String KEY_NAME = "name";
private static final String KEY_NAME_2 = "name2";

    RecyclerView recyclerView;
    RecyclerAdapter_Relationship_declaration_2 recyclerAdapter;

     /**
      * Static, so it is recreated on every onCreate and shared by all instances of this activity.
      */
     public static ApiInterface apiInterface;

String value;
String value2;
String name;
String name2;

    /**
     * The same list instance is handed to the adapter, so apicall's clear and add calls change
     * what the adapter holds.
     */
    List<ApplicationMemberDetails> applicationMemberDetails;



    /**
     * The today fields are filled once in onCreate; the dob fields are overwritten for each member
     * parsed in apicall.
     */
    int todayDAY, dobDAY;

    int todayMONTH, dobMONTH;

    int todayYEAR, dobYEAR;

    String TodayDate, stringDate;

    String TodayDay, stringDay;
    String TodayMonth, stringMonth;
    String TodayYear, stringYear;

    String mdInputKey;

    String memberName;
    String gender;
    String ageString;
    String dateOfBirth;

    String relationship;
    String relationshipName;
    int relationshipID;

    String ekycStatus;
    String  ekycStatusName;
    int ekycStatusID;

    String riceCardNo;

    /**
     * Loop fields reused across members; after the loop they hold the last parsed member's values.
     */
    int mappingId;
    int age;
AppCompatButton submite_kyc;

    String genderID,genderName;
int today;
int dob;


    private static final Pattern SPECIAL_CHARACTER_PATTERN = Pattern.compile("[^a-zA-Z0-9]");

    RelativeLayout rel_;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relationship_declaration2);

        String versionName = "1.1";
        // The version shown in the title comes from the hard-coded string above.
        getSupportActionBar().setTitle("Relationship Declaration ( V"+versionName +" )");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

         rel_ = findViewById(R.id.rel_);


        sharedPreferences = getApplicationContext().getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        value = sharedPreferences.getString(KEY_VALUE_CODE, "");


        value2 = sharedPreferences.getString(KEY_VALUE_2_CODE, "");

        name = sharedPreferences.getString(KEY_NAME, "");
        name2 = sharedPreferences.getString(KEY_NAME_2, "");

        System.out.println("test out put String -  " + value + value2 + name + name2);


        //calling interface
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);

        // calling arraylist
        applicationMemberDetails = new ArrayList<>();

        //calling recycler view
        recyclerView = findViewById(R.id.recyler);

        // set a LinearLayoutManager with default vertical orientation
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Adapter starts empty; rows arrive only after apicall's response adds qualifying members.
        recyclerAdapter = new RecyclerAdapter_Relationship_declaration_2(getApplicationContext(), applicationMemberDetails);
        recyclerView.setAdapter(recyclerAdapter);

        //Current time and date
        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);

        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat simpleDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        SimpleDateFormat simpleDate_Year = new SimpleDateFormat("yyyy", Locale.getDefault());
        SimpleDateFormat simpleDate_Month = new SimpleDateFormat("MM", Locale.getDefault());
        SimpleDateFormat simpleDate_Day = new SimpleDateFormat("dd", Locale.getDefault());

        // Formatting each part separately and parsing it as an int lets age be compared field by
        // field, for example "07" becomes 7.
        TodayDay = simpleDate_Day.format(currentTime);
        TodayMonth = simpleDate_Month.format(currentTime);
        TodayYear = simpleDate_Year.format(currentTime);
        TodayDate = simpleDate.format(currentTime);

        todayDAY = Integer.parseInt(TodayDay);

        todayMONTH = Integer.parseInt(TodayMonth);

        todayYEAR = Integer.parseInt(TodayYear);

        // Must run after the today fields are set, because the response handler subtracts from
        // them.
        apicall();


        submite_kyc = findViewById(R.id.submite_kyc);
        submite_kyc.setOnClickListener(view -> {
            System.out.println("test2 "+recyclerAdapter.getMid().size());


            // show an error when no member has been selected
            if (recyclerAdapter.getMid().size() <= 0){

                openErrorDialogBox_Radio();
            }
        });


    }

    void apicall() {


        mdInputKey = getIntent().getStringExtra("md_input_key");

        Call<List<ApplicationMemberDetails>> call = apiInterface.getUser(mdInputKey);
        call.enqueue(new Callback<List<ApplicationMemberDetails>>() {
            @Override
            public void onResponse(Call<List<ApplicationMemberDetails>> call, Response<List<ApplicationMemberDetails>> response) {
                Log.e("---", call.request().url().toString());
                System.out.println(response);
                if (response.isSuccessful()) {
                    List<ApplicationMemberDetails> response_body = response.body();
                    // The typed list is serialised back to JSON with Gson and re-read with
                    // org.json, so nested gender, eKYC status and relationship values come back as
                    // JSON objects whose text getString returns and new JSONObject re-parses.
                    Object[] finalresponse = response_body.toArray();
                    Gson gson = new Gson();
                    String jsonStr = gson.toJson(finalresponse);

                    System.out.println(jsonStr);


                    // Cleared before refilling so a repeated call does not append duplicate
                    // members.
                    applicationMemberDetails.clear();

                    try {
                        JSONArray jsonArray = new JSONArray(jsonStr);

                        for(int i=0;i<jsonArray.length();i++){


                            JSONObject member = jsonArray.getJSONObject(i);

                            mappingId = Integer.parseInt(member.getString("mappingId"));

                            riceCardNo =  member.getString("riceCardNo");
                            memberName = member.getString("memberName");
                            dateOfBirth = member.getString("dateOfBirth");
                            System.out.println("dateofBOD==="+ dateOfBirth);
                            // age converter
                            DateFormat formatter_APPLICANT = new SimpleDateFormat("yyyy-MM-dd");

                            try {
                                Date date = formatter_APPLICANT.parse(dateOfBirth);

                                stringDate = new SimpleDateFormat("dd-MM-yyyy").format(date);

                                stringYear = new SimpleDateFormat("yyyy").format(date);
                                stringMonth = new SimpleDateFormat("MM").format(date);
                                stringDay = new SimpleDateFormat("dd").format(date);

                                dobDAY = Integer.parseInt(stringDay);

                                dobMONTH = Integer.parseInt(stringMonth);

                                dobYEAR = Integer.parseInt(stringYear);


                                // Whole-year age: today 15-03-2024 and birth 20-05-1990 give
                                // 2024-1990 = 34, and month 3 < 5 lowers it to 33; on 20-05-2024
                                // neither check fires, so the birthday counts as reached.
                                age = todayYEAR - dobYEAR;

                                if(todayMONTH < dobMONTH){
                                    age = age - 1;
                                }

                                if(todayMONTH==dobMONTH && todayDAY<dobDAY){
                                    age = age - 1;

                                }





                            } catch (ParseException e) {
                                // A member whose birth date does not parse has no age and is
                                // skipped.
                                e.printStackTrace();
                                continue;
                            }
                            // Gender is optional; without it the member gets id "0" and name "No
                            // Data".
                            if(member.has("gender")){
                                gender = member.getString("gender");
                                JSONObject jsonObject = new JSONObject(gender);
                                genderID = jsonObject.getString("id");
                                genderName = jsonObject.getString("gender");
                            } else{

                                genderName = "No Data";
                                genderID = "0";
                            }



                            // eKYC status and relationship are read without a has check; if either
                            // is missing, the JSONException ends the whole loop, and members
                            // already added stay in the list.
                            ekycStatus = member.getString("ekycStatus");
                            JSONObject jsonObject = new JSONObject(ekycStatus);
                            ekycStatusID = Integer.parseInt(jsonObject.getString("id"));
                            ekycStatusName = jsonObject.getString("ekycStatus");

                            relationship = member.getString("relationship");
                            jsonObject = new JSONObject(relationship);
                            relationshipID = Integer.parseInt(jsonObject.getString("id"));
                            relationshipName = jsonObject.getString("name");


                            // Strictly greater than 18, so an 18-year-old is excluded; the status
                            // match is exact and case-sensitive.
                            if(age>18 && ekycStatusName.equals("Success")){

                                // The container is only ever made visible here, once a member
                                // qualifies; it is not hidden when none do.
                                rel_.setVisibility(View.VISIBLE);
                                // The last constructor argument is passed as null for every
                                // member.
                                applicationMemberDetails.add(new ApplicationMemberDetails(mappingId,memberName,new Gender(genderID,genderName),new Relationship(relationshipID,relationshipName),new EkycStatus(ekycStatusID,ekycStatusName), null));

                                recyclerAdapter.setAttendanceList(applicationMemberDetails);
                            }


                        }

                        // Logs the age of the last member whose birth date parsed, not of every
                        // member.
                        Log.e("out--", String.valueOf(age));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // A 404 opens the not-found dialog; any other unsuccessful code shows a toast
                    // with that code.
                    switch (response.code()) {
                        case HttpURLConnection.HTTP_NOT_FOUND:
                            openErrorDialogBox();
                            break;
                    default:

                        Toast.makeText(Relationship_Declaration_Activity_2.this, "Unknown error " + response.code(), Toast.LENGTH_SHORT).show();
                        break;
                }

                }
            }

            @Override
            public void onFailure(Call<List<ApplicationMemberDetails>> call, Throwable t) {

                Log.e("--", t.toString());
                Log.e("cancel ---", call.request().url().toString());
                System.out.println("in onFailure :" + t.getMessage() + " : " + t.getLocalizedMessage());

                // On network failure the shared list is emptied.
                applicationMemberDetails.clear();

            }
        });
    }


    /**
     * Both dialogs are shown under the same fragment tag "error dialog".
     */
    void openErrorDialogBox(){
        DialogBox_User_Not_found dialog = new DialogBox_User_Not_found();
        dialog.show(getSupportFragmentManager(),"error dialog");
    }
/**
 * Opened by the submit button when no member is selected in the adapter.
 */
void openErrorDialogBox_Radio(){
        DialogBox_No_Radio_btn_clicked_found dialogBox_no_radio_btn_clicked_found = new DialogBox_No_Radio_btn_clicked_found();
    dialogBox_no_radio_btn_clicked_found.show(getSupportFragmentManager(),"error dialog");
  }

}

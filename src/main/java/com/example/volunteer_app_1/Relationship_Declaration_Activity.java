/*
 * Takes an alphanumeric key, asks the server for that key's members, and lists them through the
 * relationship-declaration adapter. The Get Details button checks the typed key and calls apicall.
 * Its callback turns the response into JSON, rebuilds each member from its fields and fills
 * applicationMemberDetails, the list the adapter also holds. The submit button opens
 * Relationship_Declaration_Activity_2 with the last key sent. validateRelationshipDeclaration
 * reads the adapter's list and reduces its SELF and age checks to one int.
 */
package com.example.volunteer_app_1;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Relationship_Declaration_Activity extends AppCompatActivity {

    /**
     * Matches any one character outside ASCII letters and digits, so spaces, punctuation and
     * non-ASCII letters all count.
     */
    private static final Pattern SPECIAL_CHARACTER_PATTERN = Pattern.compile("[^a-zA-Z0-9]");

    RelativeLayout rel_;
    AppCompatButton submite_kyc;

    String relationshipName,mdInputKey,memberName,gender,ekycStatus,relationship,genderID;
    int relationshipID,ekycStatusID,mappingId;
    Date dateOfBirth;
    String genderName, ekycStatusName, riceCardNo;

    TextInputEditText App_edt;
    AppCompatButton GetDetails_btn;
    RecyclerView recyclerView;
    LinearLayout lins1;
    ArrayAdapter relationshipAdapter;
    List<LocalDB> localDBList;
    /**
     * Static, so the service sits on the class and is rebuilt each time onCreate runs.
     */
    public static ApiInterface apiInterface;
    List<ApplicationMemberDetails> applicationMemberDetails;
    RecyclerAdapter_Relationship_declaration recyclerAdapter;
    List<POJO_G_RS> pojo_g_rs;
    List<String> namecheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relationship_declaration);

        String version = "1.1";
        getSupportActionBar().setTitle("Relationship Declaration ( V"+version+" )");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pojo_g_rs = new ArrayList<>();
        GetDetails_btn = findViewById(R.id.GetDetails_btn);
        App_edt = findViewById(R.id.App_edt);
        lins1 = findViewById(R.id.linLayout1);

        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);

        applicationMemberDetails = new ArrayList<>();

        recyclerView = findViewById(R.id.recyler);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        // The adapter holds the same list object as applicationMemberDetails, so apicall can clear
        // and refill it in place.
        recyclerAdapter = new RecyclerAdapter_Relationship_declaration(getApplicationContext(), applicationMemberDetails);

        recyclerView.setAdapter(recyclerAdapter);
        rel_ = findViewById(R.id.rel_);
        submite_kyc = findViewById(R.id.submite_kyc);
        // mdInputKey is assigned only when Get Details is pressed, so before any press the extra
        // is null; after a press it is the trimmed key, whether or not the call succeeded.
        submite_kyc.setOnClickListener(view -> startActivity(new Intent(this, Relationship_Declaration_Activity_2.class).putExtra("md_input_key", mdInputKey)));

        namecheck = new ArrayList<>();

        relationshipAdapter = new ArrayAdapter<>(Relationship_Declaration_Activity.this, android.R.layout.simple_spinner_item, localDBList);

        GetDetails_btn.setOnClickListener(view -> {

            // Trimmed, so keys with leading or trailing spaces still pass the character check
            // below; an empty result opens the not-found dialog.
            mdInputKey = App_edt.getText().toString().trim();

            if (mdInputKey.isEmpty() || mdInputKey.equals(null) || mdInputKey.equals("")) {

                openErrorDialogBox();

            } else {

                // Reject input containing any non-alphanumeric character
                Matcher matcher = SPECIAL_CHARACTER_PATTERN.matcher(mdInputKey);
                // find() reports the first offending character anywhere in the key; for example
                // "AB12" passes while "AB 12" opens the error dialog at its space.
                boolean isStringContainsSpecialCharacter = matcher.find();
                if (isStringContainsSpecialCharacter) {
                openErrorDialogBox();
                } else {

                    apicall();
                }

            }
        });
    }

    void apicall() {
        // Asynchronous: the result arrives in the callback, so nothing set there is ready when
        // apicall returns.
        Call<List<ApplicationMemberDetails>> call = apiInterface.getUser(mdInputKey);
        call.enqueue(new Callback<List<ApplicationMemberDetails>>() {
            @Override
            public void onResponse(Call<List<ApplicationMemberDetails>> call, Response<List<ApplicationMemberDetails>> response) {
                Log.i("---", call.request().url().toString());
                System.out.println(response);

                if (response.isSuccessful()) {


                    rel_.setVisibility(View.VISIBLE);
                    // The typed response objects are turned back into JSON text with Gson so the
                    // loop can read them by key; the keys read below must match the names Gson
                    // writes for those fields.
                    Object[] finalresponse = response.body().toArray();
                    Gson gson = new Gson();

                    String rs_main = gson.toJson(finalresponse);

                    System.out.println(rs_main);

                    // Both lists are emptied before the loop so a second search does not append to
                    // the first result.
                    namecheck.clear();

                    applicationMemberDetails.clear();

                    try {
                        JSONArray arr = new JSONArray(rs_main);

                        System.out.println("Json Object Length" + arr.length());

                        for (int i = 0; i < arr.length(); i++) {

                            JSONObject jsonObject2 = arr.getJSONObject(i);

                            // getString throws JSONException on a missing key, which ends the loop
                            // through the catch below; members added before that stay in the list.
                            String SmappingId = jsonObject2.getString("mappingId");
                            mappingId = Integer.parseInt(SmappingId);

                            riceCardNo = jsonObject2.getString("riceCardNo");

                            memberName = jsonObject2.getString("memberName");

                            String SdateOfBirth = jsonObject2.getString("dateOfBirth");

                            // gender is the one nested object checked with has() first; without it
                            // the member gets gender text No Data and id 0.
                            if (jsonObject2.has("gender")) {
                                gender = jsonObject2.getString("gender");
                                // getString on a nested object returns its JSON text, which is
                                // parsed again to reach its id and gender.
                                JSONObject jsonObjectGender = new JSONObject(gender);
                                genderID = jsonObjectGender.getString("id");
                                genderName = jsonObjectGender.getString("gender");

                            } else {

                                genderName = "No Data";
                                genderID = "0";
                            }

                            ekycStatus = jsonObject2.getString("ekycStatus");
                            JSONObject jsonObjectekycStatus = new JSONObject(ekycStatus);
                            String SekycStatusID = jsonObjectekycStatus.getString("id");
                            ekycStatusID = Integer.parseInt(SekycStatusID);
                            ekycStatusName = jsonObjectekycStatus.getString("ekycStatus");

                            relationship = jsonObject2.getString("relationship");
                            JSONObject jsonObjectrelationship = new JSONObject(relationship);
                            String SrelationshipID = jsonObjectrelationship.getString("id");
                            relationshipID = Integer.parseInt(SrelationshipID);
                            relationshipName = jsonObjectrelationship.getString("name");

                            // memberName is added just before the size check, so the list holds at
                            // least one entry there and the adding branch is the one that runs.
                            namecheck.add(memberName);

                            if (namecheck.size() <= 0) {
                                lins1.setVisibility(View.GONE);
                                openErrorDialogBox_Only_one_user_found();
                            } else {
                                // Each member is parsed into the activity's fields above and
                                // copied into a new object here, so after the loop those fields
                                // keep only the last member's values.
                                applicationMemberDetails.add(new ApplicationMemberDetails(mappingId, memberName,
                                        new Gender(genderID, genderName),
                                        new Relationship(relationshipID, relationshipName),
                                        new EkycStatus(ekycStatusID, ekycStatusName), SdateOfBirth));

                                lins1.setVisibility(View.VISIBLE);
                                // Passes the same list on each pass, so the adapter redraws once
                                // per added member.
                                recyclerAdapter.setAttendanceList(applicationMemberDetails);

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // 404 is treated like a bad key and shows the not-found dialog; any other
                    // unsuccessful code shows a short toast with the code.
                    switch (response.code()) {
                        case HttpURLConnection.HTTP_NOT_FOUND:
                            openErrorDialogBox();
                            break;
                        default:
                            Toast.makeText(Relationship_Declaration_Activity.this, "Unknown error " + response.code(), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ApplicationMemberDetails>> call, Throwable t) {
                Log.e("--", t.toString());
                Log.e("cancel ---", call.request().url().toString());
                System.out.println("in onFailure :" + t.getMessage() + " : " + t.getLocalizedMessage());
                // Empties the list the adapter shares.
                applicationMemberDetails.clear();
            }
        });
    }

    void openErrorDialogBox() {
        DialogBox_User_Not_found dialogBox_user_not_found = new DialogBox_User_Not_found();
        dialogBox_user_not_found.show(getSupportFragmentManager(), "error dialog");
    }

    void openErrorDialogBox_Only_one_user_found() {
        DialogBox__only_one_User_found dialogBox__only_one_user_found = new DialogBox__only_one_User_found();
        dialogBox__only_one_user_found.show(getSupportFragmentManager(), "error dialog");
    }

    /**
     * Returns 0 when there is no SELF; otherwise an int built from the checks below, where later
     * checks overwrite earlier ones. Examples: one SELF who is not MALE gives 1; two SELF members
     * give 2; a MALE SELF gives the whole age of the last FEMALE aged above 18, or otherwise what
     * the count checks set.
     */
    public int validateRelationshipDeclaration() {
        int result=0;
        // Stores the adapter's list back into applicationMemberDetails, so both fields point at
        // the same list afterwards.
        applicationMemberDetails=recyclerAdapter.attendanceList;
        int j=0;
        boolean maleSelf=false;
        // Counts SELF members in j; result takes j only when a SELF member's gender text is not
        // MALE, and maleSelf records whether any SELF member is MALE.
        for(int i=0;i<applicationMemberDetails.size();i++){
            if(applicationMemberDetails.get(i).getRelationship().getName().equals("SELF")){
                j++;
                gender=applicationMemberDetails.get(i).getGender().getGender();
                if(gender.equals("MALE")){
                    maleSelf=true;
                }else{
                    result=j;
                }
            }
        }
        System.out.println("j value===="+j);
        if(j==0){
            Log.e("No Self","The Card doesn't contain Self relationship. Please select one member as SELF");
            result=j;
        }
        if(j>1){
            Log.e("Multiple Self","The Card contains more than one self. Please chose only one member as SELF");
            result=j;
        }
        // FEMALE members' ages are checked only after a MALE SELF was seen.
        if(maleSelf){
            for(int i=0;i<applicationMemberDetails.size();i++){
                if(applicationMemberDetails.get(i).getGender().getGender().equals("FEMALE")){
                    try {
                        // dateOfBirth is the server's yyyy-MM-dd text. Any other text throws,
                        // and that member is skipped by the catch.
                        Date dob=new SimpleDateFormat("yyyy-MM-dd").parse(applicationMemberDetails.get(i).getDateOfBirth());
                        Calendar dobCalendar =Calendar.getInstance();
                        dobCalendar.setTime(dob);
                        Calendar nowCalendar = Calendar.getInstance();
                        nowCalendar.setTime(new Date());
                        // Whole years: the year gap drops by one if the birthday has not come yet
                        // this year. Born in month 8, 24 calendar years back, and checked in month
                        // 3, diff is 24 and then 23.
                        int diff = nowCalendar.get(Calendar.YEAR) - dobCalendar.get(Calendar.YEAR);
                        if(dobCalendar.get(Calendar.MONTH)>nowCalendar.get(Calendar.MONTH) ||
                                (dobCalendar.get(Calendar.MONTH)==nowCalendar.get(Calendar.MONTH) && dobCalendar.get(Calendar.DATE)>nowCalendar.get(Calendar.DATE))){
                            diff--;
                        }
                        // Strictly above 18, so a member of exactly 18 leaves result unchanged;
                        // each match overwrites result with that age.
                        if(diff>18){
                            Log.e("Female greater than 18 Years Found","Please chose Female whose age is greater than 18 years");
                            result=diff;
                        }else{
                            System.out.println("No female is foun with age greater than 18 Years");
                        }
                    }catch (Exception e){
                        Log.getStackTraceString(e.fillInStackTrace());
                    }
                }
            }
        }

        return result;
    }
}

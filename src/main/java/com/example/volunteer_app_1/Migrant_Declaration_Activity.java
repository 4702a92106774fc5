/*
 * Looks up the members of an application by the number typed into a text field and lists those
 * whose eKYC status is "Success". The fetch button reads and validates the key, then apicall()
 * sends it through Retrofit; each member's date of birth is turned into an age using today's date,
 * which onCreate computes once. Results go into one shared list that the RecyclerView adapter
 * shows, and two panels appear only once a member qualifies. The submit button then opens
 * Migrant_Declaration_Activity_2 with the same key. A 404 reply opens a "not found" dialog and
 * other error codes show a toast.
 */
package com.example.volunteer_app_1;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Migrant_Declaration_Activity extends AppCompatActivity {
    /**
     * Static and reassigned on every onCreate, so the latest created instance of this activity
     * sets the client that apicall() uses.
     */
    public static ApiInterface apiInterface;
    /**
     * mdInputKey holds the last trimmed input; the fetch listener writes it, and apicall() and the
     * submit button read it.
     */
    String mdInputKey,memberName;
    AppCompatButton GetDetails_btn;
    TextInputEditText App_edt;
    List<ApplicationMemberDetails> applicationMemberDetails;
    RecyclerView recyclerView;
    RecyclerAdapter_Migrant_Declaration recyclerAdapter;
    ArrayAdapter relationshipAdapter;
    List<LocalDB> localDBList;
    LinearLayout lins1;
    AppCompatButton submite_kyc;
    TextView note;
    // matches any character that is not a letter or digit
    private static final Pattern SPECIAL_CHARACTER_PATTERN = Pattern.compile("[^a-zA-Z0-9]");
    int idG;
    String id;
    /**
     * The today* values are set once in onCreate, while the dob* values and AGE are overwritten
     * for each member parsed in onResponse.
     */
    int AGE,today, dobYEAR, todayYEAR, dobMONTH, todayMONTH,dobDAY,todayDAY;
    String stringYear,TodayYear,stringMonth,TodayMonth,dateOfBirth,riceCardNo,stringDate,TodayDate, stringDay, TodayDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_migrant_declaration);
        String SVersionName = "1.1";
        getSupportActionBar().setTitle("Migrant Declaration ( V" + SVersionName + " )");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        GetDetails_btn = findViewById(R.id.GetDetails_btn);
        App_edt = findViewById(R.id.App_edt);
        lins1 = findViewById(R.id.lins1);
        note = findViewById(R.id.note);
        submite_kyc = findViewById(R.id.submite_kyc);
        // The lambda reads mdInputKey when it is clicked, not when it is created, so it forwards
        // the most recently entered key, or null if none was entered yet.
        submite_kyc.setOnClickListener(view -> startActivity(new Intent(this, Migrant_Declaration_Activity_2.class).putExtra("md_input_key", mdInputKey)));
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        applicationMemberDetails = new ArrayList<>();
        recyclerView = findViewById(R.id.recyler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the same list instance that onResponse clears and refills in place, so
        // the list itself is never replaced.
        recyclerAdapter = new RecyclerAdapter_Migrant_Declaration(getApplicationContext(), applicationMemberDetails);
        recyclerView.setAdapter(recyclerAdapter);
        relationshipAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, localDBList);



        // Today's day, month and year are taken from a single Date, so the three parts always
        // agree.
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        SimpleDateFormat dfYEAR = new SimpleDateFormat("yyyy", Locale.getDefault());
        SimpleDateFormat dfMONTH = new SimpleDateFormat("MM", Locale.getDefault());
        SimpleDateFormat dfDAY = new SimpleDateFormat("dd", Locale.getDefault());
        TodayDay = dfDAY.format(c);
        TodayMonth = dfMONTH.format(c);
        TodayYear = dfYEAR.format(c);
        TodayDate = df.format(c);
        // parseInt accepts leading zeros, so a formatted "09" becomes 9.
        todayDAY=Integer.parseInt(TodayDay);
        todayMONTH=Integer.parseInt(TodayMonth);
        todayYEAR=Integer.parseInt(TodayYear);



        GetDetails_btn.setOnClickListener(view -> {
            // Trimming first means spaces around the key are not counted as special characters.
            mdInputKey = App_edt.getText().toString().trim();
            Matcher matcher = SPECIAL_CHARACTER_PATTERN.matcher(mdInputKey);
            // find() succeeds on the first character outside A-Z, a-z and 0-9, so "AB12" passes
            // and "AB-12" is rejected; an empty string has no match and goes on to apicall().
            boolean isStringContainsSpecialCharacter = matcher.find();
            if(isStringContainsSpecialCharacter) {
                Toast.makeText(Migrant_Declaration_Activity.this, "Invalid USN", Toast.LENGTH_SHORT).show();
            }
            else{
                apicall();
            }
        });

    }

    String genderName, ekycStatusName, relationshipName,genderID,gender,ekycStatus,relationship;
    String ApiStatus;
    int mappingId,dob,ekycStatusID,relationshipID;
    void apicall() {
        // An empty key stops here with a toast, so no request is sent for a blank field.
        if(mdInputKey.isEmpty() || mdInputKey.equals(null) || mdInputKey.equals("")){
            Toast.makeText(Migrant_Declaration_Activity.this, "Enter the Application No.", Toast.LENGTH_SHORT).show();
        }
        else
        {
            // enqueue runs the request off the main thread, and Retrofit on Android delivers
            // onResponse and onFailure back on the main thread, which allows the view updates
            // inside them.
            Call<List<ApplicationMemberDetails>> call = apiInterface.getUser(mdInputKey);
            call.enqueue(new Callback<List<ApplicationMemberDetails>>() {
                @Override
                public void onResponse(Call<List<ApplicationMemberDetails>> call, Response<List<ApplicationMemberDetails>> response) {
                    Log.e("---", call.request().url().toString());
                    System.out.println(response);
                    if (response.isSuccessful()) {
                        // The typed body is serialized back to JSON with Gson and then re-parsed
                        // with org.json, so each member's fields are read by their JSON names.
                        Object[] finalresponse = response.body().toArray();
                        Gson gson1 = new Gson();
                        String jsonStr = gson1.toJson(finalresponse);
                        System.out.println(jsonStr);
                        // The list is emptied and both panels are hidden before parsing, so
                        // results from an earlier lookup never stay on screen.
                        applicationMemberDetails.clear();
                        recyclerAdapter.setAttendanceList(applicationMemberDetails);
                        lins1.setVisibility(View.GONE);
                        note.setVisibility(View.GONE);

                        try {
                            JSONArray arr = new JSONArray(jsonStr);
                            for (int i=0;i<arr.length();i++) {
                                JSONObject jsonObject2 = arr.getJSONObject(i);

                                // getString also returns numeric JSON values as text, and parseInt
                                // turns that text back into an int.
                                String SmappingId = jsonObject2.getString("mappingId");
                                mappingId = Integer.parseInt(SmappingId);

                                riceCardNo = jsonObject2.getString("riceCardNo");
                                memberName = jsonObject2.getString("memberName");
                                dateOfBirth = jsonObject2.getString("dateOfBirth");

                                try {
                                    // The server date is expected as yyyy-MM-dd, for example
                                    // "1990-05-20", and is split into day, month and year for the
                                    // age calculation.
                                    Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateOfBirth);
                                    stringDate = new SimpleDateFormat("dd-MM-yyyy").format(date);
                                    stringYear = new SimpleDateFormat("yyyy").format(date);
                                    stringMonth = new SimpleDateFormat("MM").format(date);
                                    stringDay = new SimpleDateFormat("dd").format(date);

                                    dobDAY=Integer.parseInt(stringDay);
                                    dobMONTH=Integer.parseInt(stringMonth);
                                    dobYEAR=Integer.parseInt(stringYear);

                                    // age in full years as of today
                                    AGE = todayYEAR-dobYEAR;
                                    // The year is reduced by one if the birthday has not yet come
                                    // this year. Example: today 10-03-2024 and dob 1990-05-20
                                    // gives 34, and month 3 < 5 makes it 33. With today
                                    // 15-05-2024, the months are equal and day 15 < 20, which also
                                    // gives 33.
                                    if (todayMONTH < dobMONTH) {
                                        AGE--;
                                    }
                                    if (todayMONTH == dobMONTH) {
                                        if(todayDAY < dobDAY){
                                            AGE--;
                                        }
                                    }
                                }
                                catch (ParseException e) {
                                    e.printStackTrace();
                                }


                                // Gender is optional. Its value is a nested object that is read as
                                // text and re-parsed; when the key is absent, placeholders "No
                                // Data" and "0" are used.
                                if(jsonObject2.has("gender")) {
                                    gender = jsonObject2.getString("gender");
                                    JSONObject jsonObjectGender = new JSONObject(gender);
                                    genderID = jsonObjectGender.getString("id");
                                    genderName = jsonObjectGender.getString("gender");
                                }
                                else{
                                    genderName="No Data";
                                    genderID="0";
                                }

                                // eKYC status and relationship have no presence check. If either
                                // is missing, a JSONException ends the loop for all remaining
                                // members, because the catch sits outside the loop.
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


                                // Members are filtered by exact, case-sensitive equality with
                                // "Success"; others are parsed but dropped.
                                if(ekycStatusName.equals("Success"))
                                {
                                    applicationMemberDetails.add(new ApplicationMemberDetails(mappingId, memberName, new Gender(genderID,genderName), new Relationship(relationshipID, relationshipName), new EkycStatus(ekycStatusID, ekycStatusName),null));
                                    // The panels and adapter are refreshed after each added
                                    // member, so they become visible as soon as the first member
                                    // qualifies.
                                    lins1.setVisibility(View.VISIBLE);
                                    note.setVisibility(View.VISIBLE);
                                    recyclerAdapter.setAttendanceList(applicationMemberDetails);
                                }

                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        // Only HTTP 404 gets the dialog; every other unsuccessful code, such as
                        // 500, shows "Unknown error 500".
                        switch (response.code()) {
                            case HttpURLConnection.HTTP_NOT_FOUND:
                                openErrorDialogBox();
                                break;
                            default:
                                Toast.makeText(Migrant_Declaration_Activity.this, "Unknown error " + response.code(), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                }


                @Override
                public void onFailure(Call<List<ApplicationMemberDetails>> call, Throwable t) {
                    Log.e("--", t.toString());
                    Log.e("cancel ---", call.request().url().toString());
                    System.out.println("in onFailure :" + t.getMessage() + " : " + t.getLocalizedMessage());
                    // A network failure empties the displayed list but leaves the panel visibility
                    // as it was.
                    applicationMemberDetails.clear();
                    recyclerAdapter.setAttendanceList(applicationMemberDetails);
                }
            });
        }
    }

    /**
     * The dialog is shown as a fragment through the support fragment manager under the tag "error
     * dialog".
     */
    void openErrorDialogBox(){
        DialogBox_User_Not_found dialogBox_user_not_found = new DialogBox_User_Not_found();
        dialogBox_user_not_found.show(getSupportFragmentManager(), "error dialog");
    }
}

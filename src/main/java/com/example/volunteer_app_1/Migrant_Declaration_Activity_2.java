/*
 * Loads the members of one application from the server, keeps those older than 18 whose eKYC
 * status is Success, and lists them in a RecyclerView for the user to choose from. onCreate reads
 * the md_input_key extra, records today's day, month and year, and then starts the request. The
 * age test in the callback depends on those today fields being set first. The callback rebuilds
 * the list that the adapter also holds, and a 404 or any other error code is reported to the user
 * instead. The submit button only checks whether the adapter's getMid list is empty and opens an
 * error dialog when it is.
 */
package com.example.volunteer_app_1;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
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
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Migrant_Declaration_Activity_2 extends AppCompatActivity {

    private static final Pattern SPECIAL_CHARACTER_PATTERN = Pattern.compile("[^a-zA-Z0-9]");
    /**
     * Static, so each onCreate replaces the client for every instance of this activity; apicall
     * uses it, so it must be assigned before apicall runs.
     */
    public static ApiInterface apiInterface;
    List<LocalDB> localDBList;
    /**
     * Backing list shared with recyclerAdapter: apicall clears and refills this same object and
     * then hands it back to the adapter.
     */
    List<ApplicationMemberDetails> applicationMemberDetails;
    RecyclerAdapter_MD_eKYC_succ recyclerAdapter;
    RecyclerView recyler;
    ArrayAdapter relationshipAdapter;
    AppCompatButton SubmitBTN;
    TextInputEditText App_edt;
    String mdInputKey, id;
    LinearLayout lins1;
    /**
     * Today's date as text and as numbers, set once in onCreate; the age check in apicall compares
     * against the int copies.
     */
    String TodayDate, TodayDay, TodayMonth, TodayYear;
    int todayDAY, todayMONTH, todayYEAR;
    int idG;
    int mappingId;
    /**
     * Per-member scratch values: apicall overwrites them for each JSON element, so after the loop
     * they hold the last member read, not the last one kept.
     */
    String memberName, gender, ApiStatus, relationship , ekycStatus;
    String dateOfBirth;
    String genderID,genderName;
    String ekycStatusName;
    String relationshipName;
    String riceCardNo;
    int relationshipID,ekycStatusID,dob;
    String stringDate, stringYear, stringMonth, stringDay;
    /**
     * Birth date parts and computed age of the member being parsed; AGE is recomputed for each
     * member from todayYEAR minus dobYEAR.
     */
    int dobDAY, dobMONTH, dobYEAR, AGE;
    String StrAGE;


    @Override protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_migrant_declaration2);
        String versionName = "1.1";
        getSupportActionBar().setTitle("Migrant Declaration ( V" + versionName + " )");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        App_edt = findViewById(R.id.App_edt);
        lins1 = findViewById(R.id.lins1);
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        applicationMemberDetails = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyler = findViewById(R.id.recyler);
        recyler.setLayoutManager(layoutManager);
        // Set CustomAdapter as the adapter for RecyclerView.
        recyclerAdapter = new RecyclerAdapter_MD_eKYC_succ(getApplicationContext(), applicationMemberDetails);
        recyler.setAdapter(recyclerAdapter);

        relationshipAdapter = new ArrayAdapter<LocalDB>(this, android.R.layout.simple_spinner_item, localDBList);

        // Key sent to getUser; it is null if the launching Intent carries no md_input_key extra.
        mdInputKey = getIntent().getStringExtra("md_input_key");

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
        // Integer.parseInt of two-digit text such as "05" gives 5, so day and month compare as
        // plain numbers.
        todayDAY = Integer.parseInt(TodayDay);
        todayMONTH = Integer.parseInt(TodayMonth);
        todayYEAR = Integer.parseInt(TodayYear);

        relationshipAdapter = new ArrayAdapter<LocalDB>(this, android.R.layout.simple_spinner_item, localDBList);

        // Runs after the today fields are set, because the response handler computes ages from
        // them; the response arrives later on the main thread.
        apicall();

        SubmitBTN = findViewById(R.id.SubmitBTN);
        SubmitBTN.setOnClickListener(view -> {
            // An empty getMid list means no member was chosen, so an error dialog opens; with one
            // or more entries the click does nothing further here.
            if (recyclerAdapter.getMid().size() <= 0) {
                openErrorDialogBox_Radio();
            }
        });
    }

    void apicall() {
        // Asynchronous: enqueue returns at once, and exactly one of onResponse or onFailure runs
        // later.
        Call<List<ApplicationMemberDetails>> call = apiInterface.getUser(mdInputKey);
        call.enqueue(new Callback<List<ApplicationMemberDetails>>() {
            @Override
            public void onResponse(Call<List<ApplicationMemberDetails>> call, Response<List<ApplicationMemberDetails>> response) {
                Log.e("---", String.valueOf(call.request().url()));
                System.out.println(response);
                if (response.isSuccessful()) {
                    // The typed body is written back to JSON with Gson and read again with
                    // org.json, so the keys read below must match the names Gson gives the
                    // ApplicationMemberDetails fields.
                    Object[] finalresponse = response.body().toArray();
                    Gson gson1 = new Gson();
                    String json = gson1.toJson(finalresponse);
                    System.out.println(json);
                    // Cleared before parsing so that a repeated call does not append to the
                    // earlier members.
                    applicationMemberDetails.clear();
                    // This catch sits outside the loop, so a missing key or bad nested value in
                    // one element stops the parse of every later element; members added before it
                    // stay.
                    try {
                        JSONArray arr = new JSONArray(json);
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject jsonObject2 = arr.getJSONObject(i);

                            String SmappingId = jsonObject2.getString("mappingId");
                            // getString turns a JSON number into text and parseInt turns it back;
                            // a non-numeric value throws NumberFormatException, which neither
                            // catch here handles.
                            mappingId = Integer.parseInt(SmappingId);
                            riceCardNo = jsonObject2.getString("riceCardNo");

                            memberName = jsonObject2.getString("memberName");
                            dateOfBirth = jsonObject2.getString("dateOfBirth");


                            try {
                                // Dates must arrive as yyyy-MM-dd; the parsed Date is then
                                // reformatted to split out the day, month and year.
                                SimpleDateFormat formatterX = new SimpleDateFormat("yyyy-MM-dd");
                                Date date = formatterX.parse(dateOfBirth);
                                SimpleDateFormat formatterdd = new SimpleDateFormat("dd-MM-yyyy");
                                stringDate = formatterdd.format(date);
                                SimpleDateFormat formatteryear = new SimpleDateFormat("yyyy");
                                stringYear = formatteryear.format(date);
                                SimpleDateFormat formattermonth = new SimpleDateFormat("MM");
                                stringMonth = formattermonth.format(date);
                                SimpleDateFormat formatterday = new SimpleDateFormat("dd");
                                stringDay = formatterday.format(date);

                                dobDAY = Integer.parseInt(stringDay);
                                dobMONTH = Integer.parseInt(stringMonth);
                                dobYEAR = Integer.parseInt(stringYear);

                                // Age in completed years as of today
                                AGE = todayYEAR - dobYEAR;
                                // Example: today is day 10 of month 5, and the member was born on
                                // day 15 of month 5, 19 calendar years earlier. AGE starts at 19;
                                // the months are equal and 10 is less than 15, so AGE becomes 18
                                // and the member is not kept below.
                                if (todayMONTH < dobMONTH) {

                                    AGE = AGE - 1;
                                }
                                if (todayMONTH == (dobMONTH)) {
                                    if (todayDAY < dobDAY) {
                                        AGE = AGE - 1;
                                    }
                                }

                            } catch (ParseException e) {
                                // A member whose birth date does not parse has no age and is
                                // skipped.
                                e.printStackTrace();
                                continue;
                            }

                            // gender is optional; when present, its value must be an object with
                            // id and gender keys, or new JSONObject throws JSONException.
                            if (jsonObject2.has("gender")) {
                                gender = jsonObject2.getString("gender");
                                JSONObject jsonObjectGender = new JSONObject(gender);
                                genderID = jsonObjectGender.getString("id");
                                genderName = jsonObjectGender.getString("gender");
                            } else {
                                // Used when the `gender` key is not present in the json object
                                genderName = "No Data";
                                genderID = "0";
                            }

                            // Unlike gender, ekycStatus and relationship are required: a missing
                            // key throws JSONException and ends the loop.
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

                            System.out.println("test AGE ----------------------- " + AGE);

                            // Strictly greater than 18, so a member who is exactly 18 in completed
                            // years is left out; the status must equal "Success" exactly,
                            // including case.
                            if (AGE > 18) {
                                if (ekycStatusName.equals("Success")) {
                                    applicationMemberDetails.add(new ApplicationMemberDetails(mappingId, memberName, new Gender(genderID, genderName),
                                            new Relationship(relationshipID, relationshipName),
                                            new EkycStatus(ekycStatusID, ekycStatusName), null));
                                    // The row container is made visible only once a member
                                    // qualifies, and the list is handed back to the adapter after
                                    // each addition so that it redraws.
                                    lins1.setVisibility(View.VISIBLE);
                                    recyclerAdapter.setAttendanceList(applicationMemberDetails);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else
                    switch (response.code()) {
                        // A 404 opens the not-found dialog; every other error code is shown as a
                        // short toast with the number.
                        case HttpURLConnection.HTTP_NOT_FOUND:
                            openErrorDialogBox();
                            break;
                        default:
                            Toast.makeText(Migrant_Declaration_Activity_2.this, "Unknown error " + response.code(), Toast.LENGTH_SHORT).show();
                            break;
                    }
            }

            @Override
            public void onFailure(Call<List<ApplicationMemberDetails>> call, Throwable t) {
                Log.e("--", t.toString());
                Log.e("cancel ---", String.valueOf(call.request().url()));
                System.out.println("in onFailure :" + t.getMessage() + " : " + t.getLocalizedMessage());
                // On a network or conversion failure the backing list is emptied, and no dialog or
                // toast is shown.
                applicationMemberDetails.clear();
            }
        });
    }

    /**
     * Both dialogs are shown under the same "error dialog" tag through the support
     * FragmentManager.
     */
    void openErrorDialogBox() {
        DialogBox_User_Not_found dialog_empty_radio = new DialogBox_User_Not_found();
        dialog_empty_radio.show(getSupportFragmentManager(), "error dialog");
    }
    void openErrorDialogBox_Radio() {
        DialogBox_No_Radio_btn_clicked_found dialog_empty_radio = new DialogBox_No_Radio_btn_clicked_found();
        dialog_empty_radio.show(getSupportFragmentManager(), "error dialog");
    }

}

/*
 * Fetches the household members for the key passed in the launching Intent. It works out each
 * member's age from their birth date and lists only members older than 18 whose eKYC status is
 * "Success". onCreate sets up the views and today's day, month and year as integers before calling
 * apicall, because the age check in the response callback reads those fields. The response is
 * turned back into JSON with Gson and read member by member with org.json, using activity fields
 * that are overwritten for each member. An HTTP 404 opens a not-found dialog and any other error
 * code shows a toast. The submit button opens an error dialog when the adapter's getMid() list has
 * no entries.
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
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Child_Declaration_Activity_2 extends AppCompatActivity {
    String mdInputKey, StrAGE;
    List<LocalDB> localDBList;
    /**
     * Static, so it is shared by every instance and reassigned each time onCreate runs.
     */
    public static ApiInterface apiInterface;
    TextInputEditText App_edt;
    int AGE;
    LinearLayout lins1;
    String memberName;
    String dateOfBirth;
    String gender;
    String relationship;
    String genderName,genderID;
    String ekycStatus;
    String ekycStatusName;
    String relationshipName;
    ArrayAdapter relationshipAdapter;
    int relationshipID;
    int ekycStatusID;
    AppCompatButton GetDetails_btn, submite_kyc;
    List<ApplicationMemberDetails> applicationMemberDetails;
    RecyclerView recyclerView;
    RecyclerAdapter_Child_Declaration_2 recyclerAdapter;
    String riceCardNo;
    private static final Pattern SPECIAL_CHARACTER_PATTERN = Pattern.compile("[^a-zA-Z0-9]");
    /**
     * Today's date parts, set once in onCreate and compared with each member's dob parts in
     * apicall.
     */
    String TodayDay, TodayMonth, TodayYear, TodayDate;
    int todayDAY, todayMONTH, todayYEAR;
    /**
     * Birth-date parts of the member currently being parsed; each loop pass overwrites them.
     */
    String stringDate, stringYear, stringMonth, stringDay;
    int dobDAY, dobMONTH, dobYEAR, dob;
    String ApiStatus;
    int today;
    int mappingId;
    String id;
    int idG;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_declaration2);

        String Version = "1.1";
        getSupportActionBar().setTitle("Child Declaration ( V" + Version + " )");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        App_edt = findViewById(R.id.App_edt);
        lins1 = findViewById(R.id.lins1);
        // The Retrofit service must exist before apicall, which uses it straight away.
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        applicationMemberDetails = new ArrayList<>();
        recyclerView = findViewById(R.id.recyler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the same list instance that apicall clears and refills, so changes to
        // applicationMemberDetails are what it shows.
        recyclerAdapter = new RecyclerAdapter_Child_Declaration_2(getApplicationContext(), applicationMemberDetails);
        recyclerView.setAdapter(recyclerAdapter);
        submite_kyc = findViewById(R.id.submite_kyc);
        // Day, month and year are formatted separately and parsed to ints for the component-wise
        // age comparison in apicall.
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
        todayDAY = Integer.parseInt(TodayDay);
        todayMONTH = Integer.parseInt(TodayMonth);
        todayYEAR = Integer.parseInt(TodayYear);
        relationshipAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, localDBList);
        // Called only after the today fields are set, since the age calculation in the callback
        // depends on them.
        apicall();
        submite_kyc.setOnClickListener(view -> {
            // Shows the error dialog when the adapter's getMid() list is empty.
            if (recyclerAdapter.getMid().size() <= 0) {
                openErrorDialogBox_Radio();
            }

        });
    }

    void apicall() {
        // The key comes from the Intent extra "md_input_key" and is passed unchanged to getUser.
        mdInputKey = getIntent().getStringExtra("md_input_key");
        // enqueue runs the request in the background, and Retrofit on Android delivers onResponse
        // and onFailure on the main thread, so the view updates inside them run on the UI thread.
        Call<List<ApplicationMemberDetails>> call = apiInterface.getUser(mdInputKey);
        call.enqueue(new Callback<List<ApplicationMemberDetails>>() {
            @Override
            public void onResponse(Call<List<ApplicationMemberDetails>> call, Response<List<ApplicationMemberDetails>> response) {
                Log.e("---", call.request().url().toString());
                System.out.println(response);
                if (response.isSuccessful()) {
                    // The typed body is serialized back to JSON so fields can be read by name with
                    // org.json; this relies on a successful response having a non-null body.
                    Object[] finalresponse = response.body().toArray();
                    Gson gson1 = new Gson();
                    String jsonStr = gson1.toJson(finalresponse);
                    System.out.println(jsonStr);
                    // Clearing before the loop keeps a repeated load from adding the same members
                    // twice.
                    applicationMemberDetails.clear();
                    // A JSONException or NumberFormatException from any member ends the whole
                    // loop, and members already added stay in the list.
                    try {
                        JSONArray arr = new JSONArray(jsonStr);
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject jsonObject2 = arr.getJSONObject(i);
                            // getString returns the text form of a numeric JSON value, which is
                            // then parsed back to an int.
                            String SmappingId =jsonObject2.getString("mappingId");
                            mappingId = Integer.parseInt(SmappingId);
                            riceCardNo = jsonObject2.getString("riceCardNo");
                            memberName = jsonObject2.getString("memberName");
                            dateOfBirth = jsonObject2.getString("dateOfBirth");
                            try {
                                // The birth date must be in yyyy-MM-dd form; stringDate, the
                                // dd-MM-yyyy version, is used only in the log below.
                                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateOfBirth);
                                stringDate = new SimpleDateFormat("dd-MM-yyyy").format(date);
                                stringYear = new SimpleDateFormat("yyyy").format(date);
                                stringMonth = new SimpleDateFormat("MM").format(date);
                                stringDay = new SimpleDateFormat("dd").format(date);
                                dobDAY = Integer.parseInt(stringDay);
                                dobMONTH = Integer.parseInt(stringMonth);
                                dobYEAR = Integer.parseInt(stringYear);
                                // Age in completed years as of today
                                AGE = todayYEAR - dobYEAR;
                                // For example, a member born on day 15 of month 7, checked on day
                                // 10 of month 7 nineteen years later, starts at AGE 19 and drops
                                // to 18 in the second check.
                                if (todayMONTH < dobMONTH) {
                                    AGE--;
                                } if (todayMONTH == dobMONTH && todayDAY < dobDAY) {
                                    AGE--;
                                }
                            } catch (ParseException e1) {
                                // A member whose birth date does not parse has no age and is
                                // skipped.
                                e1.printStackTrace();
                                continue;
                            }

                            Log.e("---OK--", stringDate);
                            // Gender is optional: when it is missing, the member still qualifies
                            // with the name "No Data" and the id "0".
                            if (jsonObject2.has("gender")) {
                                gender = jsonObject2.getString("gender");
                                // Gender arrives as a nested object, so its string form is parsed
                                // again to read id and gender.
                                JSONObject jsonObjectGender = new JSONObject(gender);
                                genderID = jsonObjectGender.getString("id");
                                genderName = jsonObjectGender.getString("gender");
                            } else {
                                genderName="No Data";
                                genderID="0";
                            }
                            // Unlike gender, ekycStatus and relationship are required; if either
                            // is missing, the JSONException ends the loop in the outer catch.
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
                            // The check is strictly greater than, so an AGE of exactly 18 is left
                            // out; the status must equal "Success" exactly, including case.
                            if (AGE>18&&ekycStatusName.equals("Success")) {
                                applicationMemberDetails.add(new ApplicationMemberDetails(mappingId, memberName, new Gender(genderID, genderName), new Relationship(relationshipID, relationshipName), new EkycStatus(ekycStatusID, ekycStatusName), dateOfBirth));
                                // The list area and submit button are shown only once at least one
                                // member qualifies; otherwise they keep their layout visibility.
                                lins1.setVisibility(View.VISIBLE);
                                submite_kyc.setVisibility(View.VISIBLE);
                                // The same list is handed to the adapter again after each
                                // addition.
                                recyclerAdapter.setAttendanceList(applicationMemberDetails);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    switch (response.code()) {
                        case HttpURLConnection.HTTP_NOT_FOUND:
                            openErrorDialogBox();
                            break;
                        default:
                            Toast.makeText(Child_Declaration_Activity_2.this, "Unknown error " + response.code(), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ApplicationMemberDetails>> call, Throwable t) {
                Log.e("--", t.toString());
                Log.e("cancel ---", call.request().url().toString());
                System.out.println("in onFailure :" + t.getMessage() + " : " + t.getLocalizedMessage());
                // Clears the member list after a network failure.
                applicationMemberDetails.clear();

            }
        });
    }
    /**
     * Both dialogs are shown through the support fragment manager under the same tag, "error
     * dialog".
     */
    void openErrorDialogBox() {
        DialogBox_User_Not_found dialogBox_user_not_found = new DialogBox_User_Not_found();
        dialogBox_user_not_found.show(getSupportFragmentManager(), "error dialog");
    }
    void openErrorDialogBox_Radio() {
        DialogBox_No_Radio_btn_clicked_found dialogBox_no_radio_btn_clicked_found = new DialogBox_No_Radio_btn_clicked_found();
        dialogBox_no_radio_btn_clicked_found.show(getSupportFragmentManager(), "error dialog");
    }
}

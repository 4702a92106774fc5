/*
 * Looks up an application's members by a typed key and lists only those aged five or younger. A
 * click on Get Details trims and checks the key, showing an error dialog when it is empty or has a
 * non-alphanumeric character, and otherwise calls apicall. apicall sends the key through the
 * Retrofit interface and converts the typed response back to JSON with Gson. It then walks that
 * JSON with org.json, computing each member's age against the date captured in onCreate.
 * Qualifying members refill applicationMemberDetails, the list the recycler adapter shares, and
 * the submit button forwards the last checked key to Child_Declaration_Activity_2.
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
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Child_Declaration_Activity extends AppCompatActivity {


    int idG = 0;

    RecyclerView recyclerView;

    AppCompatButton GetDetails_btn;
    TextInputEditText App_edt;
    /**
     * Apart from mdInputKey, these hold the member currently being parsed. Each loop pass
     * overwrites them, so after a response they hold the last member read. mdInputKey is the key
     * shared by the click handler, apicall and the submit button.
     */
    String mdInputKey, id, memberName, stringYear, stringMonth, stringDay, stringDate, riceCardNo, dateOfBirth, gender, ApiStatus, TodayDate, TodayDay, TodayYear, TodayMonth, relationship, ekycStatus, genderID, genderName, relationshipName, ekycStatusName;
    /**
     * The today* values are fixed once in onCreate. The dob* values and AGE are recomputed for
     * each member in the response loop.
     */
    int dob, dobDAY, dobMONTH, dobYEAR, todayDAY, todayMONTH, todayYEAR, today, mappingId, AGE, relationshipID, ekycStatusID;
    RecyclerAdapter_Child_Declaration recyclerAdapter;
    ArrayAdapter relationshipAdapter;
    List<LocalDB> localDBList;
    AppCompatButton submite_kyc;
    LinearLayout lins1;
    TextView note;
    /**
     * Static, so every instance of this activity shares it; each onCreate replaces it with a new
     * proxy built from ApiClient.
     */
    public static ApiInterface apiInterface;

    // Matches any character that is not a letter or digit
    private static final Pattern
            SPECIAL_CHARACTER_PATTERN =
            Pattern.compile("[^a-zA-Z0-9]");

    /**
     * The one list object handed to the adapter in onCreate. Responses clear and refill it in
     * place instead of replacing it, so the adapter and this activity always see the same
     * contents.
     */
    List<ApplicationMemberDetails> applicationMemberDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_declaration);

        getSupportActionBar().setTitle("Child Declaration ( V" + BuildConfig.VERSION_NAME + " )");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        GetDetails_btn = findViewById(R.id.GetDetails_btn);
        App_edt = findViewById(R.id.App_edt);
        lins1 = findViewById(R.id.lins1);
        note = findViewById(R.id.note);
        submite_kyc = findViewById(R.id.submite_kyc);
        // The lambda reads mdInputKey when clicked, so the next screen gets the key stored by the
        // latest Get Details click rather than whatever is typed now.
        submite_kyc.setOnClickListener(view -> startActivity(new Intent(this, Child_Declaration_Activity_2.class).putExtra("md_input_key", mdInputKey)));

        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        applicationMemberDetails = new ArrayList<>();
        recyclerView = findViewById(R.id.recyler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerAdapter = new RecyclerAdapter_Child_Declaration(getApplicationContext(), applicationMemberDetails);
        recyclerView.setAdapter(recyclerAdapter);

        // Today's day, month and year are taken once here and used for every age computed later.
        // An activity left open past midnight therefore keeps measuring against the earlier day.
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
        // The MM pattern gives a 1-based month, the same scale as dobMONTH, so the two compare
        // directly in the age check.
        todayDAY = Integer.parseInt(TodayDay);
        todayMONTH = Integer.parseInt(TodayMonth);
        todayYEAR = Integer.parseInt(TodayYear);


        relationshipAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, localDBList);

        GetDetails_btn.setOnClickListener(view -> {

            mdInputKey = App_edt.getText().toString().trim();
            // The key is trimmed first, so a field holding only spaces counts as empty and opens
            // the error dialog.
            if ((mdInputKey.isEmpty()) || (mdInputKey.equals(null)) || (mdInputKey.equals(""))) {
                openErrorDialogBox();
            } else {
                // find() succeeds on the first non-alphanumeric character anywhere in the key.
                // "AB12" goes on to the lookup, while "AB 12" or "AB-12" opens the error dialog.
                Matcher matcher = SPECIAL_CHARACTER_PATTERN.matcher(mdInputKey);
                boolean isStringContainsSpecialCharacter = matcher.find();
                if (isStringContainsSpecialCharacter) {
                    openErrorDialogBox();
                } else {
                    apicall();
                }
            }
        });

    }

    /**
     * Sends the mdInputKey set by the click handler to getUser. The callbacks update views
     * directly, which relies on Retrofit delivering them on the main thread on Android.
     */
    void apicall() {
        // In this class apicall runs only after the click handler has rejected empty keys, so this
        // toast is reached only by other callers.
        if ((mdInputKey.isEmpty()) || (mdInputKey.equals(null)) || (mdInputKey.equals(""))) {
            Toast.makeText(this, "Enter the Application No.", Toast.LENGTH_SHORT).show();
        } else {
            Call<List<ApplicationMemberDetails>> call = apiInterface.getUser(mdInputKey);
            call.enqueue(new Callback<List<ApplicationMemberDetails>>() {
                @Override
                public void onResponse(Call<List<ApplicationMemberDetails>> call, Response<List<ApplicationMemberDetails>> response) {
                    Log.e("---", call.request().url().toString());
                    System.out.println(response);
                    if (response.isSuccessful()) {
                        // The typed body is written back to JSON text and read again with
                        // org.json. The keys read below must therefore match the names Gson writes
                        // for ApplicationMemberDetails.
                        Object[] finalresponse = response.body().toArray();
                        final Gson gson1 = new Gson();
                        String string = gson1.toJson(finalresponse);
                        System.out.println(string);

                        // Results from the previous lookup are dropped before this response is
                        // read, so lists never accumulate across searches, and the list and note
                        // stay hidden unless a member qualifies.
                        applicationMemberDetails.clear();
                        recyclerAdapter.setAttendanceList(applicationMemberDetails);
                        lins1.setVisibility(View.GONE);
                        note.setVisibility(View.GONE);

                        try {
                            JSONArray arr = new JSONArray(string);


                            // An exception from any field read after the date, such as a missing
                            // key or a non-numeric id, jumps to the outer catch and ends the loop.
                            // Members already added stay listed.
                            for (int i = 0; i < arr.length(); i++) {

                                JSONObject jsonObject = arr.getJSONObject(i);


                                // getString returns the value as text even when it is a JSON
                                // number, so parseInt accepts either form.
                                String SmappingId = jsonObject.getString("mappingId");
                                System.out.println("@@@@@@@@@@@@@@@@@@ " + SmappingId);
                                mappingId = Integer.parseInt(SmappingId);
                                riceCardNo = jsonObject.getString("riceCardNo");
                                memberName = jsonObject.getString("memberName");
                                dateOfBirth = jsonObject.getString("dateOfBirth");


                                try {

                                    // The server date is parsed as yyyy-MM-dd. A member whose date
                                    // fails to parse has no age and is skipped.
                                    Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateOfBirth);
                                    stringDate = new SimpleDateFormat("dd-MM-yyyy").format(date);
                                    stringYear = new SimpleDateFormat("yyyy").format(date);
                                    stringMonth = new SimpleDateFormat("MM").format(date);
                                    stringDay = new SimpleDateFormat("dd").format(date);

                                    dobDAY = Integer.parseInt(stringDay);
                                    dobMONTH = Integer.parseInt(stringMonth);
                                    dobYEAR = Integer.parseInt(stringYear);

                                    // The age starts as a plain year difference and is lowered by
                                    // one if this year's birthday is still ahead. For example,
                                    // with a year difference of 6, a birth month of 7 and a
                                    // current month of 3, AGE becomes 5 and the member is listed.
                                    AGE = todayYEAR - dobYEAR;
                                    System.out.println("today ----- " + todayYEAR + " dod______________---- " + dobYEAR);
                                    Log.e("today ", String.valueOf(todayYEAR));
                                    Log.e("dod ", String.valueOf(dobYEAR));

                                    // Birthday not yet reached this year
                                    if (todayMONTH < dobMONTH) {
                                        AGE--;
                                    }
                                    // In the birth month the day decides. On the birthday itself
                                    // todayDAY equals dobDAY, so AGE is not lowered.
                                    if (todayMONTH == dobMONTH) {
                                        if (todayDAY < dobDAY) {
                                            AGE--;
                                        }
                                    }


                                } catch (ParseException e) {
                                    e.printStackTrace();
                                    // Skips this member without touching the list. The scratch
                                    // fields keep the previous member's values.
                                    continue;
                                }


                                // Reached only after a successful parse, so stringDate belongs to
                                // this member.
                                Log.e("---OK--", stringDate);

                                // A missing gender key falls back to the placeholder name and id
                                // "0". A gender value that is present but not a JSON object throws
                                // and ends the loop.
                                if (jsonObject.has("gender")) {
                                    gender = jsonObject.getString("gender");


                                    // getString gives the nested object's JSON text, which is
                                    // parsed again to reach its fields.
                                    JSONObject jsonObjectGender = new JSONObject(gender);
                                    genderID = jsonObjectGender.getString("id");
                                    genderName = jsonObjectGender.getString("gender");
                                } else {
                                    genderName = "No Data";
                                    genderID = "0";
                                }

                                // Unlike gender, ekycStatus and relationship have no fallback. A
                                // missing key throws and is caught below, stopping the loop.
                                ekycStatus = jsonObject.getString("ekycStatus");
                                JSONObject jsonObjectekycStatus = new JSONObject(ekycStatus);
                                String SekycStatusID = jsonObjectekycStatus.getString("id");
                                ekycStatusID = Integer.parseInt(SekycStatusID);
                                ekycStatusName = jsonObjectekycStatus.getString("ekycStatus");

                                relationship = jsonObject.getString("relationship");
                                JSONObject jsonObjectrelationship = new JSONObject(relationship);
                                String SrelationshipID = jsonObjectrelationship.getString("id");
                                relationshipID = Integer.parseInt(SrelationshipID);
                                relationshipName = jsonObjectrelationship.getString("name");

                                // Only children aged five or younger are listed
                                if (AGE <= 5) {
                                    // The raw server date string is stored, not the dd-MM-yyyy
                                    // form built in stringDate.
                                    applicationMemberDetails.add(new ApplicationMemberDetails(mappingId, memberName, new Gender(genderID, genderName), new Relationship(relationshipID, relationshipName), new EkycStatus(ekycStatusID, ekycStatusName), dateOfBirth));
                                    // The list and note are shown once any member qualifies.
                                    lins1.setVisibility(View.VISIBLE);
                                    note.setVisibility(View.VISIBLE);
                                    // Handing the same list to the adapter after each addition
                                    // lets the adapter redraw as qualifying members arrive.
                                    recyclerAdapter.setAttendanceList(applicationMemberDetails);
                                }
                                System.out.println("test AGE ----------------------- " + AGE);

                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // A 404 reuses the not-found dialog from input validation. Any other
                        // unsuccessful code shows a toast naming the code.
                        switch (response.code()) {
                            case HttpURLConnection.HTTP_NOT_FOUND:
                                openErrorDialogBox();
                                break;
                            default:
                                Toast.makeText(Child_Declaration_Activity.this, "Unknown error " + response.code(), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(Call<List<ApplicationMemberDetails>> call, Throwable t) {
                    Log.e("--", t.toString());
                    Log.e("cancel ---", call.request().url().toString());
                    System.out.println("in onFailure :" + t.getMessage() + " : " + t.getLocalizedMessage());
                    // Clears the shared list and pushes it to the adapter, so no earlier results
                    // stay listed after a network failure.
                    applicationMemberDetails.clear();
                    recyclerAdapter.setAttendanceList(applicationMemberDetails);
                }
            });

        }
    }

    void openErrorDialogBox() {
        // A fresh dialog fragment is shown on each call under the tag "error dialog".
        DialogBox_User_Not_found dialogBox_user_not_found = new DialogBox_User_Not_found();
        dialogBox_user_not_found.show(getSupportFragmentManager(), "error dialog");
    }
}

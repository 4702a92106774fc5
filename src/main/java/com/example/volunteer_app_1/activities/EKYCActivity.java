/*
 * Looks up a household's members by a rice card or application number and submits the e-KYC
 * details of one chosen member. The Get details click trims and checks the typed number, stores it
 * in riceCardNumber and calls apicall, which fills applicationMemberDetails and hands it to
 * RecyclerAdapter_ekyc. The submit click asks the adapter for the captured member and passes it to
 * submitEkycDetails, which posts it under the stored number rather than the current field text.
 * Both network calls are asynchronous Retrofit enqueues whose callbacks update the views.
 */
package com.example.volunteer_app_1.activities;

import android.app.Activity;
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

import com.example.volunteer_app_1.DialogBox_No_Radio_btn_clicked_found;
import com.example.volunteer_app_1.POJO1.ApplicationMemberDetails;
import com.example.volunteer_app_1.POJO1.Relationship;
import com.example.volunteer_app_1.R;
import com.example.volunteer_app_1.RecyclerAdapter_ekyc;
import com.example.volunteer_app_1.retrofit.ApiClient;
import com.example.volunteer_app_1.retrofit.ApiInterface;
import com.google.android.material.textfield.TextInputEditText;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.DialogUtils;

public class EKYCActivity extends AppCompatActivity {


    /**
     * Static, so every instance of this activity shares it; onCreate assigns it and
     * submitEkycDetails reads it back through the class name.
     */
    public static ApiInterface apiInterface;
    List<ApplicationMemberDetails> applicationMemberDetails;


    AppCompatButton getdetailsBtn;
    AppCompatButton submiteKycButton;
    TextInputEditText testField;
    LinearLayout linearLayout;
    RecyclerView recyclerView;
    RecyclerAdapter_ekyc recyclerAdapter;
    String riceCardNumber;
    /**
     * Matches one character outside ASCII letters and digits; find() stops at the first hit, so
     * "AB12-3" fails on the '-' while "AB123" passes.
     */
    private static final Pattern SPECIAL_CHARACTER_PATTERN = Pattern.compile("[^a-zA-Z0-9]");
    ArrayAdapter arrayAdapter;
    RelativeLayout  relativeLayout;
    String relationship;
    int relationshipID;
    String relationshipName;
    int mappingId;
    String gender;
    String genderID;
    String genderName;
    String ekycStatus;
    String ekycStatusName;
    int ekycStatusID;
    String  membername;
    String memberName;
    String riceCardNo;
    Date dateOfBirth;
    String mappingIdCaputred;
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ekyc);
        String versionName = "1.1";

        getSupportActionBar().setTitle("Member e-KYC ( V"+ versionName+" )");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Initializing values
        getdetailsBtn = findViewById(R.id.GetDetails_btn);
        testField = findViewById(R.id.App_edt);
        linearLayout = findViewById(R.id.linLayout1);


        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);

        applicationMemberDetails = new ArrayList<>();

        recyclerView = findViewById(R.id.recyler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built around the same list object that apicall later clears and refills.
        recyclerAdapter = new RecyclerAdapter_ekyc(getApplicationContext(), applicationMemberDetails);
        recyclerView.setAdapter(recyclerAdapter);
        relativeLayout = findViewById(R.id.rel_);
        submiteKycButton = findViewById(R.id.submite_kyc);
        submiteKycButton.setOnClickListener(view -> {
            // A null from the adapter means no member has been chosen yet, so a dialog is shown
            // and no request is made.
            if (recyclerAdapter.getMemberCaptureMappingId() == null) {
                new DialogBox_No_Radio_btn_clicked_found().show(getSupportFragmentManager(), "error dialog");
            } else {
                submitEkycDetails(recyclerAdapter.getMemberCaptureMappingId());
            }
        });
        arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item);

        // to get the details when button is clicked
        getdetailsBtn.setOnClickListener(view -> {
            DialogUtils.hideKeyboard(this);

            // Trimming first drops leading and trailing spaces, while a space inside the number
            // still fails the pattern check below.
            riceCardNumber = testField.getText().toString().trim();
            if (riceCardNumber.isEmpty() || riceCardNumber.equals(null) || riceCardNumber.equals("")) {
                DialogUtils.showAlert(this, "Alert", "Please Enter Rice card / Application Number!");
            } else {
                //Code For validation for Rice card number containing only alpha numeric
                Matcher matcher = SPECIAL_CHARACTER_PATTERN.matcher(riceCardNumber);
                // One disallowed character anywhere is enough to reject the input and skip the
                // request.
                boolean isStringContainsSpecialCharacter = matcher.find();
                if (isStringContainsSpecialCharacter) {
                    DialogUtils.showAlert(this, "Alert", "Please Enter proper Rice card / Application Number");
                } else {
                    apicall(this);
                }
            }

        });





    }

    void apicall(Activity activity) {

        // Uses riceCardNumber as stored by the last accepted click.
        Call<List<ApplicationMemberDetails>> call = apiInterface.getUser(riceCardNumber);

        call.enqueue(new Callback<List<ApplicationMemberDetails>>() {

            @Override
            public void onResponse(Call<List<ApplicationMemberDetails>> call, Response<List<ApplicationMemberDetails>> response) {
                Log.e("---", call.request().url().toString());
                System.out.println("responsecode" + response.code());

                if (response.isSuccessful()) {
                    relativeLayout.setVisibility(View.VISIBLE);
                    // Clearing before adding keeps members of a previous lookup out of the new
                    // list.
                    applicationMemberDetails.clear();
                    List<ApplicationMemberDetails> users = response.body();

                    for (ApplicationMemberDetails user : users) {
                        // A member without a relationship gets a fixed Relationship(101, "NA"), so
                        // every kept member carries a non-null one.
                        if (user.getRelationship() == null) {
                            System.out.println("in if condtion " + user.getRelationship());
                            Relationship rs = new Relationship(101, "NA");
                            user.setRelationship(rs);
                        }
                        applicationMemberDetails.add(user);
                        linearLayout.setVisibility(View.VISIBLE);
                        // The adapter gets the list again after each member is added; the last
                        // call leaves it holding all members of this reply.
                        recyclerAdapter.setAttendanceList(applicationMemberDetails);
                    }

                } else {
                    // 404 means the number is unknown and gets an alert; any other failure code
                    // only shows a short toast with the code.
                    switch (response.code()) {
                        case HttpURLConnection.HTTP_NOT_FOUND:

                            DialogUtils.showAlert(activity, "Alert", "Rice card/ Application details not found");
                            break;
                        default:

                            Toast.makeText(EKYCActivity.this, "Unknown error " + response.code(), Toast.LENGTH_SHORT).show();
                            break;
                    }

                }

            }


            @Override

            public void onFailure(Call<List<ApplicationMemberDetails>> call, Throwable t) {
                Log.e("--", t.toString());
                Log.e("cancel ---", call.request().url().toString());
                System.out.println("in onFailure :" + t.getMessage() + " : " + t.getLocalizedMessage());
                // On a network failure the list is emptied, but no dialog is shown and the adapter
                // is not called again.
                applicationMemberDetails.clear();
            }

        });

    }
// to submit the ekyc details
    private void submitEkycDetails( ApplicationMemberDetails pojolist) {
        // If the shared client is null, nothing is sent.
        ApiInterface apiInterface = EKYCActivity.apiInterface;
        Call<String> requestCall = null;
        if (apiInterface != null) {
            // The request is built only with a stored number and a member whose mapping id is not
            // zero; otherwise requestCall stays null and the method returns without any message.
            if (riceCardNumber != null && pojolist.getMappingId() != 0) {
                requestCall = apiInterface.submitEkycDetails(riceCardNumber, pojolist);
            }
            if (requestCall == null) {
                return;
            }
            requestCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // On success the server's text reply is shown both as a long toast and in a
                    // Result alert.
                    if (response.isSuccessful()) {
                        String result = response.body();
                        Toast.makeText(getBaseContext(), result, Toast.LENGTH_LONG).show();
                        Log.v("", result);
                        DialogUtils.showAlert(EKYCActivity.this, "Result", result);
                    } else {
                        // A non-success code is only logged, with no message to the user.
                        Log.v("Error code:", response.code() + "");
                    }
                }
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.e("Error:", t.toString());
                }
            });
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Each start copies a riceCardNo extra from the launching intent into the field; it does
        // not run the lookup, which still needs the Get details click.
        String riceCardNo = getIntent().getStringExtra("riceCardNo");
        if (riceCardNo != null) {
            testField.setText(riceCardNo);
        }
    }
}

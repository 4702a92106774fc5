/*
 * Issues a rice card to one member of a household after checking that the card has not been issued
 * before. The Get details click trims the typed number, accepts digits only, stores it in
 * riceCardTextFieldValue and calls acknowledgementDateCALL. That request decides the next step:
 * with no acknowledgement date it calls apiCall, which lists the members whose e-KYC status is
 * "Success" in RecyclerAdapter_Issue_Card; with a date it reports the card as already issued. The
 * submit click takes the adapter's selectedUser, builds a RiceCardDetails from its card number and
 * mapping id, and posts it through submitRiceCardDetails.
 */
package com.example.volunteer_app_1.activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.volunteer_app_1.DialogBox_No_Radio_btn_clicked_found;
import com.example.volunteer_app_1.DialogBox_User_Not_found;
import com.example.volunteer_app_1.POJO1.ApplicationMemberDetails;
import com.example.volunteer_app_1.POJOacknowledgementDetails;
import com.example.volunteer_app_1.R;
import com.example.volunteer_app_1.adapter.RecyclerAdapter_Issue_Card;
import com.example.volunteer_app_1.retrofit.ApiClient;
import com.example.volunteer_app_1.retrofit.ApiInterface;
import com.example.volunteer_app_1.retrofit.RiceCardDetails;
import com.google.android.material.textfield.TextInputEditText;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.DialogUtils;

public class IssueCardActivity extends AppCompatActivity {
    /**
     * Static and shared by all instances; onCreate assigns it and submitRiceCardDetails reads it
     * through the class name.
     */
    public static ApiInterface apiInterface;
    AppCompatButton getDetailsButton;
    AppCompatButton submitButton;
    TextInputEditText riceCardTextField;
    RecyclerView recyclerView;
    RecyclerAdapter_Issue_Card recyclerAdapter;
    LinearLayout linearLayout;
    /**
     * Matches any character other than 0-9, so only all-digit numbers pass, unlike the
     * letters-and-digits check of the e-KYC screen.
     */
    private static final Pattern NON_DIGIT_PATTERN = Pattern.compile("[^0-9]");
    /**
     * Set from each acknowledgement reply and tested in that same callback.
     */
    String acknowledgementDate ;
    /**
     * One list object owned by this activity and handed to the adapter; apiCall clears and refills
     * it in place.
     */
    List<ApplicationMemberDetails> members = new ArrayList<>();
    RelativeLayout  relativeLayout;
    /**
     * Holds the number accepted by the last Get details click; both lookups use it, not the live
     * field text.
     */
    String  riceCardTextFieldValue  ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_card);
        String versionName = "1.1";
        getSupportActionBar().setTitle("Issue Card ( V"+ versionName+" )");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Initializing values
        getDetailsButton = findViewById(R.id.GetDetails_btn);
        riceCardTextField = findViewById(R.id.App_edt);
        linearLayout = findViewById(R.id.linLayout1);



        // Assigned before any click handler can run, so both lookups and the submit find the
        // client set.
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        recyclerView = findViewById(R.id.recyler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built with the members list that apiCall later clears and refills.
        recyclerAdapter = new RecyclerAdapter_Issue_Card(getApplicationContext(), members);
        recyclerView.setAdapter(recyclerAdapter);
        relativeLayout = findViewById(R.id.rel_);
        submitButton = findViewById(R.id.submite_kyc);
        submitButton.setOnClickListener(view -> {
            // selectedUser is read straight from the adapter; null means no member row has been
            // chosen, so a dialog is shown and nothing is sent.
            if (recyclerAdapter.selectedUser == null) {
                new DialogBox_No_Radio_btn_clicked_found().show(getSupportFragmentManager(), "error dialog");
            } else {
                RiceCardDetails riceCardDetails = new RiceCardDetails();
                // The card number comes from the chosen member, not from the text field.
                riceCardDetails.setRiceCardNo(recyclerAdapter.selectedUser.riceCardNo);
                // Appending an empty string turns mappingId into its text form, since the setter
                // is given a String.
                riceCardDetails.setMemberMappingId(recyclerAdapter.selectedUser.mappingId + "");
                submitRiceCardDetails(riceCardDetails);
            }
        });

      //Call for get detail button
        getDetailsButton.setOnClickListener(view -> {
            DialogUtils.hideKeyboard(this);
             // Trimming drops outer spaces before the empty and digit checks; an inner space still
             // fails the digit check.
             riceCardTextFieldValue = riceCardTextField.getText().toString().trim();
            // system alert dialog box for empty field
            if(riceCardTextFieldValue.isEmpty())
            {
                DialogUtils.showAlert(this, "Alert","Please Enter Rice card Number!");
            }
            else {
                //Code For validation for Rice card number containing only numbers
                Matcher matcher = NON_DIGIT_PATTERN.matcher(riceCardTextFieldValue);
                // find() returns true at the first non-digit: "12a4" stops at 'a' and is rejected,
                // while "1234" goes on to the acknowledgement request.
                boolean isStringContainsSpecialCharacter = matcher.find();
                if (isStringContainsSpecialCharacter) {
                    // system alert dialog box for invalid rice card number
                    DialogUtils.showAlert(this, "Alert", "Please Enter proper Rice card Number");
                }
                else {
                    //after calling get detail button call for acknowledgement API
                    acknowledgementDateCALL(this);}}

        });
    }

    void acknowledgementDateCALL(Activity activity)
    {
        // First of two requests: it checks whether the card already has an acknowledgement date.
        Call<POJOacknowledgementDetails> call = apiInterface.getacknowledgementDetails(riceCardTextFieldValue);
        call.enqueue(new Callback<POJOacknowledgementDetails>() {

            @Override
            public void onResponse(Call<POJOacknowledgementDetails> call, Response<POJOacknowledgementDetails> response) {

                Log.e("---", call.request().url().toString());
                System.out.println( response);
                 if(response.isSuccessful()) {
                     POJOacknowledgementDetails users2 = response.body();
                     acknowledgementDate = users2.acknowledgementDate;
                     // Null, the text "NoData" or a single space all count as not yet issued and
                     // lead on to the member lookup; any other value, such as an actual date,
                     // stops here.
                     if (acknowledgementDate == null || acknowledgementDate.equals("NoData") || acknowledgementDate.equals(" ") ) {
                         apiCall(activity);

                     }
                    else {
                        // if acknowledgement date not null then alert pop up shows
                         DialogUtils.showAlert(activity, "Error", "Card already issued.");
                    }

                }
              else
                 {
                     // 404 and 500 each get their own alert; other codes show a short toast with
                     // the code.
                     switch (response.code()) {
                         case HttpURLConnection.HTTP_NOT_FOUND:
                             DialogUtils.showAlert(activity, "Error", "RiceCard details not found");
                             break;
                         case HttpURLConnection.HTTP_INTERNAL_ERROR:
                             DialogUtils.showAlert(activity, "Error", "Server error occurred. Please contact administrator");
                             break;
                         default:
                             Toast.makeText(IssueCardActivity.this, "Unknown error " + response.code(), Toast.LENGTH_SHORT).show();
                             break;
                     }
                 }
            }
            @Override
            public void onFailure(Call<POJOacknowledgementDetails> call, Throwable t) {
                Log.e("--", t.toString());
                Log.e("cancel ---", call.request().url().toString());
                System.out.println("in onFailure :" + t.getMessage() + " : " + t.getLocalizedMessage());
                // Any failure of this request is reported to the user as no internet, whatever the
                // throwable.
                DialogUtils.showAlert(activity, "Error", "Internet is not available");
            }
        });
    }


    /**
     * Second step. members is cleared, and the adapter told, before the request so an earlier
     * card's rows neither mix with the new ones nor stay on screen, and its chosen member is
     * dropped; binding the new rows chooses again the row at the kept index, if there is one.
     */
    void apiCall(Activity activity) {
        members.clear();
        recyclerAdapter.setAttendanceList(members);
        Call<List<ApplicationMemberDetails>> call = apiInterface.getUser(riceCardTextFieldValue);
        call.enqueue(new Callback<List<ApplicationMemberDetails>>() {

            @Override
            public void onResponse(Call<List<ApplicationMemberDetails>> call, Response<List<ApplicationMemberDetails>> response) {
                Log.e("api call ---", call.request().url().toString());
                if (response.isSuccessful()) {
                    relativeLayout.setVisibility(View.VISIBLE);

                    List<ApplicationMemberDetails> users = response.body();
                    for (ApplicationMemberDetails user : users) {
                        // Only members whose nested status text equals "Success" exactly, case
                        // included, are kept; "success" would be dropped.
                        if (user.ekycStatus.ekycStatus.equals("Success")) {
                            members.add(user);
                            linearLayout.setVisibility(View.VISIBLE);
                            // If no member passes, the list stays empty and linearLayout keeps
                            // its visibility, while relativeLayout has already been shown.
                            recyclerAdapter.setAttendanceList(members);}
                    }



                } else {
                    switch (response.code()) {
                        case HttpURLConnection.HTTP_NOT_FOUND:
                            // 404 on the member lookup opens the user-not-found dialog rather than
                            // an alert.
                            openErrorDialogBox();
                            break;
                        case HttpURLConnection.HTTP_INTERNAL_ERROR:
                            DialogUtils.showAlert(activity, "Error", "Server error occurred. Please contact administrator");
                            break;
                        default:
                            Toast.makeText(IssueCardActivity.this, "Unknown error " + response.code(), Toast.LENGTH_SHORT).show();
                            break;
                    }

                }
            }


            @Override

            public void onFailure(Call<List<ApplicationMemberDetails>> call, Throwable t) {
                Log.e("--", t.toString());
                Log.e("cancel ---", call.request().url().toString());
                System.out.println("in onFailure :" + t.getMessage() + " : " + t.getLocalizedMessage());
                // members is emptied again on failure, but the adapter is not called, unlike at
                // the start of apiCall.
                members.clear();
                DialogUtils.showAlert(activity, "Error", "Internet is not available");

            }

        });
    }
    /**
     * Shows DialogBox_User_Not_found through the fragment manager under the tag "error dialog",
     * the same tag the no-selection dialog uses.
     */
    void openErrorDialogBox() {

        DialogBox_User_Not_found dialogBox_user_not_found = new DialogBox_User_Not_found();
        dialogBox_user_not_found.show(getSupportFragmentManager(), "error dialog");

    }


    /**
     * Posts under the card number taken from the details object, not from the text field. Nothing
     * is sent while the API client is null. Non-success codes and failures show an error alert.
     */
    private void submitRiceCardDetails(RiceCardDetails riceCardDetails) {
        ApiInterface apiInterface = IssueCardActivity.apiInterface;

        if (apiInterface != null) {

            Call<String> requestCall = apiInterface.submitRiceCardDetails(riceCardDetails.getRiceCardNo(), riceCardDetails);
            // Enqueued at once; the card number goes both as the first argument and inside the
            // body.
            requestCall.enqueue(new Callback<String>() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    if (response.isSuccessful()) {
                        String result = response.body();
                        // On success the server's text is shown twice, as a long toast and in a
                        // Result alert.
                        Toast.makeText(getBaseContext(), result, Toast.LENGTH_LONG).show();
                        Log.v("", result);
                        DialogUtils.showAlert(IssueCardActivity.this, "Result", result);
                    } else {
                        Log.v("Error code:", response.code() + "");
                        DialogUtils.showAlert(IssueCardActivity.this, "Error", "Unknown error " + response.code());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.e("Error:", t.toString());
                    DialogUtils.showAlert(IssueCardActivity.this, "Error", "Internet is not available");
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start copies a riceCardNo extra from the launching intent into the field; the
        // checks and requests still wait for the Get details click.
        String riceCardNo = getIntent().getStringExtra("riceCardNo");
        if (riceCardNo != null) {
            riceCardTextField.setText(riceCardNo);
        }
    }
}

/*
 * Shows one rice card's number and head-of-family name from the launching Intent, collects three
 * yes/no answers as checkboxes, and posts them on Submit. The click handler checks connectivity
 * first, then builds a RiceCardDBTDetails stamped with the current time and hands it to
 * submitDBTDetails. That method enqueues a Retrofit call. The reply becomes an alert: the body on
 * success, the HTTP code otherwise.
 */
package com.example.volunteer_app_1.activities;

import android.os.Bundle;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.example.volunteer_app_1.POJO1.RiceCardDBTDetails;
import com.example.volunteer_app_1.R;
import com.example.volunteer_app_1.retrofit.ApiClient;
import com.example.volunteer_app_1.retrofit.ApiInterface;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.DialogUtils;

/**
 * DBT consent of one card, opened from the consent list with the extras "riceCardNo" and
 * "hofName". Submit posts the three answers with the time of acceptance.
 */
public class DBTCardActivity extends AppCompatActivity {
    /**
     * Static, so every instance shares it. It is recreated in each onCreate from ApiClient's
     * current Retrofit, which follows a changed base URL property.
     */
    public static ApiInterface apiInterface;
    TextView riceCardNoTv, hofNameTv;
    CheckBox dbtAccepted, aadharLinked, volunteerIdentified;
    AppCompatButton submitButton;
    String riceCardNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dbt_card);
        String versionName = "1.1";
        getSupportActionBar().setTitle("DBT Consent ( V" + versionName + " )");
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);

        riceCardNoTv = findViewById(R.id.riceCardNo);
        hofNameTv = findViewById(R.id.hofName);
        dbtAccepted = findViewById(R.id.dbtAccepted);
        aadharLinked = findViewById(R.id.aadharLinked);
        volunteerIdentified = findViewById(R.id.volunteerIdentified);
        submitButton = findViewById(R.id.submit_btn);

        // Kept in a field because submitDBTDetails passes it to the API alongside the body, as
        // well as inside the body.
        riceCardNo = getIntent().getStringExtra("riceCardNo");
        riceCardNoTv.setText(riceCardNo);
        hofNameTv.setText(getIntent().getStringExtra("hofName"));

        submitButton.setOnClickListener(view -> {
            if (DialogUtils.isNetworkAvailable(this)) {
                RiceCardDBTDetails details = new RiceCardDBTDetails();
                details.setRiceCardNo(riceCardNo);
                details.setIsDbtAccepted(dbtAccepted.isChecked());
                details.setAadharLinkedToBankAccount(aadharLinked.isChecked());
                details.setVolunteerIdentified(volunteerIdentified.isChecked());
                // The acceptance time is the device clock when Submit is pressed, not when the
                // server receives the request.
                details.setHofAcceptedTime(new Date());
                submitDBTDetails(details);
            } else {
                DialogUtils.showAlert(this, "Error", "Internet is not available");
            }
        });
    }

    private void submitDBTDetails(RiceCardDBTDetails details) {
        // The reply type is String, so ApiClient's scalars converter returns the plain body, and
        // that body becomes the alert text.
        Call<String> requestCall = apiInterface.submitDBTDetails(riceCardNo, details);
        Log.e("api call---", requestCall.request().url().toString());
        requestCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Any 2xx counts as success. The server's text, e.g. "DBT consent saved for
                // 2800000001" in the test, is shown word for word.
                if (response.isSuccessful()) {
                    DialogUtils.showAlert(DBTCardActivity.this, "Result", response.body());
                } else {
                    DialogUtils.showAlert(DBTCardActivity.this, "Error", "Unknown error " + response.code());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure is only logged, and no alert appears.
                Log.e("Error:", t.toString());
            }
        });
    }
}

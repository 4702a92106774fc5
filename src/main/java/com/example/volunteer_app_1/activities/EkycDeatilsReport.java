/*
 * Shows the rice cards of the cluster held in VolunteerApp.clusterId for the e-KYC report.
 * onCreate builds the client and a vertical list backed by RecyclerAdapter_Ekyc_Report, then calls
 * apicall at once. apicall requests the cards for that cluster, sorts the reply with
 * sortRationCardsByRiceCardNo and hands the sorted list to the adapter.
 */
package com.example.volunteer_app_1.activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.volunteer_app_1.POJO1.RationCard;
import com.example.volunteer_app_1.POJO1.RationCardMemberDetail;
import com.example.volunteer_app_1.R;
import com.example.volunteer_app_1.VolunteerApp;
import com.example.volunteer_app_1.retrofit.ApiClient;
import com.example.volunteer_app_1.retrofit.ApiInterface;
import com.example.volunteer_app_1.retrofit.RecyclerAdapter_Ekyc_Report;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.DialogUtils;

public class EkycDeatilsReport extends AppCompatActivity {


    /**
     * Static and assigned in onCreate before apicall uses it.
     */
    public static ApiInterface apiInterface ;
    RationCard value;
    List<RationCard> rationCard;
    List<RationCardMemberDetail> rationCardMemberDetail ;
    RecyclerAdapter_Ekyc_Report recyclerAdapter;
    RecyclerView recyclerView ;
    String cardNo;
    String clusterId;
    TextView ricecard;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ekyc_details_reports_activity);
        String versionName = "1.1";

        getSupportActionBar().setTitle("Rice Cards list ( V"+ versionName+" )");

        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);

        rationCard = new ArrayList<>();
        recyclerView = findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with the empty rationCard list; a successful reply replaces it with
        // the list from the response.
        recyclerAdapter = new RecyclerAdapter_Ekyc_Report(getApplicationContext(), rationCard);
        recyclerView.setAdapter(recyclerAdapter);
        // Runs straight after the adapter is attached, so each creation of the activity requests
        // the report again.
        apicall(this);
    }
    void apicall(Activity activity) {
        System.out.println("clusterid======"+VolunteerApp.clusterId);
        // The cluster id is read from the static VolunteerApp field at call time, so whatever it
        // holds then decides which cards are requested.
        Call<List<RationCard>> call = apiInterface.ekycDetailsReport(VolunteerApp.clusterId);

        call.enqueue(new Callback<List<RationCard>>() {

            @Override
            public void onResponse(Call<List<RationCard>> call, Response<List<RationCard>> response) {
                Log.e("---", call.request().url().toString());
                System.out.println("responsecode==" + response.code());
                if (response.isSuccessful()) {
                    // rationCard is emptied, but the adapter is then given the new reply list, not
                    // rationCard.
                    rationCard.clear();
                    // A reply without a body counts as an empty list.
                    List<RationCard> users = response.body() != null ? response.body() : new ArrayList<>();
                    // Sorting happens before the list reaches the adapter, so rows appear in card
                    // number order.
                    sortRationCardsByRiceCardNo(users);
                    recyclerAdapter.setAttendanceList(users);

                }
                else {
                    // 404 shows an alert saying the cluster details were not found; every other
                    // code shows a short toast with the code.
                    switch (response.code()) {
                        case HttpURLConnection.HTTP_NOT_FOUND:

                            DialogUtils.showAlert(activity, "Alert", "ClusterId details not found");

                            break;
                        default:

                            Toast.makeText(EkycDeatilsReport.this, "Unknown error " + response.code(), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }

            }


            @Override
            public void onFailure(Call<List<RationCard>> call, Throwable t) {
                Log.e("--", t.toString());
                Log.e("cancel ---", call.request().url().toString());
                System.out.println("in onFailure :" + t.getMessage() + " : " + t.getLocalizedMessage());
                // A failed request only logs and clears rationCard; the user sees no message and
                // the adapter is not told.
                rationCard.clear();

            }

        });
    }
    /**
     * Orders by String.compareTo, which compares character by character: "10" sorts before "9", so
     * numbers of different lengths are not in numeric order. A card without a number sorts first.
     */
    private void sortRationCardsByRiceCardNo(List<RationCard> rationCards) {
        Collections.sort(rationCards, new Comparator<RationCard>() {
            @Override
            public int compare(RationCard riceCard1, RationCard riceCard2) {
                // Objects.toString swaps a null card number for an empty string before compareTo,
                // so a null never reaches it.
                return Objects.toString(riceCard1.getRiceCardNo(), "").compareTo(Objects.toString(riceCard2.getRiceCardNo(), ""));
            }
        });
    }


}

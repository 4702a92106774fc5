/*
 * Shows summary counts for the volunteer's cluster. onCreate binds four text views, creates the
 * API service, starts one request for the cluster's ration cards and makes three of the counts
 * open detail screens. When the reply arrives, apicall walks every card and its members once and
 * writes the card, member, unacknowledged-card and non-eKYC totals into the text views. The counts
 * are filled only by that asynchronous reply, so until it arrives the views show whatever the
 * layout gives them.
 */
package com.example.volunteer_app_1.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.volunteer_app_1.POJO1.RationCard;
import com.example.volunteer_app_1.POJO1.RationCardMemberDetail;
import com.example.volunteer_app_1.R;
import com.example.volunteer_app_1.VolunteerApp;
import com.example.volunteer_app_1.retrofit.ApiClient;
import com.example.volunteer_app_1.retrofit.ApiInterface;
import com.example.volunteer_app_1.retrofit.RecyclerAdapter_Dashboard;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.DialogUtils;

public class DashBoardActivity extends AppCompatActivity {
    List<RationCard> rationCard;
    RecyclerView recyclerView;
    RecyclerAdapter_Dashboard recyclerAdapter;
    public static ApiInterface apiInterface;
    TextView cardsdata;
    TextView membercount;
    TextView unackcount;
    TextView ekyccount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_activity);
        String get_version_name = "1.1";
        this.getSupportActionBar().setTitle("DASHBOARD( V" + get_version_name + " )");
        cardsdata = findViewById(R.id.cardsdata);
        membercount = findViewById(R.id.membercount);
        ekyccount = findViewById(R.id.ekyccount);
        unackcount = findViewById(R.id.unackcount);
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);

        rationCard = new ArrayList<>();
        recyclerView = findViewById(R.id.recycler);
        // The request starts before the click listeners are set, but Retrofit delivers its reply
        // later on the main thread, so the views it writes are already bound.
        apicall(this);
        // Each tap opens a separate report screen for total cards, non-eKYC members or
        // unacknowledged cards; the member count has no listener.
        cardsdata.setOnClickListener(view -> {
            Intent intent = new Intent(DashBoardActivity.this, EkycDeatilsReport.class);
            startActivity(intent);
        });
        ekyccount.setOnClickListener(view -> {
            Intent intent=new Intent(DashBoardActivity.this,nonEkycMembersList.class);
            startActivity(intent);
        });
        unackcount.setOnClickListener(view -> {
            Intent intent=new Intent(DashBoardActivity.this,NotIssuedCardsReport.class);
            startActivity(intent);
        });
    }
    void apicall(Activity activity) {
        System.out.println("clusterid======" + VolunteerApp.clusterId);
        Call<List<RationCard>> call = apiInterface.ekycDetailsReport(VolunteerApp.clusterId);

        call.enqueue(new Callback<List<RationCard>>() {
            @Override
            public void onResponse(Call<List<RationCard>> call, Response<List<RationCard>> response) {
                Log.e("---", call.request().url().toString());
                System.out.println("responsecode==" + response.code());
                if (response.isSuccessful()) {
                    rationCard.clear();
                    List<RationCard> users = response.body() != null ? response.body() : new ArrayList<>();

                    int membercountCounter = 0;
                    int unack_cc = 0;
                    int ekycCounter = 0;

                    // A reply without a body counts as an empty list, which shows zero for every
                    // count.
                    int cardCount = users.size();
                    cardsdata.setText("Total No Of    Cards:" + cardCount);
                    System.out.println("cardcount Count==" + cardCount);
                    // For example, take two cards. One has three members, one of whom has
                    // isEkycDone "false", and no received date; the other has two members and a
                    // received date. Together they give cards 2, members 5, unacknowledged 1 and
                    // non-eKYC 1.
                    for (RationCard rc : users) {
                        membercountCounter = membercountCounter + rc.getMemberDetails().size();
                        // Each card needs non-null rice card details and a non-null member list,
                        // or this loop throws a NullPointerException. A card is unacknowledged
                        // when its received date is null.
                        if (rc.getRiceCards().getCardReceivedDate() == null) {
                            unack_cc++;
                        }

                        for (RationCardMemberDetail rcmd : rc.getMemberDetails()) {
                            // Only a value equal to "false", ignoring case, counts as a missing
                            // eKYC; any other text such as "true" or "no" does not, and a null
                            // value throws.
                            if (rcmd.getIsEkycDone().equalsIgnoreCase("false"))
                                ekycCounter++;

                        }

                    }

                    membercount.setText("Total No Of Members:" + membercountCounter);
                    unackcount.setText("Unacknowledge Cards:" + unack_cc);
                    ekyccount.setText("Non Ekyc Members:" + ekycCounter);

                    System.out.println("member Count==" + membercountCounter);


                } else {
                    // A 404 is reported as a missing cluster in an alert on the passed activity.
                    // Any other code only gets a short toast, and the counts are left unchanged.
                    switch (response.code()) {
                        case HttpURLConnection.HTTP_NOT_FOUND:
                            DialogUtils.showAlert(activity, "Alert", "ClusterId details not found");
                            break;

                        default:
                            Toast.makeText(DashBoardActivity.this, "Unknown error " + response.code(), Toast.LENGTH_SHORT).show();
                            break;
                    }

                }
            }

            @Override
            public void onFailure(Call<List<RationCard>> call, Throwable t) {
                Log.e("--", t.toString());
                Log.e("cancel ---", call.request().url().toString());
                System.out.println("in onFailure :" + t.getMessage() + " : " + t.getLocalizedMessage());
                // On failure nothing is shown to the user and the count views keep their previous
                // text.
                rationCard.clear();

            }
        });
    }

}

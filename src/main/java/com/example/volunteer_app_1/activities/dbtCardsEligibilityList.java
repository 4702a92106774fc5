/*
 * Lists the ration cards of the volunteer's cluster for the DBT consent report. onCreate wires a
 * vertical RecyclerView to the adapter and sends one request with VolunteerApp.clusterId. The
 * success callback drops every card in which a member whose relationship name is SELF has
 * isEkycDone equal to "false", sorts the remaining cards by rice card number and hands that list
 * to the adapter. Error codes and failures only show a message.
 */
package com.example.volunteer_app_1.activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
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
import com.example.volunteer_app_1.retrofit.RecyclerAdapter_EligibleDBTCardsList;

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

public class dbtCardsEligibilityList extends AppCompatActivity {
    public static ApiInterface apiInterface;
    /**
     * Handed to the adapter at construction, so the list starts empty. After a successful response
     * the adapter receives the response list through setRiceCardsList instead.
     */
    List<RationCard> rationCard;
    List<RationCardMemberDetail> rationCardMemberDetail;
    RecyclerView recyclerView;
    RecyclerAdapter_EligibleDBTCardsList recyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dbt_cards_eligibility_details);
        String versionName = "1.1";
        getSupportActionBar().setTitle("Consent DBT Cards list ( V"+versionName+" )" );
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        rationCard=new ArrayList<>();
        recyclerView= findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerAdapter = new RecyclerAdapter_EligibleDBTCardsList(getApplicationContext(),rationCard);
        recyclerView.setAdapter(recyclerAdapter);



        // The request is sent in every onCreate, so recreating the activity fetches the list
        // again.
        apicall(dbtCardsEligibilityList.this);

    }

    void apicall(Activity activity) {

        System.out.println("clusterid======"+VolunteerApp.clusterId);
        Call<List<RationCard>> call = apiInterface.eligibleDBTCardsList(VolunteerApp.clusterId);
        call.enqueue(new Callback<List<RationCard>>() {
            @Override
            public void onResponse(Call<List<RationCard>> call, Response<List<RationCard>> response) {
                Log.e("---",call.request().url().toString());
                System.out.println("responsecode=="+response.code());
                if(response.isSuccessful()){
                    rationCard.clear();

                    // A reply without a body counts as an empty list.
                    List<RationCard> users = response.body() != null ? response.body() : new ArrayList<>();

                    // A card is removed if any one member is both SELF and "false". For example,
                    // members [SELF "false", SPOUSE "true"] remove the card, while [SELF "true",
                    // SON "false"] keep it. The string tests are exact and case sensitive, so
                    // "False" does not count. getIsEkycDone, getRelationship and its name must be
                    // non-null, because methods are called on them.
                    users.removeIf(s -> s.getMemberDetails().stream().anyMatch(i->(i.getIsEkycDone().equals("false") && (i.getRelationship().getName().equals("SELF")) ) ));

                    // Sorts in place, ascending by the natural order of getRiceCardNo(); a card
                    // without a number comes first.
                    sortRationCardsByRiceCardNo(users);

                    recyclerAdapter.setRiceCardsList(users);



                }else {
                    // Only 404 gets an alert. Any other code, such as 500, shows a toast reading
                    // "Unknown error 500".
                    switch (response.code()) {
                        case HttpURLConnection.HTTP_NOT_FOUND:
                        {
                            DialogUtils.showAlert(activity, "Alert","ClusterId details not found");
                            break;
                        }
                        default: {
                            Toast.makeText(dbtCardsEligibilityList.this, "Unknown error " + response.code(), Toast.LENGTH_SHORT).show();
                        }
                    }

                }

            }



            @Override
            public void onFailure(Call<List<RationCard>> call, Throwable t) {
                // Log error here since request failed
                Log.e("--",t.toString());
                Log.e("cancel ---",call.request().url().toString());
                System.out.println("in onFailure :"+t.getMessage()+" : "+t.getLocalizedMessage());
                // Only the local list is cleared, and an error alert is shown.
                rationCard.clear();
                DialogUtils.showAlert(activity, "Error", "Internet is not available");
            }

        });


    }
    private void sortRationCardsByRiceCardNo(List<RationCard> rationCards) {
        Collections.sort(rationCards, new Comparator<RationCard>() {
            @Override
            public int compare(RationCard riceCard1, RationCard riceCard2) {
                // The numbers are compared as strings, character by character, so "10" sorts
                // before "9". Collections.sort is stable, so cards with equal numbers keep their
                // response order.
                return Objects.toString(riceCard1.getRiceCardNo(), "").compareTo(Objects.toString(riceCard2.getRiceCardNo(), ""));
            }
        });
    }



}

/*
 * Lists the members of the volunteer's cluster for the non-eKYC report. onCreate wires a vertical
 * RecyclerView to the adapter and sends one request with VolunteerApp.clusterId. The success
 * callback flattens the member lists of all returned cards into one list, sorts it by each
 * member's rice card number and passes it to the adapter through setAttendanceList. No member is
 * filtered out on this side, so the screen shows whatever the response contains. A 404 shows an
 * alert, other codes show a toast, and a failure shows an alert.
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
import com.example.volunteer_app_1.retrofit.RecyclerAdapter_NonEkycMembersList;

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

public class nonEkycMembersList extends AppCompatActivity {
    public static ApiInterface apiInterface;
    String clusterId;
    /**
     * rationCard is only cleared in the callbacks. The rows shown come from the member list built
     * in onResponse.
     */
    List<RationCard> rationCard;
    List<RationCardMemberDetail> rationCardMemberDetail;
    RecyclerView recyclerView;
    RecyclerAdapter_NonEkycMembersList recyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nonekyc_members_list);
        String versionName = "1.1";
        getSupportActionBar().setTitle("Non-eKYC Members ( V"+versionName+" )" );
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        rationCard=new ArrayList<>();
        recyclerView= findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter receives its rows later, from setAttendanceList in the success callback.
        recyclerAdapter = new RecyclerAdapter_NonEkycMembersList(getApplicationContext(),rationCardMemberDetail);
        recyclerView.setAdapter(recyclerAdapter);



        // Sent once per onCreate, so recreating the activity fetches the list again.
        apicall(nonEkycMembersList.this);

    }

    void apicall(Activity activity) {

        System.out.println("clusterid======"+VolunteerApp.clusterId);
        Call<List<RationCard>> call = apiInterface.nonEkycMembersList(VolunteerApp.clusterId);
        call.enqueue(new Callback<List<RationCard>>() {
            @Override
            public void onResponse(Call<List<RationCard>> call, Response<List<RationCard>> response) {
                Log.e("---",call.request().url().toString());
                System.out.println("responsecode=="+response.code());
                if(response.isSuccessful()){
                    rationCard.clear();
                    // A reply without a body counts as an empty list.
                    List<RationCard> users = response.body() != null ? response.body() : new ArrayList<>();
                    List<RationCardMemberDetail> allMembers = new ArrayList<>();

                    // Before sorting, members follow card order: cards with 3 and 2 members give 5
                    // rows, with the first card's 3 members first. getMemberDetails must not
                    // return null, or addAll throws.
                    for (RationCard card : users) {
                        allMembers.addAll(card.getMemberDetails());
                    }
                    // Collections.sort is stable, so members with the same rice card number stay
                    // in the order the response listed them.
                    sortRationCardsByRiceCardNo(allMembers);
                    recyclerAdapter.setAttendanceList(allMembers);

                }else {
                    // Only 404 gets an alert. Other codes, such as 503, show a toast reading
                    // "Unknown error 503".
                    switch (response.code()) {
                        case HttpURLConnection.HTTP_NOT_FOUND:
                        {
                            DialogUtils.showAlert(activity, "Alert","ClusterId details not found");
                            break;
                        }
                        default: {
                            Toast.makeText(nonEkycMembersList.this, "Unknown error " + response.code(), Toast.LENGTH_SHORT).show();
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
                // Clears only rationCard. Rows already shown stay, and an error alert is shown.
                rationCard.clear();
                DialogUtils.showAlert(activity, "Error", "Internet is not available");
            }

        });


    }
    /**
     * Despite the name, this sorts members in place by their own getRiceCardNo(), ascending; a
     * member of a card without a number comes first.
     */
    private void sortRationCardsByRiceCardNo(List<RationCardMemberDetail> members) {
        Collections.sort(members, new Comparator<RationCardMemberDetail>() {
            @Override
            public int compare(RationCardMemberDetail member1, RationCardMemberDetail member2) {
                // The numbers are compared as strings, so "10" sorts before "9".
                return Objects.toString(member1.getRiceCardNo(), "").compareTo(Objects.toString(member2.getRiceCardNo(), ""));
            }
        });
    }

}

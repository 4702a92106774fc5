/*
 * Sets up a screen that shows ration card entries in a vertical list. onCreate sets the layout and
 * a versioned title, creates the API service, and binds a RecyclerView to a
 * RecyclerAdapter_Ekyc_Report built over the rationCard list.
 */
package com.example.volunteer_app_1.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.volunteer_app_1.POJO1.RationCard;
import com.example.volunteer_app_1.POJO1.RationCardMemberDetail;
import com.example.volunteer_app_1.R;
import com.example.volunteer_app_1.retrofit.ApiClient;
import com.example.volunteer_app_1.retrofit.ApiInterface;
import com.example.volunteer_app_1.retrofit.RecyclerAdapter_Ekyc_Report;

import java.util.ArrayList;
import java.util.List;

public class CardsListReport extends AppCompatActivity {
    List<RationCard> rationCard;
    RecyclerView recyclerView;
    RecyclerAdapter_Ekyc_Report recyclerAdapter;
    public static ApiInterface apiInterface;
    List<RationCardMemberDetail> rationCardMemberDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ekyc_details_reports_activity);
        String get_version_name= "1.1";
        this.getSupportActionBar().setTitle("Rice Cards list ( V"+get_version_name+" )");
        // The service is kept in a static field, so it is shared by every instance of this screen
        // and replaced on each onCreate.
        apiInterface=ApiClient.getApiClient().create(ApiInterface.class);

        rationCard=new ArrayList<>();

        recyclerView=findViewById(R.id.recycler);
        // The layout manager and the adapter both get the application context, so neither is
        // handed this activity.
        LinearLayoutManager layoutManager=new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);


        recyclerAdapter=new RecyclerAdapter_Ekyc_Report(getApplicationContext(),rationCard);

        recyclerView.setAdapter(recyclerAdapter);



    }
}

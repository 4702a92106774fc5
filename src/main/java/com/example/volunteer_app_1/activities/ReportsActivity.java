/*
 * Shows the reports menu, where tapping each of four text entries opens its own report screen
 * through an explicit Intent. The DBT card entry and the view no4 are made visible only when
 * VolunteerApp.mandalName matches one of five listed names, compared ignoring case. The mandal
 * therefore has to be set before this screen is created; the login screen copies it from the
 * cluster lookup.
 */
package com.example.volunteer_app_1.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.volunteer_app_1.R;
import com.example.volunteer_app_1.VolunteerApp;

public class ReportsActivity extends AppCompatActivity {
    TextView reportDetails ,nonEkycMemberDetails,CardsOfDbt,nonEkycMemberDetailss;
    TextView listOfNotIssuedCards;
    String clusterId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reports_activity);
        String versionName = "1.1";
        getSupportActionBar().setTitle("REPORTS ( V"+versionName+" )" );
        reportDetails = findViewById(R.id.reportDetails);
        nonEkycMemberDetails=findViewById(R.id.nonEkycMemberDetails);
        listOfNotIssuedCards = findViewById(R.id.listOfNotIssuedCards);
        CardsOfDbt=findViewById(R.id.CardsOfDbt);
        // The check runs once, in onCreate, so a later change of mandal is not reflected while
        // this screen is open. mandalName must be non-null here, because equalsIgnoreCase is
        // called on it.
        if(VolunteerApp.mandalName.equalsIgnoreCase("GVMC (ANAKAPALLI)") || VolunteerApp.mandalName.equalsIgnoreCase("NARASAPUR") || VolunteerApp.mandalName.equalsIgnoreCase("KAKINADA") || VolunteerApp.mandalName.equalsIgnoreCase("NANDYAL") || VolunteerApp.mandalName.equalsIgnoreCase("GVMC (VISAKHAPATNAM)")){
            findViewById(R.id.no4).setVisibility(View.VISIBLE);
            CardsOfDbt.setVisibility(View.VISIBLE);
        }
        // No extras are put on any Intent. The two report screens shown here read the cluster id
        // from VolunteerApp instead.
        reportDetails.setOnClickListener(view -> {
        Intent intent = new Intent(ReportsActivity.this, EkycDeatilsReport.class);
        startActivity(intent);
    });
        nonEkycMemberDetails.setOnClickListener(view -> {
            Intent intent = new Intent(ReportsActivity.this,nonEkycMembersList.class);
            startActivity(intent);
        });
        listOfNotIssuedCards.setOnClickListener(view -> {
            Intent intent = new Intent(ReportsActivity.this,NotIssuedCardsReport.class);
            startActivity(intent);
        });
        CardsOfDbt.setOnClickListener(view -> {
            Intent intent = new Intent(ReportsActivity.this, dbtCardsEligibilityList.class);
            startActivity(intent);
        });

    }
}

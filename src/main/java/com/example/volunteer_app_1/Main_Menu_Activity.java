/*
 * Menu screen that shows the cluster, district, mandal, sachivalayam and volunteer names from
 * static VolunteerApp fields, then sends each tile tap to its feature activity. Each LinearLayout
 * tile gets a click listener that starts one activity and leaves this one on the back stack. The
 * options menu offers logout and change password. Logout blanks the stored clusterId and password,
 * opens VolunteerClusterInput and finishes this activity.
 */
package com.example.volunteer_app_1;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.volunteer_app_1.activities.ChangePassword;
import com.example.volunteer_app_1.activities.DashBoardActivity;
import com.example.volunteer_app_1.activities.DeathRegistrationActivity;
import com.example.volunteer_app_1.activities.EKYCActivity;
import com.example.volunteer_app_1.activities.IssueCardActivity;
import com.example.volunteer_app_1.activities.ReportsActivity;
import com.example.volunteer_app_1.activities.VolunteerClusterInput;

public class Main_Menu_Activity extends AppCompatActivity {
    LinearLayout cwRelationshipDeclaration,cweKYC,cwMigrantDeclaration,cwChildDeclaration,cwIssueCard,cwDeathRegistration,
            reportdetails,dashboardDetails;
    String Model_number;
    String clusterId;
    TextView clusterIdTv,distNameTv,mandalNameTv,sachivalayamNameTv,volunteerNameTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        clusterIdTv  = findViewById(R.id.cluster_id);
        distNameTv = findViewById(R.id.district_name);
        mandalNameTv = findViewById(R.id.mandal_name);
        sachivalayamNameTv  = findViewById(R.id.sachivalayam_name);
        volunteerNameTv = findViewById(R.id.volunteer_name);
        // These values are read once in onCreate, so later changes to the VolunteerApp fields show
        // only after the activity is recreated.
        clusterIdTv.setText(VolunteerApp.clusterId);
        distNameTv.setText(VolunteerApp.distName);
        mandalNameTv.setText(VolunteerApp.mandalName);
        sachivalayamNameTv.setText(VolunteerApp.sachivalayamName);
        volunteerNameTv.setText(VolunteerApp.volunteerName);

        // The device model is only printed to standard output.
        Model_number = Build.MODEL;
        System.out.println("@@@@@@@ " + Model_number);

        String Version = "1.1";
        String VersionC=String.valueOf(1);
        getSupportActionBar().setTitle("Volunteer Application ( V" + Version + " )");

        System.out.println("--------------------------- "+VersionC+" ------------------ "+Version);
        cwRelationshipDeclaration = findViewById(R.id.cwRelationshipDeclaration);
        // The tile listeners never call finish, so pressing back from any feature screen returns
        // to this menu.
        cwRelationshipDeclaration.setOnClickListener(view -> {
            Intent intent = new Intent(Main_Menu_Activity.this, Relationship_Declaration_Activity.class);
            startActivity(intent);

        });
        cweKYC = findViewById(R.id.cweKYC);
        cweKYC.setOnClickListener(view -> {
            Intent intent = new Intent(Main_Menu_Activity.this, EKYCActivity.class);
            startActivity(intent);

        });
        cwMigrantDeclaration = findViewById(R.id.cwMigrantDeclaration);
        cwMigrantDeclaration.setOnClickListener(view -> {
            Intent intent = new Intent(Main_Menu_Activity.this, Migrant_Declaration_Activity.class);
            startActivity(intent);

        });
        cwChildDeclaration = findViewById(R.id.cwChildDeclaration);
        cwChildDeclaration.setOnClickListener(view -> {
            // This tile opens Child_Declaration_Activity, not Child_Declaration_Activity_2.
            Intent intent = new Intent(Main_Menu_Activity.this, Child_Declaration_Activity.class);
            startActivity(intent);

        });
        cwIssueCard = findViewById(R.id.cwIssueCard);
        cwIssueCard.setOnClickListener(view -> {
            Intent intent = new Intent(Main_Menu_Activity.this, IssueCardActivity.class);
            startActivity(intent);

        });
        cwDeathRegistration = findViewById(R.id.cwDeathRegistration);
        cwDeathRegistration.setOnClickListener(view -> {
            Intent intent = new Intent(Main_Menu_Activity.this, DeathRegistrationActivity.class);
            startActivity(intent);
        });
        reportdetails = findViewById(R.id.reportdetails);
        reportdetails.setOnClickListener(view -> {
            Intent intent = new Intent(Main_Menu_Activity.this, ReportsActivity.class);
            startActivity(intent);
        });
        dashboardDetails =findViewById(R.id.dashboardDetails);
        dashboardDetails.setOnClickListener(view -> {
            Intent intent = new Intent(Main_Menu_Activity.this, DashBoardActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated main_menu items show in the action bar.
        getMenuInflater().inflate(R.menu.main_menu,menu );
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.logout:
                // Blanking the static credentials before finish means the shared VolunteerApp
                // fields no longer hold the cluster id or password after logout.
                VolunteerApp.clusterId = "";
                VolunteerApp.password = "";
                Intent i = new Intent(Main_Menu_Activity.this, VolunteerClusterInput.class);
                startActivity(i);
                // Finishing here stops back navigation from returning to the menu after logout.
                finish();
                break;
            case R.id.changepwd:
                // Change password starts on top of the menu without finishing it, so the menu
                // stays on the back stack.
                i = new Intent(Main_Menu_Activity.this, ChangePassword.class);
                startActivity(i);
                break;
            default:
                break;
        }
        // Both handled and unhandled items end here, and the method returns whatever the
        // superclass returns.
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Second step of a death registration. It receives the checked mapping ids and the full family
 * list from DeathRegistrationActivity, lists only the members whose ids were not checked, and lets
 * the user pick one. The submit button then sends that member's rice card number and mapping id to
 * the server and shows the reply. The adapter's selectedUser field links the two steps, and the
 * submit handler treats a null selectedUser as nothing chosen.
 */
package com.example.volunteer_app_1.activities;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.volunteer_app_1.DialogBox_No_Radio_btn_clicked_found;
import com.example.volunteer_app_1.POJO1.ApplicationMemberDetails;
import com.example.volunteer_app_1.R;
import com.example.volunteer_app_1.RecyclerAdapter_Death_Registration_Family_M_2;
import com.example.volunteer_app_1.retrofit.ApiClient;
import com.example.volunteer_app_1.retrofit.ApiInterface;
import com.example.volunteer_app_1.retrofit.RiceCardDetails;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.DialogUtils;

public class Death_Registration_Family_M_Activity_2 extends AppCompatActivity {

    List<ApplicationMemberDetails> applicationMemberDetails = new ArrayList<>();

    RecyclerView recyclerView;
    AppCompatButton submite_kyc;
    ArrayList<String> myList;
    ArrayList<ApplicationMemberDetails> myListAll;
    public static ApiInterface apiInterface;
    RecyclerAdapter_Death_Registration_Family_M_2 recyclerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_death_registration_family_mactivity2);
        String get_version_name= "1.1";
        this.getSupportActionBar().setTitle("Death Registration ( V"+get_version_name+" )");
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        apiInterface=ApiClient.getApiClient().create(ApiInterface.class);

        recyclerView=findViewById(R.id.recyler);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        submite_kyc=findViewById(R.id.submite_kyc);

        //to receive data
        myList = (ArrayList<String>) getIntent().getSerializableExtra("mylist");
        // Both extras must be present; a missing one leaves its field null, and the size check
        // below throws a NullPointerException.
        myListAll = getIntent().getParcelableArrayListExtra("mylistall");

        applicationMemberDetails.clear();
        // Members are kept only when fewer ids were checked than there are members; otherwise the
        // list stays empty. Ids are compared as strings, so mappingId 12 matches the checked id
        // "12". For example, members 11, 12 and 13 with "12" checked leave 11 and 13 listed, and
        // one toast is shown for 12.
        if(myList.size()<myListAll.size()){
            for (ApplicationMemberDetails amd:myListAll) {
                if (!myList.contains("" + amd.mappingId)) {
                    applicationMemberDetails.add(amd);
                }
                else {
                    Toast.makeText(getApplicationContext(),"Volunteer Screen",Toast.LENGTH_LONG).show();
                }
            }
        }
        // The adapter is created after the filtering, so it starts with the final list.
        recyclerAdapter=new RecyclerAdapter_Death_Registration_Family_M_2(getApplicationContext(),applicationMemberDetails);
        recyclerView.setAdapter(recyclerAdapter);

        submite_kyc.setOnClickListener(view -> {
            if (recyclerAdapter.selectedUser==null)
            {
                openErrorDialogBox_Radio();
            }
            else
            {
                // The request body carries the card number and the selected member's mapping id
                // turned into text, and the card number is also passed separately to the call.
                RiceCardDetails riceCardDetails=new RiceCardDetails();
                riceCardDetails.setRiceCardNo(recyclerAdapter.selectedUser.riceCardNo);
                riceCardDetails.setMemberMappingId(recyclerAdapter.selectedUser.mappingId+"");
                submitDeathDeclarationAuthDetails(riceCardDetails);



            }
        });
    }
    void openErrorDialogBox_Radio(){
        DialogBox_No_Radio_btn_clicked_found obj=new DialogBox_No_Radio_btn_clicked_found();
        obj.show(getSupportFragmentManager(),"error dialog");
    }
    private void submitDeathDeclarationAuthDetails(RiceCardDetails riceCardDetails) {
        // With no API service nothing is sent; onCreate assigns it before the submit listener
        // exists.
        if(apiInterface!=null) {

            Call<String> requestCall = apiInterface.submitRiceCardDetails(riceCardDetails.getRiceCardNo(), riceCardDetails);
            requestCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // A successful reply is shown in a "Result" alert, an error code or a failure
                    // in an "Error" alert.
                    if (response.isSuccessful()) {
                        String result = response.body();
                        // Besides the alert, the reply text is shown as a long toast and logged.
                        Toast.makeText(getBaseContext(), result, Toast.LENGTH_LONG).show();
                        Log.v("", result);

                        DialogUtils.showAlert(Death_Registration_Family_M_Activity_2.this, "Result", result);

                    }
                    else{
                        Log.v("Error code:", response.code()+"");
                        DialogUtils.showAlert(Death_Registration_Family_M_Activity_2.this, "Error", "Unknown error " + response.code());
                    }
                }
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.e("Error:", t.toString());
                    // Any failure, whatever the cause, is reported as no internet connection.
                    DialogUtils.showAlert(Death_Registration_Family_M_Activity_2.this, "Error", "Internet is not available");
                }

            });
        }
    }

}

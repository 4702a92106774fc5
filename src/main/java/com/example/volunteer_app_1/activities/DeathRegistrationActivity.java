/*
 * First step of a death registration: the user enters a rice card or application number, the
 * screen validates it, fetches that card's family members and lists them with check boxes. The
 * authenticate button then reads the checked members' mapping ids from the adapter. When some but
 * not all are checked, it opens Death_Registration_Family_M_Activity_2 with the checked ids and
 * the full member list. applicationMemberDetails is shared: apicall refills it from each reply,
 * the adapter displays it and autheticateButton compares its size with the checked count.
 */
package com.example.volunteer_app_1.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.volunteer_app_1.DialogBox_No_check_box_checked;
import com.example.volunteer_app_1.POJO1.ApplicationMemberDetails;
import com.example.volunteer_app_1.R;
import com.example.volunteer_app_1.RecyclerAdapter_Death_Registration;
import com.example.volunteer_app_1.retrofit.ApiClient;
import com.example.volunteer_app_1.retrofit.ApiInterface;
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

public class DeathRegistrationActivity extends AppCompatActivity {
    AppCompatButton getDetailsButton;
    RelativeLayout relativeLayout;
    AppCompatButton authenticateButton;
    ArrayList<ApplicationMemberDetails> applicationMemberDetails;
    RecyclerView recyclerView;
    RecyclerAdapter_Death_Registration recyclerAdapter;
    public static ApiInterface apiInterface;
    TextInputEditText textField;
    ArrayAdapter arrayAdapter;
    String riceCardNumber;
    List<String> stringList ;
    List<String> checkedMappingIdsList;
    /**
     * Matches any single character that is not an ASCII letter or digit, so one find is enough to
     * reject the input.
     */
    private static final Pattern SPECIAL_CHARACTER_PATTERN =
            Pattern.compile("[^a-zA-Z0-9]") ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_death_registration);
        String get_version_name= "1.1";
        this.getSupportActionBar().setTitle("Death Registration ( V"+get_version_name+" )");
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getDetailsButton=findViewById(R.id.GetDetails_btn);
        textField=findViewById(R.id.App_edt);
        relativeLayout=findViewById(R.id.rel_);
        authenticateButton=findViewById(R.id.submite_kyc);
        authenticateButton.setOnClickListener(view -> autheticateButton());



            apiInterface = ApiClient.getApiClient().create(ApiInterface.class);

        applicationMemberDetails=new ArrayList<>();
        recyclerView=findViewById(R.id.recyler);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);


        recyclerAdapter=new RecyclerAdapter_Death_Registration(getApplicationContext(),applicationMemberDetails);

        recyclerView.setAdapter(recyclerAdapter);


        arrayAdapter=new ArrayAdapter(this,android.R.layout.simple_spinner_item);



        getDetailsButton.setOnClickListener(view -> {


                // Leading and trailing spaces are trimmed before validation, so "  RC123  " is
                // accepted as "RC123", while "RC 123" is still rejected for its inner space.
                riceCardNumber = textField.getText().toString().trim();

                if ((riceCardNumber.isEmpty() || riceCardNumber.equals(null) || riceCardNumber.equals(""))){

                    DialogUtils.showAlert(DeathRegistrationActivity.this, "Alert", "Please Enter Rice card/ Application Number") ;

                }
                else {

                Matcher matcher = SPECIAL_CHARACTER_PATTERN.matcher(riceCardNumber);

                boolean isStringContainsSpecialCharacter =  matcher.find();

                if(isStringContainsSpecialCharacter){
                    DialogUtils.showAlert(DeathRegistrationActivity.this, "Alert", "Please Enter proper Rice card/ Application Number") ;

                }
                else {
                    // The validated number stays in riceCardNumber, which apicall reads when
                    // building the request.
                    apicall(this);
                }

            }

        });





        stringList = new ArrayList<String>();




    }


    void apicall(Activity activity) {
        // The list is cleared before the request, so a failed or 404 lookup leaves it empty rather
        // than holding the previous card's members.
        applicationMemberDetails.clear();
        Call<List<ApplicationMemberDetails>> call = apiInterface.getUser(riceCardNumber);
        call.enqueue(new Callback<List<ApplicationMemberDetails>>() {
            @Override
            public void onResponse(Call<List<ApplicationMemberDetails>> call, Response<List<ApplicationMemberDetails>> response) {
                Log.e("---", call.request().url().toString());
                if (response.isSuccessful()) {
                    // A successful reply must have a body; a null body makes the loop below throw
                    // a NullPointerException.
                    List<ApplicationMemberDetails> users = response.body();

                    for (ApplicationMemberDetails amd :users){
                        applicationMemberDetails.add(amd);

                    }
                    // The hidden panel is shown only after a successful lookup, and the adapter is
                    // then handed the refilled list.
                    relativeLayout.setVisibility(View.VISIBLE);

                        recyclerAdapter.setAttendanceList(applicationMemberDetails);

                } else {
                    switch (response.code()) {
                        case HttpURLConnection.HTTP_NOT_FOUND:
                            DialogUtils.showAlert(activity, "Error", "RiceCard / Application details not found") ;
                            applicationMemberDetails.clear();
                            break;


                        default:
                            DialogUtils.showAlert(activity, "Error", "Unknown error" + response.code()) ;
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ApplicationMemberDetails>> call, Throwable t) {
                // A failure is only logged; no message is shown to the user.
                Log.e("--", t.toString());
                Log.e("cancel ---", call.request().url().toString());
                System.out.println("in onFailure :" + t.getMessage() + " : " + t.getLocalizedMessage());
            }
        });

    }
    public void autheticateButton(){

        // The checked mapping ids decide what happens next. If none are checked, the no-check-box
        // dialog opens; a partial selection moves to the next screen. With four members listed,
        // checking one to three of them opens that screen.
        checkedMappingIdsList =recyclerAdapter.getCheckboxDetails();

        for(int i=0;i<checkedMappingIdsList.size();i++){
            String a=checkedMappingIdsList.get(i);
            Log.e("a-----",a);

        }
        if(checkedMappingIdsList.size()!=0) {
            // When every listed member is checked, only a toast is shown and no screen opens.
            if (applicationMemberDetails.size() == checkedMappingIdsList.size()) {
                Toast.makeText(this, "User Login", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(DeathRegistrationActivity.this, Death_Registration_Family_M_Activity_2.class);
                // This extra is a fresh ArrayList copy of the checked ids, which the next screen
                // reads with getSerializableExtra. The full list goes as parcelables, and the next
                // screen filters it against these ids.
                intent.putExtra("mylist", new ArrayList<String>(recyclerAdapter.getCheckboxDetails()));
                intent.putParcelableArrayListExtra("mylistall", applicationMemberDetails); // original family members list
                startActivity(intent);
            }
        }
        else {
            openErrorDialogBox_CheckBox();
        }
    }
    void openErrorDialogBox_CheckBox(){
        // The dialog is shown as a fragment through the support fragment manager under the tag
        // "error dialog".
        DialogBox_No_check_box_checked obj=new DialogBox_No_check_box_checked();
        obj.show(getSupportFragmentManager(),"error dialog");
    }

}

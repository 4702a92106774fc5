/*
 * Lets a signed-in volunteer change their password. The submit button hides the keyboard, checks
 * the network and validates the three fields in a fixed order. Only if every check passes does it
 * send the old and new password together with the stored authorization token and cluster id.
 * VolunteerApp.password is the value the old-password check compares against, and the reply
 * handler updates it. Each failed check or error ends in an alert and leaves the fields as typed.
 */
package com.example.volunteer_app_1.activities;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.example.volunteer_app_1.R;
import com.example.volunteer_app_1.VolunteerApp;
import com.example.volunteer_app_1.retrofit.ApiClient;
import com.example.volunteer_app_1.retrofit.ApiInterface;
import com.google.android.material.textfield.TextInputEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.DialogUtils;

public class ChangePassword extends AppCompatActivity {
    AppCompatButton submitButton;
    TextInputEditText oldPassword;
    TextInputEditText newPassword;
    TextInputEditText re_enter_new_password;
    String old_pwd;
    String new_pwd;
    String re_enter_new_pwd;
    public static ApiInterface apiInterface;

    /**
     * Each lookahead demands one class somewhere in the text: a digit, a lower-case letter, an
     * upper-case letter, a letter, one of @#$%^&+=, and no whitespace from start to end; then at
     * least 8 characters are required. For example "Abcdefg1@" passes, "abcdefg1@" fails for lack
     * of an upper-case letter and "Abc1@" fails for length.
     */
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[a-zA-Z])(?=.*[@#$%^&+=])(?=\\S+$).{8,}$") ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        String get_version_name= "1.1";
        this.getSupportActionBar().setTitle("Change Password ( V"+get_version_name+" )");
        apiInterface=ApiClient.getApiClient().create(ApiInterface.class);

        oldPassword=findViewById(R.id.old_password);
        newPassword=findViewById(R.id.new_password);
        re_enter_new_password=findViewById(R.id.re_enter_new_password);


        submitButton=findViewById(R.id.submit_btn);
        // The checks run in this order and stop at the first failure: network, each field
        // non-empty, new-password pattern, old password matching the stored one, old and new
        // differing, re-entry matching new.
        submitButton.setOnClickListener(view -> {
            DialogUtils.hideKeyboard(ChangePassword.this);
            boolean isInternetAvailable = DialogUtils.isNetworkAvailable(this);
            if (isInternetAvailable) {

                old_pwd = oldPassword.getText().toString();
                new_pwd = newPassword.getText().toString();
                re_enter_new_pwd = re_enter_new_password.getText().toString();


                if( old_pwd.isEmpty() ){

                    DialogUtils.showAlert(ChangePassword.this,  "Error", "Please enter Old Password") ;

                }
                else  if(  new_pwd.isEmpty() ) {

                    DialogUtils.showAlert(ChangePassword.this,  "Error", "Please enter New Password") ;

                } else if(  re_enter_new_pwd.isEmpty() ){

                    DialogUtils.showAlert(ChangePassword.this,  "Error", "Please re-enter New Password") ;

                }
                else {
                    // Because the pattern is anchored with ^ and $, find succeeds only when the
                    // whole new password matches it.
                    Matcher matcher = PASSWORD_PATTERN.matcher(new_pwd);
                    // Check if pattern matches
                    boolean isValidPwd = matcher.find();
                    if (!isValidPwd) {

                        DialogUtils.showAlert(ChangePassword.this, "Alert", "New Password must contain at least 1 digit, at least 1 lower case letter, at least 1 upper case letter, at least 1 special character, no white spaces and at least 8 characters");

                    } else {
                        // Both comparisons here ignore case. With a stored password of "Secret1@",
                        // typing "secret1@" counts as correct, and a new password that differs
                        // from the old one only in case is rejected as the same. The re-entry
                        // check below is case-sensitive.
                        if (!VolunteerApp.password.equalsIgnoreCase(old_pwd)) {
                            DialogUtils.showAlert(ChangePassword.this, "Error", "Please enter correct Old Password!");
                        } else if( old_pwd.equalsIgnoreCase(new_pwd) ){
                            DialogUtils.showAlert(ChangePassword.this,  "Error", "Old Password and New Password should not be same!") ;
                        } else if( !new_pwd.equals(re_enter_new_pwd) ){
                            DialogUtils.showAlert(ChangePassword.this,  "Error", "Re-entered New Password should be same as New Password!") ;
                        }
                        else{
                            submitChangedPasswordDetails();

                        }

                    }

                }
            }
            else {
                DialogUtils.showAlert(ChangePassword.this,  "Error", "Internet is not available") ;

            }
                });






    }
    private void submitChangedPasswordDetails() {
        // When apiInterface is null no request is made and no message is shown; onCreate sets it
        // before the button listener exists.
        if(apiInterface!=null) {

            Call<String> requestCall = apiInterface.submitChangedPasswordDetails(VolunteerApp.authorization_token, VolunteerApp.clusterId,  old_pwd, new_pwd);
            Log.e("api call---", requestCall.request().url().toString());
            requestCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                        // The fields are cleared only after a successful reply, and the new
                        // password becomes the one the next change is checked against. On an
                        // error code or a failure, an error alert is shown and the fields keep
                        // their text.
                        if (response.isSuccessful()){
                            String result = response.body();
                            Log.v("result msg", result);
                        // The stored password is taken from the new_pwd field as it stands when
                        // the reply arrives.
                        VolunteerApp.password = new_pwd;
                        DialogUtils.showAlert(ChangePassword.this, "Result", result);
                        oldPassword.getText().clear();
                        newPassword.getText().clear();
                        re_enter_new_password.getText().clear();

                    }
                    else {
                        Log.v("Error code:", response.code() + "");
                        DialogUtils.showAlert(ChangePassword.this, "Error", "Unknown error " + response.code());
                    }
                }
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Every failure, whatever its cause, is reported to the user as no internet
                    // connection.
                    Log.e("Error:", t.toString());
                    DialogUtils.showAlert(ChangePassword.this, "Error", "Internet is not available");
                }

            });
        }}}

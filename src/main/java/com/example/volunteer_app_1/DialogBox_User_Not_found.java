package com.example.volunteer_app_1;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Shown when the entered number is empty, malformed or unknown to the server.
 */
public class DialogBox_User_Not_found extends AppCompatDialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity()).setTitle("Alert")
                .setMessage("Rice card / Application details not found. Please enter a valid number.").setPositiveButton("OK", null).create();
    }
}

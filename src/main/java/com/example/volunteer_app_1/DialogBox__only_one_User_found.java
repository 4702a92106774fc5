package com.example.volunteer_app_1;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Shown when a card has only one member, so there is nothing to declare.
 */
public class DialogBox__only_one_User_found extends AppCompatDialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity()).setTitle("Alert")
                .setMessage("Only one member found for this Rice card / Application.").setPositiveButton("OK", null).create();
    }
}

/*
 * Builds a fixed alert whose OK button has a null listener, so a tap only closes it.
 * DeathRegistrationTest compares against this exact message.
 */
package com.example.volunteer_app_1;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Shown when Authenticate is pressed with no member ticked.
 */
public class DialogBox_No_check_box_checked extends AppCompatDialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity throws when the fragment is not attached, so this runs only while
        // attached.
        return new AlertDialog.Builder(requireActivity()).setTitle("Alert")
                .setMessage("Please tick at least one member.").setPositiveButton("OK", null).create();
    }
}

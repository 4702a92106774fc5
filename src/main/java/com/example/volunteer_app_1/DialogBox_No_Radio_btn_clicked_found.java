/*
 * Builds a fixed alert whose OK button has a null listener, so a tap only closes it. The tests
 * compare against this exact message, so rewording it breaks them.
 */
package com.example.volunteer_app_1;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Shown when Submit is pressed with no member chosen.
 */
public class DialogBox_No_Radio_btn_clicked_found extends AppCompatDialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity throws when the fragment is detached, so the dialog can only be built
        // once the fragment is attached.
        return new AlertDialog.Builder(requireActivity()).setTitle("Alert")
                .setMessage("Please select a member.").setPositiveButton("OK", null).create();
    }
}

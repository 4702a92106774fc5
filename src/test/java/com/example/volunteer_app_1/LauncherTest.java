/*
 * Checks the app's launcher wiring: the first activity resolving for MAIN and LAUNCHER in the
 * app's package must be VolunteerClusterInput, and that screen, started from the resolved name,
 * must show its sign-in fields and raise an alert when submitted with an empty cluster id.
 */
package com.example.volunteer_app_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.volunteer_app_1.activities.VolunteerClusterInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherOpensSignInAndAsksForClusterId() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertEquals(VolunteerClusterInput.class.getName(), found.get(0).activityInfo.name);

        // The Intent is built from the resolved class name, so the screen tested is the one the
        // launcher entry points to.
        VolunteerClusterInput activity = Robolectric.buildActivity(VolunteerClusterInput.class,
                new Intent().setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name)).setup().get();
        assertNotNull(activity.findViewById(R.id.App_edt));
        assertNotNull(activity.findViewById(R.id.password_input));
        activity.findViewById(R.id.submit_btn).performClick();
        // Runs the main looper's pending tasks so the dialog shown on click exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        // The cast needs the screen to show an AndroidX AlertDialog; an android.app.AlertDialog
        // would fail here.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please enter Cluster Id", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}

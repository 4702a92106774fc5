/*
 * Exercises sign-in on VolunteerClusterInput, the main menu, change password and the encoding of
 * the change-password request, against BackendStub. submitSignIn fills the two fields and clicks
 * submit; signsIn then waits for either the screen finishing, which a successful sign-in does, or
 * an alert, and reports which came. A successful sign-in fills VolunteerApp's token, district and
 * volunteer name, which later screens read, so the change-password test signs in first to hold a
 * token the stub accepts.
 */
package com.example.volunteer_app_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.example.volunteer_app_1.activities.ChangePassword;
import com.example.volunteer_app_1.activities.DashBoardActivity;
import com.example.volunteer_app_1.activities.DeathRegistrationActivity;
import com.example.volunteer_app_1.activities.EKYCActivity;
import com.example.volunteer_app_1.activities.IssueCardActivity;
import com.example.volunteer_app_1.activities.ReportsActivity;
import com.example.volunteer_app_1.activities.VolunteerClusterInput;
import com.example.volunteer_app_1.retrofit.ApiClient;
import com.example.volunteer_app_1.retrofit.ApiInterface;

import okhttp3.Request;
import okio.Buffer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;

/** Sign in, main menu, change password. */
public class SignInTest extends BackendTest {

    private VolunteerClusterInput submitSignIn(String clusterId, String password) {
        VolunteerClusterInput activity = Robolectric.buildActivity(VolunteerClusterInput.class).setup().get();
        ((TextView) activity.findViewById(R.id.App_edt)).setText(clusterId);
        ((TextView) activity.findViewById(R.id.password_input)).setText(password);
        activity.findViewById(R.id.submit_btn).performClick();
        return activity;
    }

    private boolean signsIn(String clusterId, String password) throws InterruptedException {
        VolunteerClusterInput activity = submitSignIn(clusterId, password);
        // Waits for whichever comes first, so a failed sign-in does not hang waiting for a finish
        // that never comes.
        waitUntil(() -> activity.isFinishing() || dialogMessage() != null);
        // When the screen is not finishing, success means awaitDialogMessage gives null.
        return activity.isFinishing() || awaitDialogMessage() == null;
    }

    @Test
    public void signInGetsTokenLogsAndClusterThenOpensMainMenu() throws Exception {
        // The stub hands out a random UUID as token; VolunteerApp keeps it with the Bearer prefix,
        // the only form the stub accepts on later calls.
        VolunteerClusterInput activity = submitSignIn("CL001", "Volunteer@1");
        waitUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main_Menu_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(VolunteerApp.authorization_token.startsWith("Bearer "));
        // District and volunteer name come from the cluster record fetched after sign-in, not from
        // anything typed.
        assertEquals("EAST GODAVARI", VolunteerApp.distName);
        assertEquals("Lakshmi", VolunteerApp.volunteerName);
    }

    @Test
    public void signInErrorsGiveTheirAlerts() throws Exception {
        // The stub answers 401 for a wrong password, which the screen shows as this alert.
        submitSignIn("CL001", "wrong");
        assertEquals("Please enter correct Username and Password", awaitDialogMessage());

        VolunteerClusterInput hyphen = submitSignIn("CL-001", "Volunteer@1");
        assertEquals("Please Enter proper Cluster Id", awaitDialogMessage());
        // A malformed id must not lead on to any next screen.
        assertNull(shadowOf(hyphen).getNextStartedActivity());

        // CL404 passes authentication but has no cluster record, so the stub's cluster lookup
        // answers 404.
        submitSignIn("CL404", "Volunteer@1");
        assertEquals("Cluster Id is not found. Please enter valid Cluster Id", awaitDialogMessage());

        submitSignIn("CL001", "");
        assertEquals("Please enter Password", awaitDialogMessage());

        // Clearing the active network makes the screen report no internet; this case comes last so
        // the earlier ones still see a network.
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(network).setActiveNetworkInfo(null);
        submitSignIn("CL001", "Volunteer@1");
        assertEquals("Internet is not available", awaitDialogMessage());
    }

    @Test
    public void mainMenuShowsClusterOpensEachTileAndLogsOut() {
        // Only these two are set here; the cluster id and mandal shown come from the state the
        // test starts with.
        VolunteerApp.distName = "EAST GODAVARI";
        VolunteerApp.volunteerName = "Lakshmi";
        Main_Menu_Activity menu = Robolectric.buildActivity(Main_Menu_Activity.class).setup().get();
        assertEquals("CL001", ((TextView) menu.findViewById(R.id.cluster_id)).getText().toString());
        assertEquals("KAKINADA", ((TextView) menu.findViewById(R.id.mandal_name)).getText().toString());
        assertEquals("Lakshmi", ((TextView) menu.findViewById(R.id.volunteer_name)).getText().toString());

        // tiles and screens are parallel arrays: the i-th tile must open the i-th screen.
        int[] tiles = {R.id.cwRelationshipDeclaration, R.id.cweKYC, R.id.cwMigrantDeclaration, R.id.cwChildDeclaration,
                R.id.cwIssueCard, R.id.cwDeathRegistration, R.id.reportdetails, R.id.dashboardDetails};
        Class<?>[] screens = {Relationship_Declaration_Activity.class, EKYCActivity.class, Migrant_Declaration_Activity.class,
                Child_Declaration_Activity.class, IssueCardActivity.class, DeathRegistrationActivity.class,
                ReportsActivity.class, DashBoardActivity.class};
        ShadowActivity shadow = shadowOf(menu);
        for (int i = 0; i < tiles.length; i++) {
            menu.findViewById(tiles[i]).performClick();
            // Each call takes one queued Intent, so a tile that starts nothing fails here instead
            // of passing on a later tile's Intent.
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }

        // RoboMenu is Robolectric's in-memory Menu; inflating into it gives items the test can
        // find and select by id.
        RoboMenu options = new RoboMenu(menu);
        assertTrue(menu.onCreateOptionsMenu(options));
        assertEquals("Change Password", options.findItem(R.id.changepwd).getTitle().toString());
        menu.onOptionsItemSelected(options.findItem(R.id.logout));
        assertEquals(VolunteerClusterInput.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Logout both starts sign-in and finishes the menu.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void changedPasswordReachesServerAndWorksAtNextSignIn() throws Exception {
        assertTrue(signsIn("CL001", "Volunteer@1"));
        ChangePassword screen = Robolectric.buildActivity(ChangePassword.class).setup().get();
        TextView oldPassword = screen.findViewById(R.id.old_password);
        TextView newPassword = screen.findViewById(R.id.new_password);
        TextView again = screen.findViewById(R.id.re_enter_new_password);

        oldPassword.setText("Volunteer@1");
        // weakpass fails the screen's password rule; only the start of the alert is compared.
        newPassword.setText("weakpass");
        again.setText("weakpass");
        screen.findViewById(R.id.submit_btn).performClick();
        assertTrue(awaitDialogMessage().startsWith("New Password must contain"));

        newPassword.setText("Better@2024");
        // The two differ only in case, so the match check must be case-sensitive.
        again.setText("better@2024");
        screen.findViewById(R.id.submit_btn).performClick();
        assertEquals("Re-entered New Password should be same as New Password!", awaitDialogMessage());

        again.setText("Better@2024");
        screen.findViewById(R.id.submit_btn).performClick();
        assertEquals("Password updated successfully", awaitDialogMessage());
        // On success the screen clears the password fields.
        assertEquals("", oldPassword.getText().toString());
        assertEquals("", newPassword.getText().toString());

        // The stub overwrote the stored password, so the new one signs in and the old one no
        // longer does.
        assertTrue(signsIn("CL001", "Better@2024"));
        assertTrue(!signsIn("CL001", "Volunteer@1"));
    }

    @Test
    public void passwordsTravelInRequestBodyNotInUrl() throws Exception {
        // Retrofit builds the request without sending it, so the URL and body the interface
        // produces can be inspected.
        Request request = ApiClient.getApiClient().create(ApiInterface.class)
                .submitChangedPasswordDetails("Bearer t", "CL001", "Volunteer@1", "Better@2024").request();
        assertNull(request.url().query());
        Buffer body = new Buffer();
        request.body().writeTo(body);
        // Form encoding turns @ into %40; the stub's PATCH handler URL-decodes this body before
        // comparing oldPassword.
        assertEquals("oldPassword=Volunteer%401&newPassword=Better%402024", body.readUtf8());
    }
}

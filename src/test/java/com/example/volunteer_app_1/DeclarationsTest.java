package com.example.volunteer_app_1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J13 relationship, J14 migrant and J15 child declarations, and their age rules. */
public class DeclarationsTest extends BackendTest {

    private static <T extends Activity> T lookUp(Class<T> screen, String number) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        ((TextView) activity.findViewById(R.id.App_edt)).setText(number);
        activity.findViewById(R.id.GetDetails_btn).performClick();
        return activity;
    }

    /** Waits for the rows and returns each row's view. */
    private static List<View> rows(Activity activity) throws InterruptedException {
        RecyclerView rv = activity.findViewById(R.id.recyler);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rows.add(row(rv, i));
        }
        return rows;
    }

    private static List<String> names(Activity activity) throws InterruptedException {
        List<String> names = new ArrayList<>();
        for (View row : rows(activity)) {
            names.add(((TextView) row.findViewById(R.id.totalmarkstxt)).getText().toString());
        }
        return names;
    }

    private static Spinner spinner(View row) {
        return row.findViewById(R.id.age_spiner);
    }

    /** First screen's Submit opens the second for the number; it lists the adults, and its Submit wants a choice. */
    private static void submitOpens(Activity first, Class<? extends Activity> second, int submitId) throws InterruptedException {
        first.findViewById(R.id.submite_kyc).performClick();
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(second.getName(), next.getComponent().getClassName());
        assertEquals("2800000003", next.getStringExtra("md_input_key"));
        Activity screen = Robolectric.buildActivity(second, next).setup().get();
        assertEquals(Arrays.asList("Ramana", "Latha"), names(screen));
        screen.findViewById(submitId).performClick();
        assertEquals("Please select a member.", awaitDialogMessage());
    }

    @Test
    public void relationshipSpinnersFollowGenderAndSubmitOpensSecondScreen() throws Exception {
        Relationship_Declaration_Activity screen = lookUp(Relationship_Declaration_Activity.class, "2800000003");
        List<View> rows = rows(screen);
        assertEquals(9, spinner(rows.get(0)).getCount());
        assertEquals("SELF", spinner(rows.get(0)).getSelectedItem());
        assertEquals(6, spinner(rows.get(1)).getCount());
        assertEquals("DAUGHTER", spinner(rows.get(1)).getSelectedItem());
        assertEquals("GRAND SON", spinner(rows.get(2)).getSelectedItem());

        spinner(rows.get(1)).setSelection(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("MOTHER", screen.recyclerAdapter.getPojos().get(1).getRelationship().getName());
        assertEquals(4, screen.recyclerAdapter.getPojos().get(1).getRelationship().getId());

        submitOpens(screen, Relationship_Declaration_Activity_2.class, R.id.submite_kyc);
    }

    @Test
    public void migrantListsEkycDoneMembersAndChecksInput() throws Exception {
        Migrant_Declaration_Activity screen = lookUp(Migrant_Declaration_Activity.class, "2800000003");
        List<View> rows = rows(screen);
        assertEquals(2, rows.size());
        assertEquals("Non-Residential Status", spinner(rows.get(1)).getItemAtPosition(1));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.note).getVisibility());
        submitOpens(screen, Migrant_Declaration_Activity_2.class, R.id.SubmitBTN);

        lookUp(Migrant_Declaration_Activity.class, "");
        assertEquals("Enter the Application No.", ShadowToast.getTextOfLatestToast());
        lookUp(Migrant_Declaration_Activity.class, "2800-0003");
        assertEquals("Invalid USN", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void childListsYoungChildrenAndRejectsBadInput() throws Exception {
        String notFound = "Rice card / Application details not found. Please enter a valid number.";
        Child_Declaration_Activity screen = lookUp(Child_Declaration_Activity.class, "2800000003");
        assertEquals(Arrays.asList("Ravi"), names(screen));
        submitOpens(screen, Child_Declaration_Activity_2.class, R.id.submite_kyc);

        lookUp(Child_Declaration_Activity.class, "");
        assertEquals(notFound, awaitDialogMessage());
        lookUp(Child_Declaration_Activity.class, "2800#0003");
        assertEquals(notFound, awaitDialogMessage());
    }

    private static String member(String id, String name, LocalDate dob, boolean ekycDone) {
        return "{\"memberId\":\"" + id + "\",\"name\":\"" + name + "\",\"dob\":\"" + dob + "\",\"genderId\":2,"
                + "\"gender\":\"FEMALE\",\"relationshipId\":9,\"relationship\":\"DAUGHTER\",\"ekycDone\":" + ekycDone + "}";
    }

    @Test
    public void ageRulesHoldToTheDay() throws Exception {
        LocalDate today = LocalDate.now();
        String json = "{\"users\":[],\"clusters\":[],\"riceCards\":[{\"riceCardNo\":\"2900000001\",\"clusterId\":\"CL001\","
                + "\"spandanaApplicationCode\":\"APP9\",\"urbanRural\":1,\"members\":["
                + member("1", "Nineteen today", today.minusYears(19), true) + ","
                + member("2", "Nineteen tomorrow", today.minusYears(19).plusDays(1), true) + ","
                + member("4", "Adult no eKYC", today.minusYears(40), false) + ","
                + member("5", "Six today", today.minusYears(6), true) + ","
                + member("6", "Six tomorrow", today.minusYears(6).plusDays(1), true) + "]}]}";
        serve(json);
        assertEquals(Arrays.asList("Six tomorrow"), names(lookUp(Child_Declaration_Activity.class, "2900000001")));
        Intent intent = new Intent().putExtra("md_input_key", "2900000001");
        for (Class<? extends Activity> second : Arrays.asList(Relationship_Declaration_Activity_2.class,
                Migrant_Declaration_Activity_2.class, Child_Declaration_Activity_2.class)) {
            intent.setClassName("com.example.volunteer_app_1", second.getName());
            assertEquals(Arrays.asList("Nineteen today"), names(Robolectric.buildActivity(second, intent).setup().get()));
        }
    }
}

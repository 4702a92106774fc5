/*
 * Tests the relationship, migrant and child declaration screens against the BackendStub. Each
 * screen pair is a lookup screen listing qualifying members and a second screen listing adults to
 * choose from. Several tests replace the served data with inline JSON built by member(), so
 * specific genders, relationships, eKYC flags and birthdays can be set. Birthdays are computed
 * from today so the age cut-offs are checked to the exact day. The helpers wait for the
 * asynchronous lookup, lay rows out so they bind, and read names and spinners from the bound
 * views.
 */
package com.example.volunteer_app_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

/** Relationship, migrant and child declarations, and their age rules. */
public class DeclarationsTest extends BackendTest {

    /**
     * Builds and starts a fresh activity, then triggers the lookup. Callers must still wait, since
     * the reply arrives later on the main looper.
     */
    private static <T extends Activity> T lookUp(Class<T> screen, String number) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        lookUp(activity, number);
        return activity;
    }

    /** Waits for the rows and returns each row's view. */
    private static List<View> rows(Activity activity) throws InterruptedException {
        RecyclerView rv = activity.findViewById(R.id.recyler);
        // Waiting for a nonzero count means this helper cannot serve a lookup that should return
        // no rows; noneQualify covers that case.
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

    /** Looks up a number on the same screen whose members none qualify: no rows, no note. */
    private static void noneQualify(Activity screen, String number) throws InterruptedException {
        lookUp(screen, number);
        // The note turning GONE signals that the empty reply was handled. An item count alone
        // cannot tell "empty" from "not yet loaded".
        waitUntil(() -> screen.findViewById(R.id.note).getVisibility() == View.GONE);
        RecyclerView rv = screen.findViewById(R.id.recyler);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        // Checking laid-out children confirms that nothing is drawn, whatever the adapter still
        // holds.
        assertEquals(0, rv.getChildCount());
    }

    /** First screen's Submit opens the second for the number; it lists the adults, and its Submit wants a choice. */
    private static void submitOpens(Activity first, Class<? extends Activity> second, int submitId) throws InterruptedException {
        first.findViewById(R.id.submite_kyc).performClick();
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(second.getName(), next.getComponent().getClassName());
        // The second screen gets the looked-up number under "md_input_key" and fetches the card
        // itself.
        assertEquals("2800000003", next.getStringExtra("md_input_key"));
        Activity screen = Robolectric.buildActivity(second, next).setup().get();
        // Ramana and Latha are the adults on card 2800000003, while Ravi is the young child that
        // the child screen lists.
        assertEquals(Arrays.asList("Ramana", "Latha"), names(screen));
        screen.findViewById(submitId).performClick();
        assertEquals("Please select a member.", awaitDialogMessage());
    }

    @Test
    public void relationshipSpinnersFollowGenderAndSubmitOpensSecondScreen() throws Exception {
        Relationship_Declaration_Activity screen = lookUp(Relationship_Declaration_Activity.class, "2800000003");
        List<View> rows = rows(screen);
        // The male row offers nine relationship choices and the female row six, so a row's list
        // depends on that member's gender.
        assertEquals(9, spinner(rows.get(0)).getCount());
        assertEquals("SELF", spinner(rows.get(0)).getSelectedItem());
        assertEquals(6, spinner(rows.get(1)).getCount());
        assertEquals("DAUGHTER", spinner(rows.get(1)).getSelectedItem());
        assertEquals("GRAND SON", spinner(rows.get(2)).getSelectedItem());

        // Passing false skips animation. Idling the looper then delivers the selection callback
        // that writes the choice back.
        spinner(rows.get(1)).setSelection(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The new name and its id 4 land in the adapter's member object, not just in the view.
        assertEquals("MOTHER", screen.recyclerAdapter.getPojos().get(1).getRelationship().getName());
        assertEquals(4, screen.recyclerAdapter.getPojos().get(1).getRelationship().getId());

        submitOpens(screen, Relationship_Declaration_Activity_2.class, R.id.submite_kyc);
    }

    @Test
    public void relationshipPairsFollowEachRowsChoice() throws Exception {
        // Five members: SELF, SON, BROTHER, DAUGHTER and one with gender OTHER, so each gender and
        // relationship case has a row.
        serve("{\"users\":[],\"clusters\":[],\"riceCards\":[{\"riceCardNo\":\"2900000002\",\"clusterId\":\"CL001\","
                + "\"spandanaApplicationCode\":\"APP8\",\"urbanRural\":1,\"members\":["
                + member("1", "Ramana", "1975-06-10", true, 1, "MALE", 1, "SELF") + ","
                + member("2", "Kiran", "2000-01-01", true, 1, "MALE", 8, "SON") + ","
                + member("3", "Venu", "1978-01-01", true, 1, "MALE", 10, "BROTHER") + ","
                + member("4", "Sita", "2002-01-01", true, 2, "FEMALE", 9, "DAUGHTER") + ","
                + member("5", "Kala", "1990-01-01", true, 3, "OTHER", 51, "OTHERS") + "]}]}");
        Relationship_Declaration_Activity screen = lookUp(Relationship_Declaration_Activity.class, "2900000002");
        RecyclerView rv = screen.findViewById(R.id.recyler);
        List<View> rows = rows(screen);
        shadowOf(Looper.getMainLooper()).idle();
        // The third row starts on SELF even though that member was served as BROTHER.
        assertEquals("SELF", spinner(rows.get(2)).getSelectedItem());

        spinner(rows.get(1)).setSelection(1, false);
        spinner(rows.get(3)).setSelection(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Rebinding every row checks the pairs after new binds, not only after the spinner
        // callbacks.
        rv.getAdapter().notifyDataSetChanged();
        rows(screen);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> pairs = new ArrayList<>();
        for (POJO_G_RS pair : screen.recyclerAdapter.getPojo_g_rs()) {
            pairs.add(pair.getGender_t() + " " + pair.getRelationShip_t());
        }
        // Sorting makes the check independent of the order in which pairs were added.
        pairs.sort(null);
        // Kiran and Sita, moved to choice 1, give MALE FATHER and FEMALE MOTHER. Ramana and Venu
        // give the two MALE SELF pairs. The OTHER member yields NOT CAPTURED with No Data Found.
        assertEquals(Arrays.asList("FEMALE MOTHER", "MALE FATHER", "MALE SELF", "MALE SELF", "NOT CAPTURED No Data Found"), pairs);
    }

    @Test
    public void migrantListsEkycDoneMembersAndChecksInput() throws Exception {
        Migrant_Declaration_Activity screen = lookUp(Migrant_Declaration_Activity.class, "2800000003");
        List<View> rows = rows(screen);
        assertEquals(2, rows.size());
        assertEquals("Non-Residential Status", spinner(rows.get(1)).getItemAtPosition(1));
        // The note shows while rows are listed and turns GONE once a lookup yields none, which is
        // what noneQualify waits for.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.note).getVisibility());
        submitOpens(screen, Migrant_Declaration_Activity_2.class, R.id.SubmitBTN);

        spinner(rows.get(1)).setSelection(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        screen.recyclerAdapter.notifyDataSetChanged();
        // After a full rebind the row still shows position 1, so the choice is kept in the data
        // and not only in a reused view.
        assertEquals(1, spinner(rows(screen).get(1)).getSelectedItemPosition());
        // Card 2800000004's SELF member has no eKYC, and here its lookup lists no rows.
        noneQualify(screen, "2800000004");

        lookUp(Migrant_Declaration_Activity.class, "");
        // The migrant screen reports bad input with toasts, while the child screen below uses the
        // not-found dialog for the same cases.
        assertEquals("Enter the Application No.", ShadowToast.getTextOfLatestToast());
        lookUp(Migrant_Declaration_Activity.class, "2800-0003");
        assertEquals("Invalid USN", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void childListsYoungChildrenAndRejectsBadInput() throws Exception {
        String notFound = "Rice card / Application details not found. Please enter a valid number.";
        Child_Declaration_Activity screen = lookUp(Child_Declaration_Activity.class, "2800000003");
        // Ravi is card 2800000003's only member young enough. Card 2800000001 has none, so its
        // lookup lists nothing.
        assertEquals(Arrays.asList("Ravi"), names(screen));
        submitOpens(screen, Child_Declaration_Activity_2.class, R.id.submite_kyc);
        noneQualify(screen, "2800000001");

        lookUp(Child_Declaration_Activity.class, "");
        assertEquals(notFound, awaitDialogMessage());
        lookUp(Child_Declaration_Activity.class, "2800#0003");
        assertEquals(notFound, awaitDialogMessage());
    }

    /**
     * Shortcut for the age tests: every such member is a FEMALE DAUGHTER, so only the birth date
     * and the eKYC flag vary.
     */
    private static String member(String id, String name, Object dob, boolean ekycDone) {
        return member(id, name, dob, ekycDone, 2, "FEMALE", 9, "DAUGHTER");
    }

    private static String member(String id, String name, Object dob, boolean ekycDone,
                                 int genderId, String gender, int relationshipId, String relationship) {
        // Builds one member's JSON by concatenation without escaping, so names must not contain
        // quotes. dob is an Object so that a LocalDate prints as yyyy-MM-dd while a String can
        // carry another format.
        return "{\"memberId\":\"" + id + "\",\"name\":\"" + name + "\",\"dob\":\"" + dob + "\",\"genderId\":" + genderId
                + ",\"gender\":\"" + gender + "\",\"relationshipId\":" + relationshipId + ",\"relationship\":\""
                + relationship + "\",\"ekycDone\":" + ekycDone + "}";
    }

    @Test
    public void ageRulesHoldToTheDay() throws Exception {
        // Birthdays are counted back from the real today, so the boundaries are tested on whatever
        // day the test runs.
        LocalDate today = LocalDate.now();
        String json = "{\"users\":[],\"clusters\":[],\"riceCards\":[{\"riceCardNo\":\"2900000001\",\"clusterId\":\"CL001\","
                + "\"spandanaApplicationCode\":\"APP9\",\"urbanRural\":1,\"members\":["
                + member("1", "Nineteen today", today.minusYears(19), true) + ","
                + member("7", "Adult, date unreadable", "10/06/1975", true) + ","
                + member("2", "Nineteen tomorrow", today.minusYears(19).plusDays(1), true) + ","
                + member("4", "Adult no eKYC", today.minusYears(40), false) + ","
                + member("5", "Six today", today.minusYears(6), true) + ","
                + member("6", "Six tomorrow", today.minusYears(6).plusDays(1), true) + ","
                + member("8", "Child, date unreadable", "05/03/2023", true) + "]}]}";
        serve(json);
        // Only "Six tomorrow", still five today, counts as a child. Turning six today already
        // excludes a member, and the unreadable date is not listed.
        assertEquals(Arrays.asList("Six tomorrow"), names(lookUp(Child_Declaration_Activity.class, "2900000001")));
        Intent intent = new Intent().putExtra("md_input_key", "2900000001");
        for (Class<? extends Activity> second : Arrays.asList(Relationship_Declaration_Activity_2.class,
                Migrant_Declaration_Activity_2.class, Child_Declaration_Activity_2.class)) {
            intent.setClassName("com.example.volunteer_app_1", second.getName());
            // Every second screen lists only "Nineteen today". One day short of nineteen is
            // excluded, as are the member without eKYC and the unreadable date.
            assertEquals(Arrays.asList("Nineteen today"), names(Robolectric.buildActivity(second, intent).setup().get()));
        }
    }

    /** The chosen member stays chosen when more rows come into view (new row holders). */
    @Test
    public void secondScreensKeepTheChoiceWhenRowsAreAdded() throws Exception {
        StringBuilder members = new StringBuilder();
        // Twelve rows, so rows(), laying out at full height, binds holders beyond those first
        // drawn.
        for (int i = 1; i <= 12; i++) {
            members.append(i > 1 ? "," : "").append(member(String.valueOf(i), "Adult " + i, "1980-01-01", true));
        }
        serve("{\"users\":[],\"clusters\":[],\"riceCards\":[{\"riceCardNo\":\"2900000003\",\"clusterId\":\"CL001\","
                + "\"spandanaApplicationCode\":\"APP7\",\"urbanRural\":1,\"members\":[" + members + "]}]}");
        Intent intent = new Intent().putExtra("md_input_key", "2900000003");
        for (Class<? extends Activity> second : Arrays.asList(Relationship_Declaration_Activity_2.class,
                Child_Declaration_Activity_2.class)) {
            intent.setClassName("com.example.volunteer_app_1", second.getName());
            Activity screen = Robolectric.buildActivity(second, intent).setup().get();
            RecyclerView rv = screen.findViewById(R.id.recyler);
            waitUntil(() -> rv.getChildCount() > 0);
            // Chooses the first drawn row before the remaining rows have holders.
            rv.getChildAt(0).findViewById(R.id.radio_btn).performClick();
            rows(screen);
            screen.findViewById(R.id.submite_kyc).performClick();
            // No dialog means Submit did not fall back to the please-select alert, so the choice
            // survived the new holders.
            assertNull(dialogMessage());
        }
    }
}

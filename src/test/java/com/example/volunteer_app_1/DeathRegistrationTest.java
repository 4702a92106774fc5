/*
 * Tests the two death registration screens against the BackendStub. On the first, ticked members
 * are sent as Parcelables in the "mylistall" extra to the second, which lists the other members
 * with radio buttons and posts the chosen one's acknowledgement. Further tests check that the
 * adapter's parallel lists stay aligned when a box is unticked, that a tick belongs to its member
 * rather than to a reused row view, and that a quick second radio tap wins.
 */
package com.example.volunteer_app_1;

import static com.example.volunteer_app_1.EkycIssueCardTest.cardField;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.example.volunteer_app_1.activities.DeathRegistrationActivity;
import com.example.volunteer_app_1.activities.Death_Registration_Family_M_Activity_2;
import com.example.volunteer_app_1.RecyclerAdapter_Death_Registration;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** Death registration, through both screens against the stand-in. */
public class DeathRegistrationTest extends BackendTest {

    @Test
    public void deceasedIsLeftOutAndChosenMemberIsAcknowledged() throws Exception {
        DeathRegistrationActivity first = Robolectric.buildActivity(DeathRegistrationActivity.class).setup().get();
        RecyclerView rv = lookUp(first, "2800000003", 3);

        first.findViewById(R.id.submite_kyc).performClick();
        assertEquals("Please tick at least one member.", awaitDialogMessage());

        row(rv, 0).findViewById(R.id.checkbox_btn).performClick();
        first.findViewById(R.id.submite_kyc).performClick();
        // Robolectric only records the Intent, so the test builds the second screen from it by
        // hand.
        Intent sent = shadowOf(first).getNextStartedActivity();

        // The members travel through a real Parcel, as between two activities.
        Parcel parcel = Parcel.obtain();
        // Writing and re-reading the whole Intent exercises each member's writeToParcel and
        // CREATOR. Comparing the Gson JSON of both lists catches any field lost or reordered on
        // the way.
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // Without the test's class loader, the unparcelled extras could not resolve the app's
        // Parcelable classes.
        received.setExtrasClassLoader(getClass().getClassLoader());
        Gson gson = new Gson();
        assertEquals(gson.toJson(sent.getParcelableArrayListExtra("mylistall")),
                gson.toJson(received.getParcelableArrayListExtra("mylistall")));

        Death_Registration_Family_M_Activity_2 second =
                Robolectric.buildActivity(Death_Registration_Family_M_Activity_2.class, received).setup().get();
        RecyclerView others = second.findViewById(R.id.recyler);
        // Ramana was ticked as deceased, so of card 2800000003's three members only Latha and Ravi
        // remain.
        assertEquals(2, others.getAdapter().getItemCount());
        assertEquals("Latha", text(row(others, 0), R.id.totalmarkstxt));
        assertEquals("MALE", text(row(others, 1), R.id.totalresulttxt));

        second.findViewById(R.id.submite_kyc).performClick();
        assertEquals("Please select a member.", awaitDialogMessage());

        row(others, 0).findViewById(R.id.radio_btn).performClick();
        second.findViewById(R.id.submite_kyc).performClick();
        assertEquals("Acknowledgement saved for 2800000003", awaitDialogMessage());
        // cardField reads the stored card from the backend. 302 is Latha's member id, which shows
        // the POST carried the chosen row's id.
        assertEquals("302", cardField(backend, "2800000003", "acknowledgedMemberId"));
    }

    /** Looks up a card on the first screen and waits for its rows. */
    private static RecyclerView lookUp(DeathRegistrationActivity first, String number, int rows) throws InterruptedException {
        lookUp(first, number);
        RecyclerView rv = first.findViewById(R.id.recyler);
        // The lookup is asynchronous, and the count reaches the expected value only after the
        // server's reply is bound.
        waitUntil(() -> rv.getAdapter().getItemCount() == rows);
        return rv;
    }

    private static CheckBox tick(RecyclerView rv, int i) {
        return row(rv, i).findViewById(R.id.checkbox_btn);
    }

    @Test
    public void untickedMemberLeavesEveryListAtItsOwnIndex() throws Exception {
        DeathRegistrationActivity first = Robolectric.buildActivity(DeathRegistrationActivity.class).setup().get();
        RecyclerView rv = lookUp(first, "2800000003", 3);
        // Ramana MALE, Latha FEMALE, Ravi MALE ticked; then Ravi unticked.
        for (int i : new int[] {0, 1, 2, 2}) {
            tick(rv, i).performClick();
        }
        RecyclerAdapter_Death_Registration adapter = (RecyclerAdapter_Death_Registration) rv.getAdapter();
        // Each tick appends to several parallel lists. Unticking Ravi must remove his entry from
        // every one at the same index, so ids, names and genders stay paired.
        assertEquals(List.of("301", "302"), adapter.getCheckboxDetails());
        assertEquals(List.of("Ramana", "Latha"), adapter.getCheckboxDetails_Name());
        assertEquals(List.of("MALE", "FEMALE"), adapter.getCheckboxDetails_Gender());
        assertEquals(2, adapter.getPojo2List().size());
    }

    @Test
    public void tickDoesNotFollowItsRowToAnotherMember() throws Exception {
        DeathRegistrationActivity first = Robolectric.buildActivity(DeathRegistrationActivity.class).setup().get();
        RecyclerView rv = lookUp(first, "2800000003", 3);
        tick(rv, 0).performClick();
        // Looking up card 2800000001 rebinds the same row views, and its first member is Padma.
        lookUp(first, "2800000001", 2);
        assertEquals("Padma", text(row(rv, 0), R.id.totalmarkstxt));
        // The checkbox must show the newly bound member's state, not the tick left on that view
        // for Ramana.
        assertFalse(tick(rv, 0).isChecked());
    }

    @Test
    public void quickSecondTapOnSecondScreenChoosesThatMember() throws Exception {
        DeathRegistrationActivity first = Robolectric.buildActivity(DeathRegistrationActivity.class).setup().get();
        RecyclerView rv = lookUp(first, "2800000003", 3);
        tick(rv, 0).performClick();
        first.findViewById(R.id.submite_kyc).performClick();
        Death_Registration_Family_M_Activity_2 second = Robolectric.buildActivity(
                Death_Registration_Family_M_Activity_2.class, shadowOf(first).getNextStartedActivity()).setup().get();
        RecyclerView others = second.findViewById(R.id.recyler);
        View latha = row(others, 0).findViewById(R.id.radio_btn);
        View ravi = row(others, 1).findViewById(R.id.radio_btn);
        // Both radio views were fetched before any click, so the second tap lands before the first
        // tap's change has been redrawn.
        latha.performClick();
        ravi.performClick(); // before the list is laid out again
        second.findViewById(R.id.submite_kyc).performClick();
        assertEquals("Acknowledgement saved for 2800000003", awaitDialogMessage());
        // 303 is Ravi's member id, so the later tap, not the earlier one, decides what is posted.
        assertEquals("303", cardField(backend, "2800000003", "acknowledgedMemberId"));
    }
}

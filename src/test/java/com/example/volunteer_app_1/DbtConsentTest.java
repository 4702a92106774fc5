/*
 * Drives the DBT consent flow against the BackendStub. The test checks the eligibility list's
 * rows, opens the first row's card, ticks all three answers and submits. It then rebuilds the list
 * to see that the server now reports consent for that card. Robolectric records the started Intent
 * rather than launching it, so the test replays it into DBTCardActivity itself.
 */
package com.example.volunteer_app_1;

import static com.example.volunteer_app_1.ReportsTest.cell;
import static com.example.volunteer_app_1.ReportsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.volunteer_app_1.activities.DBTCardActivity;
import com.example.volunteer_app_1.activities.dbtCardsEligibilityList;

import org.junit.Test;
import org.robolectric.Robolectric;

/** DBT consent: the eligible cards list and the DBT card screen. */
public class DbtConsentTest extends BackendTest {

    @Test
    public void consentSubmittedOnCardScreenShowsInList() throws Exception {
        dbtCardsEligibilityList list = Robolectric.buildActivity(dbtCardsEligibilityList.class).setup().get();
        RecyclerView rv = rows(list);
        // 2800000004 is left out: its SELF member has no eKYC; 2800000002 has no SELF member.
        String[] numbers = {"2800000001", "2800000002", "2800000003"};
        // The blank head name for 2800000002 follows from its lacking a SELF member. The third
        // card's "Yes" is already present before this test submits anything.
        String[] heads = {"Padma", "", "Ramana"};
        String[] consent = {"", "", "Yes"};
        assertEquals(3, rv.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(String.valueOf(i + 1), cell(rv, i, R.id.sNoTv));
            assertEquals(numbers[i], cell(rv, i, R.id.ricecard));
            assertEquals(heads[i], cell(rv, i, R.id.headofthefamily));
            assertEquals(consent[i], cell(rv, i, R.id.consentsubmitted));
        }

        // Clicking the card number cell is what starts DBTCardActivity, with riceCardNo and
        // hofName as extras.
        row(rv, 0).findViewById(R.id.ricecard).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(DBTCardActivity.class.getName(), intent.getComponent().getClassName());
        DBTCardActivity card = Robolectric.buildActivity(DBTCardActivity.class, intent).setup().get();
        assertEquals("2800000001", ((TextView) card.findViewById(R.id.riceCardNo)).getText().toString());
        assertEquals("Padma", ((TextView) card.findViewById(R.id.hofName)).getText().toString());
        card.findViewById(R.id.dbtAccepted).performClick();
        card.findViewById(R.id.aadharLinked).performClick();
        card.findViewById(R.id.volunteerIdentified).performClick();
        card.findViewById(R.id.submit_btn).performClick();
        assertEquals("DBT consent saved for 2800000001", awaitDialogMessage());

        // A fresh list activity fetches again from the server, so "Yes" in row 0 proves the POST
        // was stored, not just shown on screen.
        RecyclerView again = rows(Robolectric.buildActivity(dbtCardsEligibilityList.class).setup().get());
        assertEquals("Yes", cell(again, 0, R.id.consentsubmitted));
    }
}

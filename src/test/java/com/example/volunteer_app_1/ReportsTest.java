/*
 * Checks the dashboard, the reports menu and four report lists for cluster data served by
 * BackendStub, including which screen each tap opens. rows waits for a report's recycler to fill
 * and cell reads one view's text in a row. assertOpens and tapOpens read the Intent a click asked
 * Robolectric to start instead of following it; tapOpens then builds that screen itself to show
 * the card number carried over. Most tests read the cluster already in VolunteerApp.clusterId;
 * three set it first, to CL404, CL002 or CL003.
 */
package com.example.volunteer_app_1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.volunteer_app_1.activities.DashBoardActivity;
import com.example.volunteer_app_1.activities.EKYCActivity;
import com.example.volunteer_app_1.activities.EkycDeatilsReport;
import com.example.volunteer_app_1.activities.IssueCardActivity;
import com.example.volunteer_app_1.activities.NotIssuedCardsReport;
import com.example.volunteer_app_1.activities.ReportsActivity;
import com.example.volunteer_app_1.activities.dbtCardsEligibilityList;
import com.example.volunteer_app_1.activities.nonEkycMembersList;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.time.Period;

/** Dashboard, reports menu, rice cards, non-eKYC members, unacknowledged cards. */
public class ReportsTest extends BackendTest {

    /** The report's list once the cluster's cards arrived. */
    static RecyclerView rows(Activity screen) throws InterruptedException {
        RecyclerView rv = screen.findViewById(R.id.recycler);
        // Needs at least one row, so this helper suits only clusters that have cards.
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    static String cell(RecyclerView rv, int row, int id) {
        return text(row(rv, row), id);
    }

    /** Taps the row's card number and builds the screen it opens; returns that screen's number field. */
    static String tapOpens(Activity screen, RecyclerView rv, int row, Class<? extends Activity> next) {
        row(rv, row).findViewById(R.id.ricecard).performClick();
        // getNextStartedActivity takes the Intent the click queued; nothing is really started, so
        // the target is built from that Intent to see its extra applied.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(next, intent).setup().get();
        return ((TextView) opened.findViewById(R.id.App_edt)).getText().toString();
    }

    static void assertOpens(Activity screen, int id, Class<?> next) {
        screen.findViewById(id).performClick();
        assertEquals(next.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dashboardCountsAndOpensReports() throws Exception {
        DashBoardActivity screen = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        TextView cards = screen.findViewById(R.id.cardsdata);
        // The labels fill only after the server answers, so the test waits for the cards label to
        // end in :4 and reads the other labels without waiting again.
        waitUntil(() -> cards.getText().toString().endsWith(":4"));
        // Seven members, three without e-KYC and two cards without a received date agree with the
        // report tests below: three non-eKYC rows and two unacknowledged cards.
        assertEquals("Total No Of Members:7", ((TextView) screen.findViewById(R.id.membercount)).getText().toString());
        assertEquals("Unacknowledge Cards:2", ((TextView) screen.findViewById(R.id.unackcount)).getText().toString());
        assertEquals("Non Ekyc Members:3", ((TextView) screen.findViewById(R.id.ekyccount)).getText().toString());
        assertOpens(screen, R.id.cardsdata, EkycDeatilsReport.class);
        assertOpens(screen, R.id.ekyccount, nonEkycMembersList.class);
        assertOpens(screen, R.id.unackcount, NotIssuedCardsReport.class);
    }

    @Test
    public void unknownClusterGivesAlertOnEveryReport() throws Exception {
        // CL404 has no cluster record, so the stub answers 404 for it and every screen in the list
        // must show the same alert.
        VolunteerApp.clusterId = "CL404";
        Class<?>[] screens = {DashBoardActivity.class, EkycDeatilsReport.class, nonEkycMembersList.class,
                NotIssuedCardsReport.class, dbtCardsEligibilityList.class};
        for (Class<?> screen : screens) {
            Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
            assertEquals("ClusterId details not found", awaitDialogMessage());
        }
    }

    @Test
    public void reportsMenuOpensReportsAndShowsDbtOnlyForItsMandals() {
        ReportsActivity screen = Robolectric.buildActivity(ReportsActivity.class).setup().get();
        assertOpens(screen, R.id.reportDetails, EkycDeatilsReport.class);
        assertOpens(screen, R.id.nonEkycMemberDetails, nonEkycMembersList.class);
        assertOpens(screen, R.id.listOfNotIssuedCards, NotIssuedCardsReport.class);
        assertOpens(screen, R.id.CardsOfDbt, dbtCardsEligibilityList.class);

        // Up to here the DBT tile opens its list; a menu created with mandalName RAJAHMUNDRY hides
        // it, so the tile depends on the mandal held when the screen is made.
        VolunteerApp.mandalName = "RAJAHMUNDRY";
        ReportsActivity other = Robolectric.buildActivity(ReportsActivity.class).setup().get();
        assertEquals(View.GONE, other.findViewById(R.id.CardsOfDbt).getVisibility());
    }

    @Test
    public void riceCardsReportSortsCardsWithOwnHeadOfFamily() throws Exception {
        EkycDeatilsReport screen = Robolectric.buildActivity(EkycDeatilsReport.class).setup().get();
        RecyclerView rv = rows(screen);
        // Cards come out in number order; 2800000002 has no member given as head, so its head cell
        // is empty instead of showing another card's head.
        String[] numbers = {"2800000001", "2800000002", "2800000003", "2800000004"};
        String[] heads = {"Padma", "", "Ramana", "Gopal"};
        assertEquals(4, rv.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(numbers[i], cell(rv, i, R.id.ricecard));
            assertEquals(heads[i], cell(rv, i, R.id.headofthefamily));
        }
        // Row 2 is 2800000003, so tapping its number opens EKYCActivity with that number already
        // in App_edt.
        assertEquals("2800000003", tapOpens(screen, rv, 2, EKYCActivity.class));
    }

    @Test
    public void nonEkycReportListsOnlyPendingMembersWithAge() throws Exception {
        nonEkycMembersList screen = Robolectric.buildActivity(nonEkycMembersList.class).setup().get();
        RecyclerView rv = rows(screen);
        // The three members with e-KYC pending, matching the dashboard's Non Ekyc count of 3.
        String[] names = {"Kiran", "Ravi", "Gopal"};
        assertEquals(3, rv.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], cell(rv, i, R.id.memberName));
        }
        assertEquals("2800000003", cell(rv, 1, R.id.ricecard));
        assertEquals("2023-03-05", cell(rv, 1, R.id.memberDOB));
        // Age is computed from the same birth date and today, so the check holds on any day;
        // Period counts whole years, so the age rises only on the birthday itself.
        int age = Period.between(LocalDate.parse("2023-03-05"), LocalDate.now()).getYears();
        assertEquals(String.valueOf(age), cell(rv, 1, R.id.dobage));
        assertEquals("2800000003", tapOpens(screen, rv, 1, EKYCActivity.class));
    }

    @Test
    public void unacknowledgedReportListsCardsWithoutReceivedDate() throws Exception {
        NotIssuedCardsReport screen = Robolectric.buildActivity(NotIssuedCardsReport.class).setup().get();
        RecyclerView rv = rows(screen);
        // Only 2800000001 and 2800000002 lack a received date here.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("2800000001", cell(rv, 0, R.id.ricecard));
        assertEquals("Padma", cell(rv, 0, R.id.headofthefamily));
        assertEquals("2800000002", cell(rv, 1, R.id.ricecard));
        assertEquals("", cell(rv, 1, R.id.headofthefamily));
        // An unacknowledged card opens the issue-card screen, unlike the e-KYC reports above.
        assertEquals("2800000002", tapOpens(screen, rv, 1, IssueCardActivity.class));
    }

    @Test
    public void cardWithoutNumberIsListedFirstOnEveryReport() throws Exception {
        // CL002: a card without a rice card number (its SELF member has done e-KYC) and 2800000005.
        VolunteerApp.clusterId = "CL002";
        // In CL002 each of the three card lists shows the card without a number first, with an
        // empty number cell, then 2800000005.
        Class<?>[] screens = {EkycDeatilsReport.class, NotIssuedCardsReport.class, dbtCardsEligibilityList.class};
        for (Class<?> screen : screens) {
            RecyclerView rv = rows(Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get());
            assertEquals(2, rv.getAdapter().getItemCount());
            assertEquals("", cell(rv, 0, R.id.ricecard));
            assertEquals("2800000005", cell(rv, 1, R.id.ricecard));
        }
        RecyclerView pending = rows(Robolectric.buildActivity(nonEkycMembersList.class).setup().get());
        assertEquals("Sita", cell(pending, 0, R.id.memberName));
    }

    @Test
    public void memberBornAfterTodayIsListedWithoutAge() throws Exception {
        VolunteerApp.clusterId = "CL003";
        // CL003 holds a member born after today; the age cell must stay empty rather than show a
        // zero or negative number.
        RecyclerView rv = rows(Robolectric.buildActivity(nonEkycMembersList.class).setup().get());
        assertEquals("Chinni", cell(rv, 0, R.id.memberName));
        assertEquals("", cell(rv, 0, R.id.dobage));
    }
}

/*
 * Drives the e-KYC and issue-card screens under Robolectric against BackendStub's HTTP server,
 * then checks both what the screens show and what the server's data holds afterwards. A screen is
 * built with a riceCardNo extra by open, looked up with GetDetails_btn, given a member by clicking
 * a row's radio_btn, and submitted with submite_kyc; lookUpAndChoose bundles the first three
 * steps. cardField reads the server's in-memory JSON, so a test can see what a submit changed even
 * where the screen does not show it. Several tests look up a second card after choosing a member,
 * to check that the earlier choice neither carries into nor blocks the next submit.
 */
package com.example.volunteer_app_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.volunteer_app_1.activities.EKYCActivity;
import com.example.volunteer_app_1.activities.IssueCardActivity;
import com.example.volunteer_app_1.activities.nonEkycMembersList;
import com.example.volunteer_app_1.adapter.RecyclerAdapter_Issue_Card;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import stubs.BackendStub;

/** Member e-KYC and issue card, through their screens against the stand-in. */
public class EkycIssueCardTest extends BackendTest {

    /** A field of a card as the stand-in now holds it. */
    static String cardField(BackendStub backend, String riceCardNo, String key) throws Exception {
        // BackendStub holds its data in a private field with no getter, so reflection opens it;
        // the loop then expects a JsonObject with a riceCards array.
        Field data = BackendStub.class.getDeclaredField("data");
        data.setAccessible(true);
        for (JsonElement card : ((JsonObject) data.get(backend)).getAsJsonArray("riceCards")) {
            if (card.getAsJsonObject().get("riceCardNo").getAsString().equals(riceCardNo)) {
                return card.getAsJsonObject().get(key).getAsString();
            }
        }
        // null only when no card in riceCards has that number.
        return null;
    }

    /**
     * setup() runs the screen through create, start and resume with riceCardNo as an extra, which
     * the screens put into App_edt, as the tests check right after.
     */
    static <T extends android.app.Activity> T open(Class<T> screen, String riceCardNo) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("riceCardNo", riceCardNo)).setup().get();
    }

    @Test
    public void ekycSubmitsChosenMemberAndServerMarksItDone() throws Exception {
        // APP1001 is an application code rather than a card number; the stub's card lookup falls
        // back to spandanaApplicationCode, so it reaches the same card.
        EKYCActivity screen = open(EKYCActivity.class, "APP1001");
        assertEquals("APP1001", ((TextView) screen.findViewById(R.id.App_edt)).getText().toString());
        screen.findViewById(R.id.GetDetails_btn).performClick();
        RecyclerView rv = screen.findViewById(R.id.recyler);
        // The list fills only once the server's answer is handled, so the test polls for the two
        // members instead of asserting right after the click.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        // The leading space is part of what the row shows; the stub sends ekycStatus Pending for a
        // member whose ekycDone is false.
        assertEquals(" Pending", text(row(rv, 1), R.id.ekyc_status));

        // With no radio button clicked yet, submitting must stop at this alert.
        screen.findViewById(R.id.submite_kyc).performClick();
        assertEquals("Please select a member.", awaitDialogMessage());

        row(rv, 1).findViewById(R.id.radio_btn).performClick();
        row(rv, 1);
        screen.findViewById(R.id.submite_kyc).performClick();
        // The text comes from the stub's POST ekycDetails, which marks the member whose memberId
        // equals the posted mappingId; Kiran's id is 102, as the mapping-id test below shows.
        assertEquals("eKYC saved for Kiran", awaitDialogMessage());

        // Looking up again re-reads the members from the server, so Success proves the change was
        // stored there and is not only local to the screen.
        screen.findViewById(R.id.GetDetails_btn).performClick();
        waitUntil(() -> text(row(rv, 1), R.id.ekyc_status).equals(" Success"));
        // The non-eKYC report drops Kiran: ReportsTest expects three pending names (Kiran, Ravi,
        // Gopal) on the unchanged data, here two remain with Ravi first.
        RecyclerView report = ReportsTest.rows(Robolectric.buildActivity(nonEkycMembersList.class).setup().get());
        assertEquals(2, report.getAdapter().getItemCount());
        assertEquals("Ravi", text(row(report, 0), R.id.memberName));
    }

    @Test
    public void ekycLookupErrorsGiveTheirAlerts() throws Exception {
        EKYCActivity screen = Robolectric.buildActivity(EKYCActivity.class).setup().get();
        TextView number = screen.findViewById(R.id.App_edt);
        // Each pair is input and expected alert: blank input (two spaces count as empty), input
        // with a hyphen the screen refuses, and a well-formed number the stub does not know, for
        // which its card lookup answers 404.
        String[][] cases = {{"  ", "Please Enter Rice card / Application Number!"},
                {"APP-1001", "Please Enter proper Rice card / Application Number"},
                {"2899999999", "Rice card/ Application details not found"}};
        for (String[] c : cases) {
            number.setText(c[0]);
            screen.findViewById(R.id.GetDetails_btn).performClick();
            assertEquals(c[1], awaitDialogMessage());
        }
    }

    @Test
    public void issueCardListsEkycDoneMembersAndAcknowledgesChosenOne() throws Exception {
        // 28000O0001 has a capital letter O among the digits, so the issue-card screen refuses it
        // even though it arrived through the Intent.
        IssueCardActivity screen = open(IssueCardActivity.class, "28000O0001");
        TextView number = screen.findViewById(R.id.App_edt);
        assertEquals("28000O0001", number.getText().toString());
        screen.findViewById(R.id.GetDetails_btn).performClick();
        assertEquals("Please Enter proper Rice card Number", awaitDialogMessage());

        number.setText("2800000001");
        screen.findViewById(R.id.GetDetails_btn).performClick();
        RecyclerView rv = screen.findViewById(R.id.recyler);
        // Only members with e-KYC done are listed, so card 2800000001 is expected to give the
        // single row Padma.
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("Padma", text(row(rv, 0), R.id.totalmarkstxt));

        screen.findViewById(R.id.submite_kyc).performClick();
        assertEquals("Please select a member.", awaitDialogMessage());

        row(rv, 0).findViewById(R.id.radio_btn).performClick();
        screen.findViewById(R.id.submite_kyc).performClick();
        assertEquals("Acknowledgement saved for 2800000001", awaitDialogMessage());
        // The stub stores the posted memberMappingId as acknowledgedMemberId, so this checks that
        // Padma's id 101 reached the server.
        assertEquals("101", cardField(backend, "2800000001", "acknowledgedMemberId"));

        // The acknowledgement POST also set receivedDate, so the next lookup gets a non-null
        // acknowledgementDate and the screen refuses to issue the card again.
        screen.findViewById(R.id.GetDetails_btn).performClick();
        assertEquals("Card already issued.", awaitDialogMessage());
    }

    /** Looks up the number filled in on the screen, chooses row i and returns the list once that row is bound again. */
    static RecyclerView lookUpAndChoose(Activity screen, int rows, int i) throws InterruptedException {
        screen.findViewById(R.id.GetDetails_btn).performClick();
        RecyclerView rv = screen.findViewById(R.id.recyler);
        waitUntil(() -> rv.getAdapter().getItemCount() == rows);
        row(rv, i).findViewById(R.id.radio_btn).performClick();
        row(rv, i);
        return rv;
    }

    @Test
    public void chosenMappingIdStaysWhenTheListCreatesAnotherRow() throws Exception {
        // Two screens are live at once, each with its own adapter: APP1001's e-KYC list with Kiran
        // chosen at row 1, and 2800000001's issue list with Padma chosen at row 0.
        RecyclerView ekyc = lookUpAndChoose(open(EKYCActivity.class, "APP1001"), 2, 1);
        RecyclerView issue = lookUpAndChoose(open(IssueCardActivity.class, "2800000001"), 1, 0);
        // As when a scroll brings a new row into view while the chosen one is off screen.
        ekyc.getAdapter().createViewHolder(ekyc, 0);
        // createViewHolder makes a fresh holder without binding it, as a scroll would; the
        // recorded choice must survive that.
        issue.getAdapter().createViewHolder(issue, 0);
        // 102 and 101 are the ids the stub sends for Kiran and Padma; any other list means
        // creating a row changed the choice.
        assertEquals(List.of("102"), ((RecyclerAdapter_ekyc) ekyc.getAdapter()).getMid());
        assertEquals(List.of("101"), ((RecyclerAdapter_Issue_Card) issue.getAdapter()).getMid());
    }

    @Test
    public void issueCardLookupWithNoEkycDoneMemberTakesTheEarlierRowsAndChoiceAway() throws Exception {
        IssueCardActivity screen = open(IssueCardActivity.class, "2800000001");
        RecyclerView rv = lookUpAndChoose(screen, 1, 0);
        // 2800000005's only member has not done e-KYC.
        lookUp(screen, "2800000005");
        // The adapter stays the same object; the test waits for its child views to go, as
        // 2800000005 gives no member to list.
        waitUntil(() -> rv.getChildCount() == 0);
        // With the rows gone, the earlier choice must not be posted, so the screen asks for a
        // member again.
        screen.findViewById(R.id.submite_kyc).performClick();
        assertEquals("Please select a member.", awaitDialogMessage());
    }

    @Test
    public void issueCardSubmitsTheMemberShownChosenAfterAnotherLookup() throws Exception {
        IssueCardActivity screen = open(IssueCardActivity.class, "2800000001");
        RecyclerView rv = lookUpAndChoose(screen, 1, 0);
        lookUp(screen, "2800000002");
        // Waiting for Anil as well as the count matters: 2800000001 also gave one row, so a count
        // alone would pass before the new answer arrives.
        waitUntil(() -> rv.getAdapter().getItemCount() == 1 && text(row(rv, 0), R.id.totalmarkstxt).equals("Anil"));
        // The single row shows checked after the new lookup, and submitting then acknowledges
        // 2800000002, so what is shown checked is what gets posted.
        assertTrue(((RadioButton) row(rv, 0).findViewById(R.id.radio_btn)).isChecked());
        screen.findViewById(R.id.submite_kyc).performClick();
        assertEquals("Acknowledgement saved for 2800000002", awaitDialogMessage());
    }

    @Test
    public void ekycChoiceOfAnEarlierCardIsNotSubmittedForAShorterOne() throws Exception {
        EKYCActivity screen = open(EKYCActivity.class, "APP1001");
        // APP1001 gives two rows with row 1 chosen; 2800000002 gives only one, so the old index
        // lies past the new list.
        RecyclerView rv = lookUpAndChoose(screen, 2, 1);
        lookUp(screen, "2800000002");
        waitUntil(() -> rv.getAdapter().getItemCount() == 1 && text(row(rv, 0), R.id.totalmarkstxt).equals("Anil"));
        screen.findViewById(R.id.submite_kyc).performClick();
        // The choice made on the earlier card is not carried over, so nothing is posted.
        assertEquals("Please select a member.", awaitDialogMessage());
    }
}

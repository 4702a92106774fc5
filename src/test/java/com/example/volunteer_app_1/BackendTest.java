package com.example.volunteer_app_1;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.volunteer_app_1.retrofit.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubs.BackendStub;

/**
 * Starts the backend stand-in on a free loopback port with src/test/resources/test-data.json,
 * points ApiClient at it, and sets the signed-in cluster as the sign-in screen would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected BackendStub backend;

    @Before
    public void startBackend() throws Exception {
        try (InputStream in = BackendTest.class.getResourceAsStream("/test-data.json")) {
            serve(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        VolunteerApp.clusterId = "CL001";
        VolunteerApp.mandalName = "KAKINADA";
    }

    /** Serves the given data (shape: README.md) in place of what the stand-in served, and points ApiClient at it. */
    protected void serve(String dataJson) throws IOException {
        if (backend != null) {
            backend.stop();
        }
        backend = new BackendStub(dataJson);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + backend.start(0) + "/");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper (where Retrofit's callbacks land) until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Types the number into the screen's number field and presses its Get Details button. */
    static void lookUp(Activity screen, String number) {
        ((TextView) screen.findViewById(R.id.App_edt)).setText(number);
        screen.findViewById(R.id.GetDetails_btn).performClick();
    }

    /** Lays the list out so its rows are bound, and returns row i. */
    static View row(RecyclerView rv, int i) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The message of the newest dialog, or null when none is showing. */
    public static String dialogMessage() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /** Waits for a dialog to show, closes it and returns its message. */
    public static String awaitDialogMessage() throws InterruptedException {
        waitUntil(() -> dialogMessage() != null);
        String message = dialogMessage();
        ShadowDialog.getLatestDialog().dismiss();
        return message;
    }
}

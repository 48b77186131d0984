/*
 * Opens the scan-search screen for a logged-in courier and taps the begin-time field to raise the
 * range dialog. The test reads the start and end the dialog fills in and confirms them with the
 * query button. It then checks that the dialog closed and that both screen fields show the values
 * the dialog held.
 */
package com.brirafen.couriers.view.scansearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.brirafen.courier.R;
import com.brirafen.couriers.Courier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendStub;

/**
 * Waybill scan-record query: a hidden menu entry (key 11) whose screen only picks a time range;
 * the code loads no records, so the test checks the range the user picks is the one shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanSearchActivityTest {
    private BackendStub server;

    @Before
    public void logIn() throws Exception {
        // Courier.logIn hands back the backend it started, which the @After hook stops.
        server = Courier.logIn();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void pickedTimeRangeIsShown() {
        ScanSearchActivity activity = Robolectric.buildActivity(ScanSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanSearchActivity.class)).setup().get();

        activity.findViewById(R.id.tv_begintime).performClick();
        Dialog range = ShadowDialog.getLatestDialog();
        assertTrue(range.isShowing());
        // Both values are read before confirming, so the later comparison shows the screen copied
        // exactly what the dialog offered.
        String start = ((TextView) range.findViewById(R.id.dialog_transaction_start)).getText().toString();
        String end = ((TextView) range.findViewById(R.id.dialog_transaction_end)).getText().toString();
        assertFalse(start.isEmpty());
        range.findViewById(R.id.dialog_transaction_query).performClick();

        // The query button both closes the dialog and writes the range back to the screen.
        assertFalse(range.isShowing());
        assertEquals(start, ((TextView) activity.findViewById(R.id.tv_begintime)).getText().toString());
        assertEquals(end, ((TextView) activity.findViewById(R.id.tv_endtime)).getText().toString());
    }
}

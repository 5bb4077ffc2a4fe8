/*
 * Checks the vehicle screens after a stored login. The Transport tiles show counts per state, and
 * a tile opens TransportDetails with only that state's vehicles. Billing picks a month and year
 * and shows one vehicle's total, which opens MonthlyBilling with that month's bills. Two tests
 * check that the "Loading..." dialog goes away even when the answer is empty.
 */
package com.ap.gadapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TransportTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.login();
    }

    @Test
    public void tilesShowTheCountsAndUnderRepairListsOnlyThoseVehicles() throws Exception {
        Transport transport = Robolectric.buildActivity(Transport.class).setup().get();
        RecyclerView tiles = transport.findViewById(R.id.recycler_view);
        // The tiles arrive asynchronously, so wait until all five child views exist.
        assertTrue(TestSupport.waitFor(() -> tiles.getChildCount() == 5));
        // Each tile reads count then label, and text() adds a trailing " | ". Here the four states
        // sum to the total: 3 + 0 + 4 + 2 = 9.
        String[] expected = {"9 | TOTAL", "3 | UNDER REPAIR", "0 | TO BE CONDEMNED", "4 | OPERATIONAL VEHICLES", "2 | CONDEMNED"};
        for (int i = 0; i < 5; i++) {
            assertEquals(expected[i] + " | ", TestSupport.text(tiles.getChildAt(i)));
        }

        // Index 1 is the UNDER REPAIR tile; tapRow sends touch events at its centre rather than
        // calling performClick.
        TestSupport.tapRow(tiles, 1);
        Intent next = TestSupport.nextActivity();
        assertEquals(TransportDetails.class.getName(), next.getComponent().getClassName());
        TransportDetails details = Robolectric.buildActivity(TransportDetails.class, next).setup().get();
        RecyclerView rows = details.findViewById(R.id.recycler);
        // Three rows, matching the tile's count of 3.
        assertTrue(TestSupport.waitFor(() -> rows.getChildCount() == 3));
        String shown = TestSupport.text(rows);
        for (String regno : new String[] {"AP39P0102", "AP39P0104", "AP39P0108"}) {
            assertTrue(shown, shown.contains(regno));
        }
        // AP39P0101 is not under repair, so it must not be listed.
        assertFalse(shown, shown.contains("AP39P0101"));

        // A row's bookid view opens a dialog titled "Make/Year" with that vehicle's make and year.
        rows.getChildAt(0).findViewById(R.id.bookid).performClick();
        AlertDialog makeYear = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(makeYear.isShowing());
        assertEquals("Make/Year", shadowOf(makeYear).getTitle().toString());
        assertEquals("Toyota Innova, 2016", shadowOf(makeYear).getMessage().toString());

        // "0104" matches one registration number; an empty query brings back all three.
        assertEquals(1, TestSupport.filter(rows.getAdapter(), "0104"));
        assertEquals(3, TestSupport.filter(rows.getAdapter(), ""));
    }

    /** The to-be-condemned tile counts 0: its empty list must not leave "Loading..." up. */
    @Test
    public void aTileWithNoVehiclesTakesTheLoadingDialogDown() throws Exception {
        // The intent is built directly with only the "total" extra; no tile is tapped.
        Intent intent = new Intent().putExtra("total", "5");
        TransportDetails details = Robolectric.buildActivity(TransportDetails.class, intent).setup().get();
        // Taken right after setup, before the looper runs, so this is the loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(TestSupport.waitFor(() -> !loading.isShowing()));
        RecyclerView rows = details.findViewById(R.id.recycler);
        // The empty answer still leaves an attached adapter, with zero rows.
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    private static Billing billingFor(String month, String year) {
        // "alist1" carries the registration number the bills are for.
        Billing billing = Robolectric.buildActivity(Billing.class,
                new Intent().putExtra("alist1", "AP39P0101")).setup().get();
        // pick throws an AssertionError if the entry is not offered in the selection dialog.
        TestSupport.pick(billing.findViewById(R.id.et_month), month);
        // The year picker must offer exactly 2018 through the current year, in order.
        assertEquals(TestSupport.years(), TestSupport.pick(billing.findViewById(R.id.et_year), year));
        billing.findViewById(R.id.filter).performClick();
        return billing;
    }

    @Test
    public void billingListsOnlyThatVehiclesTotalAndOpensItsBillsOfTheMonth() throws Exception {
        Billing billing = billingFor("March", "2024");
        Dialog loading = ShadowDialog.getLatestDialog();
        RecyclerView totals = billing.findViewById(R.id.recycler);
        // Wait for both the row and the dismissal, since either may come first.
        assertTrue(TestSupport.waitFor(() -> totals.getChildCount() > 0 && !loading.isShowing()));
        // The row ends with an empty TextView, which gives the closing " |  | ".
        assertEquals("Reg. No:  | AP39P0101 | Total:  | 9267.60 |  | ", TestSupport.text(totals));

        totals.getChildAt(0).findViewById(R.id.name).performClick();
        Intent next = TestSupport.nextActivity();
        assertEquals(MonthlyBilling.class.getName(), next.getComponent().getClassName());
        // The picked month "March" goes on as the zero-padded "03".
        assertEquals("03", next.getStringExtra("alist3"));
        MonthlyBilling monthly = Robolectric.buildActivity(MonthlyBilling.class, next).setup().get();
        RecyclerView bills = monthly.findViewById(R.id.recycler);
        assertTrue(TestSupport.waitFor(() -> bills.getChildCount() == 3));
        // Quantity times price gives the total: 40 × 95.20 = 3808.00.
        assertEquals("Date:  | 04/03/2024 | POL Type:  | Diesel | Quantity:  | 40 | Price:  | 95.20 | Total:  | 3808.00 | ",
                TestSupport.text(bills.getChildAt(0)));
        String shown = TestSupport.text(bills);
        assertTrue(shown, shown.contains("18/03/2024") && shown.contains("27/03/2024") && shown.contains("Engine Oil"));
        // Only March's bills appear; no April date is shown.
        assertFalse(shown, shown.contains("/04/2024"));
        // A dialog was shown for this load and has since been dismissed.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The totals list holds only AP39P0101, so "AP39P0102" leaves 0 rows and an empty query
        // leaves 1.
        assertEquals(0, TestSupport.filter(totals.getAdapter(), "AP39P0102"));
        assertEquals(1, TestSupport.filter(totals.getAdapter(), ""));
    }

    /** No bills in January 2019: the server answers code 7, and "Loading..." must still go. */
    @Test
    public void aMonthWithNoBillsTakesTheLoadingDialogDown() throws Exception {
        billingFor("January", "2019");
        Dialog loading = ShadowDialog.getLatestDialog();
        // The dialog is up as soon as the filter is clicked, before the looper has run.
        assertTrue(loading.isShowing());
        assertTrue(TestSupport.waitFor(() -> !loading.isShowing()));
    }
}

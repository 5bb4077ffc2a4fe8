/*
 * Hosts dashboard fragments with TestSupport.host, passing key and value arguments, against the
 * test server after a login whose token each test can reuse. slices waits until a pie chart's
 * centre text shows the expected total and then reads every slice as label and whole-number value.
 * rows waits until a recycler has exactly the given number of laid-out rows. The tests cover the
 * attendance charts, the conference list filtered by category and date range with its details
 * dialog, an inspection range with no entries, grievances in progress with their detail screen,
 * and answers that arrive after a fragment has left.
 */
package com.ap.gadapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * The token set by login in setUp, passed to the fragments that take one.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        token = TestSupport.login();
    }

    /** The pie's slices as "label=value", once the answer has replaced the chart's first data. */
    private static String slices(View root, int chartId, String total) throws Exception {
        PieChartView chart = root.findViewById(chartId);
        // The centre text is the sign that the answer's values are in place. Reading the slices
        // earlier would return whatever the chart held before.
        assertTrue(TestSupport.waitFor(() -> ("Total: " + total).equals(chart.getPieChartData().getCenterText1())));
        StringBuilder all = new StringBuilder();
        for (SliceValue slice : chart.getPieChartData().getValues()) {
            // The value is cast to int so 6.0 prints as 6, giving "Present Before 11AM: 6=6;".
            all.append(new String(slice.getLabelAsChars())).append('=').append((int) slice.getValue()).append(';');
        }
        return all.toString();
    }

    /** Today's marks: 6 present, 4 absent, 2 on duty at 11 AM; 7, 1 and 4 at 5 PM, of 12. */
    @Test
    public void attendanceChartsDrawTheCountsOfTheirSnapshot() throws Exception {
        // Each chart's three slices add up to its centre total: 6 + 4 + 2 = 12 at 11 AM and 7 + 1
        // + 4 = 12 at 5 PM.
        assertEquals("Present Before 11AM: 6=6;Absent Before 11AM: 4=4;Onduty Before 11AM: 2=2;",
                slices(TestSupport.host(new Attendence(), "token", token), R.id.chart, "12"));
        assertEquals("Present 5PM: 7=7;Absent 5PM: 1=1;Onduty 5PM: 4=4;",
                slices(TestSupport.host(new Attendence2(), "token", token), R.id.chart1, "12"));
    }

    private static RecyclerView rows(View root, int count) throws Exception {
        RecyclerView recycler = root.findViewById(R.id.recycler);
        // Waits for exactly count children and then checks that the adapter holds that many items,
        // so no row is left out of view.
        assertTrue(TestSupport.waitFor(() -> recycler.getAdapter() != null && recycler.getChildCount() == count));
        assertEquals(count, recycler.getAdapter().getItemCount());
        return recycler;
    }

    @Test
    public void conferencesOfTheCategoryWithinTheDatesAreListedWithTheirDate() throws Exception {
        // Arguments alternate key and value: category 1, from 01/03/2025 to 15/03/2025.
        View root = TestSupport.host(new ConferenceFragment(), "cat", "1", "fromdate", "01/03/2025", "todate", "15/03/2025");
        RecyclerView recycler = rows(root, 3);
        String all = TestSupport.text(recycler);
        assertFalse(all, all.contains("Budget preparation"));       // 20/03: after the range
        assertFalse(all, all.contains("Vice-Chancellors"));         // another category
        assertFalse(all, all.contains("Secretariat block"));        // an inspection
        // Row text joins each view's text with " | ", including a trailing separator, so this
        // checks the whole first row.
        assertEquals("Date: | 10/03/2025 | Time: | 10:30 AM | Category: | Chief Minister | Notice: | "
                + "Collectors' conference on drinking water, Secretariat | ", TestSupport.text(recycler.getChildAt(0)));
        // Both 10/03 conferences appear, with the 10:30 AM one before the 03:00 PM one.
        assertTrue(TestSupport.text(recycler.getChildAt(1)).contains("10/03/2025 | Time: | 03:00 PM"));
        String last = TestSupport.text(recycler.getChildAt(2));
        assertTrue(last, last.contains("12/03/2025") && last.contains("Conference on investments"));

        // Tapping tv_name1 in the third row opens an AlertDialog whose message is that
        // conference's full notice.
        recycler.getChildAt(2).findViewById(R.id.tv_name1).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("Conference Details", shadowOf(dialog).getTitle().toString());
        assertEquals("Conference on investments with industry bodies", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void inspectionsOnARangeWithNoneShowTheNoDataImage() throws Exception {
        View root = TestSupport.host(new InspectionFragment(), "cat", "1", "fromdate", "01/01/2025", "todate", "31/01/2025");
        View image = root.findViewById(R.id.textAuthorSign);
        assertTrue(TestSupport.waitFor(() -> image.getVisibility() == View.VISIBLE));
        // With nothing in range, no adapter is ever set, so getAdapter returns null rather than an
        // empty adapter.
        assertEquals(null, ((RecyclerView) root.findViewById(R.id.recycler)).getAdapter());
    }

    @Test
    public void grievancesInProgressAreListedAndATapShowsOne() throws Exception {
        // This fragment takes the token under the key "edttext", not "token".
        View root = TestSupport.host(new Inprogressfragment(), "edttext", token);
        RecyclerView recycler = rows(root, 3);
        String all = TestSupport.text(recycler);
        for (String name : List.of("K. Ramesh", "M. Sailaja", "P. Anand")) {
            assertTrue(all, all.contains(name));
        }
        assertFalse(all, all.contains("R. Kumari"));                 // resolved

        // Tapping tv_name2 in the second row, M. Sailaja's, starts GrevienceFullList.
        recycler.getChildAt(1).findViewById(R.id.tv_name2).performClick();
        Intent next = TestSupport.nextActivity();
        assertEquals(GrevienceFullList.class.getName(), next.getComponent().getClassName());
        GrevienceFullList full = Robolectric.buildActivity(GrevienceFullList.class, next).setup().get();
        String shown = TestSupport.text(full.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("Name | M. Sailaja | Designation | Section Officer | Category | Pay Fixation | "
                + "Request owned by | Finance Section | Received date | 15/01/2025 | Request for | "
                + "Revision of pay on promotion | Status | In Progress | "));
    }

    /** Each fragment leaves before its answer, a refusal or rows, is handled: the answer reaches no fragment. */
    @Test
    public void anAnswerAfterTheFragmentIsGoneIsDropped() throws Exception {
        // The same category and March range is reused for both the inspection and the conference
        // fragments.
        String[] vip = {"cat", "1", "fromdate", "01/03/2025", "todate", "31/03/2025"};
        TestSupport.leaveBeforeTheAnswer(new Attendence(), "token", "stale");
        TestSupport.leaveBeforeTheAnswer(new Attendence2(), "token", "stale");
        TestSupport.leaveBeforeTheAnswer(new Inprogressfragment(), "edttext", token);
        TestSupport.leaveBeforeTheAnswer(new InspectionFragment(), vip);
        TestSupport.leaveBeforeTheAnswer(new ConferenceFragment(), vip);
        // No late answer may start an activity, so the application has no next started activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

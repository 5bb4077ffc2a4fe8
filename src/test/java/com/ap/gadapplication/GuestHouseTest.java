/*
 * Tests the guest house screens against the test server with a fresh login. stateGuestHouse hosts
 * StateGuestHouseFrag with the token, a date and a guest house id, then waits until its bar chart
 * has a description. laidOut reports when every adapter item has a laid-out child. The tests cover
 * the counts, the occupied list with one guest's details, the id each fragment's panels pass on,
 * and the monthly list of state guests with taps and an empty month.
 */
package com.ap.gadapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GuestHouseTest {
    private String token;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        token = TestSupport.login();
    }

    /** StateGuestHouseFrag with HomeActivity's arguments, its counts for 15/03/2024 shown. */
    private View stateGuestHouse() throws Exception {
        // StateGuestHouseFrag takes the token under "edttext", the date under "curdate" and the
        // guest house id under "sgh".
        View view = TestSupport.host(new StateGuestHouseFrag(), "edttext", token, "curdate", "15/03/2024", "sgh", "GH-001");
        View chart = view.findViewById(R.id.barchart);
        // A null description means the chart has not been drawn yet; any value ends the wait, and
        // the callers check the counts.
        assertTrue(TestSupport.waitFor(() -> chart.getContentDescription() != null));
        return view;
    }

    private static boolean laidOut(RecyclerView list) {
        // An adapter with no items and no children also counts as laid out, since 0 == 0.
        return list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount();
    }

    @Test
    public void stateGuestHouseShowsTheCountsOfItsGuestHouseOnTheDate() throws Exception {
        View view = stateGuestHouse();
        assertEquals("7", ((TextView) view.findViewById(R.id.totalroomsno)).getText().toString());
        assertEquals("3", ((TextView) view.findViewById(R.id.occupiedno)).getText().toString());
        assertEquals("4", ((TextView) view.findViewById(R.id.vacantno)).getText().toString());
        // The chart description repeats the three counts, and 3 occupied plus 4 vacant make the
        // total of 7.
        assertEquals("TOTAL 7, OCCUPIED 3, VACANT 4", view.findViewById(R.id.barchart).getContentDescription().toString());
    }

    @Test
    public void occupiedPanelListsTheOccupiedRoomsAndATapShowsTheGuest() throws Exception {
        stateGuestHouse().findViewById(R.id.occ).performClick();
        Intent intent = TestSupport.nextActivity();
        assertEquals(GuestHouse.class.getName(), intent.getComponent().getClassName());
        // The panel passes today's date: of GH-001's stays only the open one (room 101) covers it.
        GuestHouse rooms = Robolectric.buildActivity(GuestHouse.class, intent).setup().get();
        RecyclerView list = rooms.findViewById(R.id.recycler);
        assertTrue(TestSupport.waitFor(() -> laidOut(list)));
        // Only room 101 is listed.
        assertEquals(1, list.getChildCount());
        assertEquals("Room No: | 101 | Type: | Suite | Guest: | K. Ramana Rao | ", TestSupport.text(list.getChildAt(0)));

        list.getChildAt(0).performClick();
        Intent details = TestSupport.nextActivity();
        assertEquals(StateGuestFullList.class.getName(), details.getComponent().getClassName());
        StateGuestFullList guest = Robolectric.buildActivity(StateGuestFullList.class, details).setup().get();
        String text = TestSupport.text(guest.findViewById(android.R.id.content));
        // "Date of Departure" is empty for this open stay.
        for (String line : new String[] {"Floor & Room No | Ground Floor & 101 |", "Guest Name | K. Ramana Rao |",
                "Designation | Chairman State Finance Commission |", "Date of Arrival | 10/11/2023 |",
                "Date of Departure |  |", "Category | State Guest |", "Remarks | Allotted until further orders |"}) {
            assertTrue(text, text.contains(line));
        }
    }

    /** The panels list the rooms of the guest house each fragment shows. */
    @Test
    public void panelsListTheRoomsOfTheirOwnGuestHouse() throws Exception {
        // Each fragment reads its id from its own key, "sgh" here and "apb" for APBhavanFrag. Its
        // panel passes that id on as the "id" extra.
        TestSupport.host(new StateGuestHouseFrag(), "edttext", token, "curdate", "15/03/2024", "sgh", "GH-004")
                .findViewById(R.id.vac).performClick();
        assertEquals("GH-004", TestSupport.nextActivity().getStringExtra("id"));
        TestSupport.host(new APBhavanFrag(), "edttext", token, "curdate", "15/03/2024", "apb", "GH-001")
                .findViewById(R.id.occ).performClick();
        assertEquals("GH-001", TestSupport.nextActivity().getStringExtra("id"));
    }

    @Test
    public void stateGuestsListsAMonthsOrdersAndAMonthWithNoneShowsNoData() throws Exception {
        StateGuestHouseActivity screen = Robolectric.buildActivity(StateGuestHouseActivity.class).setup().get();
        // pick selects the named entry; the year picker must offer exactly the entries in
        // TestSupport.years().
        TestSupport.pick(screen.findViewById(R.id.et_month), "March");
        assertEquals(TestSupport.years(), TestSupport.pick(screen.findViewById(R.id.et_year), "2024"));
        screen.findViewById(R.id.filter).performClick();
        RecyclerView list = screen.findViewById(R.id.recycler);
        assertTrue(TestSupport.waitFor(() -> laidOut(list)));
        // The length label counts the three orders listed below.
        assertEquals("Guests Visited :3", ((TextView) screen.findViewById(R.id.length)).getText().toString());
        String text = TestSupport.text(list);
        for (String guest : new String[] {"Sri E. Singh, Chief Minister of Punjab",
                "Sri F. Das, Speaker of Assam Legislative Assembly", "Smt G. Patil, Governor of Goa"}) {
            assertTrue(text, text.contains("Guests: | " + guest + " |"));
        }
        StateGuestAdapter orders = (StateGuestAdapter) list.getAdapter();
        // A tap before any listener is set must not throw and records nothing.
        TestSupport.tapRow(list, 2);                     // no listener is set: nothing happens
        // A one-element array lets the lambda store a value, since it can only capture effectively
        // final locals.
        String[] tapped = new String[1];
        orders.setOnItemClickListener((rows, position) -> tapped[0] = rows.get(position).getGuestS_DETAILS());
        TestSupport.tapRow(list, 2);
        assertEquals("Smt G. Patil, Governor of Goa", tapped[0]);

        // The same screen is filtered again for February, which has no orders. The earlier list
        // must then be hidden, the image shown and a "No data found" toast raised.
        TestSupport.pick(screen.findViewById(R.id.et_month), "February");
        screen.findViewById(R.id.filter).performClick();
        View image = screen.findViewById(R.id.textAuthorSign);
        assertTrue(TestSupport.waitFor(() -> image.getVisibility() == View.VISIBLE));
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, list.getVisibility());
    }
}

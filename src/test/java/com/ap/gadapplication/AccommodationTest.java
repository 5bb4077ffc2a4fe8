/*
 * Drives the Accomodation screen under Robolectric against the test server, with a fresh login
 * before each test. choose opens the screen, waits until the spinner has an adapter, selects a
 * category and waits for the bar chart's content description to report that category's counts.
 * openList taps a panel, checks that the started intent targets AccomodationList and builds that
 * activity from the same intent. The tests cover the category names and counts, the vacant rooms
 * with one room's detail screen, and the no-data image.
 */
package com.ap.gadapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccommodationTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts the server and logs in anew.
        TestSupport.server();
        TestSupport.login();
    }

    /** Opens Accomodation, picks the spinner's category at position and waits for its bars. */
    private Accomodation choose(int position, String bars) throws Exception {
        Accomodation screen = Robolectric.buildActivity(Accomodation.class).setup().get();
        Spinner spinner = screen.findViewById(R.id.spinner2);
        // Waiting for a non-null adapter keeps setSelection from running before the categories are
        // there.
        assertTrue(TestSupport.waitFor(() -> spinner.getAdapter() != null));
        spinner.setSelection(position);
        View chart = screen.findViewById(R.id.barchart);
        // String.valueOf turns a null description into the text "null" rather than throwing.
        // waitFor keeps polling until the expected text appears, and assertTrue fails if it never
        // does.
        assertTrue(TestSupport.waitFor(() -> bars.equals(String.valueOf(chart.getContentDescription()))));
        return screen;
    }

    /** Opens the list the panel starts and waits for its answer. */
    private AccomodationList openList(Accomodation screen, int panel) throws Exception {
        screen.findViewById(panel).performClick();
        // Building the list from the intent the tap started carries over whatever extras the panel
        // put on it.
        Intent intent = TestSupport.nextActivity();
        assertEquals(AccomodationList.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AccomodationList.class, intent).setup().get();
    }

    @Test
    public void spinnerOffersTheServersCategoriesAndAChoiceShowsItsCounts() throws Exception {
        // Position 1 is "Section Room" in the list asserted below. Its total of 5 splits into 2
        // occupied and 3 vacant.
        Accomodation screen = choose(1, "TOTAL 5, OCCUPIED 2, VACANT 3");
        Spinner spinner = screen.findViewById(R.id.spinner2);
        List<Object> categories = new ArrayList<>();
        // Every item is read in order, so the assertion checks both the names and their order.
        for (int i = 0; i < spinner.getCount(); i++) {
            categories.add(spinner.getItemAtPosition(i));
        }
        assertEquals(Arrays.asList("Chamber", "Section Room", "Conference Hall", "Record Room"), categories);
        assertEquals("5", ((TextView) screen.findViewById(R.id.totalroomsno)).getText().toString());
        assertEquals("2", ((TextView) screen.findViewById(R.id.occupiedno)).getText().toString());
        assertEquals("3", ((TextView) screen.findViewById(R.id.vacantno)).getText().toString());
    }

    @Test
    public void vacantPanelListsThatCategorysVacantRoomsAndATapShowsTheRoom() throws Exception {
        AccomodationList list = openList(choose(1, "TOTAL 5, OCCUPIED 2, VACANT 3"), R.id.vac);
        RecyclerView rooms = list.findViewById(R.id.recycler);
        // Waiting until the child count equals the item count makes sure getChildAt reaches every
        // room below.
        assertTrue(TestSupport.waitFor(() -> rooms.getAdapter() != null
                && rooms.getChildCount() == rooms.getAdapter().getItemCount()));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rooms.getChildCount(); i++) {
            shown.add(((TextView) rooms.getChildAt(i).findViewById(R.id.roomno)).getText().toString());
        }
        assertEquals(Arrays.asList("210", "211", "114"), shown);

        // The first cell is room 210. Its details show an empty "Allotted To" because this room is
        // vacant.
        rooms.getChildAt(0).performClick();
        Intent details = TestSupport.nextActivity();
        assertEquals(AccomodationFullList.class.getName(), details.getComponent().getClassName());
        AccomodationFullList room = Robolectric.buildActivity(AccomodationFullList.class, details).setup().get();
        String text = TestSupport.text(room.findViewById(android.R.id.content));
        for (String line : new String[] {"Building | Block 2 |", "Department | General Administration |",
                "Room No | 210 |", "Room Type | Non A/C |", "Room Category | Section Room |",
                "Allotted To |  |", "Amenities | Ceiling fans |"}) {
            assertTrue(text, text.contains(line));
        }
    }

    @Test
    public void aCategoryWithNoVacantRoomShowsTheNoDataImage() throws Exception {
        // Position 3 is "Record Room", with 2 rooms both occupied, so its vacant list is empty.
        // The image becomes VISIBLE and the recycler is INVISIBLE, not GONE.
        AccomodationList list = openList(choose(3, "TOTAL 2, OCCUPIED 2, VACANT 0"), R.id.vac);
        View image = list.findViewById(R.id.textAuthorSign);
        assertTrue(TestSupport.waitFor(() -> image.getVisibility() == View.VISIBLE));
        assertEquals(View.INVISIBLE, list.findViewById(R.id.recycler).getVisibility());
    }
}

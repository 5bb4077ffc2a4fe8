/*
 * Tests HomeActivity after a login, using its grid of tiles and the fragment shown in its
 * container. shown returns that fragment, or null when none is shown. The tests check that tiles
 * start activities or show fragments with the right arguments and that Back restores the grid.
 * They also check that the bills tile's vehicle picker passes the chosen vehicle to Billing, and
 * that the bottom navigation opens AboutUS and a Profile showing the logged-in name.
 */
package com.ap.gadapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private String token;
    private HomeActivity home;
    private RecyclerView tiles;

    @Before
    public void setUp() throws Exception {
        token = TestSupport.login();
        // Built after login so the activity starts with a session in place.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tiles = home.findViewById(R.id.recycler_view);
    }

    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void tilesOpenTheScreenOrFragmentTheyName() throws Exception {
        // The grid offers 17 tiles.
        assertEquals(17, tiles.getAdapter().getItemCount());

        // Tile 3 starts the Transport activity rather than showing a fragment.
        TestSupport.tapRow(tiles, 3);
        assertEquals(Transport.class.getName(), TestSupport.nextActivity().getComponent().getClassName());

        TestSupport.tapRow(tiles, 0);
        // the fragment's answer comes before Back, as a user waits for it
        assertTrue(TestSupport.waitFor(() -> shown() instanceof Attendence && !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals(token, shown().getArguments().getString("token"));
        // While a fragment is shown the grid is GONE; Back removes the fragment and the grid
        // becomes VISIBLE again.
        assertEquals(View.GONE, tiles.getVisibility());
        home.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(TestSupport.waitFor(() -> shown() == null && tiles.getVisibility() == View.VISIBLE));

        TestSupport.tapRow(tiles, 5);
        assertTrue(TestSupport.waitFor(() -> shown() instanceof StateGuestHouseFrag));
        // curdate is today's date in dd/MM/yyyy; Locale.US keeps it in ASCII digits, as the
        // fragment's argument must match.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date()), shown().getArguments().getString("curdate"));
        assertEquals("GH-001", shown().getArguments().getString("sgh"));
    }

    @Test
    public void theBillsTileHandsTheChosenVehicleToBilling() throws Exception {
        TestSupport.tapRow(tiles, 16);
        // Waits for a dialog that has the selection header, since the latest dialog may at first
        // be a different one.
        assertTrue(TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_selecion_header) != null));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals("Select Vehicle", ((TextView) picker.findViewById(R.id.tv_selecion_header)).getText().toString());
        ListView vehicles = picker.findViewById(R.id.list_selection);
        assertTrue(vehicles.getCount() > 1);
        // The second vehicle's text is kept so it can be compared with the "alist1" extra Billing
        // receives.
        String second = vehicles.getItemAtPosition(1).toString();
        shadowOf(vehicles).performItemClick(1);
        Intent billing = TestSupport.nextActivity();
        assertEquals(Billing.class.getName(), billing.getComponent().getClassName());
        assertEquals(second, billing.getStringExtra("alist1"));
    }

    @Test
    public void bottomNavigationOpensAboutUsAndProfileWithTheLoggedInName() throws Exception {
        BottomNavigationView navigation = home.findViewById(R.id.navigation);
        // navigation_shops opens AboutUS and navigation_shopss opens Profile.
        navigation.setSelectedItemId(R.id.navigation_shops);
        assertEquals(AboutUS.class.getName(), TestSupport.nextActivity().getComponent().getClassName());
        navigation.setSelectedItemId(R.id.navigation_shopss);
        Intent profile = TestSupport.nextActivity();
        assertEquals(Profile.class.getName(), profile.getComponent().getClassName());
        Profile screen = Robolectric.buildActivity(Profile.class, profile).setup().get();
        // Profile shows the name of the user logged in by setUp.
        assertEquals("GAD Administrator", ((TextView) screen.findViewById(R.id.name)).getText().toString());
    }
}

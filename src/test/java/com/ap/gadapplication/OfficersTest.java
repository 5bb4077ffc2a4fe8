/*
 * Drives the officer screens through the server TestSupport starts, each test after storing a
 * login so requests carry a real token. FAQActivity lists posted or FAC officers for a service and
 * can be searched. A tapped row opens OfficersFullList, whose postings and promotions fragments
 * load their own lists. The vacant-posts fragment is hosted on its own, and its spinner reloads it
 * for another service. Lists fill asynchronously, so every check polls with TestSupport.waitFor
 * instead of asserting once.
 */
package com.ap.gadapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OfficersTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        // The stored token is read back later and passed to the fragments as their argument.
        TestSupport.login();
    }

    /** FAQActivity as HomeActivity opens it: message = service_id, pat = service_name, sam = posting state. */
    private static FAQActivity officers(String serviceId, String serviceName, String state) {
        // Extras as HomeActivity sends them: "message" is the service id, "pat" the service name,
        // "sam" the posting state.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FAQActivity.class)
                .putExtra("message", serviceId).putExtra("pat", serviceName).putExtra("sam", state);
        return Robolectric.buildActivity(FAQActivity.class, intent).setup().get();
    }

    private static int count(RecyclerView list) {
        // Before an adapter is attached this gives -1, so a wait for any count, including 0,
        // cannot succeed too early.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first added fragment of that type, or null while none is attached yet, which
        // lets waitFor poll for it.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void postedOfficersAreSearchedByNameAndATapShowsTheirPostingsAndPromotions() throws Exception {
        FAQActivity faq = officers("1", "IAS", "0");
        RecyclerView list = faq.findViewById(R.id.recycler);
        // State "0" gives four posted IAS officers; Anitha Rao, for one, appears under state "2"
        // in the FAC test instead.
        assertTrue(TestSupport.waitFor(() -> count(list) == 4));
        String shown = TestSupport.text(list);
        assertTrue(shown, shown.contains("Ravi Kumar (1995)") && shown.contains("Chief Secretary"));
        assertFalse(shown, shown.contains("Anitha Rao") || shown.contains("Priya Sharma") || shown.contains("Venkat Rao"));

        // The MaterialSearchView's first child is taken as its text field, and typing into it
        // drives the list's filter.
        EditText search = (EditText) ((MaterialSearchView) faq.findViewById(R.id.search_view)).getChildAt(0);
        // Upper-case "KUMAR" still matches "Ravi Kumar" and "Kiran Kumar", so the match ignores
        // case: four rows become two.
        search.setText("KUMAR");
        assertTrue(TestSupport.waitFor(() -> count(list) == 2));
        assertTrue(TestSupport.waitFor(() -> TestSupport.text(list).contains("Kiran Kumar (2015)")));
        assertFalse(TestSupport.text(list).contains("Lakshmi Devi"));
        search.setText("");
        assertTrue(TestSupport.waitFor(() -> count(list) == 4));

        // Rows are laid out on a later looper pass, so wait for the holder before clicking it.
        assertTrue(TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = TestSupport.nextActivity();
        assertEquals(OfficersFullList.class.getName(), next.getComponent().getClassName());
        // The first officer's id travels as "alist1"; the fragment tests below pass the same
        // "E101" as "edttext".
        assertEquals("E101", next.getStringExtra("alist1"));

        OfficersFullList full = Robolectric.buildActivity(OfficersFullList.class, next).setup().get();
        // The header joins service, state and batch year with slashes.
        assertEquals("IAS/Andhra Pradesh/1995", ((TextView) full.findViewById(R.id.tv_name2)).getText().toString());
        // The fragments are attached after setup, so wait until both exist before reading their
        // views.
        assertTrue(TestSupport.waitFor(() -> fragment(full, IasPostingsFragment.class) != null
                && fragment(full, IasPromotionsFragment.class) != null));
        RecyclerView postings = fragment(full, IasPostingsFragment.class).getView().findViewById(R.id.recycler);
        RecyclerView promotions = fragment(full, IasPromotionsFragment.class).getView().findViewById(R.id.recycler);
        assertTrue(TestSupport.waitFor(() -> count(postings) == 3 && count(promotions) == 3));
        // The label "Post: " ends in a space, so with text()'s " | " separator it reads "Post:  |
        // ". The first row is the posting from 01/06/2023.
        assertTrue(TestSupport.waitFor(() -> TestSupport.text(postings).startsWith("Post:  | Chief Secretary | From:  | 01/06/2023")));
        assertTrue(TestSupport.text(postings).contains("Special Chief Secretary Finance"));
        assertFalse(TestSupport.text(postings).contains("Secretary GAD"));

        // Position 2 may not be laid out yet, so scroll to it and wait for its holder.
        promotions.scrollToPosition(2);
        assertTrue(TestSupport.waitFor(() -> promotions.findViewHolderForAdapterPosition(2) != null));
        promotions.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The promotion tap shows an AlertDialog whose message is the pay level and amount.
        AlertDialog payMatrix = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(payMatrix.isShowing());
        assertEquals("Level 18: 2,50,000", shadowOf(payMatrix).getMessage().toString());
    }

    @Test
    public void facOfficersAreListedWithTheirPosts() throws Exception {
        // State "2" lists the FAC officers of the service, two here, each with the post they hold.
        FAQActivity faq = officers("1", "IAS", "2");
        RecyclerView list = faq.findViewById(R.id.recycler);
        assertTrue(TestSupport.waitFor(() -> count(list) == 2));
        // Rows are read only once a post name appears, not as soon as the count matches.
        assertTrue(TestSupport.waitFor(() -> TestSupport.text(list).contains("Director Archives")));
        String shown = TestSupport.text(list);
        assertTrue(shown, shown.contains("Anitha Rao (2010) | Post / since:  | Commissioner Tourism"));
        assertTrue(shown, shown.contains("Mohan Babu (2008) | Post / since:  | Director Archives"));
    }

    @Test
    public void aServiceWithNoPostedOfficerShowsNoData() throws Exception {
        // Service "3" has no posted officer, so the activity shows its message view and hides the
        // list as INVISIBLE, not GONE.
        FAQActivity faq = officers("3", "IFS", "0");
        TextView noData = faq.findViewById(R.id.textView);
        assertTrue(TestSupport.waitFor(() -> noData.getVisibility() == View.VISIBLE));
        assertEquals("No data found", noData.getText().toString());
        assertEquals(View.INVISIBLE, faq.findViewById(R.id.recycler).getVisibility());
    }

    @Test
    public void vacantPostsOfTheChosenServiceAreListedAndCounted() throws Exception {
        // The fragment gets the stored token as "edttext" and is shown in a bare FragmentActivity.
        View vacant = TestSupport.host(new OfficersNotallowtedfragment(), "edttext", RuntimeEnvironment.getApplication()
                .getSharedPreferences("user_details", 0).getString("username", null));
        TextView total = vacant.findViewById(R.id.length);
        RecyclerView list = vacant.findViewById(R.id.recycler);

        // The header has no space after the colon: four vacant posts read "Total Officers Vacant
        // :4".
        assertTrue(TestSupport.waitFor(() -> "Total Officers Vacant :4".equals(total.getText().toString())));
        assertTrue(TestSupport.waitFor(() -> TestSupport.text(list).contains("Commissioner Industries")));
        String shown = TestSupport.text(list);
        assertTrue(shown, shown.contains("Special Chief Secretary Finance") && shown.contains("Collector Kurnool")
                && shown.contains("Collector Krishna"));
        assertFalse(shown, shown.contains("Secretary GAD") || shown.contains("Collector Guntur"));
        // The filter applies at once here, so the count is read straight after it: "priya" leaves
        // one of the four rows, and an empty query restores all four.
        assertEquals(1, TestSupport.filter(list.getAdapter(), "priya"));
        assertEquals(4, TestSupport.filter(list.getAdapter(), ""));
        AllotedAdapter posts = (AllotedAdapter) list.getAdapter();
        TestSupport.tapRow(list, 0);                     // no listener is set: nothing happens
        // A one-element array lets the lambda hand its result back to the test.
        String[] tapped = new String[1];
        // The listener receives the adapter's rows and the tapped position, and records that row's
        // post name.
        posts.setOnItemClickListener((rows, position) -> tapped[0] = rows.get(position).getPost_name());
        TestSupport.tapRow(list, 0);
        assertEquals(((TextView) list.getChildAt(0).findViewById(R.id.postname)).getText().toString(), tapped[0]);

        Spinner services = vacant.findViewById(R.id.spinner1);
        // Choosing the second service reloads the list: the header drops to 1 and only that
        // service's post remains.
        services.setSelection(1);
        assertTrue(TestSupport.waitFor(() -> "Total Officers Vacant :1".equals(total.getText().toString())));
        assertTrue(TestSupport.waitFor(() -> TestSupport.text(list).contains("Superintendent of Police Guntur")));
        assertFalse(TestSupport.text(list).contains("Commissioner Industries"));
    }

    /** The vacant posts, postings and promotions leave before their answers are handled: the answers reach no fragment. */
    @Test
    public void anAnswerAfterTheFragmentIsGoneIsDropped() throws Exception {
        String token = RuntimeEnvironment.getApplication().getSharedPreferences("user_details", 0).getString("username", null);
        // There are no assertions: the test fails only if a late answer throws while the looper
        // runs for half a second after the fragment is removed.
        TestSupport.leaveBeforeTheAnswer(new OfficersNotallowtedfragment(), "edttext", token);
        // The postings and promotions fragments take the officer id as "edttext" and the token as
        // "edttext1".
        TestSupport.leaveBeforeTheAnswer(new IasPostingsFragment(), "edttext", "E101", "edttext1", token);
        TestSupport.leaveBeforeTheAnswer(new IasPromotionsFragment(), "edttext", "E101", "edttext1", token);
    }
}

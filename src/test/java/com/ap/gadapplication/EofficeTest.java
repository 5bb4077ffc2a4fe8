/*
 * Builds eOffice screens straight from intents that carry the extras a caller would pass, against
 * the test server with a fresh login. shown reads a TextView's text by id. One test checks the six
 * file counts of a department and date range. A second checks that a services row shows its values
 * and that its pending tile opens FileStatus listing who holds pending files of that code. A third
 * checks that a status with no files shows the no-data image.
 */
package com.ap.gadapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EofficeTest {
    private String token;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        // Only the Department test passes this token on.
        token = TestSupport.login();
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** As HomeActivity opens it: FIN from 01/02/2024 to 31/03/2024, so files before, after or of other departments stay out. */
    @Test
    public void departmentShowsTheSixCountsOfItsFilesInTheRange() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Department.class)
                .putExtra("from", "01/02/2024").putExtra("to", "31/03/2024")
                .putExtra("dept", "FIN").putExtra("token", token);
        Department department = Robolectric.buildActivity(Department.class, intent).setup().get();
        // Waits for tv1 to get text before reading all six counts.
        assertTrue(TestSupport.waitFor(() -> !shown(department, R.id.tv1).isEmpty()));
        String[] counts = {shown(department, R.id.tv1), shown(department, R.id.tv2), shown(department, R.id.tv3),
                shown(department, R.id.tv4), shown(department, R.id.tv5), shown(department, R.id.tv6)};
        // created, closed, internal pending, internal parked, external pending, external parked
        assertEquals("5 2 1 0 1 1", String.join(" ", counts));
    }

    /** The Services row as HomeActivity passes it; its pending tile lists who holds pending files of that code. */
    @Test
    public void gadRowShowsItsValuesAndItsPendingTileListsTheEmployeesHoldingPendingFiles() throws Exception {
        // The counts map to the tiles asserted below: alist4 "1" is Received, alist5 "3" is
        // Pending and alist6 "2" is Forwarded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EofficegadFullList.class)
                .putExtra("alist", "Services").putExtra("alist1", "GAD-SER-101")
                .putExtra("alist2", "K. Ramesh").putExtra("alist3", "Section Officer")
                .putExtra("alist4", "1").putExtra("alist5", "3").putExtra("alist6", "2")
                .putExtra("alist7", "SER-A");
        EofficegadFullList row = Robolectric.buildActivity(EofficegadFullList.class, intent).setup().get();
        assertEquals("Services GAD-SER-101 K. Ramesh Section Officer", shown(row, R.id.bfnov) + " "
                + shown(row, R.id.deptv) + " " + shown(row, R.id.roomnov) + " " + shown(row, R.id.roomtypev));
        assertEquals("Pending Files | 3 | ", TestSupport.text(row.findViewById(R.id.pend)));
        assertEquals("Forwarded Files | 2 | ", TestSupport.text(row.findViewById(R.id.fwd)));
        assertEquals("Received Files | 1 | ", TestSupport.text(row.findViewById(R.id.altd)));

        // The pending tile starts FileStatus, whose toolbar title is "Pending Files".
        row.findViewById(R.id.pend).performClick();
        Intent next = TestSupport.nextActivity();
        assertEquals(FileStatus.class.getName(), next.getComponent().getClassName());
        FileStatus status = Robolectric.buildActivity(FileStatus.class, next).setup().get();
        RecyclerView list = status.findViewById(R.id.recycler);
        // Waits for at least one row, then asserts that there are exactly two.
        assertTrue(TestSupport.waitFor(() -> list.getChildCount() > 0));
        assertEquals("Pending Files", ((androidx.appcompat.widget.Toolbar) status.findViewById(R.id.toolbar_support)).getTitle());
        // M. Rao's pending file of another code and the employees with no pending file of this code stay out.
        assertEquals(2, list.getChildCount());
        // M. Rao has 2 pending files of this code; A. Devi has 1 pending and 1 forwarded.
        assertEquals("M. Rao | Assistant Section Officer | Pending:  | 2 | Forwarded:  | 0 | Received:  | 0 | ",
                TestSupport.text(list.getChildAt(0)));
        assertEquals("A. Devi | Senior Assistant | Pending:  | 1 | Forwarded:  | 1 | Received:  | 0 | ",
                TestSupport.text(list.getChildAt(1)));
    }

    /** A code with no forwarded file: code 7 shows the "no data" image. */
    @Test
    public void noFileInThatStatusShowsNoData() throws Exception {
        // Here FileStatus is started directly with a file code, a status, the title in "statuss"
        // and an input value.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileStatus.class)
                .putExtra("filecode", "GAD-PROT-201").putExtra("status", "FORWARDED")
                .putExtra("statuss", "Forwarded Files").putExtra("input", "PROT-B");
        FileStatus status = Robolectric.buildActivity(FileStatus.class, intent).setup().get();
        View noData = status.findViewById(R.id.textAuthorSign);
        assertTrue(TestSupport.waitFor(() -> noData.getVisibility() == View.VISIBLE));
        // The list is hidden with INVISIBLE, so it keeps its space in the layout.
        assertEquals(View.INVISIBLE, status.findViewById(R.id.recycler).getVisibility());
    }
}

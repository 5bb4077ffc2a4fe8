/*
 * Builds a fixed set of dashboard tiles and turns each tap into either a new activity or a
 * fragment shown in R.id.container. Taps go through open, which switches on the tile's label.
 * Tiles that need input chain the callbacks of pick (a network fetch plus a list dialog) and
 * pickDate, so the final Intent or Bundle is built only in the innermost callback. Each fetch uses
 * the shared requestQueue and sends the stored string as a bearer header. A failed fetch clears
 * the saved preferences and opens MainLogin.
 */
package com.ap.gadapplication;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The dashboard: a grid of tiles, each opening a screen, or showing a fragment in the container
 * below the toolbar (Back returns to the tiles). Tiles that need a choice first (service type, VIP
 * category, department, e-office row, vehicle, dates) ask for it in the selection dialog.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Backs the tile adapter; the positions that RecyclerTouchListener reports index this list, so
     * open receives the label of the tapped tile.
     */
    private List<Album5> albumList;
    private RecyclerView recyclerView;
    private AlbumsAdapter5 adapter;
    /**
     * Replaced on each pick call; the response and error callbacks dismiss whichever dialog this
     * field holds when they run.
     */
    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    SharedPreferences prf;
    /**
     * The string stored under "username" in user_details, or null if none is stored; it is sent as
     * the bearer header and as the token or edttext argument.
     */
    String value;
    /**
     * Holds the open selection dialog so that the list's click handler can cancel it before it
     * runs the callback.
     */
    Dialog dg;
    int white = Color.parseColor("#ffffff");

    /**
     * Each bottom item starts a new activity, including HomeActivity itself for the first item;
     * returning true marks the item as selected, and false for any other id leaves the selection
     * unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_shop:
                    startActivity(new Intent(HomeActivity.this, HomeActivity.class));
                    return true;
                case R.id.navigation_shops:
                    startActivity(new Intent(HomeActivity.this, AboutUS.class));
                    return true;
                case R.id.navigation_shopss:
                    startActivity(new Intent(HomeActivity.this, Profile.class));
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        BottomNavigationView navView = findViewById(R.id.navigation);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // The saved string is read once here; later changes to the preferences are not seen until
        // onCreate runs again.
        prf = getSharedPreferences("user_details", MODE_PRIVATE);
        value = prf.getString("username", null);

        Toolbar toolbar = findViewById(R.id.toolbar_support);
        toolbar.setTitle("GAD Dashboard");
        toolbar.setTitleTextColor(white);
        setSupportActionBar(toolbar);

        recyclerView = findViewById(R.id.recycler_view);
        albumList = new ArrayList<>();
        adapter = new AlbumsAdapter5(this, albumList);
        // The column count comes from an integer resource rather than a constant in code.
        recyclerView.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.number_of_grid_itemsss)));
        recyclerView.setAdapter(adapter);
        // A tap maps its position to the tile label and passes the label to open; long presses do
        // nothing.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                open(albumList.get(position).getName());
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // The tiles hide while a fragment is shown, and come back when Back pops it.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> recyclerView.setVisibility(
                getSupportFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE));
        // One queue serves every picker.
        requestQueue = Volley.newRequestQueue(this);
        // Runs after the adapter is attached, so the notifyDataSetChanged call inside
        // prepareAlbums redraws the grid with the tiles.
        prepareAlbums();
    }

    /**
     * Adds the tiles in display order; each label must match a case string in open exactly, or
     * tapping that tile does nothing.
     */
    private void prepareAlbums() {
        albumList.add(new Album5("Attendance 11 AM", R.drawable.tile_attendance_am));
        albumList.add(new Album5("Attendance 5 PM", R.drawable.tile_attendance_pm));
        albumList.add(new Album5("Accommodation", R.drawable.tile_accommodation));
        albumList.add(new Album5("Transport", R.drawable.tile_transport));
        albumList.add(new Album5("State Guests", R.drawable.tile_state_guests));
        albumList.add(new Album5("State Guest House", R.drawable.tile_state_guest_house));
        albumList.add(new Album5("AP Bhavan", R.drawable.tile_ap_bhavan));
        albumList.add(new Album5("Officers", R.drawable.tile_officers));
        albumList.add(new Album5("Officers (FAC)", R.drawable.tile_officers_fac));
        albumList.add(new Album5("Waiting for Posting", R.drawable.tile_waiting_posting));
        albumList.add(new Album5("Vacant Posts", R.drawable.tile_vacant_posts));
        albumList.add(new Album5("Conferences", R.drawable.tile_conferences));
        albumList.add(new Album5("Inspections", R.drawable.tile_inspections));
        albumList.add(new Album5("Grievances", R.drawable.tile_grievances));
        albumList.add(new Album5("E-Office", R.drawable.tile_eoffice));
        albumList.add(new Album5("E-Office GAD", R.drawable.tile_eoffice_gad));
        albumList.add(new Album5("Bills", R.drawable.tile_bills));
        adapter.notifyDataSetChanged();
    }

    private void open(String tile) {
        // Formatted once per tap as dd/MM/yyyy; Locale.US keeps the digits ASCII whatever the
        // device locale.
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
        Bundle args = new Bundle();
        // A switch on a String compares with equals, so case and spacing must match the labels
        // from prepareAlbums; there is no default, so an unknown label falls through with no
        // action.
        switch (tile) {
            case "Attendance 11 AM":
                args.putString("token", value);
                show(new Attendence(), args);
                break;
            case "Attendance 5 PM":
                args.putString("token", value);
                show(new Attendence2(), args);
                break;
            case "Accommodation":
                startActivity(new Intent(this, Accomodation.class));
                break;
            case "Transport":
                startActivity(new Intent(this, Transport.class));
                break;
            case "State Guests":
                startActivity(new Intent(this, StateGuestHouseActivity.class));
                break;
            case "State Guest House":
                args.putString("edttext", value);
                args.putString("curdate", today);
                // The fixed house code goes in as the sgh argument, together with today's date and
                // the stored string.
                args.putString("sgh", "GH-001");
                show(new StateGuestHouseFrag(), args);
                break;
            case "AP Bhavan":
                args.putString("edttext", value);
                args.putString("curdate", today);
                args.putString("apb", "GH-004");
                show(new APBhavanFrag(), args);
                break;
            case "Officers":
                // The three officer tiles share one flow and differ only in the sam value passed
                // on.
                officers("0");
                break;
            case "Officers (FAC)":
                officers("2");
                break;
            case "Waiting for Posting":
                officers("3");
                break;
            case "Vacant Posts":
                args.putString("edttext", value);
                show(new OfficersNotallowtedfragment(), args);
                break;
            case "Conferences":
                vip(new ConferenceFragment());
                break;
            case "Inspections":
                vip(new InspectionFragment());
                break;
            case "Grievances":
                args.putString("edttext", value);
                show(new Inprogressfragment(), args);
                break;
            case "E-Office":
                // Three nested callbacks: the department row is captured first, then each date.
                // Department starts only after the To Date picker returns, and closing any step
                // without a choice ends the chain with nothing started.
                pick("Select Department", Config.DATA_EOFFICE, "dept_name", row -> pickDate("From Date", from -> pickDate("To Date", to -> {
                    Intent intent = new Intent(this, Department.class);
                    intent.putExtra("from", from);
                    intent.putExtra("to", to);
                    intent.putExtra("dept", field(row, "dept_code"));
                    intent.putExtra("token", value);
                    startActivity(intent);
                })));
                break;
            case "E-Office GAD":
                // The row's fields are copied into the alist to alist7 extras; a key missing from
                // the row gives a null extra, because field returns null.
                pick("Select File Code", Config.DATA_EOFFICEGAD, "file_code", row -> {
                    Intent intent = new Intent(this, EofficegadFullList.class);
                    intent.putExtra("alist", field(row, "unit"));
                    intent.putExtra("alist1", field(row, "file_code"));
                    intent.putExtra("alist2", field(row, "employee_name_en"));
                    intent.putExtra("alist3", field(row, "post_name_en"));
                    intent.putExtra("alist4", field(row, "received_files"));
                    intent.putExtra("alist5", field(row, "pending_files"));
                    intent.putExtra("alist6", field(row, "forwarded_files"));
                    intent.putExtra("alist7", field(row, "input_unit"));
                    startActivity(intent);
                });
                break;
            case "Bills":
                // Only the registration number of the chosen vehicle row is passed on, as alist1.
                pick("Select Vehicle", Config.DATA_VEHICLE, "registrationno", row -> {
                    Intent intent = new Intent(this, Billing.class);
                    intent.putExtra("alist1", field(row, "registrationno"));
                    startActivity(intent);
                });
                break;
        }
    }

    /** FAQActivity for a chosen service type; sam "0" posted, "2" full additional charge, "3" waiting. */
    private void officers(String sam) {
        // The chosen service's id goes as message and its name as pat, and sam is passed through
        // unchanged.
        pick("Select Service", Config.DATA_OFFICERS, "service_name", row -> {
            Intent intent = new Intent(this, FAQActivity.class);
            intent.putExtra("message", field(row, "service_id"));
            intent.putExtra("pat", field(row, "service_name"));
            intent.putExtra("sam", sam);
            startActivity(intent);
        });
    }

    /** A conference or inspection fragment for a chosen category and date range. */
    private void vip(Fragment fragment) {
        // The fragment is created in open before any dialog appears and gets its arguments only
        // after both dates are chosen; the category id goes as cat.
        pick("Select Category", Config.DATA_VIPs, "name", row -> pickDate("From Date", from -> pickDate("To Date", to -> {
            Bundle args = new Bundle();
            args.putString("cat", field(row, "id"));
            args.putString("fromdate", from);
            args.putString("todate", to);
            show(fragment, args);
        })));
    }

    /**
     * Replaces whatever fragment the container holds and records the change on the back stack, so
     * the listener set in onCreate hides the tiles and Back restores them. The arguments are set
     * before the transaction is committed.
     */
    private void show(Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }

    /**
     * Parses the row text again on each call; a malformed row and a missing key both give null
     * instead of an exception. For example, for the row {"id":"3"}, key id gives "3" and key name
     * gives null.
     */
    private static String field(String row, String key) {
        try {
            return new JSONObject(row).getString(key);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Fetches the rows of url's "data" array and lets the user choose one in the selection dialog,
     * each shown by its labelKey value; the chosen row goes to then as JSON text.
     */
    private void pick(final String title, String url, final String labelKey, final Token then) {
        // A new progress dialog is shown before the request is queued; both callbacks dismiss it
        // before doing anything else.
        progressDialog = new ProgressDialog(HomeActivity.this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            // The labels are built in the same order as the rows, so a tapped
                            // label's list position is also the index of its row. A response
                            // without a data array, or a row missing labelKey, lands in the catch
                            // and shows a toast instead of the dialog.
                            final JSONArray rows = new JSONObject(response).getJSONArray("data");
                            List<String> labels = new ArrayList<>();
                            for (int i = 0; i < rows.length(); i++) {
                                labels.add(rows.getJSONObject(i).getString(labelKey));
                            }
                            dg = new Dialog(HomeActivity.this);
                            dg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dg.setContentView(R.layout.selection);
                            TextView tv = dg.findViewById(R.id.tv_selecion_header);
                            tv.setText(title);
                            ListView lv_list = dg.findViewById(R.id.list_selection);
                            lv_list.setAdapter(new ArrayAdapter<>(getApplicationContext(), R.layout.list_adapter, R.id.tv_list_adapetr, labels));
                            lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The dialog is cancelled before the callback runs, so the
                                    // next date picker or activity does not open over it.
                                    dg.cancel();
                                    // The row goes on as JSON text, and later steps read single
                                    // fields from it with field.
                                    then.onClick(rows.optJSONObject(position).toString());
                                }
                            });
                            dg.show();
                        } catch (JSONException e) {
                            Toast.makeText(HomeActivity.this, "No data found", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any network or HTTP error, not only an expired session, clears every
                        // stored preference, including the string sent in the header, and opens
                        // MainLogin.
                        progressDialog.dismiss();
                        SharedPreferences.Editor edt = prf.edit();
                        edt.clear();
                        edt.commit();
                        startActivity(new Intent(HomeActivity.this, MainLogin.class));
                        Toast.makeText(HomeActivity.this, "Session Timed Out", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The header is rebuilt for each request from value; if no string was stored, it
                // reads "bearer null".
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Authorization", "bearer " + value);
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /** A date picker titled title; the chosen date goes to then as dd/MM/yyyy. */
    private void pickDate(String title, final Token then) {
        // The picker opens on today's date from the device clock.
        Calendar today = Calendar.getInstance();
        DatePickerDialog picker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker counts months from 0, hence month + 1; the zero padding gives fixed
                // widths, so day 5 with month index 0 becomes 05/01/ followed by the four-digit
                // year.
                then.onClick(String.format(Locale.US, "%02d/%02d/%04d", dayOfMonth, month + 1, year));
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        picker.setTitle(title);
        picker.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This menu item clears every stored preference and opens MainLogin; this activity stays
        // open, and the call to super still runs afterwards.
        if (item.getItemId() == R.id.menu_new_content_facebook) {
            SharedPreferences.Editor edt = prf.edit();
            edt.clear();
            edt.commit();
            startActivity(new Intent(HomeActivity.this, MainLogin.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An answer still on its way is dropped with the screen, and the queue's threads end.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }
}

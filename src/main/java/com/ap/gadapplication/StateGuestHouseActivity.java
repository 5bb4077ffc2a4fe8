/*
 * Shows the state guests recorded for a chosen month and year. Tapping the month and year fields
 * opens list dialogs that fill those fields, and the month pick also sets a two-digit month code.
 * Tapping filter shows a progress dialog and sends one authorised GET request. A reply with
 * response code 7 shows the no-data image; any other reply has its data array parsed into
 * StateGuestHousePojo objects, which a StateGuestAdapter shows in a grid under a count. The pick
 * dialogs and the request share the fields vamsi, list and dg, so a month must be picked before
 * filter for the query to carry a month.
 */
package com.ap.gadapplication;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StateGuestHouseActivity extends AppCompatActivity {
    private ListView lv_list;
    private long count;
    Button filter;
    Dialog dg;
    private StateGuestAdapter rvAdapter;
    RecyclerView recyclerView;
    private String str3;
    SharedPreferences prf;
    final Calendar myCalendar = Calendar.getInstance();
    private EditText et_month;
    private EditText et_year;
    /**
     * Text of the last item picked in either dialog; both dialogs write it, so it holds whichever
     * pick came last.
     */
    private String list;
    /**
     * Two-digit month code that showMonthDialog sets and getData puts into the query; it is null
     * until the first month pick and keeps its old value between picks.
     */
    private String vamsi;
    private String edtdate;
    private TextView allocatedlength;
    /**
     * Holds the string saved under "username" in user_details, read once in onCreate; getData
     * sends it as the bearer token, so a missing entry gives the header "bearer null".
     */
    String value;
    String responseCode;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    private String full;
    /**
     * Replaced by a fresh list on each successful reply, then handed to a new adapter by
     * setupRecycler.
     */
    ArrayList<StateGuestHousePojo> dataModelArrayList;
    /**
     * Display names in calendar order; showMonthDialog maps each name to its code, so position 2,
     * "March", gives "03".
     */
    String[] month = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October"
            , "November", "December"};

    /**
     * Filled only in onCreate, so a year that begins while this screen stays open appears only
     * after the screen is created again.
     */
    List<String> year = new ArrayList<>();

    ImageView noDataImage;
    int white = Color.parseColor("#ffffff");


    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_state_guest_house);

        Toolbar toolbar = null;

        final BottomNavigationView navigation = findViewById(R.id.navigation);

        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        noDataImage = findViewById(R.id.textAuthorSign);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar = findViewById(R.id.toolbar_support);
        }
        toolbar.setTitle("State Guests");
        toolbar.setTitleTextColor(white);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.backnav));
        setSupportActionBar(toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The back arrow finishes this screen instead of starting a parent screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StateGuestHouseActivity.this.finish();
            }
        });

        prf = getSharedPreferences("user_details", MODE_PRIVATE);
        value = prf.getString("username", null);


        // 2018 and 2019 are always offered, and each later year from its January 1 on.
        year.add("2018");
        year.add("2019");

        Date date = Calendar.getInstance().getTime();
        // The zero-padded yyyy-MM-dd form makes plain string comparison follow date order. For
        // example, a date in mid-2023 compares at or above "2023-01-01", so 2023 is added, but
        // below "2024-01-01", so 2024 is not.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        full = dateFormat.format(date);
        Log.d("sgh_debug", full);

        if (full.compareTo("2020-01-01") >= 0) {
            year.add("2020");
        }
        if (full.compareTo("2021-01-01") >= 0) {
            year.add("2021");
        }
        if (full.compareTo("2022-01-01") >= 0) {
            year.add("2022");
        }
        if (full.compareTo("2023-01-01") >= 0) {
            year.add("2023");
        }
        if (full.compareTo("2024-01-01") >= 0) {
            year.add("2024");
        }
        // Runs the same test from 2025 on and stops at the first year whose January 1 is still
        // ahead; for a current date in 2026 it adds 2025 and 2026, then stops at 2027.
        for (int next = 2025; full.compareTo(next + "-01-01") >= 0; next++) {
            year.add(String.valueOf(next));
        }

        allocatedlength = findViewById(R.id.length);
        et_month = findViewById(R.id.et_month);
        et_year = findViewById(R.id.et_year);
        filter = findViewById(R.id.filter);
        recyclerView = findViewById(R.id.recycler);
        // One queue serves every tap on filter.
        requestQueue = Volley.newRequestQueue(this);

        et_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonthDialog();
            }
        });

        et_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYearDialog();
            }
        });
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new progress dialog is built on each tap, and getData's listeners dismiss it
                // when the reply or the error arrives.
                progressDialog = new ProgressDialog(StateGuestHouseActivity.this,
                        R.style.AppTheme_Dark_Dialog);
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage("Loading...");

                progressDialog.show();
                getData();
            }
        });
    }

    /**
     * Builds the url from the year field text and the month code, queues the request and returns
     * at once; Volley later delivers the reply or the error to the listeners below on the main
     * thread.
     */
    private void getData() {
        // vamsi is null until a month has been picked, and string concatenation then puts the text
        // "null" into the query. Example: year 2019 and March give the query
        // "year=2019&month=03&date=0".
        final String url = Config.DATA_STATEGUEST + et_year.getText().toString() + "&month=" + vamsi + "&date=0";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The first parse is used only to read responseCode; if that key is missing,
                    // getString throws and control goes to the catch block.
                    JSONObject ob = new JSONObject(response);
                    Log.d("sgh_debug", String.valueOf(ob));

                    responseCode = ob.getString("responseCode");
                    Log.d("sgh_data", String.valueOf(responseCode));
                    // response code 7 means no records for the selected month and year
                    if (responseCode.equalsIgnoreCase("7")) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "No data found", Toast.LENGTH_SHORT).show();
                        recyclerView.setVisibility(View.INVISIBLE);
                        allocatedlength.setVisibility(View.INVISIBLE);
                        noDataImage.setVisibility(View.VISIBLE);
                    }
                    else {
                        JSONObject obj = new JSONObject(response);
                        dataModelArrayList = new ArrayList<>();
                        // Each element must hold all four string keys. One missing key throws,
                        // ends the loop and leaves the partly built list unshown, while the catch
                        // block dismisses the dialog.
                        JSONArray dataArray = obj.getJSONArray("data");
                        for (int i = 0; i < dataArray.length(); i++) {
                            StateGuestHousePojo guest = new StateGuestHousePojo();
                            JSONObject dataobj = dataArray.getJSONObject(i);
                            guest.setDatE_OF_ISSUE(dataobj.getString("datE_OF_ISSUE"));
                            guest.setGuestS_DETAILS(dataobj.getString("guestS_DETAILS"));
                            guest.setPlaceS_TO_VISIT(dataobj.getString("placeS_TO_VISIT"));
                            guest.setFroM_TO_DATES(dataobj.getString("froM_TO_DATES"));
                            dataModelArrayList.add(guest);
                            Log.d("sgh_data", String.valueOf(dataModelArrayList));

                        }
                        progressDialog.dismiss();
                        // For example, three parsed elements give the text "Guests Visited :3".
                        allocatedlength.setText("Guests Visited :" + String.valueOf(dataModelArrayList.size()));
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataImage.setVisibility(View.INVISIBLE);
                        allocatedlength.setVisibility(View.VISIBLE);
                        // This has to come after the loop, because setupRecycler hands the current
                        // dataModelArrayList to a new adapter.
                        setupRecycler();

                    }
                } catch (JSONException e) {
                    // The no-data image is flipped from its current state rather than set, so
                    // after a parse failure its visibility depends on what the previous request
                    // left.
                    if (noDataImage.getVisibility() == View.VISIBLE) {
                        noDataImage.setVisibility(View.INVISIBLE);
                    } else {
                        noDataImage.setVisibility(View.VISIBLE);
                    }
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressDialog.dismiss();
                if (noDataImage.getVisibility() == View.VISIBLE) {
                    noDataImage.setVisibility(View.INVISIBLE);
                } else {
                    noDataImage.setVisibility(View.VISIBLE);
                }

                // Every Volley error, whatever its cause, is handled as an ended session. All
                // saved user details are removed, with commit writing synchronously, before the
                // login screen starts; this screen is not finished, so it stays below the login
                // screen.
                prf = getSharedPreferences("user_details", MODE_PRIVATE);
                SharedPreferences.Editor e = prf.edit();
                e.clear();
                e.commit();
                Intent intent = new Intent(StateGuestHouseActivity.this, MainLogin.class);
                startActivity(intent);
                Toast.makeText(StateGuestHouseActivity.this, "Session Timed Out", Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", "bearer " + value);

                return params;
            }

        };

        requestQueue.add(stringRequest);
    }

    /**
     * Each call makes a new adapter over the current list and sets a grid whose column count comes
     * from the number_of_grid_items integer resource.
     */
    private void setupRecycler() {

        // this is data fro recycler view

        rvAdapter = new StateGuestAdapter(getApplicationContext(), dataModelArrayList);
        recyclerView.setAdapter(rvAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.number_of_grid_items)));

    }


    /**
     * Each call builds a new dialog and stores it in dg and its list in lv_list; the click
     * listener checks against these fields, so they must still refer to this dialog when a pick is
     * made.
     */
    public void showMonthDialog() {


        dg = new Dialog(StateGuestHouseActivity.this);
        dg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dg.setContentView(R.layout.selection);

        TextView tv_selecion_header = dg.findViewById(R.id.tv_selecion_header);
        lv_list = dg.findViewById(R.id.list_selection);
        tv_selecion_header.setText("Select Month");
        for (int i = 0; i < lv_list.getChildCount(); i++) {
            TextView tv = (TextView) lv_list.getChildAt(i);
            tv.setTextColor(getResources().getColor(R.color.text));
        }
        ArrayAdapter<String> strAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.list_adapter, R.id.tv_list_adapetr, month);
        lv_list.setAdapter(strAdapter);


        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This holds only while lv_list still points at this dialog's list view.
                if (parent == lv_list) {
                    list = parent.getItemAtPosition(position).toString();
                    et_month.setText(list);

                    // Turns the picked name into the two-digit code that getData reads, so
                    // "October" gives "10".
                    if (list == "January") {
                        vamsi = "01";
                    }
                    if (list == "February") {
                        vamsi = "02";
                    }
                    if (list == "March") {
                        vamsi = "03";
                    }
                    if (list == "April") {
                        vamsi = "04";
                    }
                    if (list == "May") {
                        vamsi = "05";
                    }
                    if (list == "June") {
                        vamsi = "06";
                    }
                    if (list == "July") {
                        vamsi = "07";
                    }
                    if (list == "August") {
                        vamsi = "08";
                    }
                    if (list == "September") {
                        vamsi = "09";
                    }
                    if (list == "October") {
                        vamsi = "10";
                    }
                    if (list == "November") {
                        vamsi = "11";
                    }
                    if (list == "December") {
                        vamsi = "12";
                    }
                }
                // The dialog closes after any tap, including one that fails the check above.
                if (dg.isShowing()) {
                    dg.cancel();
                }
            }
        });
        dg.show();
    }


    /**
     * Uses the same dialog layout and shared fields as the month picker, but lists the years built
     * in onCreate; a pick only writes the year field, which getData reads directly.
     */
    public void showYearDialog() {

        dg = new Dialog(StateGuestHouseActivity.this);
        dg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dg.setContentView(R.layout.selection);

        TextView tv_selecion_header = dg.findViewById(R.id.tv_selecion_header);
        lv_list = dg.findViewById(R.id.list_selection);
        tv_selecion_header.setText("Select Year");
        for (int i = 0; i < lv_list.getChildCount(); i++) {
            TextView tv = (TextView) lv_list.getChildAt(i);
            tv.setTextColor(getResources().getColor(R.color.text));
        }

        ArrayAdapter<String> strAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.list_adapter, R.id.tv_list_adapetr, year);
        lv_list.setAdapter(strAdapter);


        AdapterView.OnItemClickListener yearListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (parent == lv_list) {
                    list = parent.getItemAtPosition(position).toString();
                    et_year.setText(list);
                }
                if (dg.isShowing()) {
                    dg.cancel();
                }
            }
        };
        lv_list.setOnItemClickListener(yearListener);
        dg.show();
    }

    /**
     * Each known item starts its screen without finishing this one and returns true, which shows
     * it as selected; an unknown id returns false, so the selection stays as it was.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_shop:
                    Intent i = new Intent(StateGuestHouseActivity.this, HomeActivity.class);
                    startActivity(i);
                    return true;
                case R.id.navigation_shops:
                    Intent d = new Intent(StateGuestHouseActivity.this, AboutUS.class);
                    startActivity(d);
                    return true;
                case R.id.navigation_shopss:
                    Intent s = new Intent(StateGuestHouseActivity.this, Profile.class);
                    startActivity(s);
                    return true;
            }
            return false;
        }
    };


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu_new_content_facebook item clears all saved user details and starts the login
        // screen; every item still goes on to the superclass handler.
        int id = item.getItemId();

        if (id == R.id.menu_new_content_facebook) {
            prf = getSharedPreferences("user_details", MODE_PRIVATE);
            SharedPreferences.Editor edit = prf.edit();
            edit.clear();
            edit.commit();
            startActivity(new Intent(this, MainLogin.class));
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

/*
 * Shows billing totals for one vehicle registration number, chosen by month and year. onCreate
 * reads the stored user value and the registration number from the starting Intent, builds the
 * year choices up to the current year, and wires the pickers, toolbar and bottom navigation. The
 * two pickers fill et_month, et_year and the month code in lakshman. Tapping filter shows a
 * progress dialog and calls getData, which sends a GET through the shared Volley queue and fills
 * the grid with the matching rows. Tapping a row opens MonthlyBilling, and a failed request clears
 * the saved user details and opens MainLogin.
 */
package com.ap.gadapplication;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class Billing extends AppCompatActivity {

    RecyclerView recyclerView;
    LinearLayout linnn;
    ImageView noDataImage;
    BillingPojo bill;
    /**
     * value holds the registration number from the "alist1" extra, and getData keeps only reply
     * rows whose number matches it ignoring case. username is sent as the bearer token.
     */
    String username,value;
    SharedPreferences prf;
    private ArrayList<BillingPojo> dataModelArrayList ;
    private BillingAdapter rvAdapter;
    Dialog dg;
    int white = Color.parseColor("#ffffff");
    private ListView lv_list;
    /**
     * Holds the text last tapped in either picker; both dialogs overwrite it.
     */
    private String list ;
    private JSONArray data;
    private EditText et_month;
    private EditText et_year;
    /**
     * Names shown by the month dialog; showMonthDialog matches each by its text to the two-digit
     * code kept in lakshman.
     */
    String [] month={ "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    /**
     * Year choices, filled once in onCreate in ascending order.
     */
    List<String> year=new ArrayList<>();
    Button filter;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    private String full;
    private Bundle bundle;
    /**
     * Holds the chosen month as two digits, "01" to "12". It stays null until a month is tapped,
     * and string joining in getData then sends "month=null".
     */
    private String lakshman;

    /**
     * Each of the three bottom items starts its screen on top of this one without finishing it.
     * Returning true marks the item as chosen, and any other id returns false so the tap is not
     * shown as a selection.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_shop:
                    Intent homeIntent = new Intent(Billing.this, HomeActivity.class);
                    startActivity(homeIntent);
                    return true;
                case R.id.navigation_shops:
                    Intent aboutIntent = new Intent(Billing.this, AboutUS.class);
                    startActivity(aboutIntent);
                    return true;
                case R.id.navigation_shopss:
                    Intent profileIntent = new Intent(Billing.this, Profile.class);
                    startActivity(profileIntent);
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);
        BottomNavigationView navView = findViewById(R.id.navigation);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // "user_details" is the same store that the error handler and the logout menu clear.
        prf = getSharedPreferences("user_details", MODE_PRIVATE);
        username = prf.getString("username", null);
        recyclerView = findViewById(R.id.recycler);
        // The starting Intent must carry extras with "alist1"; that registration number filters
        // every reply.
        value=getIntent().getExtras().getString("alist1");
        // 2018 and 2019 are always offered; later years are added below once the date reaches
        // them.
        year.add("2018");
        year.add("2019");
        Date currentTime = Calendar.getInstance().getTime();
        // Formats today as, for example, "2021-03-15". Such text sorts in date order, so the checks
        // below offer each year from its 1st of January on.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        full = dateFormat.format(currentTime); //Here I get the time

        // Example: on "2021-03-15" the 2020 and 2021 checks pass, but "2022-01-01" compares
        // greater, so the list ends at 2021.
        if (full.compareTo("2020-01-01") >= 0)
        {
            year.add("2020");
        }
        if (full.compareTo("2021-01-01") >= 0)
        {
            year.add("2021");
        }
        if (full.compareTo("2022-01-01") >= 0)
        {
            year.add("2022");
        }
        if (full.compareTo("2023-01-01") >= 0)
        {
            year.add("2023");
        }
        if (full.compareTo("2024-01-01") >= 0)
        {
            year.add("2024");
        }
        // Carries the same rule past 2024. On "2025-06-30" it adds 2025, then "2026-01-01"
        // compares greater and ends the loop. Before 2025 it adds nothing.
        for (int next = 2025; full.compareTo(next + "-01-01") >= 0; next++)
        {
            year.add(String.valueOf(next));
        }

        et_month=findViewById(R.id.et_month);
        et_year=findViewById(R.id.et_year);
        filter=findViewById(R.id.filter);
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

        // Each tap builds a new progress dialog and stores it in progressDialog for getData's
        // handlers to dismiss. getData reads whatever the pickers hold, even if nothing was
        // chosen.
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog= new ProgressDialog(Billing.this,R.style.AppTheme_Dark_Dialog);
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                getData();
            }
        });

        // toolbar_support is looked up only on Lollipop or later.
        Toolbar toolbar = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar = findViewById(R.id.toolbar_support);
        }
        toolbar.setTitle("Bill Amounts");
        toolbar.setTitleTextColor(white);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.backnav));
        setSupportActionBar(toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The back arrow finishes this screen and returns to whatever started it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        noDataImage= findViewById(R.id.textAuthorSign);
        linnn=findViewById(R.id.linnn);
        // One queue serves every tap on filter.
        requestQueue = Volley.newRequestQueue(this);
        recyclerView=findViewById(R.id.recycler);
    }

    /**
     * Opens a dialog with no title that lists the twelve month names. A tap writes the name into
     * et_month, sets lakshman to its two-digit code and closes the dialog. Each call builds a new
     * Dialog and replaces dg and lv_list.
     */
    public void showMonthDialog() {

        dg = new Dialog(Billing.this);
        dg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dg.setContentView(R.layout.selection);

        TextView tv = dg.findViewById(R.id.tv_selecion_header);

        lv_list = dg.findViewById(R.id.list_selection);
        tv.setText("Select Month");
        for (int i = 0; i < lv_list.getChildCount(); i++) {
            ((TextView) lv_list.getChildAt(i)).setTextColor(getResources().getColor(R.color.text));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                getApplicationContext(), R.layout.list_adapter,
                R.id.tv_list_adapetr, month);


        lv_list.setAdapter(adapter);

        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Ties the tap to the list built in this call, since lv_list is shared with the
                // year dialog.
                if (parent == lv_list) {
                    list = parent.getItemAtPosition(position).toString();
                    et_month.setText(list);

                    // Example: tapping "March" leaves list as "March", so only the third check
                    // matches and lakshman becomes "03".
                    if (list == "January")
                    {
                        lakshman = "01";
                    }
                    if (list == "February")
                    {
                        lakshman = "02";
                    }
                    if (list == "March")
                    {
                        lakshman = "03";
                    }
                    if (list == "April")
                    {
                        lakshman = "04";
                    }
                    if (list == "May")
                    {
                        lakshman = "05";
                    }
                    if (list == "June")
                    {
                        lakshman = "06";
                    }
                    if(list == "July")
                    {
                        lakshman = "07";
                    }
                    if (list == "August")
                    {
                        lakshman = "08";
                    }
                    if (list == "September")
                    {
                        lakshman = "09";
                    }
                    if (list == "October")
                    {
                        lakshman = "10";
                    }
                    if (list == "November")
                    {
                        lakshman = "11";
                    }
                    if (list == "December")
                    {
                        lakshman = "12";
                    }
                }
                // The dialog closes after every tap.
                if (dg.isShowing()) {
                    dg.cancel();
                }
            }
        });
        dg.show();
    }

    /**
     * Works like showMonthDialog but over the year list. The tapped year text goes into et_year as
     * it is, and getData sends it unchanged as year.
     */
    public void showYearDialog() {

        dg = new Dialog(Billing.this);
        dg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dg.setContentView(R.layout.selection);

        TextView tv = dg.findViewById(R.id.tv_selecion_header);

        lv_list = dg.findViewById(R.id.list_selection);
        tv.setText("Select Year");
        for (int i = 0; i < lv_list.getChildCount(); i++) {
            ((TextView) lv_list.getChildAt(i)).setTextColor(getResources().getColor(R.color.text));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                getApplicationContext(), R.layout.list_adapter,
                R.id.tv_list_adapetr, year);


        lv_list.setAdapter(adapter);

        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                if (parent == lv_list) {
                    list = parent.getItemAtPosition(position).toString();
                    et_year.setText(list);
                }
                if (dg.isShowing()) {
                    dg.cancel();
                }
            }
        });
        dg.show();
    }

    /**
     * Appends the query to Config.DATA_BILLINGS from et_year's text and lakshman, for example
     * year=2021&month=03, and queues the request on requestQueue. Volley delivers the callbacks on
     * the main thread, so the handlers touch views directly.
     */
    private void getData()
    {
        String url = Config.DATA_BILLINGS+"year="+et_year.getText().toString()+"&month="+lakshman;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The reply must be a JSON object with "responseCode" and a "data"
                            // object holding a "table" array. A missing key throws JSONException
                            // and lands in the catch below, which then dismisses the dialog
                            // instead.
                            JSONObject jsonObject = new JSONObject(response);
                            progressDialog.dismiss();
                            String status= jsonObject.getString("responseCode");
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            JSONArray jsonArray = jsonObject1.getJSONArray("table");
                            // A fresh list is built for each reply, so rows from an earlier filter
                            // are never mixed in.
                            dataModelArrayList=new ArrayList<>();
                            // Only a responseCode of "1" fills the grid; any other code hides it.
                            if(String.valueOf(1).equals(status)) {
                                for (int i = 0; i < jsonArray.length(); i++){

                                    bill=new BillingPojo();
                                    JSONObject json_data = jsonArray.getJSONObject(i);

                                    // Example: with value "ts09ab1234", a row numbered
                                    // "TS09AB1234" is kept and "TS09AB9999" is skipped. The grid
                                    // is shown and the image hidden only once a row matches.
                                    if(json_data.getString("registratioN_NO").equalsIgnoreCase(value)) {

                                        bill.setRegistratioN_NO(json_data.getString("registratioN_NO"));
                                        bill.setTotaL_COST(json_data.getString("totaL_COST"));
                                        dataModelArrayList.add(bill);
                                        recyclerView.setVisibility(View.VISIBLE);
                                        noDataImage.setVisibility(View.INVISIBLE);
                                    }
                                }
                                // The adapter and layout manager are set even when no row matched,
                                // which leaves an empty grid. The column count comes from the
                                // number_of_grid_items resource.
                                rvAdapter = new BillingAdapter(getApplicationContext(), dataModelArrayList);
                                recyclerView.setAdapter(rvAdapter);
                                recyclerView.setLayoutManager(new GridLayoutManager(Billing.this, getResources().getInteger(R.integer.number_of_grid_items)));

                                rvAdapter.setOnItemClickListener(new BillingAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(ArrayList<BillingPojo> dataModelArrayList, int position) {
                                        // Passes the registration number, the year text and the
                                        // month code to MonthlyBilling under "alist1", "alist2"
                                        // and "alist3".
                                        Intent i = new Intent(Billing.this, MonthlyBilling.class);
                                       i.putExtra("alist1", dataModelArrayList.get(position).getRegistratioN_NO());
                                       i.putExtra("alist2", et_year.getText().toString());
                                       i.putExtra("alist3", lakshman);
                                        startActivity(i);
                                    }
                                });
                            }else {
                                recyclerView.setVisibility(View.INVISIBLE);
                            }

                        } catch (JSONException e) {
                            // Parse failures, like the error path below, flip the no-data image:
                            // it is hidden if it was showing and shown otherwise.
                            recyclerView.setVisibility(View.INVISIBLE);
                            if(noDataImage.getVisibility()==View.VISIBLE)
                            {
                                noDataImage.setVisibility(View.INVISIBLE);
                            }else {
                                noDataImage.setVisibility(View.VISIBLE);
                            }
                            progressDialog.dismiss();

                            e.printStackTrace();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Any VolleyError is handled as an ended session. The saved user details
                        // are cleared and MainLogin starts on top of this screen, which stays on
                        // the back stack.
                        recyclerView.setVisibility(View.INVISIBLE);
                        if(noDataImage.getVisibility()==View.VISIBLE)
                        {
                            noDataImage.setVisibility(View.INVISIBLE);
                        }else {
                            noDataImage.setVisibility(View.VISIBLE);
                        }
                        progressDialog.dismiss();
                        prf = getSharedPreferences("user_details", MODE_PRIVATE);
                        SharedPreferences.Editor editor = prf.edit();
                        editor.clear();
                        editor.commit();
                        startActivity(new Intent(Billing.this, MainLogin.class));
                        Toast.makeText(Billing.this, "Session Timed Out", Toast.LENGTH_SHORT).show();
                    }
                }){

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every request carries the stored username as a bearer token. If nothing was
                // saved, the header reads "bearer null".
                HashMap<String, String> headers = new HashMap();
                headers.put("Authorization", "bearer " + username);
                return headers;
            }
        };
        // Runs on the queue made in onCreate; onDestroy cancels the request if it is still
        // pending.
        requestQueue.add(stringRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The logout item clears all saved user details and opens MainLogin without finishing this
        // screen. super still runs for every item.
        if (item.getItemId() == R.id.menu_new_content_facebook) {
            prf = getSharedPreferences("user_details", MODE_PRIVATE);
            SharedPreferences.Editor editor = prf.edit();
            editor.clear();
            editor.commit();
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

/*
 * Loads one vehicle's bills for a month from the billing service with Volley and shows them in a
 * grid. onCreate reads the three extras and the stored access token, shows a progress dialog and
 * calls getData. getData builds the query URL, sends a GET with a bearer header and fills a new
 * MonthlyBillingAdapter from the JSON answer. A request error clears the stored login and opens
 * MainLogin, as the logout menu item does. The bottom bar opens HomeActivity, AboutUS or Profile,
 * and onDestroy cancels and stops the queue that getData created.
 */
package com.ap.gadapplication;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists one vehicle's bills of one month, opened from Billing with the registration number
 * ("alist1"), the year ("alist2") and the two-digit month ("alist3").
 */
public class MonthlyBilling extends AppCompatActivity {

    RecyclerView recyclerView;
    ImageView noDataImage;
    SharedPreferences prf;
    /**
     * token holds the access token that MainLogin stores under the "username" key. regno, year and
     * month come from the intent and go into the query.
     */
    String token, regno, year, month;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    private ArrayList<BillingPojo> dataModelArrayList;
    private MonthlyBillingAdapter rvAdapter;
    int white = Color.parseColor("#ffffff");

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Each known item starts its screen and returns true so the bar marks it selected. Any
            // other id returns false and leaves the selection as it was.
            switch (item.getItemId()) {
                case R.id.navigation_shop:
                    startActivity(new Intent(MonthlyBilling.this, HomeActivity.class));
                    return true;
                case R.id.navigation_shops:
                    startActivity(new Intent(MonthlyBilling.this, AboutUS.class));
                    return true;
                case R.id.navigation_shopss:
                    startActivity(new Intent(MonthlyBilling.this, Profile.class));
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_billing);
        BottomNavigationView navView = findViewById(R.id.navigation);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        // The dialog stays up until getData's callbacks dismiss it: on success, on an answer that
        // cannot be parsed, and on a request error.
        progressDialog.show();

        recyclerView = findViewById(R.id.recycler);
        noDataImage = findViewById(R.id.textAuthorSign);
        // The activity must be started with these extras, because getExtras returns null otherwise
        // and onCreate fails here.
        regno = getIntent().getExtras().getString("alist1");
        year = getIntent().getExtras().getString("alist2");
        month = getIntent().getExtras().getString("alist3");

        Toolbar toolbar = findViewById(R.id.toolbar_support);
        toolbar.setTitle(regno);
        toolbar.setTitleTextColor(white);
        Drawable mDrawable = getResources().getDrawable(R.drawable.backnav);
        toolbar.setNavigationIcon(mDrawable);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        prf = getSharedPreferences("user_details", MODE_PRIVATE);
        token = prf.getString("username", null);

        // getData runs last because its URL and header use regno, year, month and token set above.
        getData();
    }

    /**
     * Requests the vehicle's bills of the month and shows them, or the "no data" image when the
     * server finds none.
     */
    private void getData() {
        // Values are appended as they are, without URL encoding, so Config.DATA_BILLING has to
        // supply the start of the query string. With month "04" the URL ends in "&month=04".
        String url = Config.DATA_BILLING + "regno=" + regno + "&year=" + year + "&month=" + month;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // A body that is not JSON, or that lacks a key read below, throws
                    // JSONException and ends in the catch block with the no-data image.
                    JSONObject jsonObject = new JSONObject(response);
                    progressDialog.dismiss();
                    // Only the string "1" counts as success; any other code shows the no-data
                    // image instead of the grid.
                    if ("1".equals(jsonObject.getString("responseCode"))) {
                        // The rows sit under data.table. One missing field in any row drops the
                        // whole list, since getString throws and the loop does not go on.
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("table");
                        // A fresh list and adapter are made for each answer, so rows are never
                        // added twice.
                        dataModelArrayList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json = jsonArray.getJSONObject(i);
                            BillingPojo bill = new BillingPojo();
                            bill.setRegistratioN_NO(json.getString("registratioN_NO"));
                            bill.setDate(json.getString("date"));
                            bill.setPoL_TYPE(json.getString("poL_TYPE"));
                            bill.setQuantity(json.getString("quantity"));
                            bill.setPrice(json.getString("price"));
                            bill.setTotaL_COST(json.getString("totaL_COST"));
                            dataModelArrayList.add(bill);
                        }
                        rvAdapter = new MonthlyBillingAdapter(getApplicationContext(), dataModelArrayList);
                        recyclerView.setAdapter(rvAdapter);
                        // The column count comes from the number_of_grid_items integer resource,
                        // so it can differ per screen configuration.
                        recyclerView.setLayoutManager(new GridLayoutManager(MonthlyBilling.this,
                                getResources().getInteger(R.integer.number_of_grid_items)));
                        recyclerView.setVisibility(View.VISIBLE);
                        // INVISIBLE keeps the hidden view's space in the layout, unlike GONE.
                        noDataImage.setVisibility(View.INVISIBLE);
                    } else {
                        recyclerView.setVisibility(View.INVISIBLE);
                        noDataImage.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    recyclerView.setVisibility(View.INVISIBLE);
                    noDataImage.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley reports network failures, timeouts and HTTP error statuses here,
                        // and each is treated as an ended session: the stored token and login flag
                        // are wiped before MainLogin opens. This activity is not finished, so it
                        // stays on the back stack.
                        progressDialog.dismiss();
                        prf = getSharedPreferences("user_details", MODE_PRIVATE);
                        SharedPreferences.Editor edt = prf.edit();
                        edt.clear();
                        edt.commit();
                        startActivity(new Intent(MonthlyBilling.this, MainLogin.class));
                        Toast.makeText(MonthlyBilling.this, "Session Timed Out", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                // Adds the stored token to the request as "bearer " followed by the token.
                params.put("Authorization", "bearer " + token);
                return params;
            }
        };
        // getData runs only once, from onCreate, so this is the single queue that onDestroy
        // cancels and stops.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The logout item wipes all stored session values and opens MainLogin. The call still goes
        // on to the superclass for every item.
        if (item.getItemId() == R.id.menu_new_content_facebook) {
            prf = getSharedPreferences("user_details", MODE_PRIVATE);
            SharedPreferences.Editor edt = prf.edit();
            edt.clear();
            edt.commit();
            startActivity(new Intent(MonthlyBilling.this, MainLogin.class));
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

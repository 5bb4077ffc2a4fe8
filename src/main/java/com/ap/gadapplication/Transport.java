/*
 * Shows a grid of five vehicle counts fetched from the server, and opens a detail list when a card
 * is tapped. onCreate builds the toolbar, bottom navigation and grid, shows a loading dialog, then
 * calls fetchingJSON. fetchingJSON sends an authorised GET and, on success, stores five counts in
 * fields that prepareAlbums turns into cards. The grid's adapter shares albumList with this
 * activity, so cards appear only after prepareAlbums fills that list and notifies the adapter. A
 * network error wipes the stored login details and opens the login screen, and onDestroy cancels
 * and stops the queue that fetchingJSON created.
 */
package com.ap.gadapplication;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Transport extends AppCompatActivity {

    /**
     * This is the same list object the adapter reads, so adding to it and then notifying the
     * adapter is what updates the grid.
     */
    private List<Trans> albumList;
    private RecyclerView recyclerView;
    private TransportAdapter adapter;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    SharedPreferences prf;
    /**
     * Bearer token, read from the preferences key "username". It is null when nothing is stored
     * there, and the header text then becomes "bearer null".
     */
    String value;
    int white = Color.parseColor("#ffffff");
    /**
     * These are filled from the response and read by prepareAlbums; each stays null until its key
     * has been read.
     */
    String total;
    String underRepair;
    String toBeCondemned;
    String operationalVehicles;
    String condemnation;
    /**
     * Each item opens its screen on top of this one without finishing it. An id that matches no
     * case returns false, so that item is not shown as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_shop:

                    Intent intent2 = new Intent(Transport.this, HomeActivity.class);
                    startActivity(intent2);
                    return true;

                case R.id.navigation_shops:

                    Intent intent3 = new Intent(Transport.this, AboutUS.class);
                    startActivity(intent3);

                    return true;

                case R.id.navigation_shopss:

                    Intent intent4 = new Intent(Transport.this, Profile.class);
                    startActivity(intent4);

                    return true;

            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport);
        BottomNavigationView navView = findViewById(R.id.navigation);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        Toolbar toolbar = null;


        // Shown before the request is queued. A success, a parse failure and a network error each
        // dismiss it.
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        recyclerView = findViewById(R.id.recycler_view);
        prf = getSharedPreferences("user_details", MODE_PRIVATE);
        value = prf.getString("username", null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            toolbar = findViewById(R.id.toolbar_support);

        }
        toolbar.setTitle("Transport");
        toolbar.setTitleTextColor(white);
        Drawable mDrawable = getResources().getDrawable(R.drawable.backnav);
        toolbar.setNavigationIcon(mDrawable);
        setSupportActionBar(toolbar);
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
        albumList = new ArrayList<>();
        adapter = new TransportAdapter(getApplicationContext(), albumList);

        recyclerView.setAdapter(adapter);

        // The column count comes from an integer resource rather than a constant, so it can differ
        // per configuration.
        recyclerView.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.number_of_grid_itemsss)));
        recyclerView.setAdapter(adapter);
        // Positions follow the card order set in prepareAlbums. For example, tapping position 1
        // (UNDER REPAIR) passes "6" as the "total" extra, which TransportDetails sends as ID=6.
        // Positions past 4 start nothing, and although the checks are separate ifs, a position can
        // match at most one of them.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener()

        {
            @Override
            public void onClick(View view, final int position) {
                if (position == 0) {

                    final Intent intent = new Intent(Transport.this, TransportDetails.class);
                    intent.putExtra("total", "8");
                    startActivity(intent);
                }
                 if (position == 1) {

                    final Intent intent = new Intent(Transport.this, TransportDetails.class);
                    intent.putExtra("total", "6");
                    startActivity(intent);
                } if (position == 2) {

                    final Intent intent = new Intent(Transport.this, TransportDetails.class);
                    intent.putExtra("total", "5");
                    startActivity(intent);
                } if (position == 3) {

                    final Intent intent = new Intent(Transport.this, TransportDetails.class);
                    intent.putExtra("total", "3");
                    startActivity(intent);
                } if (position == 4) {

                    final Intent intent = new Intent(Transport.this, TransportDetails.class);
                    intent.putExtra("total", "2");
                    startActivity(intent);
                }

            }

            // Long presses do nothing.
            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Called last, so the dialog, adapter and list all exist before any response is delivered.
        fetchingJSON();
    }

    /**
     * Builds one GET to Config.DATA_TRANSPORTITEM that carries the bearer header, then queues it;
     * Volley delivers the result to the listeners below on the main thread.
     */
    private void fetchingJSON()

    {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Config.DATA_TRANSPORTITEM,
                new Response.Listener<String>() {


                    @Override
                    public void onResponse(String response) {
                        Log.d("response", ">>" + response);
                        JSONObject j = null;
                        try {

                            // Every key is read with getString, so a missing key throws
                            // JSONException. Counts read before that key stay set, but
                            // prepareAlbums is not called and the grid stays empty.
                            j = new JSONObject(response);
                            total = j.getString("total");
                            underRepair = j.getString("under_repair");
                            toBeCondemned = j.getString("to_be_condemned");
                            operationalVehicles = j.getString("operationalvehicle");
                            condemnation = j.getString("condemnation");

                            progressDialog.dismiss();
                            // Reached only after all five keys are read, so no card is ever built
                            // from a partial set.
                            prepareAlbums();


                        } catch (JSONException e) {
                            progressDialog.dismiss();

                            e.printStackTrace();
                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Any Volley error, whether no connection, a timeout or an error status,
                        // is treated as an expired session. Every stored preference is cleared,
                        // not only the token, and the login screen is started while this screen
                        // stays on the stack.
                        progressDialog.dismiss();
                        prf = getSharedPreferences("user_details", MODE_PRIVATE);
                        SharedPreferences.Editor edt = prf.edit();
                        edt.clear();
                        edt.commit();
                        Intent nextScreen = new Intent(Transport.this, MainLogin.class);
                        startActivity(nextScreen);
                        Toast.makeText(Transport.this, "Session Timed Out", Toast.LENGTH_SHORT).show();
                    }
                }

        ) {

            @Override

            public Map<String, String> getHeaders() throws AuthFailureError {

                // Volley calls this when it sends the request, so the token read in onCreate is
                // the one that is used.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Authorization", "bearer " + value);
                return params;
            }
        };


        // Adding request to request queue
        requestQueue = Volley.newRequestQueue(this);
        // A new queue is made on each call and kept in the field that onDestroy cancels and stops.
        requestQueue.add(stringRequest);
    }

    /**
     * Fills the grid with the fetched vehicle counts
     */
    private void prepareAlbums() {

        // The order of the adds fixes each card's position, and the touch listener's mapping from
        // position to ID depends on that order. The list is appended to rather than cleared, so a
        // second call would add five more cards.
        Trans a = new Trans(total, "TOTAL");
        albumList.add(a);

        a = new Trans(underRepair, "UNDER REPAIR");
        albumList.add(a);

        a = new Trans(toBeCondemned, "TO BE CONDEMNED");
        albumList.add(a);

        a = new Trans(operationalVehicles, "OPERATIONAL VEHICLES");
        albumList.add(a);

        a = new Trans(condemnation, "CONDEMNED");
        albumList.add(a);

        // Needed because the adapter holds this same list and learns of the additions only through
        // this call.
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The logout item clears all stored preferences and opens the login screen; every item,
        // including that one, is then passed on to the superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_new_content_facebook) {
            prf = getSharedPreferences("user_details", MODE_PRIVATE);
            SharedPreferences.Editor edt = prf.edit();
            edt.clear();
            edt.commit();
            Intent nextScreen = new Intent(Transport.this, MainLogin.class);
            startActivity(nextScreen);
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

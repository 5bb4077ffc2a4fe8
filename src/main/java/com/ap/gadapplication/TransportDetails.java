/*
 * Lists the vehicles for one group id passed from Transport, and shows a vehicle's make and year
 * in a dialog when its registration number is tapped. onCreate reads the id from the "total" extra
 * and the token from stored preferences, sets up the toolbar and navigation, shows a loading
 * dialog and calls getData. getData sends an authorised GET whose JSON "data" array becomes
 * TransportDetailsPojo rows, and only a successful parse creates the adapter and attaches it to
 * the grid. A parse failure toggles a no-data image, and a network error clears the login details
 * and opens the login screen.
 */
package com.ap.gadapplication;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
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

public class TransportDetails extends AppCompatActivity {
    private RecyclerView recyclerView;
    /**
     * Rebuilt from scratch on each response and handed to a new adapter.
     */
    private ArrayList<TransportDetailsPojo> dataModelArrayList;
    private TransportDetailsAdapter rvAdapter;
    private Bundle bundle;
    private JSONArray data;
    /**
     * id holds the group value passed by Transport under the "total" key, and token holds the
     * bearer token.
     */
    String id,token;
    SharedPreferences prf;
    AlertDialog.Builder builder;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    int white= Color.parseColor("#ffffff");
    /**
     * The parse-failure branch toggles this image's visibility.
     */
    ImageView noDataImage;
    String value;
    /**
     * Same navigation as in Transport: each item opens its screen on top of this one, and an
     * unmatched id returns false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_shop:

                    Intent intent2 = new Intent(TransportDetails.this, HomeActivity.class);
                    startActivity(intent2);
                    return true;

                case R.id.navigation_shops:

                    Intent intent3 = new Intent(TransportDetails.this, AboutUS.class);
                    startActivity(intent3);

                    return true;

                case R.id.navigation_shopss:

                    Intent intent4 = new Intent(TransportDetails.this, Profile.class);
                    startActivity(intent4);

                    return true;

            }
            return false;
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_details);
        BottomNavigationView navView = findViewById(R.id.navigation);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        recyclerView = findViewById(R.id.recycler);
        noDataImage=findViewById(R.id.textAuthorSign);
        // Read before getData runs, because getData builds its URL from this value.
        id = getIntent().getExtras().getString("total");
        Toolbar toolbar = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            toolbar = findViewById(R.id.toolbar_support);

        }
        toolbar.setTitle("Protocol Transport");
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
        prf = getSharedPreferences("user_details", MODE_PRIVATE);
        // Read under the "username" key, which is the same key Transport reads its bearer token
        // from.
        token = prf.getString("username",null);

        getData();
    }


    private void getData() {

        // For an id of "6" this gives Config.DATA_TRANSPORT followed by "ID=6". The id is appended
        // as it is, without encoding.
        String valuesToPass="ID="+id;
        String detailsURL = Config.DATA_TRANSPORT+valuesToPass;

        StringRequest request = new StringRequest(Request.Method.GET, detailsURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                JSONObject j = null;
                try {

                    j = new JSONObject(response);
                    // Dismissed once the outer object parses; if reading the array fails
                    // afterwards, the catch dismisses it again.
                    progressDialog.dismiss();

                    dataModelArrayList = new ArrayList<>();
                    JSONArray data1 = j.getJSONArray("data");
                    // Each element must carry all five keys. A single missing key throws and
                    // abandons the whole list, so no adapter is attached and even the rows read
                    // earlier are not shown.
                    for (int i = 0; i < data1.length(); i++) {

                        TransportDetailsPojo jsonData = new TransportDetailsPojo();
                        JSONObject json = data1.getJSONObject(i);
                        jsonData.setRegistrationno(json.getString("registrationno"));
                        jsonData.setVehiclemodel(json.getString("vehiclemodel"));
                        jsonData.setDriver(json.getString("driver"));
                        jsonData.setAllottedname(json.getString("allottedname"));
                        jsonData.setRemarks(json.getString("remarks"));
                        dataModelArrayList.add(jsonData);
                    }

                    // The adapter and layout manager are set here rather than in onCreate, so the
                    // grid has no adapter until a response parses.
                    rvAdapter = new TransportDetailsAdapter(getApplicationContext(), dataModelArrayList);
                    recyclerView.setAdapter(rvAdapter);
                    recyclerView.setLayoutManager(new GridLayoutManager(TransportDetails.this,
                            getResources().getInteger(R.integer.number_of_grid_items)));
                    // The adapter passes the list it is currently showing, which may be filtered.
                    // The parameter shadows the field, so position indexes that shown list rather
                    // than the one built here.
                    rvAdapter.setOnItemClickListener(new TransportDetailsAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(ArrayList<TransportDetailsPojo> dataModelArrayList, int position) {
                            builder = new AlertDialog.Builder(TransportDetails.this);
                            // setCancelable(false) means neither the back key nor a tap outside
                            // closes the dialog; only Ok does.
                            builder.setMessage(dataModelArrayList.get(position).getVehiclemodel()).setCancelable(false)
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            //Setting the title manually
                            alert.setTitle("Make/Year");


                            alert.show();

                        }
                    });



                } catch (JSONException e) {

                    // Visibility is toggled rather than set. If the image is showing it is made
                    // invisible, and otherwise it is shown.
                    if (noDataImage.getVisibility() == View.VISIBLE) {
                        noDataImage.setVisibility(View.INVISIBLE);
                    } else {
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

                        // Any error is treated as an expired session: all stored preferences are
                        // cleared, and the login screen opens with this screen left on the stack.
                        progressDialog.dismiss();
                        prf = getSharedPreferences("user_details", MODE_PRIVATE);
                        SharedPreferences.Editor edt = prf.edit();
                        edt.clear();
                        edt.commit();
                        Intent nextScreen = new Intent(TransportDetails.this, MainLogin.class);
                        startActivity(nextScreen);
                        Toast.makeText(TransportDetails.this, "Session Timed Out", Toast.LENGTH_SHORT).show();

                    }
                }

        ) {

            @Override

            public Map<String, String> getHeaders() throws AuthFailureError {

                // The token read in onCreate goes into the Authorization header as "bearer "
                // followed by the token.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Authorization", "bearer " + token);
                return params;
            }

        };
        // add it to the RequestQueue
        requestQueue = Volley.newRequestQueue(this);
        // Kept in the field so that onDestroy can cancel and stop it.
        requestQueue.add(request);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local id shadows the field that holds the group id; only the menu item id is
        // compared here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_new_content_facebook) {
            prf = getSharedPreferences("user_details", MODE_PRIVATE);
            SharedPreferences.Editor edt = prf.edit();
            edt.clear();
            edt.commit();
            Intent nextScreen = new Intent(TransportDetails.this, MainLogin.class);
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

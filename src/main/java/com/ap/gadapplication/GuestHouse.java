/*
 * Fetches one guest house's rooms in a given state on a given date and shows them in a grid.
 * onCreate reads the guest house id, the state and the date from the intent, plus the token stored
 * under "username", then shows a loading dialog and calls getData, which sends a GET with a bearer
 * header. The response shows the no-data image for code 7, or fills dataModelArrayList with
 * StateGuestpojo rows and calls setupRecycler. Its click listener passes the tapped room's details
 * to StateGuestFullList. Any request error clears the session and opens login, and onDestroy stops
 * the queue.
 */
package com.ap.gadapplication;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
 * Lists the occupied or vacant rooms of one guest house on a date, as the guest house fragments'
 * panels ask. A tap on a room opens StateGuestFullList with its guest.
 */
public class GuestHouse extends AppCompatActivity {

    /**
     * id, ids and curdate come from the intent and go into the query unchanged; value is the
     * bearer token.
     */
    String id, ids, curdate, value;
    int white = Color.parseColor("#ffffff");
    SharedPreferences prf;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    RecyclerView recyclerView;
    ImageView noDataImage;
    /**
     * Built only by a successful response, before setupRecycler reads it.
     */
    ArrayList<StateGuestpojo> dataModelArrayList;
    private GuestHouseAdapter rvAdapter;

    /**
     * Bottom bar: each of the three items starts Home, About or Profile on top of this screen and
     * returns true; any other id returns false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_shop:
                    Intent inten = new Intent(GuestHouse.this, HomeActivity.class);
                    startActivity(inten);
                    return true;

                case R.id.navigation_shops:
                    Intent inte = new Intent(GuestHouse.this, AboutUS.class);
                    startActivity(inte);
                    return true;

                case R.id.navigation_shopss:
                    Intent in = new Intent(GuestHouse.this, Profile.class);
                    startActivity(in);
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_house);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // Stays up until one of getData's listeners dismisses it, which every outcome does.
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        recyclerView = findViewById(R.id.recycler);
        noDataImage = findViewById(R.id.textAuthorSign);

        // id is the guest house, ids the state ("Occupied" or "Vacant", in any case) and curdate
        // the date, dd/MM/yyyy.
        Bundle extras = getIntent().getExtras();
        id = extras.getString("id");
        ids = extras.getString("ids");
        curdate = extras.getString("curdate");
        prf = getSharedPreferences("user_details", MODE_PRIVATE);
        // Null when nothing is stored, which gives a "bearer null" header.
        value = prf.getString("username", null);

        Toolbar toolbar = findViewById(R.id.toolbar_support);
        toolbar.setTitle("Guest House Rooms");
        toolbar.setTitleTextColor(white);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.backnav));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Set after setSupportActionBar, which installs its own navigation listener on the
        // toolbar; set before it, this one would be replaced.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Called last, once the extras, token and views it uses are in place.
        getData();
    }

    private void getData() {
        // Config.DATA_GUESTHOUSE is followed by the parameters with no separator added, so it must
        // end where a query parameter can begin. With id g, state Vacant and date d, the tail is
        // "ghs_id=g&status=Vacant&date=d", and the slashes of the date go in unencoded.
        String url = Config.DATA_GUESTHOUSE + "ghs_id=" + id + "&status=" + ids + "&date=" + curdate;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Closed as soon as the body parses, before either branch.
                            progressDialog.dismiss();
                            // response code 7: no room of that guest house in that state on that date
                            if (obj.optString("responseCode").equals("7")) {
                                recyclerView.setVisibility(View.INVISIBLE);
                                noDataImage.setVisibility(View.VISIBLE);
                                return;
                            }
                            dataModelArrayList = new ArrayList<>();
                            // getJSONArray and every getString throw when a key is missing, so one
                            // incomplete room, for example one without reamrks, sends the whole
                            // response to the catch.
                            JSONArray dataArray = obj.getJSONArray("data");
                            for (int i = 0; i < dataArray.length(); i++) {
                                StateGuestpojo room = new StateGuestpojo();
                                JSONObject dataobj = dataArray.getJSONObject(i);
                                // Twelve fields are read for each room, but setupRecycler forwards
                                // only nine: id, ghsid and name_designation_Guest stay behind.
                                room.setId(dataobj.getString("id"));
                                room.setGhsid(dataobj.getString("ghsid"));
                                room.setRoomno(dataobj.getString("roomno"));
                                room.setRoomtype(dataobj.getString("roomtype"));
                                room.setRoomfloor(dataobj.getString("roomfloor"));
                                room.setName_Guest(dataobj.getString("name_Guest"));
                                room.setName_designation_Guest(dataobj.getString("name_designation_Guest"));
                                room.setDesignation_Guest(dataobj.getString("designation_Guest"));
                                room.setDateofarrival(dataobj.getString("dateofarrival"));
                                room.setDateofdeparture(dataobj.getString("dateofdeparture"));
                                room.setCategory(dataobj.getString("category"));
                                room.setReamrks(dataobj.getString("reamrks"));
                                dataModelArrayList.add(room);
                            }
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataImage.setVisibility(View.INVISIBLE);
                            setupRecycler();
                        } catch (JSONException e) {
                            // Malformed JSON shows the no-data image but leaves the recycler's
                            // visibility as it was.
                            progressDialog.dismiss();
                            noDataImage.setVisibility(View.VISIBLE);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every Volley error, not only a rejected token, is handled as a timed-out
                        // session. The whole "user_details" store is cleared with a blocking
                        // commit, login is started over this screen and a toast is shown.
                        progressDialog.dismiss();
                        prf = getSharedPreferences("user_details", MODE_PRIVATE);
                        SharedPreferences.Editor edit = prf.edit();
                        edit.clear();
                        edit.commit();
                        startActivity(new Intent(GuestHouse.this, MainLogin.class));
                        Toast.makeText(GuestHouse.this, "Session Timed Out", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "bearer " + value);
                return headers;
            }
        };

        // A new queue for each call. onDestroy uses this field, which is set because onCreate
        // calls getData.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    private void setupRecycler() {
        // The adapter gets the same list object. The column count comes from the
        // number_of_grid_items resource.
        rvAdapter = new GuestHouseAdapter(getApplicationContext(), dataModelArrayList);
        recyclerView.setAdapter(rvAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.number_of_grid_items)));
        rvAdapter.setOnItemClickListener(new GuestHouseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ArrayList<StateGuestpojo> dataModelArrayList, int position) {
                // The list parameter is the adapter's list and shadows the field.
                StateGuestpojo room = dataModelArrayList.get(position);
                Intent intent = new Intent(GuestHouse.this, StateGuestFullList.class);
                // The extra keys do not follow field order: alist room number, alist1 guest name,
                // alist2 floor, alist3 arrival, alist4 departure, alist5 category, alist6 remarks,
                // alist7 room type, alist8 designation. StateGuestFullList has to read them by
                // these keys.
                intent.putExtra("alist", room.getRoomno());
                intent.putExtra("alist2", room.getRoomfloor());
                intent.putExtra("alist1", room.getName_Guest());
                intent.putExtra("alist8", room.getDesignation_Guest());
                intent.putExtra("alist3", room.getDateofarrival());
                intent.putExtra("alist4", room.getDateofdeparture());
                intent.putExtra("alist5", room.getCategory());
                intent.putExtra("alist6", room.getReamrks());
                intent.putExtra("alist7", room.getRoomtype());
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Logout item: wipes the session and opens login, then lets the superclass see the item.
        if (item.getItemId() == R.id.menu_new_content_facebook) {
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

/*
 * Fetches the rooms of one category in one status from the server and shows them in a grid.
 * onCreate reads the category, status and label from the intent and the token stored under
 * "username", shows a loading dialog and calls getData, which sends a GET with a bearer header
 * through a Volley queue. The answer shows the no-data image for code 7, or fills
 * dataModelArrayList and hands it to setupRecycler. Any request error clears the session and opens
 * the login screen. onDestroy cancels and stops the queue that getData creates.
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
 * Lists the occupied (RS002) or vacant (RS003) rooms of one room category, as Accomodation's panels
 * ask. A tap on a room opens AccomodationFullList with its details.
 */
public class AccomodationList extends AppCompatActivity {

    /**
     * cat, dept and dept1 come from the intent; value is the token sent in each request's
     * Authorization header.
     */
    String cat, dept, dept1, value;
    int white = Color.parseColor("#ffffff");
    SharedPreferences prf;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    RecyclerView recyclerView;
    ImageView noDataImage;
    /**
     * Built only by a successful response, before setupRecycler reads it.
     */
    ArrayList<RoomPojo> dataModelArrayList;
    private RoomAdapter rvAdapter;

    /**
     * Bottom bar routing: each of the three items starts Home, About or Profile on top of this
     * screen and returns true so it shows as selected; any other id returns false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_shop:
                    Intent inten = new Intent(AccomodationList.this, HomeActivity.class);
                    startActivity(inten);
                    return true;

                case R.id.navigation_shops:
                    Intent inte = new Intent(AccomodationList.this, AboutUS.class);
                    startActivity(inte);
                    return true;

                case R.id.navigation_shopss:
                    Intent in = new Intent(AccomodationList.this, Profile.class);
                    startActivity(in);
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accomodation_list);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // The dialog stays up until getData's listeners dismiss it, and every branch of onResponse
        // and onErrorResponse does so.
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        recyclerView = findViewById(R.id.recycler);
        noDataImage = findViewById(R.id.textAuthorSign);

        // cat is the room category id, dept the status (RS002 occupied, RS003 vacant) and dept1 its
        // label. The "token" extra is the stored token read below; the vacant panel's "bname" is
        // never set there, and the list asks for every building (bname=0).
        Bundle extras = getIntent().getExtras();
        cat = extras.getString("cat");
        dept = extras.getString("dept");
        dept1 = extras.getString("dept1");
        prf = getSharedPreferences("user_details", MODE_PRIVATE);
        // Null when no token is stored, and the header then reads "bearer null".
        value = prf.getString("username", null);

        Toolbar toolbar = findViewById(R.id.toolbar_support);
        // For example, a dept1 of "Vacant" gives the title "Vacant Rooms".
        toolbar.setTitle(dept1 + " Rooms");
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

        // Called last, once the views, extras and token that the listeners use are in place.
        getData();
    }

    private void getData() {
        // The category goes directly after Config.DATA_ROOMLIST and the status after "&status=",
        // so cat c with dept RS003 gives a URL ending in "c&status=RS003". Neither value is
        // URL-encoded.
        String url = Config.DATA_ROOMLIST + cat + "&status=" + dept;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Closed as soon as the body parses as JSON, before either branch, so
                            // both the empty case and the filled case close it.
                            progressDialog.dismiss();
                            // response code 7: no room of that category in that status
                            if (obj.optString("responseCode").equals("7")) {
                                recyclerView.setVisibility(View.INVISIBLE);
                                noDataImage.setVisibility(View.VISIBLE);
                                return;
                            }
                            // A fresh list for each response, so entries from an earlier answer
                            // never pile up.
                            dataModelArrayList = new ArrayList<>();
                            // getJSONArray and each getString throw JSONException when a key is
                            // missing, so one room without, say, alloteD_TO sends the whole
                            // response to the catch below.
                            JSONArray dataArray = obj.getJSONArray("data");
                            for (int i = 0; i < dataArray.length(); i++) {
                                RoomPojo room = new RoomPojo();
                                JSONObject dataobj = dataArray.getJSONObject(i);
                                room.setRooM_ID(dataobj.getString("rooM_ID"));
                                room.setBuldinG_FULL(dataobj.getString("buldinG_FULL"));
                                room.setDepT_NAME(dataobj.getString("depT_NAME"));
                                room.setRooM_NO(dataobj.getString("rooM_NO"));
                                room.setRooM_TYPE(dataobj.getString("rooM_TYPE"));
                                room.setRooM_CATEGORY(dataobj.getString("rooM_CATEGORY"));
                                room.setAlloteD_TO(dataobj.getString("alloteD_TO"));
                                room.setRooM_AMENITIES(dataobj.getString("rooM_AMENITIES"));
                                dataModelArrayList.add(room);
                            }
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataImage.setVisibility(View.INVISIBLE);
                            setupRecycler();
                        } catch (JSONException e) {
                            // On malformed JSON the no-data image appears, but the recycler's
                            // visibility is left as it was.
                            progressDialog.dismiss();
                            noDataImage.setVisibility(View.VISIBLE);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley error, whether a network failure, a server error or a
                        // rejected token, is treated as an expired session. The whole
                        // "user_details" store is wiped with a blocking commit, login is started
                        // on top, and this screen stays on the back stack.
                        progressDialog.dismiss();
                        prf = getSharedPreferences("user_details", MODE_PRIVATE);
                        SharedPreferences.Editor edit = prf.edit();
                        edit.clear();
                        edit.commit();
                        startActivity(new Intent(AccomodationList.this, MainLogin.class));
                        Toast.makeText(AccomodationList.this, "Session Timed Out", Toast.LENGTH_SHORT).show();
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
        // The adapter gets the same list object that was just filled. The column count comes from
        // the number_of_grid_items integer resource.
        rvAdapter = new RoomAdapter(getApplicationContext(), dataModelArrayList);
        recyclerView.setAdapter(rvAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.number_of_grid_items)));
        rvAdapter.setOnItemClickListener(new RoomAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ArrayList<RoomPojo> dataModelArrayList, int position) {
                RoomPojo room = dataModelArrayList.get(position);
                Intent intent = new Intent(AccomodationList.this, AccomodationFullList.class);
                intent.putExtra("alist", room.getRooM_ID());
                intent.putExtra("alist1", room.getBuldinG_FULL());
                intent.putExtra("alist2", room.getDepT_NAME());
                intent.putExtra("alist3", room.getRooM_NO());
                intent.putExtra("alist4", room.getRooM_TYPE());
                intent.putExtra("alist5", room.getRooM_CATEGORY());
                intent.putExtra("alist6", room.getAlloteD_TO());
                intent.putExtra("alist7", room.getRooM_AMENITIES());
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
        // This item acts as logout: it wipes the stored session and opens login, then still lets
        // the superclass see the item.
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

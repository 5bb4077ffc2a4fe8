/*
 * Fetches, for one file code and one status, each employee's name, post and pending, forwarded and
 * received counts, and shows them in a grid. onCreate reads the extras and the stored token, sets
 * the title to the status label and calls getData. Its response listener shows the no-data image
 * for code 7, or builds Eofficepojo rows for a FileStatusAdapter. A failed request clears the
 * session and returns to login, and onDestroy cancels and stops the queue that getData creates.
 */
package com.ap.gadapplication;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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

/**
 * Lists, per employee, the files of one file code in one status (pending, forwarded or received),
 * as chosen on EofficegadFullList. The title is the status label it sends as "statuss".
 */
public class FileStatus extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ArrayList<Eofficepojo> dataModelArrayList;
    private FileStatusAdapter rvAdapter;
    /**
     * filecode, status and input come from the intent and go into the query; statuss is only the
     * title; token is the bearer credential read from preferences.
     */
    String filecode, status, statuss, input, token;
    SharedPreferences prf;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    ImageView noDataImage;
    int white = Color.parseColor("#ffffff");

    /**
     * Bottom bar routing: Home, About or Profile is started on top of this screen with true
     * returned; any other id returns false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_shop:
                    startActivity(new Intent(FileStatus.this, HomeActivity.class));
                    return true;
                case R.id.navigation_shops:
                    startActivity(new Intent(FileStatus.this, AboutUS.class));
                    return true;
                case R.id.navigation_shopss:
                    startActivity(new Intent(FileStatus.this, Profile.class));
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_status);
        BottomNavigationView navView = findViewById(R.id.navigation);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Shown before the request and dismissed in every outcome of getData's listeners.
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        recyclerView = findViewById(R.id.recycler);
        noDataImage = findViewById(R.id.textAuthorSign);
        // The screen needs these four string extras. Bundle.getString gives null for a missing
        // key, and that null reaches the URL as the text "null".
        Bundle extras = getIntent().getExtras();
        filecode = extras.getString("filecode");
        status = extras.getString("status");
        statuss = extras.getString("statuss");
        input = extras.getString("input");

        Toolbar toolbar = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar = findViewById(R.id.toolbar_support);
        }
        toolbar.setTitle(statuss);
        toolbar.setTitleTextColor(white);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.backnav));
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
        // Read before getData, so the header built in getHeaders carries it; a missing token gives
        // "bearer null".
        token = prf.getString("username", null);

        getData();
    }

    private void getData() {
        // With filecode f, status s and input n, the URL is Config.DATA_EOFFICEGADFILE followed by
        // "f&status=s&input=n", with the values joined unencoded.
        String url = Config.DATA_EOFFICEGADFILE + filecode + "&status=" + status + "&input=" + input;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject j = new JSONObject(response);
                    // Closed once the body parses, ahead of both the empty branch and the filled
                    // branch.
                    progressDialog.dismiss();
                    // Code 7: no employee holds files of this code in this status.
                    if ("7".equals(j.optString("responseCode"))) {
                        recyclerView.setVisibility(View.INVISIBLE);
                        noDataImage.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Built anew for each response. Any row missing one of the five keys throws
                    // and abandons the whole list.
                    dataModelArrayList = new ArrayList<>();
                    JSONArray data = j.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject json = data.getJSONObject(i);
                        Eofficepojo pojo = new Eofficepojo();
                        pojo.setEmployee_name_en(json.getString("employee_name_en"));
                        pojo.setPost_name_en(json.getString("post_name_en"));
                        pojo.setPending_files(json.getString("pending_files"));
                        pojo.setForwarded_files(json.getString("forwarded_files"));
                        pojo.setReceived_files(json.getString("received_files"));
                        dataModelArrayList.add(pojo);
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    noDataImage.setVisibility(View.INVISIBLE);
                    // The adapter and the grid are set up inline with no click listener, so the
                    // rows only display data. The column count comes from the number_of_grid_items
                    // resource.
                    rvAdapter = new FileStatusAdapter(getApplicationContext(), dataModelArrayList);
                    recyclerView.setAdapter(rvAdapter);
                    recyclerView.setLayoutManager(new GridLayoutManager(FileStatus.this,
                            getResources().getInteger(R.integer.number_of_grid_items)));
                } catch (JSONException e) {
                    // On malformed JSON only the dialog closes; neither the grid nor the no-data
                    // image is made visible.
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley error, whatever its cause, counts as an expired session: the
                // preferences are cleared with a blocking commit, login is started and a toast
                // says why.
                progressDialog.dismiss();
                prf = getSharedPreferences("user_details", MODE_PRIVATE);
                SharedPreferences.Editor edt = prf.edit();
                edt.clear();
                edt.commit();
                startActivity(new Intent(FileStatus.this, MainLogin.class));
                Toast.makeText(FileStatus.this, "Session Timed Out", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Authorization", "bearer " + token);
                return params;
            }
        };
        // A new queue for each getData call; onDestroy relies on this field being set.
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
        // Logout item: clears the session and opens login, then defers to the superclass.
        if (item.getItemId() == R.id.menu_new_content_facebook) {
            prf = getSharedPreferences("user_details", MODE_PRIVATE);
            SharedPreferences.Editor edt = prf.edit();
            edt.clear();
            edt.commit();
            startActivity(new Intent(FileStatus.this, MainLogin.class));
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

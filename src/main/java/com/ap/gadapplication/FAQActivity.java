/*
 * Fetches a list of officers from a web service with Volley and shows it in a grid, with a search
 * bar that filters whichever adapter is in use. onCreate reads the stored login name from
 * "user_details" and the intent extras, queues the request and then sets up the toolbar. The
 * response arrives later and is parsed into an OfficersPojo list, which one of two setup methods
 * hands to an adapter. The progress dialog shown in onCreate is dismissed on each outcome path:
 * empty result, parse failure, network error or adapter setup. Any network error is treated as an
 * expired session.
 */
package com.ap.gadapplication;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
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
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists officers for one service type ("message") and posting status ("sam", kept in
 * postingStatus). When postingStatus is "0", MyOfficersAdapter is used and item taps open
 * OfficersFullList. Any other value uses OfficersAdapter with no tap handling here.
 */
public class FAQActivity extends AppCompatActivity {
    private JSONArray data;
    /**
     * At most one of rvAdapter and officersAdapter is set, chosen by postingStatus. Both stay null
     * until a non-empty response has been parsed, which is why the search listener checks for
     * null.
     */
    private MyOfficersAdapter rvAdapter;
    private RecyclerView recyclerView;
    private Toolbar toolbar;
    /**
     * searchKey is assigned only here, so the single request made in onCreate asks for the
     * unfiltered list.
     */
    String searching, searchKey="";
    private String message, postingStatus, selecteditem;
    private MaterialSearchView searchView;
    int white = Color.parseColor("#ffffff");
    ArrayList<OfficersPojo> dataModelArrayList;
    String name;
    private String Officertext;
    /**
     * Overwritten on each parsed row, so after the loop they hold the last officer's values.
     */
    private String alist,alist1,alist2,alist3,alist4,alist5;
    TextView txtView;
    String searchs;
    ImageButton btnSearch;
    String cat;
    String responseCode;
    EditText edt;
    private Spinner spinner;
    private ArrayList<String> students;
    Button btnname;
    private OfficersAdapter officersAdapter;

    /**
     * Shown in onCreate before the request is queued; every response path has to dismiss it, or
     * the spinner stays on screen.
     */
    ProgressDialog progressDialog;

    /**
     * Created anew inside fetchingJSON. onDestroy uses it, so it depends on fetchingJSON having
     * run in onCreate.
     */
    RequestQueue requestQueue;

    SharedPreferences prf;

    /**
     * value holds the stored "username" preference. It is sent in the Authorization header and
     * passed on to OfficersFullList as "alist6".
     */
    String value,value1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        progressDialog = new ProgressDialog (this, R.style.AppTheme_Dark_Dialog);

        progressDialog.setIndeterminate (true);

        progressDialog.setMessage ("Loading...");

        progressDialog.show ();

        txtView=findViewById(R.id.textView);

        recyclerView = findViewById(R.id.recycler);

        edt = findViewById(R.id.searches);

        btnSearch=findViewById(R.id.button1);

        btnname=findViewById(R.id.btnname);


        searchView = findViewById(R.id.search_view);

        // Submitting and typing filter in the same way: postingStatus "0" filters rvAdapter, any
        // other value filters officersAdapter. Before the data arrives the matching adapter is
        // null and the query is ignored.
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (postingStatus.equals("0")) {
                    if (rvAdapter != null) {
                        rvAdapter.filter(query);
                    }
                }else if (officersAdapter != null) {
                    officersAdapter.filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                if (postingStatus.equals("0")) {
                    if (rvAdapter != null) {
                        rvAdapter.filter(query);
                    }
                }else if (officersAdapter != null) {
                    officersAdapter.filter(query);
                }
                return false;
            }
        });

        // Read before fetchingJSON, so the Authorization header built later carries the name; a
        // missing key gives null.
        prf = getSharedPreferences("user_details", MODE_PRIVATE);

        value = prf.getString("username", null);

        // The launcher must supply "message", "sam" and "pat". postingStatus (from "sam") drives
        // the URL, the title, the adapter choice and the search target.
        Bundle extras = getIntent().getExtras();

        message = extras.getString("message");

        postingStatus = extras.getString ("sam");

        selecteditem = extras.getString ("pat");


        /*

         * Connecting Internet for Initialising Layout

         */

        fetchingJSON(searchKey);

        // The request is only queued above. Volley delivers its answer on the main thread after
        // onCreate returns, so the toolbar below is ready before any response handler runs.
        toolbar = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar = findViewById(R.id.toolbar_support);
        }

        // Sets a title only for postingStatus "0", "2" or "3". Any other value leaves the toolbar
        // title unchanged.
        setToolbarTitle();

        toolbar.setTitleTextColor(white);

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.backnav));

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


    }
    /**
     * The checks are separate ifs, but a single value can match at most one. Example: selecteditem
     * "X" with postingStatus "2" gives "X Officers (FAC)".
     */
    private void setToolbarTitle() {

        if(postingStatus.equals("0")) {

            toolbar.setTitle(selecteditem +" Officers");

        }

        if(postingStatus.equals("2")) {

            toolbar.setTitle(selecteditem + " Officers (FAC)");
        }

        if(postingStatus.equals("3")) {

            toolbar.setTitle(selecteditem +" Waiting for Posting");
        }
    }


    /**
     * Builds the GET request, attaches the Authorization header and queues it. Parsing and the
     * choice of adapter happen later in the response callback.
     */
    private void fetchingJSON(String searching) {

        // Parameters are joined as they are, without encoding. Example: message "X", empty search
        // key, postingStatus "0" gives
        // "?servicetype=X&searchkey=&Posting_status_fac=0&Posting_status=1".
        String url =Config.DATA_OFFICERSList+(message+"&searchkey=")+searching+"&Posting_status_fac="+postingStatus+"&Posting_status=1";

        {

            StringRequest stringRequest = new StringRequest (Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {


                            Log.d ("response", ">>" + response);

                            try {



                                JSONObject jsonObj = new JSONObject(response);

                                Log.d("sam", String.valueOf(jsonObj));

                                 // getString throws JSONException when "responseCode" is absent,
                                 // and that case lands in the catch below.
                                 responseCode = jsonObj.getString("responseCode");

                                // response code 7: no officers found
                                if(responseCode.equalsIgnoreCase("7")){

                                    // An empty result hides the grid and shows the placeholder
                                    // text; both adapters stay null, so search does nothing.
                                    recyclerView.setVisibility(View.INVISIBLE);
                                    txtView.setVisibility(View.VISIBLE);
                                    progressDialog.dismiss ();

                                }else{

                                JSONObject obj = new JSONObject(response);

                                // A fresh list for each response, so rows from an earlier result
                                // are never merged in.
                                dataModelArrayList = new ArrayList<>();

                                JSONArray dataArray = obj.getJSONArray("data");

                                // Every field is read with getString, which throws on a missing
                                // key. One incomplete row therefore abandons the whole list and
                                // goes to the catch, and no adapter is attached.
                                for (int i = 0; i < dataArray.length(); i++) {

                                    OfficersPojo officer = new OfficersPojo();

                                    JSONObject dataobj = dataArray.getJSONObject(i);

                                    officer.setEmp_name(dataobj.getString("emp_name"));
                                    officer.setYear(dataobj.getString("year"));
                                    officer.setQualification(dataobj.getString("qualification"));
                                    officer.setDob(dataobj.getString("dob"));
                                    officer.setMobile_Number(dataobj.getString("mobile_Number"));
                                    officer.setEmployee_id(dataobj.getString("employee_id"));
                                    officer.setService_type(dataobj.getString("service_type"));
                                    officer.setCadre_state(dataobj.getString("cadre_state"));
                                    officer.setSource_name(dataobj.getString("source_name"));
                                    officer.setGender(dataobj.getString("gender"));
                                    officer.setNative_state(dataobj.getString("native_state"));
                                    officer.setMother_tongue(dataobj.getString("mother_tongue"));
                                    officer.setLanguages_known(dataobj.getString("languages_known"));
                                    officer.setPost_name(dataobj.getString("post_name"));
                                    officer.setDoj_present_post(dataobj.getString("doj_present_post"));

                                    alist = dataobj.getString("emp_name");
                                    alist1 = dataobj.getString("year");
                                    alist2 = dataobj.getString("qualification");
                                    alist3 = dataobj.getString("dob");
                                    alist4 = dataobj.getString("mobile_Number");
                                    alist5 = dataobj.getString("employee_id");

                                    dataModelArrayList.add(officer);

                                }

                                // Must agree with the test in the search listener. "0" gets the
                                // clickable MyOfficersAdapter; any other value gets
                                // OfficersAdapter, which also receives postingStatus.
                                if (postingStatus.equals("0")) {

                                    setupRecycler();

                                } else {

                                    setupnotRecycler();

                                }
                            }

                            } catch (JSONException e) {

                                // A parse failure flips the placeholder's visibility rather than
                                // forcing it on: if the text was already visible it is hidden.
                                if(txtView.getVisibility()==View.VISIBLE)
                                {
                                    txtView.setVisibility(View.INVISIBLE);
                                }
                                else
                                {
                                    txtView.setVisibility(View.VISIBLE);
                                }
                                progressDialog.dismiss ();
                                e.printStackTrace();

                            }
                        }

                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Every Volley error, whether a timeout, a connection failure or an error
                    // status from the server, clears the stored login and opens MainLogin with a
                    // "Session Timed Out" toast.
                    progressDialog.dismiss ();

                    prf = getSharedPreferences("user_details", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prf.edit();
                    editor.clear();
                    editor.commit();
                    Intent intent = new Intent(FAQActivity.this, MainLogin.class);
                    startActivity(intent);
                    Toast.makeText(FAQActivity.this,"Session Timed Out", Toast.LENGTH_SHORT).show();


                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", "bearer " + value); // add headers <key,value>
                    return headers;
                }
            };

            // A new queue is made on each call, and the field keeps only the latest one for
            // onDestroy.
            requestQueue = Volley.newRequestQueue(this);

            requestQueue.add(stringRequest);

        }

    }

    private void setupnotRecycler() {

        officersAdapter = new OfficersAdapter(getApplicationContext(), dataModelArrayList,postingStatus);

        recyclerView.setAdapter(officersAdapter);

        // The column count comes from the number_of_grid_items integer resource, so it can vary
        // with the device configuration.
        recyclerView.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.number_of_grid_items)));

        progressDialog.dismiss ();
    }

    /**
     * Like setupnotRecycler, but with MyOfficersAdapter and an item click listener attached after
     * the adapter.
     */
    private void setupRecycler() {

        rvAdapter = new MyOfficersAdapter(getApplicationContext(), dataModelArrayList);

        recyclerView.setAdapter(rvAdapter);

        recyclerView.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.number_of_grid_items)));

        progressDialog.dismiss ();

        rvAdapter.setOnItemClickListener(new MyOfficersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ArrayList<OfficersPojo> dataModelArrayList, int pos) {

                // pos indexes the list that the adapter passes in, which shadows the field.
                // "alist2" joins service type, cadre state and year with slashes, for example
                // "A/B/2001". "alist6" carries the login name, not an officer field.
                Intent intent = new Intent(FAQActivity.this,OfficersFullList.class);

                intent.putExtra("alist", dataModelArrayList.get(pos).getEmp_name());
                intent.putExtra("alist1", dataModelArrayList.get(pos).getEmployee_id());
                intent.putExtra("alist2", dataModelArrayList.get(pos).getService_type()+"/"+dataModelArrayList.get(pos).getCadre_state()+"/"+dataModelArrayList.get(pos).getYear());
                intent.putExtra("alist3", dataModelArrayList.get(pos).getSource_name());
                intent.putExtra("alist4", dataModelArrayList.get(pos).getDob());
                intent.putExtra("alist5", dataModelArrayList.get(pos).getGender());
                intent.putExtra("alist7", dataModelArrayList.get(pos).getNative_state());
                intent.putExtra("alist8", dataModelArrayList.get(pos).getMother_tongue());
                intent.putExtra("alist9", dataModelArrayList.get(pos).getLanguages_known());
                intent.putExtra("alist6", value);

                startActivity(intent);

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu, menu);
        // Bound here, so that the first tap on the item already opens the search bar.
        searchView.setMenuItem(menu.findItem(R.id.main_find_friends));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Logout does the same as the network-error path but shows no toast.
        if (id == R.id.menu_new_content_facebook) {

            prf = getSharedPreferences("user_details", MODE_PRIVATE);
            SharedPreferences.Editor editor = prf.edit();
            editor.clear();
            editor.commit();
            Intent intent = new Intent(FAQActivity.this, MainLogin.class);
            startActivity(intent);

        }

        if (id == R.id.main_find_friends) {
            searchView.setMenuItem(item);

        }
        // Both handled items still pass through to the superclass.
        return super.onOptionsItemSelected(item);

    }

    /**
     * Same bottom navigation as the other screens: the three known items start a new screen and
     * return true, and any other id returns false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_shop:
                    Intent i1 = new Intent(FAQActivity.this, HomeActivity.class);
                    startActivity(i1);
                    return true;
                case R.id.navigation_shops:
                    Intent i2 = new Intent(FAQActivity.this, AboutUS.class);
                    startActivity(i2);
                    return true;
                case R.id.navigation_shopss:
                    Intent i3 = new Intent(FAQActivity.this, Profile.class);
                    startActivity(i3);
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onDestroy() {
        // cancelAll with a filter that always answers true covers every request in the queue, so
        // no callback runs once the screen is gone.
        super.onDestroy();
        // An answer still on its way is dropped with the screen, and the queue's threads end.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }
}

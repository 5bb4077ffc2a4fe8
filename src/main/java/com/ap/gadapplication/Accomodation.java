/*
 * Activity that loads room categories with total, occupied and vacant counts into a spinner. It
 * shows the selected category's counts as numbers and a three-bar chart. onCreate wires the bottom
 * navigation, toolbar and the two count panels, reads the saved token and calls getDatas. That
 * response stores the table in datas and fills the spinner through getCategories. The spinner's
 * selection callback then reads the matching row through four getters that share datas. A failed
 * request clears the saved login and opens the login screen.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Accomodation extends AppCompatActivity implements AdapterView.OnItemSelectedListener{
    private Button btnSubmit;
    private TextView occupiedRooms,occupiedLabel,totalRooms,vacantRooms,vacantLabel;
    String alist,Total,Occupied,Vacant,categoryId,cat,cat1,cat2,cat3,name,value,value1;
    /**
     * White is used for the toolbar title. The other three colours are the chart bars, in total,
     * occupied, vacant order.
     */
    int white=Color.parseColor("#ffffff");
    int totalColor=Color.parseColor("#2680EB");
    int occupiedColor=Color.parseColor("#11BF75");
    int vacantColor=Color.parseColor("#F8B10D");
    private Spinner spinner2;
    private ArrayList<String> students,categories;
    RelativeLayout tot,occ,vac;
    SharedPreferences prf;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    String  type;

    //JSON Array
    private JSONArray datas,data;

    /**
     * Each of the three items starts its screen and reports the item as handled. Any other id
     * returns false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_shop:
                    Intent inten = new Intent(Accomodation.this, HomeActivity.class);
                    startActivity(inten);
                    return true;


                case R.id.navigation_shops:
                    Intent inte = new Intent(Accomodation.this,AboutUS.class);
                    startActivity(inte);
                    return true;

                case R.id.navigation_shopss:
                    Intent in = new Intent(Accomodation.this,Profile.class);
                    startActivity(in);
                    return true;


            }
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        this.tot = findViewById(R.id.tot);
        this.occ = findViewById(R.id.occ);
        this.vac = findViewById(R.id.vac);

        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        totalRooms = findViewById(R.id.totalroomsno);
        occupiedRooms = findViewById(R.id.occupiedno);
        occupiedLabel = findViewById(R.id.occupied);
        vacantRooms = findViewById(R.id.vacantno);
        vacantLabel = findViewById(R.id.vacant);

        // Passes the category id from the latest spinner selection, which is null before any
        // selection, plus status code "RS002" with label "Occupied" and the saved token. The
        // vacant handler uses "RS003" and "Vacant" and also puts type under "bname".
        occ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent 	intent= new Intent(Accomodation.this, AccomodationList.class);
                intent.putExtra("cat",categoryId);
                intent.putExtra("dept", "RS002");
                intent.putExtra("dept1", "Occupied");
                intent.putExtra("token",value);
                startActivity(intent);
            }
        });
        vac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent 	intent= new Intent(Accomodation.this, AccomodationList.class);
                intent.putExtra("cat",categoryId);
                intent.putExtra("bname",type);
                intent.putExtra("dept", "RS003");
                intent.putExtra("dept1", "Vacant");
                intent.putExtra("token",value);
                startActivity(intent);
            }
        });

        // The token is stored under the "username" key of user_details. value is null when nothing
        // is saved.
        prf = getSharedPreferences("user_details", MODE_PRIVATE);

        value=prf.getString("username",null);

        Toolbar toolbar = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            toolbar = findViewById(R.id.toolbar_support);

        }
        toolbar.setTitle("Accomodation");

        toolbar.setTitleTextColor(white);

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.backnav));

        setSupportActionBar(toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //Initializing the ArrayList
        categories = new ArrayList<String>();

        spinner2 = findViewById(R.id.spinner2);
        // The spinner has no adapter yet. Selection callbacks start once getCategories installs
        // one and the first item becomes selected.
        spinner2.setOnItemSelectedListener(this);


        //This method is defined to fetch data from the server
       getDatas();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only spinner2 registers this listener, so other AdapterViews are ignored.
        if(parent.getId()==R.id.spinner2) {
            // Each getter reads the table row at position+1 and also caches the value in a field.
            // For example, position 0 reads row 1.
            cat = getCategoryId(position);
            cat1 = getTotal(position);
            cat2 = getOccupied(position);
            cat3 = getVacant(position);

            //Setting the values to the textviews
            totalRooms.setText(cat1);
            occupiedRooms.setText(cat2);
            vacantRooms.setText(cat3);

            BarChart chart = findViewById(R.id.barchart);

            ArrayList<BarEntry> barEntries = new ArrayList<>();
            // Each count must parse as a float; for example, "12" becomes a bar of 12.0 at x index
            // 0. The x indexes 0 to 2 line up with the three group labels below.
            BarEntry bar1 = new BarEntry(Float.parseFloat(cat1), 0);
            barEntries.add(bar1);
            BarEntry bar2 = new BarEntry(Float.parseFloat(cat2), 1);
            barEntries.add(bar2);
            BarEntry bar3 = new BarEntry(Float.parseFloat(cat3), 2);
            barEntries.add(bar3);

            ArrayList<String> theGroups= new ArrayList<>();
            theGroups.add("TOTAL");
            theGroups.add("OCCUPIED");
            theGroups.add("VACANT");

            BarDataSet barDataSet = new BarDataSet(barEntries, "Total,Occupied,Vacant");
            chart.animateY(3000);
            BarData theData = new BarData(theGroups, barDataSet);
            barDataSet.setColors(Arrays.asList(totalColor, occupiedColor, vacantColor));
            barDataSet.setBarSpacePercent(35f);
            chart.setData(theData);

            // This closes the dialog from onCreate. Later selections call dismiss on a dialog that
            // is already hidden, which has no effect.
            progressDialog.dismiss();
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> view) {
        // Only the three count texts are cleared; the chart keeps its last data.
        totalRooms.setText("");
        occupiedRooms.setText("");
        vacantRooms.setText("");
    }
    /**
     * Sends a GET with a bearer header. A successful body must hold a "data" object containing a
     * "table" array.
     */
    private void getDatas() {
        //Creating a string request
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Config.DATA_ACCDRPDWN,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            //Parsing the fetched Json String to JSON Object
                            JSONObject j = new JSONObject(response);
                            //Storing the Array of JSON String to our JSON Array
                            JSONObject dataObject = j.getJSONObject("data");
                            // The getters read datas, so it must be assigned before getCategories
                            // installs the adapter and selection begins.
                            datas = dataObject.getJSONArray("table");
                            //Filling the spinner with the room categories from the JSON Array
                            getCategories(datas);


                        } catch (JSONException e) {
                            // A malformed body closes the dialog, and the spinner stays without
                            // items.
                            progressDialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every request failure takes this path. It clears all saved user details,
                        // opens the login screen and shows a "Session Timed Out" toast, and this
                        // activity is not finished.
                        prf = getSharedPreferences("user_details", MODE_PRIVATE);
                        SharedPreferences.Editor edit = prf.edit();
                        edit.clear();
                        edit.commit();
                        startActivity(new Intent(Accomodation.this, MainLogin.class));
                        Toast.makeText(Accomodation.this, "Session Timed Out", Toast.LENGTH_SHORT).show();


                    }
                }
        )
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                //creating a hashmap object
                HashMap<String,String> headers = new HashMap<String,String>();
                //Adding the authorization header
                headers.put("Authorization", "bearer " + value);
                //returning the hashmap
                return headers;
            }
        };

        //Creating a request queue

        requestQueue = Volley.newRequestQueue(this);
        //Adding request to the queue
        requestQueue.add(stringRequest);
    }

    /**
     * Reads rows 1 to 4 only, so row 0 is never listed and at most four categories appear. A row
     * that is missing or lacks rooM_CATEGORY is logged and skipped; with a three-row table, only
     * rows 1 and 2 are listed. Spinner position p matches row p+1 only while every listed row
     * before it is present.
     */
    private void getCategories(JSONArray j) {
        //Traversing through the category rows 1 to 4
        for (int i = 1; i <5; i++) {
            try {
                //Getting json object
                JSONObject json = j.getJSONObject(i);

                //Adding the room category to the categories list
                categories.add(json.getString("rooM_CATEGORY"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //Setting adapter to show the items in the spinner
        spinner2.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, categories));
    }

    // Spinner entries start at table row 1, so the row is position+1
    private String getTotal(int position){
        try {
            JSONObject json = datas.getJSONObject(position+1);
            // If this throws, the value cached by the previous call is returned, or null on the
            // first call. The other three getters behave the same way.
            Total = json.getString("alL_ROOMS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Total;
    }
    private String getOccupied(int position){
        try {
            JSONObject json = datas.getJSONObject(position+1);
            Occupied = json.getString("occupieD_ROOMS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Occupied;
    }
    private String getVacant(int position){
        try {
            JSONObject json = datas.getJSONObject(position+1);
            Vacant = json.getString("vacanT_ROOMS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Vacant;
    }

    private String getCategoryId(int position){
        try {
            JSONObject json = datas.getJSONObject(position+1);
            categoryId = json.getString("rooM_CAT_ID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return categoryId;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // This item clears the saved user details and opens the login screen. It then falls
        // through to the superclass handler.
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

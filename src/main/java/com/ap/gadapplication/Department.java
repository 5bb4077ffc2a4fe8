/*
 * Shows six eoffice file counts for one department over a date range. onCreate reads the dates,
 * department code and token from the launching intent's extras, sets up the toolbar and a progress
 * dialog, then calls getData. getData sends one authorized GET and fills the six text views from
 * the first element of the reply's data array. The dialog is dismissed on success, on parse
 * failure and on network error alike. onDestroy cancels and stops the queue that getData stored.
 */
package com.ap.gadapplication;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Department extends AppCompatActivity {
    String from, to, dept;
    private Context mContext;
    private Activity mActivity;
    private CoordinatorLayout mCLayout;
    private Button mButtonDo;
    private TextView mTextView;
    /**
     * This is the toolbar title colour, parsed once per instance.
     */
    int white = Color.parseColor("#ffffff");
    TextView txt1,txt2,txt3,txt4,txt5,txt6;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    String requestUrl;
    String token,fromDate,toDate,deptCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department);
        // The dialog is shown before the request so that loading stays visible until one of the
        // three outcomes in getData dismisses it.
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        // The extras must exist and hold "from", "to", "dept" and "token". Unlike
        // ConferenceFragment, this screen gets its token with the intent rather than from
        // preferences.
        Bundle para = getIntent().getExtras();
        from = para.getString("from");
        to = para.getString("to");
        dept = para.getString("dept");
        token = para.getString("token");
        Toast.makeText(getApplicationContext(), dept, Toast.LENGTH_SHORT).show();
        txt1 = findViewById(R.id.tv1);
        txt2 = findViewById(R.id.tv2);
        txt3 = findViewById(R.id.tv3);
        txt4 = findViewById(R.id.tv4);
        txt5 = findViewById(R.id.tv5);
        txt6 = findViewById(R.id.tv6);
        Toolbar toolbar = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar = findViewById(R.id.toolbar_support);
        }
        toolbar.setTitle("Eoffice Details");
        toolbar.setTitleTextColor(white);

        // The action bar calls below act on the toolbar installed by setSupportActionBar, so they
        // have to follow it.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.backnav));
        setSupportActionBar(toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The navigation icon closes this screen directly.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getData();
    }

    public void getData() {
        // For example, from a, to b and dept c give DATA_EOFFICEDEPT +
        // "fromdate=a&todate=b&deptcode=c", with the values inserted as given.
        requestUrl = Config.DATA_EOFFICEDEPT + "fromdate=" + from + "&todate=" + to + "&deptcode=" + dept;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, requestUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("response", ">>" + response);
                        try {
                            JSONObject json = new JSONObject(response);
                            JSONArray jsonArray = json.getJSONArray("data");
                            // Only the first record is read. An empty array, a missing key or a
                            // non-integer count throws JSONException and jumps to the catch, so
                            // views set before the throw show new counts while the rest keep their
                            // previous text.
                            JSONObject obj = jsonArray.getJSONObject(0);
                                txt1.setText(String.valueOf(obj.getInt("created")));
                                txt2.setText(String.valueOf(obj.getInt("closed")));
                                txt3.setText(String.valueOf(obj.getInt("internal_pending")));
                                txt4.setText(String.valueOf(obj.getInt("internal_parked")));
                                txt5.setText(String.valueOf(obj.getInt("external_pending")));
                                txt6.setText(String.valueOf(obj.getInt("external_parked")));
                                // Dismissal comes only after all six fields are filled, so a
                                // partial fill ends in the catch's dismiss instead.
                                progressDialog.dismiss();
                            } catch (JSONException e) {
                                progressDialog.dismiss();
                                e.printStackTrace();
                            }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Failures show a generic toast, and the counts keep their previous text.
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_LONG).show();
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", "bearer "+token);
                return params;
            }
        };

        // onDestroy relies on this field being set here.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An answer still on its way is dropped with the screen, and the queue's threads end.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }
}

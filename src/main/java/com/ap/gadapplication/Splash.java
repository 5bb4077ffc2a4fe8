/*
 * Shows the splash layout and sends one GET version check through Volley, then routes the user
 * based on the JSON reply. A "status" of "402" leads to a check of the "islogin" flag in the
 * "user_details" preferences: "true" opens HomeActivity after a 5-second delay, while any other
 * value, or a failed read, opens MainLogin at once. Any other status shows an upgrade toast and
 * leaves the splash up. A network or HTTP error clears the stored preferences and opens MainLogin.
 */
package com.ap.gadapplication;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends Activity {

    /**
     * Delay in milliseconds (5000 ms = 5 s), used only on the logged-in path before HomeActivity
     * opens.
     */
    private final int SPLASH_DISPLAY_LENGTH = 5000;
    private String status;
    private String result;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.splashscreen);
        versioncheck();


    }


    SharedPreferences pref;
    SharedPreferences prf;
    String value;

    private void versioncheck() {
        // The version is fixed in the query string, and Volley delivers both listeners below on
        // the main thread.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Config.URL + "Check_AppVersion?versioncheck=1.1",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            status = obj.getString("status");
                            result = obj.getString("result");


                            // Only the exact string "402" continues to routing; for example, "200"
                            // shows the upgrade toast and no navigation happens.
                            if (obj.getString("status").equals("402")) {


                                try {
                                    pref = getSharedPreferences("user_details", MODE_PRIVATE);
                                    // The default is null, so a missing key makes value.equals
                                    // throw NullPointerException, which the catch below turns into
                                    // the login route.
                                    value = pref.getString("islogin", null);
                                    if (value.equals("true")) {
                                        new Handler().postDelayed(new Runnable() {

                                            @Override
                                            public void run() {
                                                Intent mainIntent = new Intent(Splash.this,
                                                        HomeActivity.class);
                                                Splash.this.startActivity(mainIntent);
                                                Splash.this.finish();
                                            }
                                        }, SPLASH_DISPLAY_LENGTH);


                                    } else {
                                        Intent mainIntent = new Intent(Splash.this, MainLogin.class);
                                        Splash.this.startActivity(mainIntent);
                                        Splash.this.finish();


                                    }
                                } catch (Exception ex) {
                                    // no stored login state: go to the login screen
                                    Intent mainIntent = new Intent(Splash.this, MainLogin.class);
                                    Splash.this.startActivity(mainIntent);
                                    Splash.this.finish();

                                }
                            } else {
                                Toast.makeText(Splash.this, "Please Upgrade to New Version", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            // Thrown when the body is not JSON or lacks the "status" or "result"
                            // key; the toast shows and the splash stays.
                            Toast.makeText(Splash.this, "failure", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Any Volley error, such as a timeout or an error HTTP status, wipes every
                // user_details entry, including "islogin". The next start therefore lands on
                // login; commit writes synchronously.
                prf = getSharedPreferences("user_details", MODE_PRIVATE);
                SharedPreferences.Editor edit = prf.edit();
                edit.clear();
                edit.commit();
                Intent intent = new Intent(Splash.this, MainLogin.class);
                startActivity(intent);
                Toast.makeText(Splash.this, "Session Timed Out", Toast.LENGTH_SHORT).show();
            }
        }) {
        };


        // A fresh queue is built for each check, and adding the request starts it.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }
}

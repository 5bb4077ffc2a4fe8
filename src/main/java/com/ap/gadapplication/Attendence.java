/*
 * Fetches an attendance summary, takes the first entry of the server's data array and draws it as
 * a three-slice pie chart of present, absent and on-duty counts, with the total in the centre
 * hole. onCreateView reads the bearer token from the arguments, shows a blocking progress dialog
 * and starts the request through chart(). Every callback path dismisses that dialog. A parse
 * failure keeps the user on this screen with a no-data image, while any network or HTTP error
 * sends them to MainLogin. onDestroyView cancels and stops the request queue that chart() created.
 */
package com.ap.gadapplication;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Attendence extends Fragment {

    /**
     * Colour ints passed to each SliceValue; they are parsed once, when the fragment instance is
     * created.
     */
    int present = Color.parseColor("#109618");
    int absent = Color.parseColor("#dc3912");
    int onduty = Color.parseColor("#109618");
    PieChartView pieChartView;

    View view;
    String value;
    String title;
    String presentPercentage;
    String extraPresentPercentage;
    String presentBefore11;
    String total;
    String presentCount;
    String absentCount;
    String onDuty;
    String extraValue5;
    String extraValue6;
    String extraValue7;
    String presentBefore11Text;
    int    presentBefore11Count;
    String attTime;
    String extraAttTime;
    String onDutyBefore11;
    String onDutyBefore11Text;
    int onDutyBefore11Count;
    String absentBefore11;
    String absentBefore11Text;
    int  absentBefore11Count;
    ImageView noDataImage;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    private Activity mActivity;
    private Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_attendence, container, false);
        // The hosting code must pass arguments holding the access token under "token"; with no
        // arguments bundle this call throws before the view is returned.
        value = getArguments().getString("token");
        noDataImage=view.findViewById(R.id.textAuthorSign);
        // The dialog is shown before the request is queued, so it covers the whole wait.
        progressDialog = new ProgressDialog(getActivity(),
                R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        // chart() must run here so that requestQueue is set before onDestroyView uses it.
        chart();
        return view;
    }

    public void chart(){

        // Sends a GET to Config.ATTENDANCE, with the Authorization header built in getHeaders
        // below from the token read in onCreateView.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Config.ATTENDANCE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Volley delivers onResponse on the main thread, so the views can be
                        // changed directly here.
                        Log.d("response",">>"+response);
                        try {

                            JSONObject obj = new JSONObject(response);
                            JSONArray array = obj.getJSONArray("data");
                            // Only index 0 is used; an empty data array or a missing key throws
                            // JSONException and ends in the catch with the no-data image.
                            JSONObject objectOne = array.getJSONObject(0);
                            presentPercentage = objectOne.getString("presenT_PERCENTAGE");
                            presentBefore11 = objectOne.getString("present_before_11");
                            absentBefore11 = objectOne.getString("absent_before_11");
                            onDutyBefore11 = objectOne.getString("onduty_before_11");
                            attTime = objectOne.getString("att_TIME");
                            total = objectOne.getString("total");// Total
                            presentCount = objectOne.getString("preasent");// Present
                            absentCount = objectOne.getString("absent");// Absent
                            onDuty = objectOne.getString("oN_DUTY");// Onduty
                            pieChartView = view.findViewById(R.id.chart);
                            List pieData = new ArrayList<>();
                            // Slices are sized by their share of the sum: 80, 15 and 5 draw as
                            // 80%, 15% and 5%. A non-numeric count throws NumberFormatException,
                            // which ends in the catch as a malformed body does.
                            pieData.add(new SliceValue(Float.parseFloat(presentCount), present).setLabel("Present Before 11AM: "+presentCount));
                            pieData.add(new SliceValue(Float.parseFloat(absentCount), absent).setLabel("Absent Before 11AM: "+absentCount));
                            pieData.add(new SliceValue(Float.parseFloat(onDuty), onduty).setLabel("Onduty Before 11AM: "+onDuty));
                            PieChartData pieChartData = new PieChartData(pieData);
                            pieChartData.setHasLabels(true).setValueLabelTextSize(14);
                            // The total is shown exactly as the server sent it, without parsing,
                            // so it need not be numeric and need not equal the sum of the slices.
                            pieChartData.setHasCenterCircle(true).setCenterText1("Total: "+total).setCenterText1FontSize(20).setCenterText1Color(Color.parseColor("#0097A7"));
                            pieChartView.setPieChartData(pieChartData);

                            progressDialog.dismiss();



                        } catch (JSONException | NumberFormatException e) {
                            progressDialog.dismiss();
                            // A parse failure stays on this screen: the dialog is dismissed and
                            // the no-data image made visible, with no retry.
                            noDataImage.setVisibility(View.VISIBLE);
                            e.printStackTrace();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        //displaying the error in toast if occurrs
                        progressDialog.dismiss();
                        // Every Volley error, whether a timeout, no connection or an error status,
                        // is treated as an expired session and opens MainLogin over this screen.
                        Intent intent = new Intent(getActivity(), MainLogin.class);
                        startActivity(intent);
                        Toast.makeText(getActivity(),"Session Timed Out",Toast.LENGTH_SHORT).show();

                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                // The header value is "bearer " followed by the token; a null token produces the
                // literal text "bearer null".
                params.put("Authorization", "bearer "  + value);//ACCESS_TOKEN
                return params;
            }
        };

        // A new queue is made for each chart() call and kept in requestQueue so onDestroyView can
        // cancel and stop it.
        requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // An answer still on its way is dropped with the view, and the queue's threads end.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }
}

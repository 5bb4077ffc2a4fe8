/*
 * Draws the second entry of the same attendance endpoint, labelled as the 5PM figures, as a pie
 * chart of present, absent and on-duty counts with the total in the centre. onCreateView looks up
 * the chart and no-data views, reads the bearer token from the arguments, shows a progress dialog
 * and calls charts(). charts() queues a GET whose callbacks either fill the chart or fall back. A
 * body that fails to parse hides the chart and shows the no-data image, while a Volley error sends
 * the user to MainLogin. onDestroyView cancels and stops the queue that charts() created.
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

public class Attendence2 extends Fragment {
    int present = Color.parseColor("#109618");
    int absent = Color.parseColor("#dc3912");
    int onduty = Color.parseColor("#109618");
    PieChartView pieChartViews;
    String attTime;
    View view;
    String value;
    String presentPercentage;
    ImageView noDataImage;
    String extraPresentPercentage;
    String extraPresentPercentage1;
    String presentBefore11;
    String extraPresentBefore11;
    String extraValue1;
    String extraValue2;
    String extraValue3;
    String extraValue4;
    String extraValue5;
    String extraValue6;
    String extraValue7;
    String extraAttTime;
    String extraAttTime1;
    String presentBefore11Text;
    int    presentBefore11Count;
    String onDutyBefore11;
    String extraOnDutyBefore11;
    String onDutyBefore11Text;
    int onDutyBefore11Count;
    String absentBefore11;
    String extraAbsentBefore11;
    String absentBefore11Text;
    int  absentBefore11Count;
    private Activity mActivity;
    private Context mContext;
    String presentCount;
    String absentCount;
    String total;
    String onDuty;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.activity_attendence1, container, false);
        // The chart view is found once here, so the catch below can hide it even when parsing
        // fails early.
        pieChartViews = view.findViewById(R.id.chart1);
        noDataImage=view.findViewById(R.id.textAuthorSign);
        // Needs an arguments bundle holding the token under "token"; without one this call throws
        // and the fragment gets no view.
        value = getArguments().getString("token");
        progressDialog = new ProgressDialog(getActivity(),
                R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        // charts() runs on every view creation and sets requestQueue, which onDestroyView
        // dereferences.
        charts();
        return view;
    }

    public void charts(){

        // Uses the same endpoint as Attendence, but this fragment sends its own request and reads
        // a different entry of the array.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Config.ATTENDANCE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // onResponse runs on the main thread under Volley's default delivery, so
                        // the views are updated directly.
                        Log.d("response",">>"+response);
                        try {

                            JSONObject obj = new JSONObject(response);
                            JSONArray array = obj.getJSONArray("data");


                            // Index 1 needs at least two entries in data; with fewer,
                            // getJSONObject throws JSONException and the catch shows the no-data
                            // image.
                            JSONObject objectTwo = array.getJSONObject(1);//Values for Attendence Dashboard 5PM
                            presentPercentage = objectTwo.getString("presenT_PERCENTAGE");
                            presentBefore11 = objectTwo.getString("present_before_11");
                            absentBefore11 = objectTwo.getString("absent_before_11");
                            onDutyBefore11 = objectTwo.getString("onduty_before_11");
                            attTime = objectTwo.getString("att_TIME");
                            // The total stays a string and is printed as received in the centre
                            // circle, so it is never checked against the sum of the slices.
                            total = objectTwo.getString("total");// Total
                            presentCount = objectTwo.getString("preasent");// Present
                            absentCount = objectTwo.getString("absent");// Absent
                            onDuty = objectTwo.getString("oN_DUTY");// Onduty

                            List pieDatas = new ArrayList<>();

                            // Each slice takes its share of the sum: 60, 30 and 10 draw as 60%,
                            // 30% and 10%. A non-numeric count throws NumberFormatException, which
                            // ends in the catch as a malformed body does.
                            pieDatas.add(new SliceValue(Float.parseFloat(presentCount), present).setLabel("Present 5PM: "+presentCount));
                            pieDatas.add(new SliceValue(Float.parseFloat(absentCount), absent).setLabel("Absent 5PM: "+absentCount));
                            pieDatas.add(new SliceValue(Float.parseFloat(onDuty), onduty).setLabel("Onduty 5PM: "+onDuty));
                            PieChartData pieChartDatas = new PieChartData(pieDatas);
                            pieChartDatas.setHasLabels(true).setValueLabelTextSize(14);
                            pieChartDatas.setHasCenterCircle(true).setCenterText1("Total: "+total).setCenterText1FontSize(20).setCenterText1Color(Color.parseColor("#0097A7"));
                            // The chart is set only after all three counts parse, so a failure
                            // never leaves a half-filled chart on screen.
                            pieChartViews.setPieChartData(pieChartDatas);
                            progressDialog.dismiss();


                        } catch (JSONException | NumberFormatException e) {
                            // INVISIBLE hides the chart but keeps its layout space, so the no-data
                            // image appears without the rest of the layout shifting.
                            pieChartViews.setVisibility(View.INVISIBLE);
                            noDataImage.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            e.printStackTrace();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        //displaying the error in toast if occurrs
                        progressDialog.dismiss();
                        // Any error, whether a timeout, a failed connection or a rejected token,
                        // is handled as an expired session.
                        Intent intent = new Intent(getActivity(), MainLogin.class);
                        startActivity(intent);
                        Toast.makeText(getActivity(),"Session Timed Out",Toast.LENGTH_SHORT).show();

                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                // The scheme word and the token are joined by one space; a missing token gives
                // "bearer null".
                params.put("Authorization", "bearer "  + value);//ACCESS_TOKEN
                return params;
            }
        };

        // Each charts() call builds a fresh queue with its own worker threads, and only the latest
        // one is kept for onDestroyView.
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

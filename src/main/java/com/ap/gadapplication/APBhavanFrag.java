/*
 * Fragment that shows today's room counts for one guest house as three numbers and a three-bar
 * chart. Tapping the occupied or vacant panel opens a guest-house list filtered to that status.
 * onCreateView reads the bearer token and guest-house id from the fragment arguments, formats
 * today's date, wires the two panels and calls getData. getData sends one authorised GET through a
 * Volley queue, and its listeners fill the views and close the progress dialog that onCreateView
 * opened. onDestroyView relies on the queue that getData stored.
 */
package com.ap.gadapplication;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class APBhavanFrag extends Fragment {
    private String token;
    /**
     * Bar colours in chart order: total, occupied, vacant. setColors uses the same order, so bar i
     * gets colour i.
     */
    int totalColor = Color.parseColor("#2680EB");
    int occupiedColor = Color.parseColor("#11BF75");
    int vacantColor = Color.parseColor("#F8B10D");
    RelativeLayout tot, occ, vac;
    TextView tv1, tv2, tv3;
    private String total, vacant, occupied;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    View view;
    String format;
    private String curdate;
    private String guestHouseId;
    /**
     * Fallback value charted when a count does not parse as a number. It is zero, so that bar is
     * drawn empty.
     */
    int number=0;

    @Override
    @SuppressLint("WrongConstant")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.stateguest_frag, container, false);
        progressDialog = new ProgressDialog(getActivity(), R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        // Today's date as two-digit day and month and four-digit year, separated by slashes. It
        // serves as both the query date and the date handed to the list screen.
        SimpleDateFormat curFormater = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Date dateObj = new Date();
        format = curFormater.format(dateObj);
        this.tv1 = view.findViewById(R.id.totalroomsno);
        this.tv2 = view.findViewById(R.id.occupiedno);
        this.tv3 = view.findViewById(R.id.vacantno);
        this.tot = view.findViewById(R.id.tot);
        this.occ = view.findViewById(R.id.occ);
        this.vac = view.findViewById(R.id.vac);
        // getArguments must be non-null and carry these keys; "edttext" holds the token. curdate
        // is read, but requests and intents use format from above.
        token = getArguments().getString("edttext");
        curdate = getArguments().getString("curdate");
        guestHouseId = getArguments().getString("apb");

        // Opens GuestHouse with the guest-house id, status "OCCUPIED" and today's date. The vacant
        // handler below differs only in its status string.
        occ.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent	intent= new Intent(getActivity(), GuestHouse.class);
                intent.putExtra("id",guestHouseId);
                intent.putExtra("ids", "OCCUPIED");
                intent.putExtra("curdate",format);
                startActivity(intent);
            }
        });
        vac.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent	intent= new Intent(getActivity(), GuestHouse.class);
                intent.putExtra("id",guestHouseId);
                intent.putExtra("ids", "VACANT");
                intent.putExtra("curdate",format);
                startActivity(intent);
            }
        });
        // The dialog shown above stays up until the response or error listener dismisses it.
        getData();
        return this.view;

    }
    private void getData()

    {
        // The id and the date are appended as raw strings, in that order, after the dashboard
        // address.
        String url = Config.DATA_GUESTHOUSEDASHBOARD + "ghs_id="+guestHouseId+"&date="+format;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("response",">>"+response);
                        try {
                            //getting the whole json object from the response
                            JSONObject obj = new JSONObject(response);
                            // getString throws JSONException if any of the three keys is missing.
                            // That skips the text and chart updates and goes to the catch, which
                            // only closes the dialog.
                            total = obj.getString("total");
                            vacant = obj.getString("vacant");
                            occupied = obj.getString("occupied");

                            tv1.setText(total);

                            tv2.setText(occupied);

                            tv3.setText(vacant);

            // Each count is parsed on its own, so a non-numeric field zeroes only its own bar. For
            // example, total "12", occupied "x" and vacant "5" give bars 12, 0 and 5 at x indexes
            // 0, 1 and 2.
            BarChart barChart = view.findViewById(R.id.barchart);

            ArrayList<BarEntry> barEntries = new ArrayList<>();
            try {
                barEntries.add(new BarEntry(Float.parseFloat(total), 0));
                }catch (NumberFormatException e){
                barEntries.add(new BarEntry(Float.parseFloat(String.valueOf(number)), 0));
            }
            try {
                if (occupied != null) {
                    barEntries.add(new BarEntry(Float.parseFloat(occupied), 1));
                }
                }catch (NumberFormatException e){
                barEntries.add(new BarEntry(Float.parseFloat(String.valueOf(number)), 1));
            }
            try {
                if (occupied != null) {
                    barEntries.add(new BarEntry(Float.parseFloat(vacant), 2));
                }
                }catch (NumberFormatException e){
                barEntries.add(new BarEntry(Float.parseFloat(String.valueOf(number)), 2));
            }

            ArrayList<String> theGroups= new ArrayList<>();
            theGroups.add("TOTAL");
            theGroups.add("OCCUPIED");
            theGroups.add("VACANT");

            // The three group labels are matched to the entries by x index, so their order must
            // stay total, occupied, vacant.
            BarDataSet barDataSet = new BarDataSet(barEntries, "AP Bhavan");
            barChart.animateY(3000);
            BarData theData = new BarData(theGroups, barDataSet);

            barDataSet.setColors(Arrays.asList(totalColor, occupiedColor, vacantColor));

            // 35 percent of each bar's slot is left as gap. setData then replaces whatever the
            // chart showed before.
            barDataSet.setBarSpacePercent(35f);
            barChart.setData(theData);


                            progressDialog.dismiss();
                        } catch (JSONException e) {
                            // A malformed body is only logged, and the count views keep their
                            // previous text.
                            progressDialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Network and HTTP failures close the dialog and show Volley's message as
                        // a toast.
                        progressDialog.dismiss();
                        //displaying an error message on the screen
                        Toast.makeText(getActivity(), volleyError.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }


        ){
            // Volley asks for the headers when it sends the request. The argument token goes out
            // as "bearer " followed by the token.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                //creating a hashmap for the request headers

                HashMap<String,String> params = new HashMap<>();
                params.put("Authorization", "bearer " +token);

                return params;
            }

        };
        // A new queue is created for each call. getData runs from onCreateView, so the field is
        // set before onDestroyView uses it.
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

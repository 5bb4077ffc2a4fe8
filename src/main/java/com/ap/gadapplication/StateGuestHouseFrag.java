/*
 * Shows a guest house's total, occupied and vacant counts as numbers and as a three-bar chart.
 * onCreateView reads the token, the date and the guest house id from the fragment arguments and
 * shows a progress dialog. It then sets the occupied and vacant panels to open GuestHouse for that
 * status and calls getData. getData sends one authorised GET request: its reply fills the text
 * views and the chart, and a failed request opens the login screen. onDestroyView cancels the
 * request and stops its queue.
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class StateGuestHouseFrag extends Fragment {
    View view;

    ProgressDialog progressDialog;

    RequestQueue requestQueue;
    /**
     * Bearer token taken from the "edttext" argument.
     */
    private String token;
    private String total;
    private String vacant;
    private String occupied;
    int totalColor = Color.parseColor("#2680EB");
    int occupiedColor = Color.parseColor("#11BF75");
    int vacantColor = Color.parseColor("#F8B10D");
    /**
     * Zero, the value a bar falls back to when its count cannot be parsed as a number.
     */
    int number = 0;
    /**
     * Date from the "curdate" argument, sent in the query; format, built here from the clock, is
     * what the panels pass on instead.
     */
    private String curdate;
    private String guestHouseId;
    TextView tv1, tv2, tv3;
    RelativeLayout tot, occ, vac;
    /**
     * Today's date in dd/MM/yyyy form in the default locale, passed to GuestHouse as its curdate
     * extra.
     */
    String format;

    @SuppressLint("WrongConstant")

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.stateguest_frag, container, false);
        // Shown before the request is sent; the success path, the parse-failure path and the error
        // listener each dismiss it.
        progressDialog = new ProgressDialog(getActivity(),
                R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        tot = view.findViewById(R.id.tot);
        occ = view.findViewById(R.id.occ);
        vac = view.findViewById(R.id.vac);
        tv1 = view.findViewById(R.id.totalroomsno);
        tv2 = view.findViewById(R.id.occupiedno);
        tv3 = view.findViewById(R.id.vacantno);
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Date date = new Date();

        format = dateFormat.format(date);

        // The arguments must exist and should hold these three keys. A missing key leaves its
        // field null, which the url, the header and the extras then carry as null or as the text
        // "null".
        token = getArguments().getString("edttext");
        curdate = getArguments().getString("curdate");
        guestHouseId = getArguments().getString("sgh");
        // Both panels open GuestHouse with the same id and date and differ only in the ids extra,
        // "Occupied" or "Vacant"; the total panel gets no listener.
        occ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), GuestHouse.class);
                // The id extra is the guest house of the "sgh" argument.
                intent.putExtra("id", guestHouseId);
                intent.putExtra("ids", "Occupied");
                intent.putExtra("curdate", format);
                startActivity(intent);
            }
        });

        vac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), GuestHouse.class);
                intent.putExtra("id", guestHouseId);
                intent.putExtra("ids", "Vacant");
                intent.putExtra("curdate", format);
                startActivity(intent);
            }
        });
        getData();
        return view;
    }

    private void getData() {
        // The query carries the guest house id and the date from the arguments, appended to
        // Config.DATA_GUESTHOUSEDASHBOARD.
        final String url = Config.DATA_GUESTHOUSEDASHBOARD + "ghs_id=" + guestHouseId + "&date=" + curdate;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("response", ">>" + response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            // All three keys must be present, or getString throws and the catch
                            // block only dismisses the dialog; the values stay strings and the
                            // text views show them as received.
                            total = obj.getString("total");
                            vacant = obj.getString("vacant");
                            occupied = obj.getString("occupied");



                            tv1.setText(total);
                            tv2.setText(occupied);
                            tv3.setText(vacant);

                            BarChart chart = view.findViewById(R.id.barchart);
                            // The second BarEntry argument is the bar's index, which lines up with
                            // barEntryLabels and the colour list. For example, total "10",
                            // occupied "6" and vacant "4" give bars of 10, 6 and 4 at indexes 0, 1
                            // and 2.
                            ArrayList<BarEntry> barEntries = new ArrayList<>();
                            // Like the other two counts, the total falls back to zero.
                            try {
                                barEntries.add(new BarEntry(Float.parseFloat(total), 0));
                            } catch (NumberFormatException nfe) {
                                // use zero when the count is not a number
                                barEntries.add(new BarEntry(Float.parseFloat(String.valueOf(number)), 0));
                            }
                            try {
                                if (occupied != null) {
                                    barEntries.add(new BarEntry(Float.parseFloat(occupied), 1));
                                }
                            } catch (NumberFormatException nfe) {
                                // use zero when the count is not a number
                                barEntries.add(new BarEntry(Float.parseFloat(String.valueOf(number)), 1));
                            }

                            try {
                                if (vacant != null) {
                                    barEntries.add(new BarEntry(Float.parseFloat(vacant), 2));
                                }
                            } catch (NumberFormatException nfe) {
                                // use zero when the count is not a number
                                barEntries.add(new BarEntry(Float.parseFloat(String.valueOf(number)), 2));
                            }

                            ArrayList<String> barEntryLabels = new ArrayList<>();
                            barEntryLabels.add("TOTAL");
                            barEntryLabels.add("OCCUPIED");
                            barEntryLabels.add("VACANT");
                            BarDataSet bardataset = new BarDataSet(barEntries, "State Guest House");
                            chart.animateY(3000);
                            BarData data = new BarData(barEntryLabels, bardataset);
                            // Colours are applied in index order, so each bar takes the colour
                            // field named after its label.
                            bardataset.setColors(Arrays.asList(totalColor, occupiedColor, vacantColor));
                            bardataset.setBarSpacePercent(35f);
                            chart.setData(data);

                            progressDialog.dismiss();

                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                        }

                    }

                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any Volley error starts the login screen; unlike the guest list screen, this
                // path clears no saved details.
                progressDialog.dismiss();
                Intent intent = new Intent(getActivity(), MainLogin.class);
                startActivity(intent);
                Toast.makeText(getActivity(), "Session Timed Out", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", "bearer " + token);

                return params;
            }

        };

        // A new queue is made on each getData call, which runs once per view from onCreateView,
        // and onDestroyView stops it.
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

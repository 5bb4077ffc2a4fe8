/*
 * Lists grievance requests in a grid and opens a detail screen for the one tapped. onCreateView
 * shows a progress dialog, takes the token from the "edttext" argument and calls getData, which
 * queues a single GET with a bearer Authorization header. The response listener maps each element
 * of the "data" array to a GrePojo with seven string fields, binds the list to a GreAdapter, and
 * registers a click handler that copies the tapped row's fields into an Intent for
 * GrevienceFullList. Volley errors send the user to MainLogin, and onDestroyView cancels pending
 * requests and stops the queue.
 */
package com.ap.gadapplication;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Inprogressfragment  extends Fragment {

    RecyclerView recyclerView;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    String name;
    String value;
    private String cat;
    /**
     * The bearer token for the Authorization header; no employee id is kept, so the server tells
     * users apart by this token alone.
     */
    private String token;
    private ArrayList<String> students;
    private String alist;
    private String alist1;
    private String alist2;
    private String alist3;
    private TextView allocatedlength;
    private Spinner spinner;
    JSONArray data;
    GreAdapter rvAdapter;
    /**
     * Rebuilt on each successful response and handed to the adapter, which passes it back on
     * clicks.
     */
    ArrayList<GrePojo> dataModelArrayList;

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.in_progressfragment,container,false);
        progressDialog = new ProgressDialog(getActivity(), R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        recyclerView = view.findViewById(R.id.recycler);
        allocatedlength = view.findViewById(R.id.length);
        students = new ArrayList<>();

        // Here "edttext" carries the token, while IasPromotionsFragment reads an employee id under
        // the same key; each caller must fill the key to suit the fragment it opens.
        token = getArguments().getString("edttext");
        getData();

        return view;
    }


    private void getData() {

        // The endpoint is fixed with no query parameters; the request differs per user only
        // through its header.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Config.DATA_GRE,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject obj = new JSONObject(response);

                            dataModelArrayList = new ArrayList<GrePojo>();

                            JSONArray dataArray  = obj.getJSONArray("data");

                            for (int i = 0; i < dataArray.length(); i++) {

                                GrePojo grievance = new GrePojo();
                                JSONObject dataobj = dataArray.getJSONObject(i);
                                // All seven keys are required; a missing one throws JSONException,
                                // which drops the whole list, not just that element.
                                grievance.setName(dataobj.getString("name"));
                                grievance.setDesignation(dataobj.getString("designation"));
                                grievance.setCategory(dataobj.getString("category"));
                                grievance.setRequest_owned_by(dataobj.getString("request_owned_by"));
                                grievance.setReceived_date(dataobj.getString("received_date"));
                                grievance.setStatus(dataobj.getString("status"));
                                grievance.setRequest_for(dataobj.getString("request_for"));

                                dataModelArrayList.add(grievance);

                            }
                            // Dismissed only after every element has parsed; the catch below
                            // dismisses it on failure.
                            progressDialog.dismiss();

                            rvAdapter=new GreAdapter(getActivity().getApplicationContext(),dataModelArrayList);
                            recyclerView.setAdapter(rvAdapter);
                            // The column count comes from an integer resource shared with the
                            // other list fragments.
                            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.number_of_grid_items)));

                            rvAdapter.setOnItemClickListener(new GreAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(ArrayList<GrePojo> dataModelArrayList, int position) {

                                    // The extras are keyed "alist" to "alist6", in this order:
                                    // name, designation, category, owner, received date,
                                    // request_for, then status. Note that "alist5" and "alist6"
                                    // are not in the order the setters run. GrevienceFullList has
                                    // to read these same keys.
                                    Intent intent=new Intent(getActivity(),GrevienceFullList.class);
                                    intent.putExtra("alist",dataModelArrayList.get(position).getName());
                                    intent.putExtra("alist1",dataModelArrayList.get(position).getDesignation());
                                    intent.putExtra("alist2",dataModelArrayList.get(position).getCategory());
                                    intent.putExtra("alist3",dataModelArrayList.get(position).getRequest_owned_by());
                                    intent.putExtra("alist4",dataModelArrayList.get(position).getReceived_date());
                                    intent.putExtra("alist5",dataModelArrayList.get(position).getRequest_for());
                                    intent.putExtra("alist6",dataModelArrayList.get(position).getStatus());
                                    startActivity(intent);

                                }
                            });

                        } catch (JSONException e) {
                            // On a parse failure, only the progress dialog is closed; the grid
                            // stays empty and no placeholder is shown.
                            progressDialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley failure is treated as an expired session: the login screen
                        // opens and a toast explains why.
                        progressDialog.dismiss();
                        Intent intent = new Intent(getActivity(), MainLogin.class);
                        startActivity(intent);
                        Toast.makeText(getActivity(), "Session Timed Out", Toast.LENGTH_SHORT).show();
                    }

                }
        )
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();

                // The stored token is sent as-is after the "bearer " prefix.
                headers.put("Authorization","bearer "+token);

                return headers;
            }
        };

        // Each call creates its own queue; the override below stops it when the view goes away.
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

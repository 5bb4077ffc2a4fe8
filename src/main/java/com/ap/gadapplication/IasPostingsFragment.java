/*
 * Fetches one officer's postings with a single authenticated GET when the view is created, then
 * fills a grid with them. onCreateView reads the arguments, shows a progress dialog and calls
 * getData. getData queues the request on a queue it creates itself. The response callback either
 * parses every row into a new list and sets a fresh adapter, or shows the no-data image. Any
 * request error clears the stored preferences and opens MainLogin, and onDestroyView cancels
 * whatever is still queued.
 */
package com.ap.gadapplication;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * The "Postings" tab of OfficersFullList: the officer's posting history (argument "edttext" the
 * employee id, "edttext1" the token). An answer without rows (code 7) shows the "no data" image.
 */
public class IasPostingsFragment extends Fragment {

    RecyclerView recyclerView;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    ImageView noDataImage;
    private String employeeId, token;
    IasPostingsAdapter rvAdapter;
    ArrayList<IasPostingsPojo> dataModelArrayList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ias_postings, container, false);
        noDataImage = view.findViewById(R.id.textAuthorSign);
        // The dialog is shown before the request exists and is dismissed on each outcome: rows
        // parsed, parse failure or request error.
        progressDialog = new ProgressDialog(getActivity(), R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        recyclerView = view.findViewById(R.id.recycler);

        // getArguments is read without a null check, so the fragment must be created with a Bundle
        // that holds both keys.
        employeeId = getArguments().getString("edttext");
        token = getArguments().getString("edttext1");
        getData();

        return view;
    }

    private void getData() {

        // The employee id is appended to the base URL as it is, with no encoding or separator
        // added here.
        String url = Config.DATA_IASPOSTINGS + employeeId;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject obj = new JSONObject(response);

                            dataModelArrayList = new ArrayList<IasPostingsPojo>();

                            // Code 7 carries no "data": the JSONException shows the "no data" image.
                            JSONArray dataArray = obj.getJSONArray("data");

                            for (int i = 0; i < dataArray.length(); i++) {

                                IasPostingsPojo posting = new IasPostingsPojo();
                                JSONObject dataobj = dataArray.getJSONObject(i);
                                // getString throws when a key is missing, so one incomplete row
                                // sends the whole response to the catch, and no rows are shown.
                                posting.setPost_name(dataobj.getString("post_name"));
                                posting.setFrom_date(dataobj.getString("from_date"));
                                posting.setTo_date(dataobj.getString("to_date"));

                                dataModelArrayList.add(posting);
                            }
                            progressDialog.dismiss();

                            // The adapter uses the context only to get a LayoutInflater; the
                            // grid's column count comes from the number_of_grid_items integer
                            // resource.
                            rvAdapter = new IasPostingsAdapter(getActivity().getApplicationContext(), dataModelArrayList);
                            recyclerView.setAdapter(rvAdapter);
                            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.number_of_grid_items)));

                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            noDataImage.setVisibility(View.VISIBLE);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        // Any Volley error, not only an expired session, clears every entry in
                        // user_details and opens MainLogin.
                        SharedPreferences.Editor editor = getActivity().getSharedPreferences("user_details", Context.MODE_PRIVATE).edit();
                        editor.clear();
                        editor.commit();
                        Intent intent = new Intent(getActivity(), MainLogin.class);
                        startActivity(intent);
                        Toast.makeText(getActivity(), "Session Timed Out", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // The token taken from the arguments is sent as a bearer Authorization header.
                headers.put("Authorization", "bearer " + token);
                return headers;
            }
        };

        // The queue is kept in a field so that onDestroyView can cancel and stop it; onDestroyView
        // depends on getData having run, which onCreateView ensures.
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

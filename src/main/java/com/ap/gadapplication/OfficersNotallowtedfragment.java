/*
 * Lets the user pick a service type from a spinner and lists that service's vacant posts in a
 * grid. onCreateView builds one Volley queue, requests the service list and reads the bearer token
 * from the arguments under "edttext". The service-list response fills the spinner and keeps the
 * raw JSON array in data; getServiceId uses that array's indices to turn a spinner position into a
 * service id. Each selection sends a second request for that id, keeps only entries whose status
 * is Vacant, shows their count and replaces the grid adapter. onDestroyView cancels pending
 * requests and stops the queue.
 */
package com.ap.gadapplication;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class OfficersNotallowtedfragment  extends Fragment implements AdapterView.OnItemSelectedListener {
    private TextView allocatedlength;
    JSONArray data;
    String value;
    /**
     * cat holds the service id from the latest selection; getData appends it to the list URL.
     */
    private String alist, alist1, alist2,alist3, token, cat;
    private ArrayList<String> serviceTypes;
    private Spinner spinner;
    /**
     * Last id read; it keeps its previous value when a lookup throws, and is null before any
     * lookup.
     */
    String serviceId;
    RecyclerView recyclerView;
    RequestQueue requestQueue;
    /**
     * Replaced by a new list on every response, so rows from an earlier selection never mix in.
     */
    ArrayList< VacencyPojo> dataModelArrayList;
    AllotedAdapter rvAdapter;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_officersallowtedfragment,container,false);
        recyclerView = v.findViewById(R.id.recycler);
        allocatedlength = v.findViewById(R.id.length);
        serviceTypes = new ArrayList<>();
        spinner = v.findViewById(R.id.spinner1);
        spinner.setOnItemSelectedListener(this);
        // One queue serves the service types and every selection's postings.
        requestQueue = Volley.newRequestQueue(getActivity());
        getspinnerdata();

        Bundle bundle = this.getArguments();
        // getArguments returns null when the fragment is created without arguments, so the host
        // must supply a bundle containing edttext.
        token = bundle.getString("edttext");

        return v;
    }
    private void getspinnerdata() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Config.DATA_POSTINGSList,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //once we get response from web service call this onresponce
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            // Kept in a field because spinner positions are later used as indices
                            // into this array.
                            data = jsonObject.getJSONArray("data");
                            getServiceTypes(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                // The header value is "bearer " followed by the token taken from the arguments.
                params.put("Authorization", "bearer "+token);
                return params;
            }
        };
        requestQueue.add(stringRequest);

    }
    /**
     * Adds one name per entry in array order, so spinner position i names entry i of data as long
     * as every entry has a service_name.
     */
    private void getServiceTypes(JSONArray j){
        for(int i=0;i<j.length();i++){
            try {
                JSONObject json = j.getJSONObject(i);
                //we assigned names from the String by getting from json object
                serviceTypes.add(json.getString("service_name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Setting the adapter makes the spinner select position 0, which fires onItemSelected and
        // loads the first service's vacancies without a tap.
        spinner.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, serviceTypes));
    }
    private String getServiceId(int position) {
        //assign the service id to the string by getting the json object
        try {
            // Positions exist only after getServiceTypes has filled the spinner from data, so data
            // is set by the time this runs.
            JSONObject json = data.getJSONObject(position);
            serviceId = json.getString("service_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return serviceId;
    }
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Only spinner1 triggers a load; selections from any other adapter view are ignored.
        if (adapterView.getId() == R.id.spinner1) {
            cat = getServiceId(i);
            getData();
            // The toast looks the id up a second time and shows the raw service id.
            Toast.makeText(getActivity(),getServiceId(i), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
    private void getData() {
        // The URL is the list base with the id appended, so id 7 gives DATA_POSTINGSListS followed
        // by "7".
        String url = Config.DATA_POSTINGSListS+cat;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //once we get response from web service call this onresponce
                        JSONObject jsonObject;
                        JSONArray jsonArray;
                        JSONObject json;
                        try {
                            jsonObject = new JSONObject(response);
                            dataModelArrayList = new ArrayList<>();
                            jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {

                                VacencyPojo vacancy = new VacencyPojo();
                                json = jsonArray.getJSONObject(i);

                                // The comparison ignores case, so "VACANT" and "vacant" both pass;
                                // other entries are not read further.
                                if (json.getString("status").equalsIgnoreCase("Vacant")) {
                                    // A vacant entry missing any of these keys throws
                                    // JSONException, and the catch below then skips the whole
                                    // update, leaving the count and grid as they were.
                                    vacancy.setEmp_name(json.getString("emp_name"));
                                    vacancy.setYear(json.getString("year"));
                                    vacancy.setPost_name(json.getString("post_name"));
                                    vacancy.setStatus(json.getString("status"));
                                    vacancy.setCadre_name(json.getString("cadre_name"));
                                    dataModelArrayList.add(vacancy);
                                }
                            }
                            // With 5 entries of which 2 are vacant, this shows "Total Officers
                            // Vacant :2".
                            allocatedlength.setText("Total Officers Vacant :" + String.valueOf(dataModelArrayList.size()));
                            //below code  to pass the arraylist to the adapter
                            Log.d("jdoe60", String.valueOf(dataModelArrayList.size()));
                            // A new adapter is built for each response and replaces the previous
                            // one on the RecyclerView.
                            rvAdapter = new AllotedAdapter(getActivity().getApplicationContext(), dataModelArrayList);
                            recyclerView.setAdapter(rvAdapter);
                            // The column count comes from a resource integer, so it can differ
                            // between screen configurations.
                            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.number_of_grid_items)));


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("Authorization", "bearer "+token);
                return params;
            }

        };
        requestQueue.add(stringRequest);

    }

    @Override
    public void onDestroyView() {
        // onCreateView makes a new queue each time the view is built, so stopping it here pairs
        // one queue with one view.
        super.onDestroyView();
        // An answer still on its way is dropped with the view, and the queue's threads end.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }
}

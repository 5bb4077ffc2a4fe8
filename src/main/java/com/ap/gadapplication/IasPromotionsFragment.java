/*
 * Fetches one employee's promotion history from the server and shows it as a grid of cards.
 * onCreateView shows a blocking progress dialog, reads the employee id and the token from the
 * fragment arguments, and calls getData, which queues one authorized GET through Volley. The
 * response listener turns each element of the JSON "data" array into an IasPromotionsPojo numbered
 * from 1, hands the list to an IasPromotionsAdapter, and registers a click handler that opens a
 * dialog showing that row's pay matrix. Any Volley error sends the user to MainLogin, and
 * onDestroyView cancels the queue so late answers never reach a destroyed view.
 */
package com.ap.gadapplication;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class IasPromotionsFragment  extends Fragment {

    RecyclerView recyclerView;
    AlertDialog.Builder builder;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    String name;
    String value;
    private String cat;
    /**
     * Both values come from the arguments, under "edttext" and "edttext1"; employeeId ends the
     * request URL and token goes into the Authorization header.
     */
    private String employeeId,token;
    /**
     * Placeholder that is set visible when parsing fails or the request errors; nothing in this
     * class hides it again.
     */
    ImageView noDataImage;
    private ArrayList<String> students;
    private String alist;
    private String alist1;
    private String alist2;
    private String alist3;
    private TextView allocatedlength;
    private Spinner spinner;
    JSONArray data;
    IasPromotionsAdapter rvAdapter;
    /**
     * Replaced with a fresh list on every successful response, so rows from an earlier answer are
     * never mixed in.
     */
    ArrayList<IasPromotionsPojo> dataModelArrayList;
    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ias_promotions,container,false);
        noDataImage = view.findViewById(R.id.textAuthorSign);
        // The dialog is shown before the request is queued and is dismissed on each of the three
        // outcomes: success, parse failure and network error.
        progressDialog = new ProgressDialog(getActivity(), R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        recyclerView = view.findViewById(R.id.recycler);
        allocatedlength = view.findViewById(R.id.length);
        students = new ArrayList<>();

        // getArguments() returns null when the fragment was created without a Bundle, so callers
        // must always pass both keys.
        employeeId = getArguments().getString("edttext");
        token = getArguments().getString("edttext1");
        // The request is only queued here; its callbacks run later on the main thread, after the
        // returned view and its recyclerView exist.
        getData();

        return view;
    }

    private void getData() {

        // The id is appended as raw text with no separator or encoding, so for id 1234 the URL is
        // the configured prefix followed directly by "1234".
        String url = Config.DATA_IASPROMOTIONS+employeeId;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject obj = new JSONObject(response);

                            dataModelArrayList = new ArrayList<IasPromotionsPojo>();

                            // Throws JSONException if "data" is missing or is not an array; the
                            // catch below then shows the placeholder instead of a list.
                            JSONArray dataArray  = obj.getJSONArray("data");

                            for (int i = 0; i < dataArray.length(); i++) {

                                IasPromotionsPojo promotion = new IasPromotionsPojo();
                                JSONObject dataobj = dataArray.getJSONObject(i);
                                // Each getString throws if its key is absent, so one incomplete
                                // element aborts the whole loop and no partial list is shown.
                                promotion.setEffective_date(dataobj.getString("effective_date"));
                                promotion.setLevel_name(dataobj.getString("level_name"));
                                promotion.setScale(dataobj.getString("scale"));
                                promotion.setPayMatrix(dataobj.getString("payMatrix"));
                                // The serial number is the 1-based position in the array, not a
                                // server field: the third element (i = 2) gets "3".
                                promotion.setS_no(String.valueOf(1+i));

                                dataModelArrayList.add(promotion);

                            }
                            progressDialog.dismiss();

                            // The adapter receives the application context rather than the
                            // activity.
                            rvAdapter=new IasPromotionsAdapter(getActivity().getApplicationContext(),dataModelArrayList);
                            recyclerView.setAdapter(rvAdapter);
                            // The column count comes from an integer resource, so it can differ
                            // between device configurations.
                            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.number_of_grid_items)));

                            rvAdapter.setOnItemClickListener(new IasPromotionsAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(ArrayList<IasPromotionsPojo> dataModelArrayList, int position) {
                                    builder = new AlertDialog.Builder(getActivity());

                                    // Because of setCancelable(false), a tap outside or the back
                                    // key does not close the dialog; only "Ok" does.
                                    builder.setMessage(dataModelArrayList.get(position).getPayMatrix())
                                            .setCancelable(false)
                                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });
                                    AlertDialog alert = builder.create();
                                    alert.setTitle("Pay Matrix");
                                    alert.show();
                                }
                            });

                        } catch (JSONException e) {
                            // Malformed or incomplete JSON leaves the list empty and shows the
                            // placeholder instead.
                            progressDialog.dismiss();
                            noDataImage.setVisibility(View.VISIBLE);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every Volley failure is treated as an expired session, including a
                        // timeout, no network or a non-2xx status; the user is sent to MainLogin
                        // with a toast.
                        progressDialog.dismiss();
                        noDataImage.setVisibility(View.VISIBLE);
                        Intent intent = new Intent(getActivity(), MainLogin.class);
                        startActivity(intent);
                        Toast.makeText(getActivity(), "Session Timed Out", Toast.LENGTH_SHORT).show();

                    }

                }
        )
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley calls this while sending the request, so the token's value at send time
                // is used.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization","bearer "+token);

                return headers;
            }
        };

        // Each call builds a new queue with its own worker threads; onDestroyView cancels and
        // stops this one.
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

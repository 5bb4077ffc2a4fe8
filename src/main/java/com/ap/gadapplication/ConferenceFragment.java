/*
 * Fetches one category's report entries for a date range and shows them as a grid of cards, each
 * opening a dialog with its notice. onCreateView reads the fragment arguments and the saved token,
 * then calls getData. getData builds the request URL, sends it on a fresh Volley queue and, on
 * reply, flattens the nested JSON into a list handed to a new MeetingAdapter. The queue is kept in
 * a field so onDestroyView can cancel whatever is still pending.
 */
package com.ap.gadapplication;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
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

public class ConferenceFragment extends Fragment {
    /**
     * Rebuilt on every successful reply, and the adapter is given this list, so click positions
     * index into it.
     */
    ArrayList<ObjVipReport> dataModelArrayList;
    MeetingAdapter rvAdapter;
    /**
     * Holder for the entry being built, with a new object assigned for each inner item, so list
     * elements are never shared.
     */
    ObjVipReport report;
    RecyclerView recyclerView;
    RequestQueue requestQueue;
    ImageView noDataImage;
    String fromdate1;
    private String todate;
    AlertDialog.Builder builder;
    String cat;
    String token;
    SharedPreferences prf;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View convertView = inflater.inflate(R.layout.fragment_meeting, container, false);
        recyclerView = convertView.findViewById(R.id.recycler);
        noDataImage= convertView.findViewById(R.id.textAuthorSign);
        // getArguments() must be non-null and carry "cat", "fromdate" and "todate". These are read
        // as given and passed into the URL unchanged.
        cat = this.getArguments().getString("cat");
        fromdate1 = this.getArguments().getString("fromdate");
       Toast.makeText(getActivity(),fromdate1,Toast.LENGTH_SHORT).show();
        Log.d("devlog1",fromdate1);
        todate = this.getArguments().getString("todate");
        Log.d("devlog2",todate);
        // The bearer token is read from the private "user_details" preferences under the key
        // "username", and is null when nothing was saved there.
        prf=getActivity().getSharedPreferences("user_details",Context.MODE_PRIVATE);
        token=prf.getString("username",null);

        getData();
        return convertView;
    }

    private void getData() {


        // catid is fixed at 2, while catefor comes from the "cat" argument. For example, fromdate
        // a, todate b and cat c give DATA_VIP + "fromdate=a&todate=b&catid=2&catefor=c".
        String url = Config.DATA_VIP + "fromdate=" + fromdate1 + "&todate=" + todate + "&catid=" + 2 + "&catefor=" + cat;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject j = new JSONObject(response);
                            // response code 7 means no records
                            if (j.getInt("responseCode") == 7) {

                                // This branch leaves the list as it is and flips the placeholder:
                                // visible becomes invisible, and any other state becomes visible.
                                if (noDataImage.getVisibility() == View.VISIBLE) {
                                    noDataImage.setVisibility(View.INVISIBLE);
                                } else {
                                    noDataImage.setVisibility(View.VISIBLE);
                                }

                            } else {
                                // Each outer "data" element holds a "date" and an "objVipReport"
                                // array, and every inner item becomes one entry stamped with the
                                // outer date. For example, two dates with three and one items
                                // yield four entries, and the first three share the first date.
                                dataModelArrayList = new ArrayList<>();
                                JSONArray dataArray = j.getJSONArray("data");
                                for (int i = 0; i < dataArray.length(); i++) {

                                    JSONObject dataobj = dataArray.getJSONObject(i);
                                    JSONArray dataArray1 = dataobj.getJSONArray("objVipReport");
                                    for (int i1 = 0; i1 < dataArray1.length(); i1++) {

                                        JSONObject dataobj1 = dataArray1.getJSONObject(i1);

                                        report = new ObjVipReport();
                                        report.setDate(dataobj.getString("date"));

                                        report.setTimes(dataobj1.getString("times"));

                                        report.setNotice(dataobj1.getString("notice"));

                                        report.setCategory(dataobj1.getString("category"));
                                        dataModelArrayList.add(report);

                                    }


                                }
                                // A new adapter and layout manager replace any earlier ones, and
                                // the column count comes from the number_of_grid_items integer
                                // resource.
                                rvAdapter = new MeetingAdapter(getActivity().getApplicationContext(), dataModelArrayList);
                                recyclerView.setAdapter(rvAdapter);
                                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.number_of_grid_items)));
                                rvAdapter.setOnItemClickListener(new MeetingAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(ArrayList<ObjVipReport> model, int position) {
                                        builder = new AlertDialog.Builder(getActivity());
                                        // The dialog is not cancelable, so back presses and
                                        // outside taps leave it open and only Ok closes it.
                                        builder.setMessage(model.get(position).getNotice())
                                                .setCancelable(false)
                                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        dialog.cancel();
                                                    }
                                                });
                                        AlertDialog alert = builder.create();
                                        alert.setTitle("Conference Details");
                                        alert.show();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            // A missing or mistyped key stops parsing here, before any adapter is
                            // set, so the screen keeps whatever it showed before.
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", "bearer "+token);
                return params;
            }
        };

        // A new queue is created on each call, and keeping it in the field lets onDestroyView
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

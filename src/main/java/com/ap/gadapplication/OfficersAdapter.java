/*
 * Feeds a RecyclerView with officer rows and lets them be filtered by name. The constructor keeps
 * the caller's list as the live list and copies its entries into a second list. filter rebuilds
 * the live list in place from that copy and calls notifyDataSetChanged. The caller's own list
 * therefore changes too, and later edits to it are not seen by filter. Each row shows the name
 * with the year, plus either the post name or the present-post joining date, chosen by
 * postingStatus.
 */
package com.ap.gadapplication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OfficersAdapter extends RecyclerView.Adapter<OfficersAdapter.MyViewHolder>  {
    private ArrayList<OfficersPojo> dataModelArrayList;
    private Context ctx;
    private String postingStatus;
    /**
     * Snapshot of the list as first passed in; every filter pass starts from it, so rows dropped
     * by one search come back on the next.
     */
    private List<OfficersPojo> listOfStringsCopy = new ArrayList<OfficersPojo>();

    private LayoutInflater inflater;

    public OfficersAdapter(Context ctx, ArrayList<OfficersPojo> data1, String postingStatus) {

        inflater = LayoutInflater.from(ctx);
        this.dataModelArrayList = data1;
        listOfStringsCopy.addAll(data1) ;
        this.postingStatus=postingStatus;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.officeritem_recyclerview, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Name and year are joined as "name (year)", so name X with year 2010 shows "X (2010)".
        holder.name.setText(dataModelArrayList.get(position).getEmp_name()+" ("+dataModelArrayList.get(position).getYear()+")");
        // Status "2" shows the post name; any other value shows the present-post joining date.
        if (postingStatus.equals("2")){
            holder.bookid.setText(dataModelArrayList.get(position).getPost_name());
        }else{
            holder.bookid.setText(dataModelArrayList.get(position).getDoj_present_post());
        }

    }

    @Override
    public int getItemCount() {
        return dataModelArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name, bookid;
        LinearLayout rell;


        public MyViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name);

            bookid = itemView.findViewById(R.id.bookid);

            rell = itemView.findViewById(R.id.rell);


        }
    }
    public void filter(String text) {
        // Empty text restores the full snapshot.
        if (text.isEmpty()) {
            dataModelArrayList.clear();
            dataModelArrayList.addAll(listOfStringsCopy);
        } else {
            ArrayList<OfficersPojo> result = new ArrayList<>();
            // Matching is a case-insensitive substring test on the name only, so "ra" keeps names
            // containing "Ra" or "RA"; a null name would throw in this loop.
            text = text.toLowerCase();
            for (OfficersPojo item : listOfStringsCopy) {
                if (item.getEmp_name().toLowerCase().contains(text)) {
                    result.add(item);
                }
            }
            dataModelArrayList.clear();
            dataModelArrayList.addAll(result);
        }
        notifyDataSetChanged();
    }

}

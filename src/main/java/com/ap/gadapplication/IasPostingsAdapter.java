/*
 * Adapts a list of IasPostingsPojo rows to cells inflated from iaspostings_recyclerview and sets
 * three text views from each row's getters. It has no click handling, and it keeps the caller's
 * list by reference, so getItemCount follows that list's size.
 */
package com.ap.gadapplication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** Lists an officer's postings: post, from and to date. */
public class IasPostingsAdapter extends RecyclerView.Adapter<IasPostingsAdapter.MyViewHolder> {
    /**
     * onBindViewHolder indexes this list directly by position, so it must not shrink without a
     * notify call to the adapter.
     */
    private ArrayList<IasPostingsPojo> dataModelArrayList;
    private LayoutInflater inflater;

    public IasPostingsAdapter(Context ctx, ArrayList<IasPostingsPojo> dataModelArrayList) {
        inflater = LayoutInflater.from(ctx);
        this.dataModelArrayList = dataModelArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.iaspostings_recyclerview, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.postname.setText(dataModelArrayList.get(position).getPost_name());
        holder.fromdate.setText(dataModelArrayList.get(position).getFrom_date());
        holder.todate.setText(dataModelArrayList.get(position).getTo_date());
    }

    @Override
    public int getItemCount() {
        return dataModelArrayList.size();
    }

    /**
     * Looks up the three text views once per inflated cell, so binding only has to set the text.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView postname, fromdate, todate;

        public MyViewHolder(View itemView) {
            super(itemView);
            postname = itemView.findViewById(R.id.postname);
            fromdate = itemView.findViewById(R.id.fromdate);
            todate = itemView.findViewById(R.id.todate);
        }
    }
}

/*
 * Shows OfficersPojo rows from officeritem_recyclerview and narrows them by name. The constructor
 * copies every row into listOfStringsCopy, and filter rebuilds the visible list from that copy
 * each time. Because of this, clearing the query brings back rows that an earlier query hid.
 */
package com.ap.gadapplication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists posted officers as name with year and present post. filter narrows the list by name, as
 * OfficersAdapter does, working on the caller's list itself; a tap gives the listener that list.
 */
public class MyOfficersAdapter extends RecyclerView.Adapter<MyOfficersAdapter.MyViewHolder> {
    private ArrayList<OfficersPojo> dataModelArrayList;
    /**
     * The copy is filled once, in the constructor. Rows the caller adds to its list later are not
     * in it and vanish at the next filter call.
     */
    private List<OfficersPojo> listOfStringsCopy = new ArrayList<OfficersPojo>();
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;

    public MyOfficersAdapter(Context ctx, ArrayList<OfficersPojo> dataModelArrayList) {
        inflater = LayoutInflater.from(ctx);
        this.dataModelArrayList = dataModelArrayList;
        listOfStringsCopy.addAll(dataModelArrayList);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.officeritem_recyclerview, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The first line joins name and year: name "Officer A" with year "Y" gives "Officer A
        // (Y)".
        holder.name.setText(dataModelArrayList.get(position).getEmp_name() + " (" + dataModelArrayList.get(position).getYear() + ")");
        holder.bookid.setText(dataModelArrayList.get(position).getPost_name());
    }

    @Override
    public int getItemCount() {
        return dataModelArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name, bookid;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            bookid = itemView.findViewById(R.id.bookid);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // After filtering, the position refers to the narrowed list passed here, not to the
            // full set.
            onItemClickListener.onItemClick(dataModelArrayList, getAdapterPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ArrayList<OfficersPojo> dataModelArrayList, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void filter(String text) {
        // An empty query restores every row of the copy; a null query throws on isEmpty.
        if (text.isEmpty()) {
            dataModelArrayList.clear();
            dataModelArrayList.addAll(listOfStringsCopy);
        } else {
            ArrayList<OfficersPojo> result = new ArrayList<>();
            // Matching ignores case by lowering both sides: the query "FF" becomes "ff" and keeps
            // a row named "Officer B".
            text = text.toLowerCase();
            for (OfficersPojo item : listOfStringsCopy) {
                // Every row in the copy needs a non-null name, since toLowerCase is called on each
                // one.
                if (item.getEmp_name().toLowerCase().contains(text)) {
                    result.add(item);
                }
            }
            dataModelArrayList.clear();
            dataModelArrayList.addAll(result);
        }
        // The whole list may have changed, so the adapter is told to redraw all rows.
        notifyDataSetChanged();
    }
}

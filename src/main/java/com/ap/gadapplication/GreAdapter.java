/*
 * Binds GrePojo entries to grid cells inflated from grievance_recyclerview, showing four of their
 * seven fields. A tap on a cell or on any of its texts goes to the single listener, which gets the
 * list and the position.
 */
package com.ap.gadapplication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Grid adapter for grievances. Each cell shows the petitioner's name, designation, category and the
 * date received; a tap hands the list and the position to the listener.
 */
public class GreAdapter extends RecyclerView.Adapter<GreAdapter.MyViewHolder> {

    /**
     * Held by reference: getItemCount and each bind read it directly, so changes to it must be
     * reported to the adapter.
     */
    private ArrayList<GrePojo> dataModelArrayList;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;

    public GreAdapter(Context ctx, ArrayList<GrePojo> dataModelArrayList) {
        inflater = LayoutInflater.from(ctx);
        this.dataModelArrayList = dataModelArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.grievance_recyclerview, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Owner, status and request-for stay off the cell; only the name, designation, category
        // and received date are shown.
        holder.name.setText(dataModelArrayList.get(position).getName());
        holder.designation.setText(dataModelArrayList.get(position).getDesignation());
        holder.category.setText(dataModelArrayList.get(position).getCategory());
        holder.received.setText(dataModelArrayList.get(position).getReceived_date());

    }

    @Override
    public int getItemCount() {
        return dataModelArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name, designation, category, received;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            designation = itemView.findViewById(R.id.tv_name1);
            category = itemView.findViewById(R.id.tv_name2);
            received = itemView.findViewById(R.id.tv_name3);

            // The four TextViews are wired too, so every part of the cell leads to the same
            // onClick.
            itemView.setOnClickListener(this);
            name.setOnClickListener(this);
            designation.setOnClickListener(this);
            category.setOnClickListener(this);
            received.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // setOnItemClickListener must be called before any tap.
            onItemClickListener.onItemClick(dataModelArrayList, getAdapterPosition());
        }
    }

    /**
     * Called with the adapter's list and the getAdapterPosition of the tapped cell.
     */
    public interface OnItemClickListener {
        void onItemClick(ArrayList<GrePojo> dataModelArrayList, int position);
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

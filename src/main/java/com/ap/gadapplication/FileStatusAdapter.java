/*
 * Binds each Eofficepojo of the given list to one grid cell inflated from filestatus_recyclerview,
 * showing the name, the post and the three file counts as received. Taps on a cell go through an
 * optional OnItemClickListener, which gets the whole list and the tapped position.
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
 * Grid adapter for the employees of one file code in FileStatus: name, post, and the employee's
 * pending, forwarded and received file counts.
 */
public class FileStatusAdapter extends RecyclerView.Adapter<FileStatusAdapter.MyViewHolder> {
    /**
     * The caller's list object itself. The adapter never copies or edits it, and getItemCount
     * follows its size.
     */
    private ArrayList<Eofficepojo> dataModelArrayList;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;

    public FileStatusAdapter(Context ctx, ArrayList<Eofficepojo> dataModelArrayList) {
        inflater = LayoutInflater.from(ctx);
        this.dataModelArrayList = dataModelArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.filestatus_recyclerview, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The counts are set as the strings from the server, so a value such as "12" shows exactly
        // as sent.
        holder.empname.setText(dataModelArrayList.get(position).getEmployee_name_en());
        holder.postname.setText(dataModelArrayList.get(position).getPost_name_en());
        holder.pending.setText(dataModelArrayList.get(position).getPending_files());
        holder.forwarded.setText(dataModelArrayList.get(position).getForwarded_files());
        holder.received.setText(dataModelArrayList.get(position).getReceived_files());
    }

    @Override
    public int getItemCount() {
        return dataModelArrayList.size();
    }

    /**
     * Each holder looks up its five TextViews once and reuses them on every rebind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView empname, postname, pending, forwarded, received;

        public MyViewHolder(View itemView) {
            super(itemView);
            empname = itemView.findViewById(R.id.empname);
            postname = itemView.findViewById(R.id.postname);
            pending = itemView.findViewById(R.id.pendingfiles);
            forwarded = itemView.findViewById(R.id.forwardedfiles);
            received = itemView.findViewById(R.id.receivedfiles);
            // Only the whole cell is clickable, and its taps go to onClick below.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // FileStatus opens nothing from a row, so a tap does nothing until a listener is set.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(dataModelArrayList, getAdapterPosition());
            }
        }
    }

    /**
     * Receives the adapter's list and the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(ArrayList<Eofficepojo> dataModelArrayList, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

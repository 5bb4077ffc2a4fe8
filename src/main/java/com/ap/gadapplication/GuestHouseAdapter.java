/*
 * Binds a list of StateGuestpojo rows to cells inflated from guesthouse_recyclerview and fills
 * three text views per cell from each row's getters. Taps go to a single listener that is set
 * after construction. The adapter keeps the caller's list by reference, so later changes to it
 * show only after the caller notifies the adapter.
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
 * Grid adapter for guest house rooms. Each cell shows the room number, its type and the guest's
 * name (empty for a vacant room); a tap passes the list and the position to the listener.
 */
public class GuestHouseAdapter extends RecyclerView.Adapter<GuestHouseAdapter.MyViewHolder> {
    /**
     * getItemCount and onBindViewHolder read this list directly, so every position indexes the
     * caller's list.
     */
    private ArrayList<StateGuestpojo> dataModelArrayList;
    private LayoutInflater inflater;
    /**
     * onClick calls this without a null check, so setOnItemClickListener has to run before the
     * first cell can be tapped.
     */
    private OnItemClickListener onItemClickListener;

    public GuestHouseAdapter(Context ctx, ArrayList<StateGuestpojo> dataModelArrayList) {
        inflater = LayoutInflater.from(ctx);
        this.dataModelArrayList = dataModelArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.guesthouse_recyclerview, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.roomno.setText(dataModelArrayList.get(position).getRoomno());
        holder.roomtype.setText(dataModelArrayList.get(position).getRoomtype());
        holder.guest.setText(dataModelArrayList.get(position).getName_Guest());
    }

    @Override
    public int getItemCount() {
        return dataModelArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView roomno, roomtype, guest;

        public MyViewHolder(View itemView) {
            super(itemView);
            roomno = itemView.findViewById(R.id.roomno);
            roomtype = itemView.findViewById(R.id.roomtype);
            guest = itemView.findViewById(R.id.guest);

            // The holder handles clicks on the whole cell, so each tap reaches onClick with the
            // holder's current adapter position.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passes the whole list and the position at tap time, and the listener fetches the row
            // itself with get(position).
            onItemClickListener.onItemClick(dataModelArrayList, getAdapterPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ArrayList<StateGuestpojo> dataModelArrayList, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

/*
 * Shows a list of RoomPojo rows in a RecyclerView, one cell per room, built from the
 * room_recyclerview layout. onCreateViewHolder inflates a cell and wraps it in a MyViewHolder,
 * which looks up the three text views once. onBindViewHolder then fills them from the room at that
 * position. Each holder listens for taps on its whole cell and passes the adapter's list, with its
 * current position, to the listener set through setOnItemClickListener.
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
 * Grid adapter for rooms. Each cell shows the room number, its building and to whom it is
 * allotted; a tap passes the list and the position to the listener.
 */
public class RoomAdapter extends RecyclerView.Adapter<RoomAdapter.MyViewHolder> {
    /**
     * Kept by reference from the constructor; getItemCount and every bind read it directly.
     */
    private ArrayList<RoomPojo> dataModelArrayList;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;

    public RoomAdapter(Context ctx, ArrayList<RoomPojo> dataModelArrayList) {
        inflater = LayoutInflater.from(ctx);
        this.dataModelArrayList = dataModelArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell itself; parent is still passed
        // so the cell root's layout params apply.
        View view = inflater.inflate(R.layout.room_recyclerview, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // All three views are set on every bind, so a recycled cell never keeps text from the room
        // it showed before.
        holder.roomno.setText(dataModelArrayList.get(position).getRooM_NO());
        holder.building.setText(dataModelArrayList.get(position).getBuldinG_FULL());
        holder.allotted.setText(dataModelArrayList.get(position).getAlloteD_TO());
    }

    @Override
    public int getItemCount() {
        return dataModelArrayList.size();
    }

    /**
     * Non-static so onClick can reach the adapter's list and listener.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView roomno, building, allotted;

        public MyViewHolder(View itemView) {
            super(itemView);
            roomno = itemView.findViewById(R.id.roomno);
            building = itemView.findViewById(R.id.building);
            allotted = itemView.findViewById(R.id.allotted);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is read at tap time, not bind time, so the index matches the list
            // as it is now.
            onItemClickListener.onItemClick(dataModelArrayList, getAdapterPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ArrayList<RoomPojo> dataModelArrayList, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

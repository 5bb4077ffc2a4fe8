/*
 * Binds ObjVipReport items to meeting_recyclerview cells and reports taps through one
 * OnItemClickListener. The holder looks up the four text views once, then makes the cell and each
 * text view call the same onClick. That handler passes the adapter's list and the holder's current
 * adapter position.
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
 * Grid adapter for VIP events (conferences and inspections). Each cell shows the event's date, time,
 * category and notice; a tap hands the list and the position to the listener.
 */
public class MeetingAdapter extends RecyclerView.Adapter<MeetingAdapter.MyViewHolder> {

    private ArrayList<ObjVipReport> dataModelArrayList;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;

    /**
     * The caller's list is kept by reference; the adapter never changes it, and getItemCount reads
     * its size each time.
     */
    public MeetingAdapter(Context ctx, ArrayList<ObjVipReport> dataModelArrayList) {
        inflater = LayoutInflater.from(ctx);
        this.dataModelArrayList = dataModelArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.meeting_recyclerview, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Each bind reads the item at the given position and sets all four texts, so a recycled
        // cell never shows an earlier event's text.
        holder.date.setText(dataModelArrayList.get(position).getDate());
        holder.times.setText(dataModelArrayList.get(position).getTimes());
        holder.category.setText(dataModelArrayList.get(position).getCategory());
        holder.notice.setText(dataModelArrayList.get(position).getNotice());

    }

    @Override
    public int getItemCount() {
        return dataModelArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView date, times, category, notice;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The ids map in order: tv_name to date, tv_name1 to time, tv_name2 to category and
            // tv_name3 to notice.
            date = itemView.findViewById(R.id.tv_name);
            times = itemView.findViewById(R.id.tv_name1);
            category = itemView.findViewById(R.id.tv_name2);
            notice = itemView.findViewById(R.id.tv_name3);

            itemView.setOnClickListener(this);
            // The text views get the same handler, so a tap on any of them reports the row just as
            // a tap on the cell background does.
            date.setOnClickListener(this);
            times.setOnClickListener(this);
            category.setOnClickListener(this);
            notice.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // setOnItemClickListener must be called before any tap.
            onItemClickListener.onItemClick(dataModelArrayList, getAdapterPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ArrayList<ObjVipReport> dataModelArrayList, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

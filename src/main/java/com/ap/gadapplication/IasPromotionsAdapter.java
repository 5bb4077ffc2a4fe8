/*
 * Binds a list of IasPromotionsPojo rows to the iaspromotions_recyclerview layout, one promotion
 * per row, and passes taps to one listener. Each holder finds its four text views once and makes
 * itself the row's click handler. onClick then reports the whole list with the tapped adapter
 * position, so setOnItemClickListener has to be called before the first tap.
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
 * Lists an officer's promotions: number, effective date, level and scale. A tap gives the listener
 * the list and the row's position.
 */
public class IasPromotionsAdapter extends RecyclerView.Adapter<IasPromotionsAdapter.MyViewHolder> {
    private ArrayList<IasPromotionsPojo> dataModelArrayList;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show only after the
     * caller notifies the adapter.
     */
    public IasPromotionsAdapter(Context ctx, ArrayList<IasPromotionsPojo> dataModelArrayList) {
        inflater = LayoutInflater.from(ctx);
        this.dataModelArrayList = dataModelArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.iaspromotions_recyclerview, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.sno.setText(dataModelArrayList.get(position).getS_no());
        holder.date.setText(dataModelArrayList.get(position).getEffective_date());
        holder.level.setText(dataModelArrayList.get(position).getLevel_name());
        holder.scale.setText(dataModelArrayList.get(position).getScale());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size each time it is asked, so an empty list shows no
        // rows.
        return dataModelArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView sno, date, level, scale;

        public MyViewHolder(View itemView) {
            super(itemView);
            sno = itemView.findViewById(R.id.sno);
            date = itemView.findViewById(R.id.effectivedate);
            level = itemView.findViewById(R.id.levelname);
            scale = itemView.findViewById(R.id.scale);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's current place in the list, which the listener
            // uses to index into dataModelArrayList.
            onItemClickListener.onItemClick(dataModelArrayList, getAdapterPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ArrayList<IasPromotionsPojo> dataModelArrayList, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

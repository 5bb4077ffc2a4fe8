/*
 * Binds BillingPojo items to monthlybilling_recyclerview cells, filling five text views per bill
 * from the caller's list. The holder finds its views once and passes taps to an optional listener,
 * which receives the list and the tapped adapter position.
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
 * Grid adapter for one vehicle's bills of a month. Each cell shows the bill's date, POL type,
 * quantity, price and total cost.
 */
public class MonthlyBillingAdapter extends RecyclerView.Adapter<MonthlyBillingAdapter.MyViewHolder> {
    private ArrayList<BillingPojo> dataModelArrayList;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;

    /**
     * The list is kept by reference, so after the caller changes it, the caller must notify the
     * adapter for the grid to follow.
     */
    public MonthlyBillingAdapter(Context ctx, ArrayList<BillingPojo> dataModelArrayList) {
        inflater = LayoutInflater.from(ctx);
        this.dataModelArrayList = dataModelArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.monthlybilling_recyclerview, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The bill is fetched once per bind and all five fields are set each time, so a recycled
        // cell shows no stale values.
        BillingPojo bill = dataModelArrayList.get(position);
        holder.date.setText(bill.getDate());
        holder.polType.setText(bill.getPoL_TYPE());
        holder.quantity.setText(bill.getQuantity());
        holder.price.setText(bill.getPrice());
        holder.total.setText(bill.getTotaL_COST());
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero cells and an empty grid.
        return dataModelArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView date, polType, quantity, price, total;

        public MyViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.tv_date);
            polType = itemView.findViewById(R.id.tv_pol);
            quantity = itemView.findViewById(R.id.tv_quantity);
            price = itemView.findViewById(R.id.tv_price);
            total = itemView.findViewById(R.id.tv_total);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // MonthlyBilling sets no listener: a tap on a bill then does nothing.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(dataModelArrayList, getAdapterPosition());
            }
        }
    }

    /**
     * Receives the whole list rather than one bill, so the position indexes into it.
     */
    public interface OnItemClickListener {
        void onItemClick(ArrayList<BillingPojo> dataModelArrayList, int position);
    }

    /**
     * Passing null turns tap handling off again, since onClick checks for a listener.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

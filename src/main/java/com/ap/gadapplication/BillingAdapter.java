/*
 * Shows billing rows in a RecyclerView, each with its registration number and total cost, and
 * reports taps to one listener. The list given to the constructor is kept both as the shown list
 * and as fullList. getFilter's results replace only the shown list, and each pass reads from
 * fullList. Taps pass the currently shown list together with the adapter position, so the listener
 * indexes the same rows the user sees.
 */
package com.ap.gadapplication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BillingAdapter extends RecyclerView.Adapter<BillingAdapter.MyViewHolder> implements Filterable
{
    private ArrayList<BillingPojo> dataModelArrayList;
    // unfiltered list, used as the source for every filter pass
    private ArrayList<BillingPojo> fullList;
    private LayoutInflater inflater;
    private Context ctx;
    private OnItemClickListener onItemClickListener;
    LinearLayout linn;

    /**
     * Keeps the caller's list by reference as the full list; the filter later replaces the shown
     * one. ctx is not stored.
     */
    public BillingAdapter(Context ctx, ArrayList<BillingPojo> dataModelArrayList){
        inflater = LayoutInflater.from(ctx);
        this.dataModelArrayList = dataModelArrayList;
        this.fullList = dataModelArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates each row from billing_recyclerview without attaching it, because RecyclerView
        // attaches the view itself.
        View view = inflater.inflate(R.layout.billing_recyclerview, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.registrationNo.setText( dataModelArrayList.get(position).getRegistratioN_NO());
        holder.totalCost.setText(dataModelArrayList.get(position).getTotaL_COST());

    }


    @Override
    public int getItemCount() {
        return dataModelArrayList.size();
    }

    /**
     * All three text views forward clicks to onClick, so a tap on any of them counts as a tap on
     * the row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView registrationNo, status, totalCost;

        public MyViewHolder(View itemView) {
            super(itemView);
            registrationNo= itemView.findViewById(R.id.name);
            totalCost= itemView.findViewById(R.id.bookid);
            status= itemView.findViewById(R.id.status);

            registrationNo.setOnClickListener(this);
            totalCost.setOnClickListener(this);
            status.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {

            // setOnItemClickListener must run before the first tap. Billing sets it right after
            // building the adapter.
            onItemClickListener.onItemClick(dataModelArrayList, getAdapterPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ArrayList<BillingPojo> dataModelArrayList, int position);
    }
    public interface MyOfficersAdapterListener {
        void onContactSelected(VehiclePojo VehiclePojoList);

        void onBackPressed();

        boolean onCreateOptionsMenu(Menu menu);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query brings back the full list. Any other text narrows it.
                String charString = charSequence.toString();
                FilterResults filterResults = new FilterResults();

                if (charString.isEmpty()) {
                    filterResults.values = fullList;
                } else {
                    List<BillingPojo> filteredList = new ArrayList<>();
                    for (BillingPojo u : fullList)
                    {
                        // Matches a case-insensitive substring, so the query "ab12" keeps
                        // "TS09AB1234".
                        if (u.getRegistratioN_NO().toLowerCase().contains(charString.toLowerCase()))
                        {
                            filteredList.add(u);
                        }
                    }

                    filterResults.values = filteredList;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Both branches of performFiltering put an ArrayList in values, so the cast holds.
                // The whole list is redrawn, since no per-item change is computed.
                dataModelArrayList = (ArrayList<BillingPojo>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}

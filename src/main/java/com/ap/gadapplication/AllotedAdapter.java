/*
 * Binds vacancy rows from a list the caller supplies into vacancyitem_recyclerview cards and
 * forwards taps to a listener the caller plugs in. Both list fields start as the same reference,
 * and only publishResults reassigns dataModelArrayList, so until a search runs the adapter shows
 * exactly the caller's list.
 */
package com.ap.gadapplication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists VacencyPojo rows as employee name, post and year, and filters them by employee name.
 * Filtering searches fullList and swaps in its result on the main thread, so every later bind,
 * count and click reads the filtered list.
 */
public class AllotedAdapter extends RecyclerView.Adapter<AllotedAdapter.MyViewHolder> implements Filterable {
    private Context ctx;
    private LayoutInflater inflater;
    private ArrayList<VacencyPojo> dataModelArrayList;
    // unfiltered list, used as the source for every filter pass
    private ArrayList<VacencyPojo> fullList;
    private  AllotedAdapter.OnItemClickListener onItemClickListener;


    /**
     * Stores the caller's list by reference in both fields, so fullList is the caller's own list
     * and later changes to it reach future filter passes.
     */
    public AllotedAdapter(Context ctx, ArrayList<VacencyPojo> dataModelArrayList){
        inflater = LayoutInflater.from(ctx);
        this.dataModelArrayList = dataModelArrayList;
        this.fullList = dataModelArrayList;
    }

    @Override
    public AllotedAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = inflater.inflate(R.layout.vacancyitem_recyclerview, parent, false);
        AllotedAdapter.MyViewHolder holder = new AllotedAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(AllotedAdapter.MyViewHolder holder, int position) {

        holder.empname.setText(dataModelArrayList.get(position).getEmp_name());
        holder.postname.setText(dataModelArrayList.get(position).getPost_name());
        holder.year.setText(dataModelArrayList.get(position).getYear());

    }

    @Override
    public int getItemCount() {
        return dataModelArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {

        TextView empname, postname;
        Button year;


        public MyViewHolder(View itemView) {
            super(itemView);
            empname = itemView.findViewById(R.id.empname);
            postname = itemView.findViewById(R.id.postname);
            year = itemView.findViewById(R.id.year);
            itemView.setOnClickListener(this);
        }


        /**
         * A tap does nothing until setOnItemClickListener is called. The position can be
         * RecyclerView.NO_POSITION (-1) while a layout change is pending.
         */
        @Override
        public void onClick(View v) {

            if (onItemClickListener != null) {
                // Passes the whole current list, which after a search is the filtered one, so the
                // receiver must index into this list and not the caller's original.
                onItemClickListener.onItemClick(dataModelArrayList, getAdapterPosition());
            }

        }
    }

    public void setOnItemClickListener(AllotedAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        /**
         * Receives the list on screen and the adapter position of the tapped row.
         */
        void onItemClick(ArrayList<VacencyPojo> dataModelArrayList, int adapterPosition);

    }


    /**
     * Each call builds a new Filter, and every pass starts from fullList, so a longer query
     * narrows the full data again rather than the previous result.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Filter runs performFiltering on a worker thread, so this method builds a fresh
                // list and leaves dataModelArrayList alone.
                String charString = charSequence.toString();
                FilterResults filterResults = new FilterResults();
                // An empty query returns fullList itself, which restores every row.
                if (charString.isEmpty()) {
                    filterResults.values = fullList;
                } else {
                    List<VacencyPojo> filteredList = new ArrayList<>();
                    for (VacencyPojo row : fullList) {

                        // name match condition
                        if (row.getEmp_name().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    filterResults.values = filteredList;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // publishResults runs on the main thread; the cast holds because both branches
                // above produce an ArrayList.
                dataModelArrayList = (ArrayList<VacencyPojo>) filterResults.values;
                // refresh the list with filtered data
                notifyDataSetChanged();
            }
        };
    }



    public interface MyOfficersAdapterListener {

        void onBackPressed();

        void onContactSelected(VacencyPojo dataModel);

        boolean onCreateOptionsMenu(Menu menu);
    }

}

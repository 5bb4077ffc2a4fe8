/*
 * Binds a list of StateGuestHousePojo rows to a RecyclerView, with guest details, places and dates
 * per row. It also filters them by a case-insensitive substring match on guest details. The filter
 * always searches the unfiltered list and swaps the displayed list reference, so bind, count and
 * click all see the current filtered view. Clicks pass that current list and the adapter position
 * to a listener registered by setter.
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

public class StateGuestAdapter extends RecyclerView.Adapter<StateGuestAdapter.MyViewHolder> implements Filterable {

    private ArrayList<StateGuestHousePojo> dataModelArrayList;

    // unfiltered list, used as the source for every filter pass
    private ArrayList<StateGuestHousePojo> fullList;

    private LayoutInflater inflater;

    private Context ctx;

    public interface MLOAdapterListener {
        void onBackPressed();

        boolean onCreateOptionsMenu(Menu menu);
    }

    public StateGuestAdapter(Context ctx, ArrayList<StateGuestHousePojo> dataModelArrayList) {

        inflater = LayoutInflater.from(ctx);
        this.dataModelArrayList = dataModelArrayList;
        // Both fields start as the same list object. Filtering only swaps the dataModelArrayList
        // reference, on the main thread, and never alters fullList.
        this.fullList = dataModelArrayList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.stateguesthouse_recyclerview, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The position indexes the displayed list, which after filtering is the filtered subset
        // rather than the original.
        holder.guestDetails.setText(dataModelArrayList.get(position).getGuestS_DETAILS());
        holder.places.setText(dataModelArrayList.get(position).getPlaceS_TO_VISIT());
        holder.dates.setText(dataModelArrayList.get(position).getFroM_TO_DATES());

    }

    @Override
    public int getItemCount() {
        return dataModelArrayList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView places,dates, guestDetails;
        LinearLayout link;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fields map to layout IDs as bound here: dates to empname, guestDetails to year,
            // places to cadrename.
            dates = itemView.findViewById(R.id.empname);

            guestDetails = itemView.findViewById(R.id.year);
            places = itemView.findViewById(R.id.cadrename);
            itemView.setOnClickListener(this);


        }


        @Override
        public void onClick(View view) {

            //pass the current list and the clicked position to the listener, once one is set
            if (onItemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item is being
                // laid out or removed, and it is forwarded unchanged.
                onItemClickListener.onItemClick(dataModelArrayList, getAdapterPosition());
            }
        }
    }


    //the listener interface
    public interface OnItemClickListener {
        void onItemClick(ArrayList<StateGuestHousePojo> dataModelArrayList, int position);
    }

    //the listener object
    private OnItemClickListener onItemClickListener;


    //setter method for listener
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public Filter getFilter() {
        // A new Filter is created on each call. Filtering runs off the main thread, and
        // publishResults runs on it.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                FilterResults filterResults = new FilterResults();
                if (charString.isEmpty()) {
                    // Empty text restores the original list object itself, not a copy.
                    filterResults.values = fullList;
                } else {
                    List<StateGuestHousePojo> filteredList = new ArrayList<>();
                    for (StateGuestHousePojo row : fullList) {
                        // match on the guest details
                        if (row.getGuestS_DETAILS().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    filterResults.values = filteredList;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast holds because both branches store an ArrayList.
                dataModelArrayList = (ArrayList<StateGuestHousePojo>) results.values;
                // Rebinds every visible row, since no per-item change is reported.
                notifyDataSetChanged();
            }
        };
    }

}

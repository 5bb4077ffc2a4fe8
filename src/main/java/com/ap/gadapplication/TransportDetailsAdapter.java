/*
 * Shows vehicle rows in a grid, lets them be filtered by registration number, and reports taps on
 * a row's registration number to a listener. The displayed list and fullList start as the same
 * object. The Filter from getFilter searches fullList and swaps only the displayed reference in
 * publishResults, so filtering never changes fullList. A tap passes the displayed list along with
 * the tapped position, so the listener reads the row the user actually saw.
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

public class TransportDetailsAdapter extends RecyclerView.Adapter<TransportDetailsAdapter.MyViewHolder>
        implements Filterable {
    LinearLayout linn;
    private ArrayList<TransportDetailsPojo> dataModelArrayList;
    // unfiltered list, used as the source for every filter pass
    private ArrayList<TransportDetailsPojo> fullList;
    private LayoutInflater inflater;
    private TransportDetailsAdapter.OnItemClickListener onItemClickListener;
    private Context ctx;

    public TransportDetailsAdapter(Context ctx, ArrayList<TransportDetailsPojo> dataModelArrayList) {

        inflater = LayoutInflater.from(ctx);
        this.dataModelArrayList = dataModelArrayList;
        // Both references start at the caller's list; filtering later replaces only
        // dataModelArrayList.
        this.fullList = dataModelArrayList;
    }

    @Override
    public TransportDetailsAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.trans_recyclerview, viewGroup, false);
        TransportDetailsAdapter.MyViewHolder holder = new TransportDetailsAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(TransportDetailsAdapter.MyViewHolder myViewHolder, int position) {

        // Only registration number, driver and allotted name are bound here; the vehicle model
        // reaches the user through the click listener.
        myViewHolder.registrationNo.setText(dataModelArrayList.get(position).getRegistrationno());
        myViewHolder.driver.setText(dataModelArrayList.get(position).getDriver());
        myViewHolder.allottedName.setText(dataModelArrayList.get(position).getAllottedname());

    }

    @Override
    public int getItemCount() {
        return dataModelArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView registrationNo, driver,allottedName;

        public MyViewHolder(View itemView) {
            super(itemView);
            registrationNo = itemView.findViewById(R.id.bookid);
            driver = itemView.findViewById(R.id.status1);
            allottedName = itemView.findViewById(R.id.status2);


            // Only the registration number view responds to taps, not the whole row.
            registrationNo.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Passes the displayed list, filtered or not, together with the holder's current
            // adapter position; a listener must be set before any tap.
            onItemClickListener.onItemClick(dataModelArrayList, getAdapterPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ArrayList<TransportDetailsPojo> dataModelArrayList, int position);
    }
    public void setOnItemClickListener(final TransportDetailsAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs off the main thread. The match is a case-insensitive substring test on the
                // registration number, so the query "b1" keeps a row whose number is "AB12".
                String charString = constraint.toString();
                FilterResults filterResults = new FilterResults();
                if (charString.isEmpty()) {

                    // An empty query restores fullList itself, which is the same object the
                    // adapter started with.
                    filterResults.values = fullList;
                } else {
                    List<TransportDetailsPojo> filteredList = new ArrayList<>();
                    for (TransportDetailsPojo row : fullList) {

                        if (row.getRegistrationno().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    // Each query searches the full list, not the previous result.
                    filterResults.values = filteredList;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread. Replacing the reference rather than its contents leaves
                // fullList whole for the next query.
                dataModelArrayList = (ArrayList<TransportDetailsPojo>) results.values;
                notifyDataSetChanged();


            }
        };
    }

    /**
     * Declares callbacks for creating a menu, choosing a row and going back; this adapter stores
     * no instance of this interface.
     */
    public interface MyOfficersAdapterListener {
        boolean onCreateOptionsMenu(Menu menu);



        void onContactSelected(TransportDetailsPojo row);

        void onBackPressed();
    }
}

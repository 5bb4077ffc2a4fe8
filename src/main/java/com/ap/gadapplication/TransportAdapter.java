/*
 * Binds each entry of a list of Trans objects to a card that shows its name and thumbnail text.
 * The list is kept by reference, so its owner must call notifyDataSetChanged after changing it.
 */
package com.ap.gadapplication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class TransportAdapter extends RecyclerView.Adapter<TransportAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * This is the caller's own list; getItemCount and onBindViewHolder read it live.
     */
    private List<Trans> albumList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title,thumbnail;


        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            thumbnail = view.findViewById(R.id.thumbnail);

        }
    }


    public TransportAdapter(Context mContext, List<Trans> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transport_card, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Trans a = albumList.get(position);
        holder.title.setText(a.getName());
        holder.thumbnail.setText(a.getThumbnail());
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

}

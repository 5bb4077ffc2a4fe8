/*
 * Shows a list of Album5 items in a RecyclerView, one album_card per item, with the album name as
 * the title and the thumbnail loaded by Glide from whatever getThumbnail returns. The adapter
 * keeps a reference to the caller's list rather than a copy, so edits to that list appear only
 * after the caller notifies the adapter.
 */
package com.ap.gadapplication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public class AlbumsAdapter5 extends RecyclerView.Adapter<AlbumsAdapter5.MyViewHolder> {

    private Context mContext;
    private List<Album5> albumList5;

    /**
     * Looks up the title and thumbnail views once for each inflated card, so binding does not
     * search the view tree again for every row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, count;
        public ImageView thumbnail, overflow;



        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            thumbnail = view.findViewById(R.id.thumbnail);
        }
    }


    public AlbumsAdapter5(Context mContext, List<Album5> albumList5) {
        this.mContext = mContext;
        this.albumList5 = albumList5;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_card, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position comes from RecyclerView and is always below getItemCount, which reads the
        // same list.
        Album5 album = albumList5.get(position);
        holder.title.setText(album.getName());

        // loading album cover using Glide library
        Glide.with(mContext).load(album.getThumbnail()).into(holder.thumbnail);

    }

    @Override
    public int getItemCount() {
        return albumList5.size();
    }
}

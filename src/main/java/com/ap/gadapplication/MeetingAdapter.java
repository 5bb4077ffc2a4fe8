package com.ap.gadapplication;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

// PLACEHOLDER until its issue is done
public class MeetingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public MeetingAdapter(Context ctx, ArrayList<ObjVipReport> list) { }
    public interface OnItemClickListener { void onItemClick(ArrayList<ObjVipReport> list, int position); }
    public void setOnItemClickListener(OnItemClickListener l) { }
    public void filter(String s) { }
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) { return new RecyclerView.ViewHolder(new View(p.getContext())) { }; }
    @Override public void onBindViewHolder(RecyclerView.ViewHolder h, int p) { }
    @Override public int getItemCount() { return 0; }
}

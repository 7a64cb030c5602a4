/*
 * A RecyclerView adapter with one row per string in the array it is given. The item count is the
 * array length, and each row is inflated from more_places_row with its place_name text set to the
 * string at that position.
 */
package com.dratara.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratara.R;

/**
 * Shows each place label in one row.
 */
public class MorePlacesdapter extends RecyclerView.Adapter<MorePlacesdapter.ViewHolder> {

    /**
     * The array is stored as passed, not copied, and is read on every bind. A null array fails
     * when getItemCount is called.
     */
    private String[] mPlaces;

    public MorePlacesdapter(String[] places) {
        mPlaces = places;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets the RecyclerView attach the row itself, while the parent still
        // supplies the row's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_places_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mPlaceName.setText(mPlaces[position]);
    }

    @Override
    public int getItemCount() {
        return mPlaces.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mPlaceName;

        ViewHolder(View itemView) {
            super(itemView);
            mPlaceName = itemView.findViewById(R.id.place_name);
        }
    }
}

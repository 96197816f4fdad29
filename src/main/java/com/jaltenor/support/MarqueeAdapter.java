/*
 * RecyclerView adapter for the home screen's app list that shows one item_app row per MarqueeItem.
 */
package com.jaltenor.support;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltenor.sister.R;

import java.util.List;

/**
 * Shows each app of the home screen's list with its icon and name.
 */
public class MarqueeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<MarqueeItem> items;

    public MarqueeAdapter(List<MarqueeItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching, because RecyclerView adds it
        // itself. The anonymous subclass is needed because ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses MoreAppsAdapter's binding, so both lists draw an app the same way: the name goes
        // into R.id.name and Picasso loads the icon URL into R.id.icon.
        MoreAppsAdapter.showApp(holder.itemView, items.get(position).name, items.get(position).icon);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

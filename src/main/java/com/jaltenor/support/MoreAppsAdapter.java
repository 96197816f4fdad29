/*
 * ArrayAdapter over app names with a parallel list of icon URLs. The superclass inflates item_app
 * and writes the name, and then showApp sets both the name and the icon. MarqueeAdapter uses the
 * same helper.
 */
package com.jaltenor.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltenor.sister.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows each app of the more-apps list with its icon and name.
 */
public class MoreAppsAdapter extends ArrayAdapter<String> {

    /**
     * Must match names in length and order, because getView reads the icon at the row's position.
     */
    private final List<String> icons;

    public MoreAppsAdapter(Context context, List<String> names, List<String> icons) {
        // R.id.name tells ArrayAdapter which TextView in item_app receives each name.
        super(context, R.layout.item_app, R.id.name, names);
        this.icons = icons;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        showApp(row, getItem(position), icons.get(position));
        return row;
    }

    /** Puts an app's name and icon into an item_app row. */
    static void showApp(View row, String name, String icon) {
        ((TextView) row.findViewById(R.id.name)).setText(name);
        Picasso.get().load(icon).into((ImageView) row.findViewById(R.id.icon));
    }
}

/*
 * Shows the status images in a ListView. HostDataListener fills the static imageBaseUrl and
 * statusItems before this screen opens, and each row loads imageBaseUrl plus the item's file name
 * with Picasso. A tap passes the row index to FullViewActivity as the "position" extra.
 */
package com.jaltenor.sister;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltenor.support.StatusItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the status images that the host data gave. A tap opens FullViewActivity with the image's
 * "position".
 */
public class StatusListActivity extends AppCompatActivity {

    /**
     * Each file name is joined to this prefix directly, so the prefix must end in its own slash.
     */
    public static String imageBaseUrl;
    public static List<StatusItem> statusItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        ListView listView = findViewById(R.id.list);
        // The layout id is 0 because getView builds every row itself and never inflates a
        // resource.
        listView.setAdapter(new ArrayAdapter<StatusItem>(this, 0, statusItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when one is given. Every row this adapter makes is an
                // ImageView, so the cast holds.
                ImageView image = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                Picasso.get().load(imageBaseUrl + getItem(position).fileName).into(image);
                return image;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(StatusListActivity.this, FullViewActivity.class).putExtra("position", position));
            }
        });
    }
}

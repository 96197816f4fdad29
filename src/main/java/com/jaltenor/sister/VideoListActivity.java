/*
 * Lists video titles from two parallel static lists that HostDataListener clears and refills. A
 * tap looks up the URL at the same index and sends an ACTION_VIEW intent for a video player.
 */
package com.jaltenor.sister;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the videos that the host data gave. A tap opens that video for the phone's player.
 */
public class VideoListActivity extends AppCompatActivity {

    /**
     * videoTitles and videoUrls must keep the same length and order, because a title's row index
     * picks its URL.
     */
    public static final List<String> videoTitles = new ArrayList<>();
    public static final List<String> videoUrls = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        ListView listView = findViewById(R.id.list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, videoTitles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(videoUrls.get(position)), "video/*"));
            }
        });
    }
}

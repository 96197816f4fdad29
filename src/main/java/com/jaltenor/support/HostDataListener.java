/*
 * Turns the splash's host data reply, one JSON object, into shared state. The ad settings go to
 * preferences through appConfig, while the image base URL, status items and videos go into static
 * fields of the two list screens. Only when every part parses does it start MainActivity and
 * finish the splash.
 */
package com.jaltenor.support;

import android.content.Intent;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.jaltenor.sister.MainActivity;
import com.jaltenor.sister.SplashActivity;
import com.jaltenor.sister.StatusListActivity;
import com.jaltenor.sister.VideoListActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Keeps what the host data gives (the ad settings, the status images and the videos), then opens
 * the home screen in place of the splash.
 */
public class HostDataListener implements Response.Listener<String> {

    private final SplashActivity activity;

    public HostDataListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject hostData = new JSONObject(response);
            // The ad settings are saved before anything else is read, so a reply that fails later
            // still leaves them stored.
            activity.appConfig.save(hostData);
            StatusListActivity.imageBaseUrl = hostData.getString("image_url");
            // statusItems is replaced with a new list, while the final video lists are cleared in
            // place.
            StatusListActivity.statusItems = new ArrayList<>();
            JSONArray statuses = hostData.getJSONArray("status");
            for (int i = 0; i < statuses.length(); i++) {
                StatusListActivity.statusItems.add(new StatusItem(statuses.getJSONObject(i).getString("file_name")));
            }
            VideoListActivity.videoTitles.clear();
            VideoListActivity.videoUrls.clear();
            JSONArray videos = hostData.getJSONArray("videos");
            for (int i = 0; i < videos.length(); i++) {
                VideoListActivity.videoTitles.add(videos.getJSONObject(i).getString("title"));
                VideoListActivity.videoUrls.add(videos.getJSONObject(i).getString("url"));
            }
        } catch (JSONException e) {
            // A malformed reply is reported like a network failure, and the return keeps the
            // splash open. Fields set before the error stay set.
            new HostDataErrorListener(activity).onErrorResponse(new ParseError(e));
            return;
        }
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}

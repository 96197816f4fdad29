/*
 * Parses the more-apps reply into MarqueeItem entries and appends them to the home screen's items
 * list. It then sets a new MarqueeAdapter over that list on marqueeList.
 */
package com.jaltenor.support;

import android.util.Log;

import com.android.volley.Response;
import com.jaltenor.sister.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the home screen's list from the more-apps reply, a JSON array of apps.
 */
public class MarqueeAppsListener implements Response.Listener<String> {

    private final MainActivity activity;

    public MarqueeAppsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONArray apps = new JSONArray(response);
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                // Each app needs both app_name and app_icon. A missing key throws and ends the
                // loop, and the entries already added are kept.
                activity.items.add(new MarqueeItem(app.getString("app_name"), app.getString("app_icon")));
            }
        } catch (JSONException e) {
            Log.e("MarqueeAppsListener", "bad more-apps reply", e);
        }
        // This runs even after a parse error. The adapter is stored on the activity as well as set
        // on the list.
        activity.adapter = new MarqueeAdapter(activity.items);
        activity.marqueeList.setAdapter(activity.adapter);
    }
}

/*
 * Parses the more-apps reply into four parallel lists on ShowMoreAppActivity: names, icons, URLs
 * and links. It builds a MoreAppsAdapter from the names and icons, makes a tap open the row's
 * link, and finally dismisses the loading dialog.
 */
package com.jaltenor.support;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.Response;
import com.jaltenor.sister.ShowMoreAppActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the more-apps screen from the reply, a JSON array of apps; a tap on a row opens that app's
 * link.
 */
public class MoreAppsListener implements Response.Listener<String> {

    private final ShowMoreAppActivity activity;

    public MoreAppsListener(ShowMoreAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONArray apps = new JSONArray(response);
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                // Each app adds one entry to each list in turn, so index i in every list refers to
                // the same app.
                activity.appNames.add(app.getString("app_name"));
                activity.appIcons.add(app.getString("app_icon"));
                activity.appUrls.add(app.getString("app_url"));
                activity.appLinks.add(app.getString("app_link"));
            }
        } catch (JSONException e) {
            Log.e("MoreAppsListener", "bad more-apps reply", e);
        }
        // This runs even after a parse error, so the screen shows any apps read before it.
        activity.adapter = new MoreAppsAdapter(activity, activity.appNames, activity.appIcons);
        activity.listView.setAdapter(activity.adapter);
        activity.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens app_link, not app_url, with ACTION_VIEW. The tapped position indexes
                // appLinks the same way the adapter indexes names.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.appLinks.get(position))));
            }
        });
        // The dialog is dismissed last, once the adapter and the click listener are in place.
        activity.loadingDialog.dismiss();
    }
}

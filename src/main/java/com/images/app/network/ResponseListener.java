/*
 * Parses the text list reply into ImageItem entries and appends them to the screen's imageList. It
 * then attaches a TextAdapter over that same list and hides the progress bar.
 */
package com.images.app.network;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.jaltenor.sister.ImageView.ImageDisplay;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Fills ImageDisplay's list from the text list reply, a JSON array of {"text": ...}, and hides the
 * loader.
 */
public class ResponseListener implements Response.Listener<String> {

    private final ImageDisplay activity;

    public ResponseListener(ImageDisplay activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            // If a JSONException stops the loop, the items already added stay in the list. The
            // adapter is still set below, so a bad reply shows whatever parsed, which may be
            // nothing.
            JSONArray texts = new JSONArray(response);
            for (int i = 0; i < texts.length(); i++) {
                activity.imageList.add(new ImageItem(texts.getJSONObject(i).getString("text")));
            }
        } catch (JSONException e) {
            Log.e("ResponseListener", "bad text list", e);
        }
        activity.recyclerView.setAdapter(new TextAdapter(activity.imageList));
        activity.progressBar.setVisibility(View.GONE);
    }
}

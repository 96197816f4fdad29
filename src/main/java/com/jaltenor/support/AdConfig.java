/*
 * Stores the host data's ad settings in a private shared preferences file and reads them back, so
 * every screen sees what the last launch saved. Each getter returns an empty string until a save
 * has happened.
 */
package com.jaltenor.support;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * The ad settings that the host data gives, kept in shared preferences. The network is "0" for
 * AdMob, "1" for Audience Network; before any host data it is empty, so no ad shows.
 */
public class AdConfig {

    private final SharedPreferences preferences;

    public AdConfig(Context context) {
        preferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    /** Keeps the ad network and the two banner ids of the host data. */
    public void save(JSONObject hostData) {
        // optString gives an empty string for a missing key, so a reply without the ad fields
        // overwrites earlier values with empties. apply writes to disk later, but the getters see
        // the new values at once.
        preferences.edit()
                .putString("ad_network", hostData.optString("ad_network"))
                .putString("admob_banner_id", hostData.optString("admob_banner_id"))
                .putString("facebook_banner_id", hostData.optString("facebook_banner_id"))
                .apply();
    }

    public String getAdNetwork() {
        return preferences.getString("ad_network", "");
    }

    public String getAdmobBannerId() {
        return preferences.getString("admob_banner_id", "");
    }

    public String getFacebookBannerId() {
        return preferences.getString("facebook_banner_id", "");
    }
}

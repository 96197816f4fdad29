/*
 * Opens a screen that shows a vertical list and a loader, then sends one POST request for a text
 * list. The request URL is built from a base URL returned by a native method, with categoryId
 * appended. Volley delivers the reply or the error to listener objects that are given this
 * activity.
 */
package com.jaltenor.sister.ImageView;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.images.app.network.ErrorListener;
import com.images.app.network.StringRequest;
import com.images.app.network.ResponseListener;
import com.images.app.network.ImageItem;

import com.jaltenor.sister.R;

import java.util.ArrayList;
import java.util.List;

public class ImageDisplay extends AppCompatActivity {

    public static String selectedText;
    public List<ImageItem> imageList;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    /**
     * Read only inside onCreate, so any change must happen before then; otherwise the URL ends in
     * "/get_text_list/0".
     */
    public String categoryId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_display);

        getIntent().getStringExtra("folderPath");
        imageList = new ArrayList<>();
        // The view lookups must follow setContentView, or findViewById finds nothing.
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ImageDisplay.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        progressBar = findViewById(R.id.loader);

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        String url = new String(getMainhosturl()) + "/get_text_list/" + categoryId;
        StringRequest stringRequest = new StringRequest(ImageDisplay.this, Request.Method.POST, url, new ResponseListener(ImageDisplay.this), new ErrorListener(ImageDisplay.this));
        // Volley neither reads nor stores a cached reply, so each launch goes to the server.
        stringRequest.setShouldCache(false);

        // Sets the first timeout to 20000 ms; the retry count and backoff multiplier stay at
        // Volley's defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,

                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(stringRequest);

    }

    // Base URL of the backend, supplied by the native "keys" library
    public native String getMainhosturl();

    static {
        // Loads the native library when the class loads, before getMainhosturl can be called;
        // without it that call throws UnsatisfiedLinkError.
        System.loadLibrary("keys");
    }
}

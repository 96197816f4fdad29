/*
 * Shows a "Please Wait" progress dialog and POSTs once to the more-apps service through Volley.
 * MoreAppsListener and MoreAppsErrorListener receive this activity. The list view, adapter, dialog
 * and the four parallel lists of names, icons, urls and links are public fields. The lists start
 * empty, and nothing in this class fills them.
 */
package com.jaltenor.sister;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jaltenor.support.AdConfig;
import com.jaltenor.support.MoreAppsAdapter;
import com.jaltenor.support.MoreAppsErrorListener;
import com.jaltenor.support.MoreAppsListener;
import com.jaltenor.support.MoreAppsRequest;

import java.util.ArrayList;

public class ShowMoreAppActivity extends AppCompatActivity {
    public ListView listView;
    public MoreAppsAdapter adapter;
    public ProgressDialog loadingDialog;
    public AdConfig appConfig;
    public String unusedName;

    public ArrayList<String> appNames = new ArrayList<>();
    public ArrayList<String> appIcons = new ArrayList<>();
    public ArrayList< String> appUrls = new ArrayList<>();
    public ArrayList< String> appLinks = new ArrayList<>();
    public String unusedUrl;
    /**
     * Static, so one value is shared by every instance of this activity.
     */
    public static String baseUrl;
    public RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_more_app);

        appConfig=new AdConfig(this);

        getSharedPreferences("profile",MODE_PRIVATE);



        listView=(ListView)findViewById(R.id.lvnetwork);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Please Wait");
        loadingDialog.show();
        requestQueue= Volley.newRequestQueue(ShowMoreAppActivity.this);

        Request stringRequest = new MoreAppsRequest(this, Request.Method.POST, "http://203.0.113.10/static_store/service/more_app_by_id", new MoreAppsListener(this), new MoreAppsErrorListener(this));
        // A retry count of 0 means a single attempt; once 5000 ms pass without a reply, the error
        // listener is called.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
        requestQueue.add(stringRequest);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The action-bar home button behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

}

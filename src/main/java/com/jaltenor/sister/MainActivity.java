/*
 * Home screen that sets up a horizontally auto-scrolling list of other apps, a popup menu with a
 * privacy-policy link, a banner ad and navigation to the status, video and more-apps screens.
 * onCreate reads the installed version name and starts VersionCheckTask. That task scrapes the
 * store listing off the main thread and offers an update dialog when the two version strings
 * differ. The app list is requested through Volley, with listeners that receive this activity. A
 * main-looper handler drives the scrolling by reposting scrollRunnable, which onStop cancels and
 * onRestart reposts.
 */
package com.jaltenor.sister;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.jaltenor.support.AdConfig;
import com.jaltenor.support.MarqueeAppsErrorListener;
import com.jaltenor.support.MarqueeAppsListener;
import com.jaltenor.support.MarqueeAppsRequest;
import com.jaltenor.support.MarqueeItem;
import com.jaltenor.support.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class MainActivity extends AppCompatActivity {

    public List<MarqueeItem> items;
    public LinearLayoutManager layoutManager;
    public RecyclerView.Adapter adapter;

    /**
     * Bound to the main looper, so scrollRunnable always runs on the UI thread.
     */
    public final android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
    public ImageView menuButton;
    /**
     * latestVersion is written on VersionCheckTask's background thread and read in onPostExecute;
     * it stays null when the scrape fails, and then no dialog appears.
     */
    public String latestVersion, currentVersion;
    public Dialog updateDialog;

    public AdConfig appConfig;



    public AdConfig adConfig;

    public int scrollOffset=0;



    /**
     * Both storage permissions, requested together with request code 1234 when write access is
     * missing.
     */
    public String[] Storage= {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE

    };

    public RecyclerView marqueeList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        appConfig=new AdConfig(this);

        marqueeList = findViewById(R.id.marqueList);
        new LinearLayoutManager(MainActivity.this,
                LinearLayoutManager.VERTICAL,
                false).setOrientation(LinearLayoutManager.HORIZONTAL);


        menuButton=(ImageView)findViewById(R.id.menu_iv);

        //for check version code**************************************************************************************

        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        currentVersion = info.versionName;
        // execute() runs doInBackground on AsyncTask's background executor and onPostExecute back
        // on the main thread.
        new MainActivity.VersionCheckTask().execute();



        //Android 6.0 Permissions*************************************************************************************
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            // The user's answer arrives asynchronously; onCreate carries on without waiting for
            // it.
            requestPermissions(Storage,1234);

        }

        items = new ArrayList<>();

        layoutManager = new LinearLayoutManager(MainActivity.this,
                LinearLayoutManager.VERTICAL,
                false){
            // Only smoothScrollToPosition uses this scroller; the automatic marquee calls
            // smoothScrollBy and is not affected.
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,int position) {

                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(MainActivity.this) {

                    private static final float SPEED = 4000f;

                    @Override
                    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Returns milliseconds per pixel. At 480 dpi that is 4000/480 ≈ 8.3 ms, at
                        // 240 dpi ≈ 16.7 ms, so travel takes about 4000 ms per inch at any
                        // density.
                        return SPEED / displayMetrics.densityDpi;
                    }

                };

                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };



        //giving image click listener to icon**********************************************

        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                final PopupMenu popupMenu = new PopupMenu(MainActivity.this, menuButton);
                popupMenu.getMenuInflater().inflate(R.menu.menu_navigation, popupMenu.getMenu());

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {


                    @SuppressLint("WrongConstant")
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {

                        // Only the privacy item is handled; any other item returns false, so the
                        // menu treats the click as not consumed.
                        if (menuItem.getItemId() == R.id.privacy) {

                            Intent privacy = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/privacy-policy.html"));

                            // NO_HISTORY keeps the opened page out of the back stack once left.
                            // NEW_DOCUMENT with MULTIPLE_TASK opens it as its own document task
                            // each time.
                            privacy.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            try {
                                startActivity(privacy);
                                return true;
                            } catch (ActivityNotFoundException e) {
                                // Falls back to the system chooser when no activity claims the
                                // view intent directly.
                                startActivity(Intent.createChooser(privacy, null));
                                return true;
                            }
                            }
                            return false;
                    }
                });
                popupMenu.show();
            }
        });




        // The manager was built vertical; this turns it sideways before it is attached to the list
        // below.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        marqueeList.setHasFixedSize(true);
        marqueeList.setLayoutManager(layoutManager);

        onloadCall();



        //Start scrolling for recyclerview*********************************************************
        RecyclerTouchListener scrollHorizontally= new RecyclerTouchListener(this, marqueeList, new RecyclerTouchListener.OnItemClickListener() {

        });
        marqueeList.addOnItemTouchListener(scrollHorizontally);
        // The first scroll step runs 2000 ms after creation; from then on scrollRunnable reposts
        // itself.
        handler.postDelayed(scrollRunnable,2000);



        //***************************making object for admob class**************************
        adConfig=new AdConfig(getApplicationContext());

        RelativeLayout adContainer;
        //****************************Google Adview Call**********************************
        adContainer = (RelativeLayout) findViewById(R.id.GadView);
        // Same codes as the other screens: "0" places an AdMob banner and "1" an Audience Network
        // banner into the GadView container.
        if (adConfig.getAdNetwork().equals("0")){

            com.google.android.gms.ads.AdView bannerAdView;

            bannerAdView = new com.google.android.gms.ads.AdView(this);
            bannerAdView.setAdSize(com.google.android.gms.ads.AdSize.f);
            Log.e("banneridsplash",adConfig.getAdmobBannerId()+"  000");
            bannerAdView.setAdUnitId(adConfig.getAdmobBannerId());
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            bannerAdView.loadAd(adRequest);
            adContainer.addView(bannerAdView);
        }else if (adConfig.getAdNetwork().equals("1")){

            AdView adView= new AdView(this, adConfig.getFacebookBannerId(), AdSize.BANNER_HEIGHT_50);
            adContainer.addView(adView);
            adView.loadAd();
        }

    }


    //Start scrooling code*******************************************
    public final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick asks for a 30 px horizontal smooth scroll; Integer.MIN_VALUE is
            // RecyclerView's undefined duration, so the duration is derived from the distance.
            // Reposting every 10 ms keeps the list moving until onStop removes the callback.
            marqueeList.smoothScrollBy(30, 0, null, Integer.MIN_VALUE);
            handler.postDelayed(this,10);
    }
    };

    // Scrolling stops while the screen is hidden and starts again, as at creation, on return.
    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacks(scrollRunnable);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onStop removed the callback, so this starts one new repeating chain rather than stacking
        // a second one.
        handler.postDelayed(scrollRunnable,2000);
    }



    //****************************Check Version for Live
    public class VersionCheckTask extends AsyncTask<String, String, JSONObject> {

        public VersionCheckTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Fetches the app's store page with Jsoup and takes the text of the seventh element with
         * class "htlgb" as the latest version. Any failure, including fewer matching elements, is
         * logged and leaves latestVersion null. The empty JSONObject returned carries no data.
         */
        @Override
        public JSONObject doInBackground(String... params) {
            try {
                Document document = Jsoup.connect("https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName()).get();
                latestVersion = document.getElementsByClass("htlgb").get(6).text();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return new JSONObject();
        }

        @Override
        public void onPostExecute(JSONObject jsonObject) {

            // The dialog needs three things: a scraped version, strings that differ ignoring case,
            // and an activity that is not finishing. Any difference triggers it, not only a newer
            // store version.
            if (latestVersion != null) {
                if (!currentVersion.equalsIgnoreCase(latestVersion)) {
                    if (!isFinishing()) {

                        AlertDialog.Builder db=new AlertDialog.Builder(MainActivity.this);
                        db.setTitle("Update Available for Sister Video Status App");
                        db.setPositiveButton("Update",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                try {
                                    // Opens the store page and finishes this activity; if no
                                    // activity handles the view intent, a chooser is tried
                                    // instead.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName())));
                                    finish();
                                } catch (android.content.ActivityNotFoundException anfe) {
                                    startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName())), null));
                                    finish();
                                }
                            }
                        });
                        db.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();

                            }
                        });
                        // Back presses and outside taps do not dismiss the dialog; only the two
                        // buttons close it.
                        db.setCancelable(false);
                        updateDialog = db.show();
                    }
                }
            } else {
                super.onPostExecute(jsonObject);
            }
        }
    }


    //***********************************************Status_Click***********************************************

    public void onClick_Status(View view) {
    // The application context only names the target class; startActivity is the activity's own, so
    // no new-task flag is needed.
    Intent i=new Intent(getApplicationContext(),StatusListActivity.class);
    startActivity(i);
    }


    //***********************************************More App Click *******************************************

    public void onClick_moreapp(View view) {

        Intent n=new Intent(getApplicationContext(),ShowMoreAppActivity.class);
        startActivity(n);
    }

    //***********************************************Videostatus_Click*******************************************

    public void onClick_video(View view) {
        Intent i=new Intent(getApplicationContext(),VideoListActivity.class);
        startActivity(i);
    }


    //***********************************Onload Call fo Running Window*****************************************
    private void onloadCall() {
        // POSTs to the app-list service through a fresh request queue. The first attempt times out
        // at 5000 ms, and one retry follows with its timeout grown by 5000 × 1.0 to 10000 ms.
        String API = "http://203.0.113.10/static_store/service/more_app_by_id";
        Request request = new MarqueeAppsRequest(this, Request.Method.POST, API, new MarqueeAppsListener(this), new MarqueeAppsErrorListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        Volley.newRequestQueue(this).add(request);
    }


}

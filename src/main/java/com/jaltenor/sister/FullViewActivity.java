/*
 * Shows one status image full-screen and lets the user save or share it. The index passed in as
 * the "position" extra selects an item from the static StatusListActivity.statusItems list, and
 * the download and share handlers read that same index. Both handlers pass through a
 * write-permission and connectivity check before calling saveStatusImage. saveStatusImage fetches
 * the image on a worker thread, re-encodes it as JPEG and writes it under a fixed external-storage
 * folder. A banner from AdMob or Facebook Audience Network is added depending on the configured ad
 * network.
 */
package com.jaltenor.sister;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.jaltenor.support.AdConfig;
import com.jaltenor.support.BaseFileProvider;
import com.jaltenor.support.NetworkCheck;
import com.jaltenor.support.StatusItem;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.FutureTask;

public class FullViewActivity extends AppCompatActivity {

    /**
     * Index into StatusListActivity.statusItems; it stays 0 when the launching intent carries no
     * "position" extra.
     */
    public int position = 0;

    public ImageView cardImageView;
    public com.facebook.ads.AdView adView;
    public com.google.android.gms.ads.AdView bannerAdView;
    public AdConfig adConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_view);
        Intent i=getIntent();
        position  = i.getIntExtra("position",0);

        adConfig = new AdConfig(this);

        // Ad network code "0" selects an AdMob banner and "1" an Audience Network banner, both
        // placed in the adview container; any other value leaves the container empty.
        if (adConfig.getAdNetwork().toString().equals("0")) {
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.adview);
            bannerAdView = new com.google.android.gms.ads.AdView(this);
            bannerAdView.setAdSize(com.google.android.gms.ads.AdSize.f);
            bannerAdView.setAdUnitId(adConfig.getAdmobBannerId());
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            bannerAdView.loadAd(adRequest);
            adContainer.addView(bannerAdView);
        } else if (adConfig.getAdNetwork().toString().equals("1")) {

            adView = new AdView(this, adConfig.getFacebookBannerId(), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.adview);
            adContainer.addView(adView);
            adView.loadAd();
        }
        cardImageView= (ImageView) findViewById(R.id.cardimageview);

        // Reads the shared static list directly, so what is shown depends on that list still
        // holding this index when the screen opens.
        StatusItem statusItem=StatusListActivity.statusItems.get(position);


        // *******status_imageview using url
        Picasso.get().load(StatusListActivity.imageBaseUrl+statusItem.fileName).into(cardImageView,null);


    }
    public void onclick_back(View v){
        finish();
    }


    public void onclick_download(View view) {

        // Builds the same name that saveStatusImage writes, position followed by file name:
        // position 3 and "a.jpg" give "3a.jpg". If that file exists, only a dialog is shown;
        // otherwise the permission and network gate runs.
        String fName1 = "/mnt/sdcard/sister Video Status/Status/"+position+StatusListActivity.statusItems.get(position).fileName;
        File f = new File(fName1);
         // simple way to check exist or not
        if (f.exists()){
            AlertDialog.Builder builder=new AlertDialog.Builder(FullViewActivity.this);
            builder.setMessage("This file has already been downloaded");
            builder.create().show();

            }else {

            permissions(position);

        }

    }

    private void permissions(int pos){

        // Saving runs only with write permission and when NetworkCheck.isOnline returns true. Without permission,
        // API 23 and later request both storage permissions with code 297, and nothing is saved on
        // this tap.
        if (ContextCompat.checkSelfPermission(FullViewActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (NetworkCheck.isOnline(FullViewActivity.this)) {

                // Exceptions thrown out of saveStatusImage are only logged here; its own handled
                // failures already show a toast and return null.
                try {
                    saveStatusImage(pos);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        else {


            if (Build.VERSION.SDK_INT >= 23) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 297);
            }

        }
    }



    public void onclick_share(View v){

        // Looks for the image under the external storage root by its bare file name. If it is
        // found, the already-downloaded dialog appears; otherwise checkpermissions saves and
        // shares it.
        String fName = Environment.getExternalStorageDirectory().toString()+"/sister Video Status/Status/"+StatusListActivity.statusItems.get(position).fileName;
        File f = new File(fName); //using simple way to check exist or not
        if (f.exists()){
            AlertDialog.Builder builder = new AlertDialog.Builder(FullViewActivity.this);
            builder.setMessage("This file has already been downloaded");
            builder.create().show();
        }
        else {
            checkpermissions();
        }
    }


    private void checkpermissions() {

        if (ContextCompat.checkSelfPermission(FullViewActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (NetworkCheck.isOnline(FullViewActivity.this)) {

                try {
                    if (StatusListActivity.statusItems.get(position).fileName != null) {
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        saveStatusImage(position);
                        // If saveStatusImage returns null, getPath throws, and the catch below
                        // only logs it, so no chooser opens.
                        share.putExtra(Intent.EXTRA_STREAM, BaseFileProvider.getUriForFile(FullViewActivity.this, "com.jaltenor.attitud.provider", new File(saveStatusImage(position).getPath())));
                        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        share.setType("image/*");
                        // Wrapping the intent in a chooser makes the system show the app picker
                        // each time instead of a remembered default.
                        share = Intent.createChooser(share, "Share Status");
                        FullViewActivity.this.startActivity(share);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                ActivityCompat.requestPermissions(FullViewActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 297);
            }

        }
    }



    /**
     * Returns a file Uri for the saved JPEG, or null after showing a failure toast. It blocks the
     * calling thread, here the UI thread, until the download finishes.
     */
    public Uri saveStatusImage(int pos) {

        StatusItem statusItem=StatusListActivity.statusItems.get(pos);

        // using url for download
        String url= StatusListActivity.imageBaseUrl + statusItem.fileName;
        // The main thread may not use the network, so the download runs on a thread of its own
        // and this one waits for the bitmap. When it fails, null is returned and nothing is saved.
        Bitmap bm = null;
        FutureTask<Bitmap> download = new FutureTask<>(() -> {
            InputStream in = openStream(url);
            Bitmap downloaded = BitmapFactory.decodeStream(in);
            in.close();
            return downloaded;
        });
        new Thread(download).start();
        try {
            // get() waits for the task to end. An exception thrown inside the task, for example
            // from openStream, surfaces here wrapped and leads to the failure toast.
            bm = download.get();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Download Failed", Toast.LENGTH_SHORT).show();
            return null;
        }

        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting; the whole encoded file is held in memory before
        // it is written.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
        File file = new File("/mnt/sdcard/sister Video Status/Status");

        // The boolean result is ignored, and an existing folder is fine. If the folder cannot be
        // created, that shows up as an IOException when the file is opened below.
        file.mkdirs();

        File file1 = new File(file + File.separator, pos + StatusListActivity.statusItems.get(pos).fileName);


        try {
            // Rejects names that resolve outside the folder. Position 3 with fileName
            // "/../../x.jpg" canonicalises to the folder's parent and is refused. The trailing
            // separator stops a sibling such as "Status2" from passing the prefix test.
            if (!file1.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid file name");
            }
            // createNewFile returns false for an existing file, and the stream below then
            // overwrites it.
            file1.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(file1)) {
                fos.write(outStream.toByteArray());
            }
            Toast.makeText(this, "Download Successfully", Toast.LENGTH_SHORT).show();

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Download Failed", Toast.LENGTH_SHORT).show();
            return null;
        }

        Log.d("asd", "image saved");
        return Uri.fromFile(file1);
    }

    /**
     * Opens a GET to the URL with redirects followed and returns the body stream for HTTP 200; any
     * other status returns null. A non-HTTP URL, or any error while connecting, is thrown as
     * IOException.
     */
    public final InputStream openStream(String urlString) throws IOException {
        URLConnection urlConnection = (new URL(urlString)).openConnection();
        if (!(urlConnection instanceof HttpURLConnection)) {
            throw new IOException("Not an HTTP connection");
        }
        try {
            HttpURLConnection httpConn = (HttpURLConnection) urlConnection;
            httpConn.setAllowUserInteraction(false);
            httpConn.setInstanceFollowRedirects(true);
            httpConn.setRequestMethod("GET");
            httpConn.connect();
            int response = httpConn.getResponseCode();
            if (response == HttpURLConnection.HTTP_OK) {
                return httpConn.getInputStream();
            }
            return null;
        } catch (Exception e) {
            throw new IOException("Error connecting");
        }
    }
}

/*
 * A Volley request is built with a URL returned by the native gethosturl method. The native
 * library "keys" is loaded in a static block when the class initialises, so it is in place before
 * any instance can call gethosturl. If the library cannot be found, class initialisation fails
 * with UnsatisfiedLinkError.
 */
package com.jaltenor.sister;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import com.jaltenor.support.AdConfig;
import com.jaltenor.support.HostDataErrorListener;
import com.jaltenor.support.HostDataListener;
import com.jaltenor.support.HostDataRequest;
import com.jaltenor.support.NetworkCheck;

/**
 * Full-screen splash. After 800 ms it requests host data if NetworkCheck.isOnline returns true, and otherwise only
 * shows a toast and stays on this screen.
 */
public class SplashActivity extends AppCompatActivity {

    public AdConfig appConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        appConfig = new AdConfig(getApplicationContext());


      // new Handler() binds to the looper of the calling thread, the main one here, so the check
      // and the toast run on the UI thread.
      new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
              if (NetworkCheck.isOnline(SplashActivity.this)){
                  requestHostData(SplashActivity.this);
              }else {
                  Toast.makeText(SplashActivity.this,"Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
              }
          }
      },800);

    }

    //For onload call host data*******
    public static void requestHostData(final SplashActivity activity) {

        RequestQueue queue = Volley.newRequestQueue(activity);
        // Copies the native result into a new String; a null result would make this constructor
        // throw NullPointerException.
        String baseURL = new String(activity.gethosturl());
        Request stringRequest = new HostDataRequest(activity,Request.Method.POST,baseURL,new HostDataListener(activity),new HostDataErrorListener(activity));
        // Caching is off, so each launch asks the server again.
        stringRequest.setShouldCache(false);
        // The first attempt times out at 20000 ms, and one retry follows with its timeout grown by
        // 20000 × 1 to 40000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,1,1f));
        queue.add(stringRequest);

    }

    public native String gethosturl();
    static {
        System.loadLibrary("keys");
    }
}

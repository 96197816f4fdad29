/*
 * Hosts a ViewPager over the static StatusListActivity.statusItems list. Its adapter receives the
 * application context, that list and the starting index from the "pos" extra, which is 0 if
 * absent.
 */
package com.jaltenor.sister;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.jaltenor.support.StatusPagerAdapter;

public class SecondActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public StatusPagerAdapter pagerAdapter;

    public int startPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.jaltenor.sister.R.layout.activity_second);

        Intent i = getIntent();
        startPosition = i.getIntExtra("pos", 0);

        viewPager = (ViewPager) findViewById(com.jaltenor.sister.R.id.viewPager);

        pagerAdapter = new StatusPagerAdapter(getApplicationContext(), StatusListActivity.statusItems, startPosition);

        viewPager.setAdapter(pagerAdapter);
    }
}

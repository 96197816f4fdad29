/*
 * ViewPager adapter that builds an ImageView page on demand for each status image and removes it
 * when the pager drops it. Pager position p shows item start + p.
 */
package com.jaltenor.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.jaltenor.sister.StatusListActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Pages through the status images from the start index on, one image a page.
 */
public class StatusPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<StatusItem> items;
    private final int start;

    public StatusPagerAdapter(Context context, List<StatusItem> items, int start) {
        this.context = context;
        this.items = items;
        this.start = start;
    }

    @Override
    public int getCount() {
        // Pages cover only the items from start onward. For example, 5 items with start 2 give 3
        // pages, showing items 2, 3 and 4.
        return items.size() - start;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        // Reads the static imageBaseUrl when the page loads, so the host data must already have
        // set it.
        Picasso.get().load(StatusListActivity.imageBaseUrl + items.get(start + position).fileName).into(page);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

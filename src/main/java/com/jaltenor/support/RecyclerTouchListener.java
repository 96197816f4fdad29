/*
 * A RecyclerView item-touch listener built from a context, the list and a click callback, relying
 * wholly on SimpleOnItemTouchListener's defaults.
 */
package com.jaltenor.support;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The home list's item-touch listener. OnItemClickListener declares nothing to call back, so
 * touches pass on to the list.
 */
public class RecyclerTouchListener extends RecyclerView.SimpleOnItemTouchListener {

    /**
     * Declares no methods.
     */
    public interface OnItemClickListener {
    }

    public RecyclerTouchListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
    }
}

/*
 * Checks the status screens against the served data: the list, the full view with its image,
 * banner, download and share, and the pager. Each test calls AppTest's launch(), plus
 * grantStorage() where storage is needed, before Robolectric builds an activity; tests await a
 * loaded drawable before measuring it and read started intents back with next().
 */
package com.jaltenor.sister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StatusTest extends AppTest {

    /**
     * File the full view's download writes for the second status; fullView() deletes it so every
     * test starts without it.
     */
    static final File SAVED = new File("/mnt/sdcard/sister Video Status/Status/1b.png");

    /**
     * Callers await a non-null drawable first; anything but a BitmapDrawable throws
     * ClassCastException.
     */
    static int imageWidth(ImageView image) {
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
    }

    /** The full view of the second status, with nothing saved yet. */
    static FullViewActivity fullView() throws Exception {
        launch();
        SAVED.delete();
        // position is zero-based, so 1 opens the second status.
        return Robolectric.buildActivity(FullViewActivity.class, new Intent().putExtra("position", 1)).setup().get();
    }

    @Test
    public void listShowsStatusesAndOpensFullView() throws Exception {
        launch();
        ListView list = Robolectric.buildActivity(StatusListActivity.class).setup().get().findViewById(R.id.list);
        // Waits for both rows and for the second row's image, since both arrive asynchronously.
        await(() -> list.getChildCount() == 2 && ((ImageView) list.getChildAt(1)).getDrawable() != null);
        assertEquals(160, imageWidth((ImageView) list.getChildAt(1)));
        shadowOf(list).performItemClick(1);
        // The click must start the full view with the clicked row's position.
        assertEquals(1, next().getIntExtra("position", -1));
    }

    @Test
    public void fullViewShowsImageAndBannerAndDownloads() throws Exception {
        grantStorage();
        FullViewActivity view = fullView();
        ImageView image = view.findViewById(R.id.cardimageview);
        await(() -> image.getDrawable() != null);
        assertEquals(160, imageWidth(image));
        ViewGroup banner = view.findViewById(R.id.adview);
        assertEquals("admob-banner-1", ((com.google.android.gms.ads.AdView) banner.getChildAt(0)).getAdUnitId());
        ProxySelector proxies = ProxySelector.getDefault();
        // As on a phone, the main thread may not use the network.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // URL connections look up their proxy through the default selector, so a download
                // made on the main thread fails here.
                assertFalse(Looper.getMainLooper().isCurrentThread());
                return proxies.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        view.findViewById(R.id.download).performClick();
        // Checked with no await, so the file must be written by the time performClick returns.
        assertTrue(SAVED.exists());
        assertEquals("Download Successfully", ShadowToast.getTextOfLatestToast());
        ProxySelector.setDefault(proxies);
    }

    @Test
    public void downloadWithoutPermissionOrOfSavedFileSavesNothing() throws Exception {
        FullViewActivity view = fullView();
        view.findViewById(R.id.download).performClick();
        // Without the storage permission the click only asks for it, with request code 297.
        assertEquals(297, shadowOf(view).getLastRequestedPermission().requestCode);
        grantStorage();
        SAVED.getParentFile().mkdirs();
        // With a file already at SAVED the click must show a dialog and leave it empty.
        SAVED.createNewFile();
        view.findViewById(R.id.download).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, SAVED.length());
    }

    @Test
    public void shareOpensChooserWithContentUri() throws Exception {
        grantStorage();
        fullView().findViewById(R.id.share).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri image = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is a content URI built from the file's absolute path under root, with
        // spaces encoded as %20.
        assertEquals("content://com.jaltenor.attitud.provider/root/mnt/sdcard/sister%20Video%20Status/Status/1b.png", image.toString());
    }

    @Test
    public void pagerStartsAtPos() throws Exception {
        launch();
        SecondActivity pager = Robolectric.buildActivity(SecondActivity.class, new Intent().putExtra("pos", 1)).setup().get();
        assertEquals(1, pager.pagerAdapter.getCount());
        // The pager's single page is an ImageView whose image also loads asynchronously.
        await(() -> pager.viewPager.getChildCount() == 1 && ((ImageView) pager.viewPager.getChildAt(0)).getDrawable() != null);
        assertEquals(160, imageWidth((ImageView) pager.viewPager.getChildAt(0)));
    }
}
